// Stand-in for com.weigan.loopview.LoopView (loopview library, not served by any registry here): a wheel
// picker over a list of strings. Dragging turns the wheel; on release it settles on the nearest item
// and reports it to the OnItemSelectedListener. It wraps around unless setNotLoop() was called.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 7;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private List<String> items = new ArrayList<>();
    private boolean loop = true;
    private int selectedItem;
    private float offset; // drag distance in px not yet turned into whole items
    private float lastY;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        itemHeight = textPaint.getTextSize() * 2;
    }

    public final void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<>() : items;
        selectedItem = Math.max(0, Math.min(selectedItem, this.items.size() - 1));
        offset = 0;
        invalidate();
    }

    public void setNotLoop() {
        loop = false;
    }

    /** Ignored when position is not in the list; a negative one means the first item. */
    public final void setInitPosition(int initPosition) {
        if (initPosition < 0) {
            selectedItem = 0;
        } else if (initPosition < items.size()) {
            selectedItem = initPosition;
        }
        offset = 0;
        invalidate();
    }

    public void setCurrentPosition(int position) {
        if (position >= 0 && position < items.size()) {
            selectedItem = position;
            offset = 0;
            invalidate();
        }
    }

    public final int getSelectedItem() {
        return selectedItem;
    }

    public final void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int size = items.size();
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1 && size > 0; i++) {
            int index = selectedItem + i;
            if (loop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            textPaint.setColor(i == 0 ? 0xFF313131 : 0xFFAFAFAF);
            canvas.drawText(items.get(index), getWidth() / 2f, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                turn((int) (offset / itemHeight));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                turn(Math.round(offset / itemHeight));
                offset = 0;
                invalidate();
                if (listener != null && !items.isEmpty()) {
                    listener.onItemSelected(selectedItem);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the selection up by steps items (dragging down shows earlier items). */
    private void turn(int steps) {
        int size = items.size();
        if (steps == 0 || size == 0) {
            return;
        }
        int target = selectedItem - steps;
        offset -= steps * itemHeight;
        if (loop) {
            target = ((target % size) + size) % size;
        } else if (target < 0 || target >= size) {
            target = Math.max(0, Math.min(target, size - 1));
            offset = 0;
        }
        selectedItem = target;
    }
}
