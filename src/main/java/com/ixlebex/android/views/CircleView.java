/*
 * Draws one circle in the centre of the view, as an outline or filled. Its diameter and stroke
 * width are read once from resources in the constructor. setFill switches between the two styles
 * and redraws.
 */
package com.ixlebex.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixlebex.android.genericviews.R;

public class CircleView extends View {

    private final Paint punchPaint = new Paint();
    private boolean needToFill = false;

    private final float circleSize;
    private final float strokeSize;

    public CircleView(Context context, AttributeSet attributes) {
        super(context, attributes);
        circleSize = getResources().getDimension(R.dimen.punch_history_circle_size);
        strokeSize = getResources().getDimension(R.dimen.punch_preview_stroke_size);
    }

    public void setFill(boolean determinedState) {
        needToFill = determinedState;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn in the layout editor preview.
        if (isInEditMode()) {
            return;
        }

        // The colour and paint settings are set again on every draw, so the one Paint object
        // always matches the current fill flag.
        int color = getResources().getColor(R.color.autodesk_blue_500);

        punchPaint.setStrokeWidth(strokeSize);
        punchPaint.setColor(color);
        punchPaint.setAntiAlias(true);

        if (needToFill) {
            punchPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            punchPaint.setStyle(Paint.Style.STROKE);
        }
        // Moves the origin to the centre so the circle can be drawn at (0,0); a 40 by 20 view puts
        // the centre at (20,10). The radius is half the circle-size dimension whatever the view's
        // size, so a view smaller than that dimension cuts the circle off.
        canvas.translate(getWidth() / 2.0f, getHeight() / 2.0f);
        canvas.drawCircle(0, 0, circleSize / 2.0f, punchPaint);

    }
}
