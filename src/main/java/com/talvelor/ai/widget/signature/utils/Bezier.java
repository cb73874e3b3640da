/*
 * Holds one cubic Bézier segment built from four timed points and estimates its length; set
 * returns the same object so one instance can be reused.
 */
package com.talvelor.ai.widget.signature.utils;

public class Bezier {
	public TimedPoint startPoint;
	public TimedPoint control1;
	public TimedPoint control2;
	public TimedPoint endPoint;

	public Bezier() {
		super();
	}

	public Bezier set(TimedPoint startPoint, TimedPoint control1, TimedPoint control2, TimedPoint endPoint) {
		this.startPoint = startPoint;
		this.control1 = control1;
		this.control2 = control2;
		this.endPoint = endPoint;

		return this;
	}

	/**
	 * Samples 11 points at t = 0, 0.1, ... 1 and sums the 10 chords. From (0,0) to (10,0) with
	 * controls at the thirds, each chord is 1, giving 10.
	 */
	public float               length() {
		final int  steps    = 10;
		float      length   = 0;
		double     cx       = 0;
		double     cy       = 0;
		double     px       = 0;
		double     py       = 0;
		double     xDiff    = 0;
		double     yDiff    = 0;

		for (int i = 0; i <= steps; i++) {
			float t = (float) i / steps;
			cx = point(t, startPoint.x, control1.x, control2.x, endPoint.x);
			cy = point(t, startPoint.y, control1.y, control2.y, endPoint.y);

			if (i > 0) {
				xDiff = cx - px;
				yDiff = cy - py;

				length += Math.sqrt(xDiff * xDiff + yDiff * yDiff);
			}

			px = cx;
			py = cy;
		}

		return length;
	}

	/**
	 * Cubic Bernstein form: t = 0 gives start and t = 1 gives end.
	 */
	public double point(float t, float start, float c1, float c2, float
			end) {
		return start * (1.0 - t) * (1.0 - t) * (1.0 - t)
		           + 3.0 * c1 * (1.0 - t) * (1.0 - t) * t
		           + 3.0 * c2 * (1.0 - t) * t * t
		           + end * t * t * t;
	}
}
