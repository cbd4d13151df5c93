/*
 * Draws one rectangle over its whole bounds with a paint whose shader repeats a decoded resource
 * bitmap in both directions, so the image tiles however large the bounds are. Alpha and colour
 * filter are applied to that same paint.
 */
package com.ixberia.saler.base.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * Fills its bounds with the given bitmap repeated, e.g. a coloured stripe along an address card.
 * The resource must be a bitmap (PNG).
 */
public class ColorfullDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorfullDrawable(Context context, @DrawableRes int resId) {
        // The bitmap is decoded once, here; BitmapShader needs a Bitmap, so the resource has to
        // decode as one.
        mPaint.setShader(new BitmapShader(BitmapFactory.decodeResource(context.getResources(), resId),
                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawRect(getBounds(), mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the tiled bitmap or a lowered alpha may leave
        // see-through pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
