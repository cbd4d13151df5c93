/*
 * Computes points on a quadratic Bézier curve for Android property animation, pulling the path
 * from the start toward the fixed control point and then on to the end.
 */
package com.ixberia.saler.base.comm;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierTypeEvaluator implements TypeEvaluator<PointF> {
    private PointF mControllerPoint;

    public BezierTypeEvaluator(PointF controllerPoint) {
        mControllerPoint = controllerPoint;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        // Example: fraction 0.5, start (0,0), control (100,0) and end (100,100) give x = 0.25·0 +
        // 0.5·100 + 0.25·100 = 75 and y = 25.
        float t = fraction;
        float one_t = 1 - t;
        float one_t2 = one_t * one_t;
        float t2 = t * t;
        float x = one_t2 * startValue.x + 2 * t * one_t * mControllerPoint.x + t2 * endValue.x;
        float y = one_t2 * startValue.y + 2 * t * one_t * mControllerPoint.y + t2 * endValue.y;
        PointF pointF = new PointF();
        pointF.x = x;
        pointF.y = y;
        return pointF;
    }
}
