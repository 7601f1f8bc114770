/*
 * An EditText that draws a circle around its text in the punch's color. A dashed outline is used
 * for some statuses, and a diagonal stroke for others. The constructor reads the circle size, sets
 * the stroke width and builds the solid and dashed paints. setPunch then sets the text and
 * recolors the text and both paints. onDraw picks a paint from the status and draws the stroke,
 * the circle and the background, then lets EditText draw the text.
 */
package com.ixlebex.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import com.ixlebex.android.R;
import com.ixlebex.android.annotations.Punch;

import org.jetbrains.annotations.NotNull;

public class PunchDetailEditText extends EditText {
    private Punch mPunch;
    private final Paint mDotted;

    private float mRadius;
    private float mCircleSize = 0;
    private float mTextSize = 0;
    private float mStrokeSize = 2;
    private Paint mPaint;

    private final Rect mBounds = new Rect();

    private final Path mPath;

    public PunchDetailEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        TypedArray ixleBexTypedArray = context.obtainStyledAttributes(attrs, R.styleable.PunchDetailEditText);
        // Index 0 of the PunchDetailEditText styleable sets the circle diameter; when it is
        // absent, the punch_preview_size dimension is used.
        mCircleSize = ixleBexTypedArray.getDimension(0, getResources().getDimension(R.dimen.punch_preview_size));
        ixleBexTypedArray.recycle();
        mRadius = mCircleSize / 2;
        // The text size is taken from whatever the XML attributes gave the EditText.
        mTextSize = getTextSize();
        mStrokeSize = getResources().getDimension(R.dimen.punch_preview_stroke_size);

        int color;
        // At construction mPunch has not been assigned yet, so the starting color is pg_red;
        // setPunch recolors the view later.
        if (isInEditMode() || mPunch == null) {
            color = context.getResources().getColor(R.color.pg_red);
        }else{
            color = mPunch.getColorVal(mPunch.getColor());
        }

        Paint texPaint = new Paint();
        texPaint.setColor(color);
        texPaint.setTextSize(mTextSize);
        texPaint.setAntiAlias(true);
        texPaint.setStyle(Paint.Style.FILL);
        // The text paint's color, size, anti-aliasing and fill style are copied into the
        // EditText's own paint.
        getPaint().set(texPaint);
        setTextColor(color);


        mPaint = new Paint();
        mPaint.setStrokeWidth(mStrokeSize);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);

        // The dashed paint starts as a copy of the solid one, so it shares its color and width.
        // Its dashes are 24 units drawn, then 9 units blank.
        mDotted = new Paint(mPaint);
        mDotted.setStyle(Paint.Style.STROKE);
        DashPathEffect dash = new DashPathEffect(new float[] {24, 9}, 0);
        mDotted.setPathEffect(dash);
        mDotted.setStrokeWidth(mStrokeSize);

        mPath = new Path();
    }

    /**
     * aPunch must not be null, because its status is read before anything else.
     */
    public void setPunch(Punch aPunch){
        Log.i("testing", "setPunch " + aPunch.status);
        mPunch = aPunch;

        int color = mPunch.getColorVal(mPunch.getColor());

        setText(mPunch.string);
        setTextColor(color);

        mPaint.setColor(color);
        mDotted.setColor(color);

        invalidate();
    }

    @Override
    protected void onDraw(@NotNull final Canvas c) {

        // Drawing is centered on the part of the view that is currently visible, not on its full
        // size.
        getLocalVisibleRect(mBounds);

        Paint paint = mPaint;

        if (mPunch != null && mPunch.status != null) {
            final String status = mPunch.status;
            // "review" matches in any case, but "pending" selects the dashed paint only in exact
            // lowercase.
            if (status.equalsIgnoreCase("review") || status.equals("pending")) {
                paint = mDotted;
            }
            // crossout
            if (status.equalsIgnoreCase("pending") || status.equalsIgnoreCase("closed")) {
                float Px = mBounds.exactCenterX();
                float Py = mBounds.exactCenterY();
                // Because sin² plus cos² equals 1, both endpoints lie on the circle of radius
                // mRadius, so the stroke is a diameter through the center.
                double x = Math.sin(40) * mRadius;
                double y = Math.cos(40) * mRadius;
                float Rx1 = (float) (Px - x);
                float Ry1 = (float) (Py + y);
                float Rx2 = (float) (Px + x);
                float Ry2 = (float) (Py - y);

                mPath.reset();
                mPath.moveTo(Rx1, Ry1);
                mPath.lineTo(Rx2, Ry2);
                c.drawPath(mPath, paint);
            }
        }
        // The circle uses the integer center, while the stroke above uses the exact center.
        c.drawCircle(mBounds.centerX(), mBounds.centerY(), mRadius, paint);
        getBackground().draw(c);
        super.onDraw(c);
    }


}
