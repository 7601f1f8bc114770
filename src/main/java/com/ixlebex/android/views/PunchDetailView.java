/*
 * Shows a punch as a circle outline in the punch's color, centered in the view, with the punch's
 * string in the middle unless the view is in edit mode. setPunch stores the punch and the edit
 * flag and asks for a redraw. onDraw sets up the paints on each pass. The sizes come from
 * dimension resources.
 */
package com.ixlebex.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ixlebex.android.R;
import com.ixlebex.android.annotations.Punch;

public class PunchDetailView extends View {
    Punch mPunch;
    boolean isEdit = false;
    float mCircleSize = 0;
    float mTextSize = 0;
    float mStrokeSize = 2;

    private final Rect mBounds = new Rect();
    private final Paint mPunchPaint = new Paint();

    private final Paint mTextPaint = new Paint();

    public PunchDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCircleSize = getResources().getDimension(R.dimen.punch_preview_size);
        mTextSize = getResources().getDimension(R.dimen.punch_preview_font_size);
        mStrokeSize = getResources().getDimension(R.dimen.punch_preview_stroke_size);
    }

    /**
     * A punch must be set before the first draw outside the layout editor, because onDraw reads it
     * without a null check.
     */
    public void setPunch(Punch aPunch, boolean aIsEdit){
        mPunch = aPunch;
        isEdit = aIsEdit;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas c) {
        if (!isInEditMode()) {
            int color = mPunch.getColorVal(mPunch.getColor());
            // A null string is drawn as empty text.
            String number = mPunch.string != null ? mPunch.string : "";

            mPunchPaint.setStrokeWidth(mStrokeSize);
            mPunchPaint.setStyle(Paint.Style.STROKE);
            mPunchPaint.setColor(color);
            mPunchPaint.setAntiAlias(true);

            c.translate((float) getWidth() / 2f, (float) getHeight() / 2f);
            c.drawCircle(0, 0, mCircleSize / 2, mPunchPaint);

            // In edit mode only the circle is drawn.
            if (!isEdit) {
                mTextPaint.setColor(color);
                mTextPaint.setTextSize(mTextSize);
                mTextPaint.setAntiAlias(true);
                mTextPaint.setStyle(Paint.Style.FILL);
                mTextPaint.getTextBounds(number, 0, number.length(), mBounds);
                float w = mBounds.right - mBounds.left;
                // h is the negative text height, so -h/2 drops the baseline by half the height and
                // centers the glyphs vertically.
                float h = mBounds.top - mBounds.bottom;
                c.drawText(number, -w / 2f, -h / 2f, mTextPaint);
            }
        }
    }
}
