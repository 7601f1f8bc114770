/*
 * Draws a numbered badge: a circle outlined in red, centered in the view, with the number in the
 * middle. setText stores the number and a solid flag and asks for a redraw. onDraw configures the
 * paints on each pass. When solid, the circle is filled red and the text is white; otherwise the
 * fill is white and the text red. The circle's size, text size and stroke width come from
 * dimension resources. onDraw does not call the TextView superclass, so only this number is shown.
 */
package com.ixlebex.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixlebex.android.R;

public class NotificationNumberView extends TextView {
    private String mNumber;
    private boolean isSolid = false;
    private float mCircleSize = 0;
    private float mTextSize = 0;
    private float mStrokeSize = 2;

    private Paint mPunchPaint = new Paint();
    private Paint mPaintBorder = new Paint();
    private Paint mTextPaint = new Paint();
    private Rect mBounds = new Rect();

    /**
     * Only the inflation constructor exists, so the view is created from layout XML.
     */
    public NotificationNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCircleSize = getResources().getDimension(R.dimen.grid_view_submenu_notification_number_circle_size);
        mTextSize = getResources().getDimension(R.dimen.grid_view_submenu_notification_number_font_size);
        mStrokeSize = getResources().getDimension(R.dimen.grid_view_submenu_notification_number_stroke_size);
    }

    /**
     * This overload is separate from TextView's setText; the TextView's own text is left as it
     * was.
     */
    public void setText(String aNumber, boolean aIsSolid) {
        mNumber = aNumber;
        isSolid = aIsSolid;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas c) {
        // Nothing is drawn until a number has been set.
        if (!isInEditMode() && mNumber != null) {
            mPunchPaint.setStyle(Paint.Style.FILL);
            mPunchPaint.setAntiAlias(true);

            mPaintBorder.setColor(Color.RED);
            mPaintBorder.setStrokeWidth(mStrokeSize);
            mPaintBorder.setStyle(Paint.Style.STROKE);
            mPaintBorder.setAntiAlias(true);

            mTextPaint.setColor(Color.RED);
            mTextPaint.setTextSize(mTextSize);
            mTextPaint.setAntiAlias(true);
            mTextPaint.setStyle(Paint.Style.FILL);
            mTextPaint.getTextBounds(mNumber, 0, mNumber.length(), mBounds);

            if (isSolid) {
                // The text color was set to red above and is replaced here for the solid style.
                mPunchPaint.setColor(Color.RED);
                mTextPaint.setColor(Color.WHITE);
            } else {
                mPunchPaint.setColor(Color.WHITE);
            }

            // After this translation, (0,0) is the view's center.
            c.translate((float) getWidth() / 2f, (float) getHeight() / 2f);
            c.drawCircle(0, 0, mCircleSize / 2, mPunchPaint);
            // The same circle is drawn twice: first the fill, then the red stroke on top.
            c.drawCircle(0, 0, mCircleSize / 2, mPaintBorder);
            float w = mBounds.right - mBounds.left;
            // h is the negative text height, because bounds.top is above the baseline. For
            // example, bounds 20 wide with top -14 and bottom 0 give a baseline at (-10, 7), which
            // centers the glyphs around the middle.
            float h = mBounds.top - mBounds.bottom;
            c.drawText(mNumber, -w / 2f, -h / 2f, mTextPaint);
        }
    }
}
