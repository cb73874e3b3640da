/*
 * Declares the two calls a preview screen needs: setImage loads a file by path, and setScaleType
 * picks how it is first fitted.
 */
package com.talvelor.ai.widget.preview;

/**
 * An image view for previewing a picture: it shows an image file and fits it to the view by a
 * scale type; the user can then zoom and move it.
 */
public interface IntensifyImage {

    void setImage(String path);

    void setScaleType(ScaleType scaleType);

    enum ScaleType {
        /**
         * The whole image in the view, centred.
         */
        FIT_CENTER,
        /**
         * Like FIT_CENTER, but an image much taller than the view (a long screenshot) fills the
         * width instead and starts at its top, so its text can be read.
         */
        FIT_AUTO
    }
}
