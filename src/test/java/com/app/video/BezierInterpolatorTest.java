/*
 * Checks that a cubic Bezier interpolator built from two control points maps 0 and 1 exactly, and
 * maps 0.5 to about 0.8024 for these control points.
 */
package com.app.video;

import static org.junit.Assert.assertEquals;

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
    }
}
