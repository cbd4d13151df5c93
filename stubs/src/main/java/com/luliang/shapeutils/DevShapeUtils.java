// Stand-in for com.luliang.shapeutils.DevShapeUtils (ShapeUtils library, not served by any registry here):
// shape(type) starts a builder whose solid/line/bindLine/radius settings become a GradientDrawable
// background on into(view). Sizes are in dp.
package com.luliang.shapeutils;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class DevShapeUtils {
    private static Application sApplication;

    /** Keeps the application whose display metrics turn dp into px (the view's own are used before init). */
    public static void init(Application application) {
        sApplication = application;
    }

    /** type is a GradientDrawable shape: 0 rectangle, 1 oval, 2 line, 3 ring. */
    public static DevShape shape(int type) {
        return new DevShape(type);
    }

    public static class DevShape {
        private final GradientDrawable drawable = new GradientDrawable();
        private int lineWidthDp;
        private int lineColor;
        private float radiusDp;

        DevShape(int type) {
            drawable.setShape(type);
        }

        public DevShape solid(String color) {
            drawable.setColor(Color.parseColor(color));
            return this;
        }

        public DevShape line(int width, String color) {
            return bindLine(width, Color.parseColor(color));
        }

        public DevShape bindLine(int width, int color) {
            lineWidthDp = width;
            lineColor = color;
            return this;
        }

        public DevShape radius(float radius) {
            radiusDp = radius;
            return this;
        }

        public void into(View view) {
            float density = (sApplication != null ? sApplication.getResources() : view.getResources())
                    .getDisplayMetrics().density;
            if (lineWidthDp > 0) {
                drawable.setStroke(Math.round(lineWidthDp * density), lineColor);
            }
            drawable.setCornerRadius(radiusDp * density);
            view.setBackground(drawable);
        }
    }
}
