// Stand-in for the hedgehog RatingBar library, written from the app's callers.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars. It shows a score from 0 to 5 and takes touches only once a change listener is set,
 * so a bar inside a list row leaves row clicks alone.
 */
public class RatingBar extends View {
    /**
     * Always five stars drawn in fixed colours; the library reads its star count, star images and
     * size from layout attributes, which this stub ignores.
     */
    private static final int STAR_COUNT = 5;
    private float star;
    private OnRatingChangeListener onRatingChangeListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path starPath = new Path();

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
        setClickable(onRatingChangeListener != null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            size = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        } else {
            size = (int) (18 * getResources().getDisplayMetrics().density);
        }
        int width = size * STAR_COUNT + size / 4 * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight();
        int height = size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int starSize() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int starStep() {
        int size = starSize();
        return size + size / 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize();
        if (size <= 0) {
            return;
        }
        buildStarPath(size);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * starStep();
            canvas.save();
            canvas.translate(left, getPaddingTop());
            paint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
            canvas.drawPath(starPath, paint);
            float filled = Math.min(1f, star - i);
            if (filled > 0) {
                canvas.clipRect(0, 0, size * filled, size);
                paint.setColor(Color.rgb(0xFF, 0xB4, 0x00));
                canvas.drawPath(starPath, paint);
            }
            canvas.restore();
        }
    }

    private void buildStarPath(int size) {
        starPath.reset();
        float centre = size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? outer : inner;
            float x = centre + (float) (radius * Math.cos(angle));
            float y = centre + (float) (radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onRatingChangeListener == null) {
            return false;
        }
        int action = event.getActionMasked();
        // Dragging across the bar also changes the score here, where the library's stars react
        // only to taps.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            int count = (int) ((event.getX() - getPaddingLeft()) / starStep()) + 1;
            count = Math.max(1, Math.min(STAR_COUNT, count));
            if (count != star) {
                setStar(count);
                onRatingChangeListener.onRatingChange(count);
            }
            if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(int RatingCount);
    }
}
