/*
 * Holds one stroke point and the wall-clock time at which set was called, and derives distance and
 * speed between two points.
 */
package com.talvelor.ai.widget.signature.utils;

/**
 * A touch point of a signature stroke with the time it was recorded, so the pad can work out the
 * pen speed between two points.
 */
public class TimedPoint {
    public float x;
    public float y;
    public long timestamp;

    public TimedPoint set(float x, float y) {
        this.x = x;
        this.y = y;
        // Each call to set stamps a new time, so reusing a point also gives it a fresh timestamp.
        this.timestamp = System.currentTimeMillis();
        return this;
    }

    public float distanceTo(TimedPoint point) {
        float dx = point.x - x;
        float dy = point.y - y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Speed in pixels per millisecond from an earlier point to this one. Two points in the same
     * millisecond count as one millisecond apart.
     */
    public float velocityFrom(TimedPoint start) {
        long diff = timestamp - start.timestamp;
        if (diff <= 0) {
            diff = 1;
        }
        // Example: points 10 px apart recorded 5 ms apart give 2 px per millisecond.
        return start.distanceTo(this) / diff;
    }
}
