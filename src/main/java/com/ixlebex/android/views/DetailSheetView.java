/*
 * A sheet view that ignores touch and does not animate. Once an annotation is focused, it limits
 * scrolling to that annotation's frame grown by a padding. focusAnnotation stores the enlarged
 * viewport and focuses on it. The four scroll-bound overrides then return the frame's edges times
 * the current scale, rounding minimums down and limits up so the whole frame stays reachable.
 * Before any focus, the base class bounds apply.
 */
package com.ixlebex.android.views;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ixlebex.android.R;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.components.sheets.SheetViewport;
import com.ixlebex.android.sheets.views.SheetView2;

public class DetailSheetView extends SheetView2 {

    private SheetViewport annotationFrame;

    public DetailSheetView(Context context, AttributeSet attributes) {
        super(context, attributes);

        setTouchLocked(true);
        setAnimationDuration(0);
    }

    @Override
    protected int getScrollMinX() {
        if (null != annotationFrame) {
            // For example, a left edge of 10.4 at scale 2 gives floor(20.8) = 20.
            return (int) Math.floor(annotationFrame.left * getScale());
        }

        return super.getScrollMinX();
    }

    @Override
    protected int getScrollMinY() {
        if (null != annotationFrame) {
            return (int) Math.floor(annotationFrame.top * getScale());
        }

        return super.getScrollMinY();
    }

    @Override
    protected int getScrollLimitX() {
        if (null != annotationFrame) {
            // A right edge of 50.2 at scale 2 gives ceil(100.4) = 101, so rounding never cuts off
            // the last partial pixel.
            return (int) Math.ceil(annotationFrame.right * getScale());
        }

        return super.getScrollLimitX();
    }

    @Override
    protected int getScrollLimitY() {
        if (null != annotationFrame) {
            return (int) Math.ceil(annotationFrame.bottom * getScale());
        }

        return super.getScrollLimitY();
    }

    public void focusAnnotation(Annotation annotation) {
        RectF frame = annotation.getFrame();
        // A new SheetViewport is built from the frame's values, so the inset below does not change
        // the annotation's own frame.
        annotationFrame = new SheetViewport(frame.left, frame.top, frame.right, frame.bottom);
        // Half the padding, negated, is used on both axes; a padding of 20 gives an inset of -10.
        float inset = getResources().getDimension(R.dimen.point_annotation_detail_padding) / -2;
        annotationFrame.inset(inset, inset);
        focusViewport(annotationFrame);
    }
}
