/*
 * RecyclerView whose measured height can be capped. A negative maxHeight, the default, leaves the
 * parent's height spec unchanged.
 */
package com.ixlebex.android.comments.mention.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HeightLimitedRecyclerView extends RecyclerView {

    private int maxHeight = -1;

    public HeightLimitedRecyclerView(Context context) {
        super(context);
    }

    public HeightLimitedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightLimitedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // When a cap is set, the parent's height spec is replaced by AT_MOST maxHeight. The list
        // then wraps its content up to that height, whatever the parent asked for.
        super.onMeasure(widthSpec, maxHeight >= 0 ? View.MeasureSpec.makeMeasureSpec(maxHeight,
                View.MeasureSpec.AT_MOST) : heightSpec);
    }
}
