/*
 * Draws one link annotation so that the center of its original frame sits at the center of the
 * parent view, enlarged by the current scale. The matrix is rebuilt on every draw from the
 * parent's size, so the view must have a parent View when it is drawn.
 */
package com.ixlebex.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import com.ixlebex.android.annotations.Link;

public class LinkView extends View {
    /**
     * Nothing is drawn while this is null.
     */
    private Link mLink;

    private Matrix mCanvasMatrix = new Matrix();
    private Matrix mMatrix = new Matrix();

    private float mScale = 1f;

    public LinkView(Context context) {
        super(context);
    }

    public LinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLink(Link aLink) {
        mLink = aLink;
        mMatrix.reset();
        invalidate();
    }

    /**
     * Only the stored value changes; the new scale is used on the next draw.
     */
    public void setScale(float scale) {
        mScale = scale;
    }

    @Override
    protected void onDraw(Canvas c) {
        if (mLink != null && !isInEditMode()) {
            View container = (View) getParent();

            final float x = (float) mLink.origFrame.centerX();
            final float y = (float) mLink.origFrame.centerY();
            final int width = container.getWidth();
            final int height = container.getHeight();
            // For example, with center x 500, container width 400 and scale 2: transX is 500 - 100
            // = 400. Translating by -400 moves the center to 100, and scaling by 2 puts it at 200,
            // the container's middle.
            float transX = x - width / (mScale * 2);
            float transY = y - height / (mScale * 2);
            mMatrix.setTranslate(-transX, -transY);
            // postScale applies after the translation, so the scale acts on coordinates that have
            // already been shifted.
            mMatrix.postScale(mScale, mScale);

            mLink.draw(c, mMatrix, 0.5f);
        }

    }
}
