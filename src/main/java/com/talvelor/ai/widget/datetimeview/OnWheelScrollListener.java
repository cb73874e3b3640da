package com.talvelor.ai.widget.datetimeview;

/**
 * WheelView 监听滚动接口
 * Wheel scrolled listener interface.
 * <p>It contains callback methods to be invoked when wheel scrolling events happen.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * 用户开始滚动
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * 用户滚动结束
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);


}
