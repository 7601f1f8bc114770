/*
 * Gives a list item layout a checked state that it shows through its background: the pg_blue color
 * when checked and transparent otherwise.
 */
package com.ixlebex.android.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import com.ixlebex.android.R;

public class ItemSnapshot extends RelativeLayout implements Checkable {
    private boolean mChecked;
    public ItemSnapshot(Context context) {
        super(context);
    }

    public ItemSnapshot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSnapshot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setChecked(boolean checked) {
        // The background is repainted on every call, even when the value does not change.
        mChecked = checked;
        int bgColor = getResources().getColor(R.color.pg_blue);
        setBackgroundColor(mChecked ? bgColor : Color.TRANSPARENT);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        // Delegates to setChecked so the background follows the flag.
        setChecked(!mChecked);
    }
}
