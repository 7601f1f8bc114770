/*
 * Draws a solid overlay over the image and cuts a transparent circular hole in it that follows the
 * finger. onDraw fills the whole canvas with the paint's colour, then, if a radius is set, draws a
 * circle in CLEAR mode to erase that area. Touch-down and move events move the circle through
 * setCircleLocation, which requests a redraw. setCircleRadius does not redraw, so a new radius
 * shows only at the next invalidate.
 */
package com.ixlebex.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.ixlebex.android.genericviews.R;

public class AlignmentOverlay extends AppCompatImageView {

    private final Paint paint = new Paint();
    /**
     * In CLEAR mode, the pixels under whatever is drawn are set to fully transparent.
     */
    private final PorterDuffXfermode xferMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    private int radius;
    private float x;
    private float y;

    public AlignmentOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AlignmentOverlay);

        // A separate software layer gives the view its own buffer, so the CLEAR circle erases
        // pixels inside that buffer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Without the attribute, the paint keeps Paint's default opaque black.
        if (typedArray.hasValue(R.styleable.AlignmentOverlay_overlayColor)) {
            paint.setColor(typedArray.getColor(R.styleable.AlignmentOverlay_overlayColor, ContextCompat.getColor(context, R.color.black)));
        }
        paint.setStyle(Paint.Style.FILL);

        typedArray.recycle();
    }

    public void setCircleLocation(float x, float y) {
        this.x = x;
        this.y = y;
        // postInvalidate can also be called off the UI thread.
        postInvalidate();
    }

    public void setCircleRadius(int radius) {
        this.radius = radius;
    }

    public float getCircleX() {
        return x;
    }

    public float getCircleY() {
        return y;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The transfer mode is reset before the fill; otherwise the CLEAR mode left from the last
        // frame would erase the whole overlay.
        paint.setXfermode(null);
        canvas.drawPaint(paint);

        // A radius of 0, the initial value, means the overlay is drawn with no hole.
        if (radius != 0) {
            paint.setXfermode(xferMode);
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventAction = event.getAction();

        if (eventAction == MotionEvent.ACTION_DOWN || eventAction == MotionEvent.ACTION_MOVE) {
            setCircleLocation(event.getX(), event.getY());
        }

        // Returning true for every event keeps the whole gesture coming to this view, so later
        // move events still reach it.
        return true;
    }
}
