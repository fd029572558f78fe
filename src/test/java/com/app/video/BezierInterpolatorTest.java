package com.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.animation.Interpolator;

import org.junit.Test;

public class BezierInterpolatorTest {

    @Test
    public void easesFromZeroToOneThroughTheCurve() {
        // CSS "ease"
        Interpolator ease = InterpolatorFactory.create(0.25f, 0.1f, 0.25f, 1f);
        assertEquals(0f, ease.getInterpolation(0f), 0f);
        assertEquals(1f, ease.getInterpolation(1f), 0f);
        assertEquals(0.8024f, ease.getInterpolation(0.5f), 0.001f);
        float last = 0f;
        for (float x = 0.05f; x < 1f; x += 0.05f) {
            float y = ease.getInterpolation(x);
            assertTrue(y > last);
            last = y;
        }
        // control points on the diagonal give a straight line
        Interpolator linear = InterpolatorFactory.create(1 / 3f, 1 / 3f, 2 / 3f, 2 / 3f);
        assertEquals(0.3f, linear.getInterpolation(0.3f), 0.001f);
    }
}
