package com.talvelor.ai.widget.scrollable;

/**
 * Tells a {@link ScrollableLayout} whether its scrolling content (a list inside a fragment, say)
 * can still scroll in a direction, so the layout knows when to give the gesture to the content.
 */
public interface CanScrollVerticallyDelegate {

    /**
     * @param direction negative to check scrolling up (towards the top), positive to check
     *                  scrolling down, as in View.canScrollVertically
     */
    boolean canScrollVertically(int direction);
}
