// Stand-in for circleprogress ArcProgress: an open ring filled in proportion to progress / max, with the progress in its middle.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public ArcProgress(Context context) {
        super(context);
    }

    /**
     * XML attributes such as max, progress and colours are ignored here, while the library view
     * reads them.
     */
    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        this.progress = progress > max ? progress % max : progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float size = Math.min(getWidth(), getHeight());
        final float stroke = size / 12;
        final float left = (getWidth() - size + stroke) / 2;
        final float top = (getHeight() - size + stroke) / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0x33000000);
        canvas.drawArc(oval, 126, 288, false, paint);
        paint.setColor(0xFFFF7043);
        canvas.drawArc(oval, 126, 288f * progress / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF424242);
        paint.setTextSize(size / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        // Only the number is drawn, while the library adds a suffix and bottom text.
        canvas.drawText(String.valueOf(progress), oval.centerX(), oval.centerY() + size / 12, paint);
    }
}
