package com.app.video;

import android.view.animation.Interpolator;

/**
 * Cubic-bezier easing from (0, 0) to (1, 1) through the control points (x1, y1) and (x2, y2), as CSS
 * cubic-bezier(): finds the curve parameter whose x is the input and returns its y.
 */
public class BezierInterpolator implements Interpolator {
    private final float x1, y1, x2, y2;

    public BezierInterpolator(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public float getInterpolation(float input) {
        if (input <= 0f) {
            return 0f;
        }
        if (input >= 1f) {
            return 1f;
        }
        // bisection on t: x(t) rises monotonically while x1 and x2 lie in [0, 1]
        float lo = 0f, hi = 1f, t = input;
        for (int i = 0; i < 30; i++) {
            float x = bezier(t, x1, x2);
            if (Math.abs(x - input) < 1e-5f) {
                break;
            }
            if (x < input) {
                lo = t;
            } else {
                hi = t;
            }
            t = (lo + hi) / 2f;
        }
        return bezier(t, y1, y2);
    }

    private static float bezier(float t, float p1, float p2) {
        float u = 1f - t;
        return 3f * u * u * t * p1 + 3f * u * t * t * p2 + t * t * t;
    }
}
