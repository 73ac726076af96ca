/*
 * Draws the colours as equal vertical strips across the full width and maps a finger lift to the
 * strip under it. For example, 4 colours on a 400 px view give 100 px strips. The selection is
 * only a value: onDraw draws no marker for it, and setSelectedColor accepts a colour that is not
 * in the array.
 */
package editor.jewellery.LineColorPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A line of colours side by side, each taking an equal share of the width. A touch selects the
 * colour under it and tells the listener.
 */
public class LineColorPicker extends View {
    private int[] colors = new int[0];
    private int selectedColor;
    private OnColorChangedListener onColorChanged;
    private Paint paint = new Paint();

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    /**
     * Selects without calling the listener.
     */
    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getColor() {
        return selectedColor;
    }

    public void setOnColorChangedListener(OnColorChangedListener l) {
        onColorChanged = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With an empty array this float division gives infinity, and the loop draws nothing.
        float cell = (float) getWidth() / colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * cell, 0, (i + 1) * cell, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the gesture, so a picker with no colours or no width yet leaves
        // touches to its parents.
        if (colors.length == 0 || getWidth() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Truncating x*n/width picks the strip. With 4 colours on 400 px, x = 250 gives
            // 1000/400 = 2.5, truncated to 2, the third colour. The clamp covers lifts outside the
            // view: x = 420 gives 4, clamped to 3.
            int index = (int) (event.getX() * colors.length / getWidth());
            setSelectedColor(colors[Math.max(0, Math.min(colors.length - 1, index))]);
            if (onColorChanged != null) {
                onColorChanged.onColorChanged(selectedColor);
            }
        }
        // True for every action, including ACTION_DOWN, which keeps the later ACTION_UP coming to
        // this view.
        return true;
    }
}
