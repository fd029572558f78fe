package com.app.video;

import android.view.animation.Interpolator;

/*
 * 根据控制点 (sx, sy) 与 (ex, ey) 创建插值器
 */
class InterpolatorFactory {
    /**
     * Each call returns a new interpolator, with the arguments passed on in the same order.
     */
    public static Interpolator create(float sx, float sy, float ex, float ey) {
        return new BezierInterpolator(sx, sy, ex, ey);
    }
}
