/*
 * An image view for freehand markup over a bitmap. Touch events build a smoothed Path in view
 * coordinates, which onDraw shows while the finger is down. When the finger lifts, the path is
 * mapped into bitmap coordinates, drawn for good onto a Canvas backed by the bitmap, and a copy
 * with its paint is added to the HistoryTracker if one is set. drawFromHistory clears the bitmap
 * and replays the tracker's current timeline, and clear also resets the tracker. Until setBitmap
 * is called there is no canvas, so strokes reach only the history.
 */
package com.ixlebex.android.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixlebex.android.R;
import com.ixlebex.android.controllers.markupphoto.HistoryTracker;
import com.ixlebex.android.controllers.markupphoto.MarkupPath;

public class MarkupView extends AppCompatImageView {

    /**
     * Measured in view pixels; moves smaller than this on both axes are dropped, which thins out
     * points and finger jitter.
     */
    private static final float TOUCH_TOLERANCE = 4f;

    /**
     * Holds only the stroke in progress; it is reset after each lift.
     */
    private final Path path = new Path();
    private final Paint paint;

    private HistoryTracker<MarkupPath> historyTracker;

    private Bitmap bitmap;
    private Canvas canvas;

    /**
     * The last accepted touch point, used as the control point for the next curve segment.
     */
    private float x;
    private float y;

    public MarkupView(Context context, AttributeSet attributes) {
        super(context, attributes);

        float strokeWidth = getResources().getDimension(R.dimen.photo_markup_thickness);

        //default red paint
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shows only the stroke in progress over the image; finished strokes are already in the
        // bitmap.
        canvas.drawPath(path, paint);
    }

    public void setColor(int color) {
        // Applies to the current stroke and later ones; history entries keep their own copy of the
        // paint.
        paint.setColor(color);
    }

    public void setHistoryTracker(HistoryTracker<MarkupPath> historyTracker) {
        this.historyTracker = historyTracker;
    }

    public HistoryTracker<MarkupPath> getHistoryTracker() {
        return historyTracker;
    }

    public void drawFromHistory() {
        // Erases the bitmap first so the replay starts from transparent pixels; with no canvas or
        // no tracker, this only clears the view.
        clearWithoutHistoryReset();

        if (canvas != null && historyTracker != null) {
            for (MarkupPath markupPath : historyTracker.currentTimeline()) {
                // Stored paths are already in bitmap coordinates and each carries its own paint,
                // so the replay keeps each stroke's colour and position.
                canvas.drawPath(markupPath.getPath(), markupPath.getPaint());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStart(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touchUp(x, y);
                invalidate();
                break;
        }
        return true;
    }

    private void touchStart(float x, float y) {
        path.reset();
        path.moveTo(x, y);
        this.x = x;
        this.y = y;
    }

    private void touchMove(float x, float y) {
        float dx = Math.abs(x - this.x);
        float dy = Math.abs(y - this.y);

        // A move of 3 px on both axes is ignored; a move of 4 px on either axis is accepted.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // Curves toward the midpoint, with the previous point as control, to smooth the line;
            // from (0,0) to (10,0) this gives quadTo(0, 0, 5, 0).
            path.quadTo(this.x, this.y, (x + this.x)/2, (y + this.y)/2);
            this.x = x;
            this.y = y;
        }
    }

    private void touchUp(float x, float y) {
        // Joins the path to the lift point so the stretch after the last midpoint is also drawn.
        path.lineTo(x, y);

        if (canvas != null) {
            //map view coordinates onto the bitmap
            Matrix matrix = new Matrix();
            // The image matrix maps bitmap pixels to the view; its inverse maps touch points back
            // onto the bitmap, and then the scroll offset is added.
            Matrix bitmapMatrix = getImageMatrix();
            bitmapMatrix.invert(matrix);
            matrix.postTranslate(getScrollX(), getScrollY());
            path.transform(matrix);

            canvas.drawPath(path, paint);
        }

        if (historyTracker != null) {
            // The path has already been transformed, so history holds bitmap coordinates; the
            // copies keep the entry unchanged by the reset below and by later setColor calls.
            historyTracker.add(new MarkupPath(new Path(path), new Paint(paint)));
        }

        // Resetting stops onDraw from showing the stroke in view coordinates, since it now lives
        // in the bitmap.
        path.reset();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Canvas(Bitmap) needs a mutable bitmap and throws IllegalStateException for an immutable
        // one.
        canvas = new Canvas(this.bitmap);

        setImageBitmap(bitmap);
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void clear() {
        if (historyTracker != null) {
            historyTracker.reset();
        }
        clearWithoutHistoryReset();
    }

    private void clearWithoutHistoryReset() {
        if (canvas != null) {
            // Colour 0 in CLEAR mode makes every pixel of the bitmap transparent, including
            // anything it held before the strokes.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }
            // The path reset and redraw run even when there is no canvas.
            path.reset();
            invalidate();
    }
}
