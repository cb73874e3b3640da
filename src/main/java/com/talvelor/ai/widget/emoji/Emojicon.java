/*
 * Holds one emoji as a string built from a Unicode code point. The private constructor leaves
 * fromCodePoint as the only way to create one, and Serializable lets it be stored in a Bundle or
 * Intent.
 */
package com.talvelor.ai.widget.emoji;

import java.io.Serializable;

/**
 * One emoji of the picker, kept as the string that is inserted into the reply text.
 */
public class Emojicon implements Serializable {

    private String emoji;

    private Emojicon() {
    }

    /**
     * Code points above FFFF become a surrogate pair, so the string is two chars long.
     */
    public static Emojicon fromCodePoint(int codePoint) {
        Emojicon emojicon = new Emojicon();
        emojicon.emoji = new String(Character.toChars(codePoint));
        return emojicon;
    }

    public String getEmoji() {
        return emoji;
    }
}
