/*
 * Draws a filled yellow dot of radius 10 at each point passed to setPoints, on top of whatever the
 * base View draws. Every constructor calls init, so the paint exists before the first draw, and
 * setPoints invalidates the view so new points show on the next frame.
 */
package com.quatelin.hhv.ui.qrscan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class PointsOverlayView extends View {
    private Paint paint;
    PointF points[];

    public PointsOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PointsOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointsOverlayView(Context context) {
        super(context);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setPoints(PointF[] points) {
        this.points = points;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Points start out null and stay null until setPoints is called; until then no dots are
        // drawn.
        if (points != null) {
            for (PointF point : points) {
                canvas.drawCircle(point.x, point.y, 10f, paint);
            }
        }
    }
}
