/*
 * A DrawerLayout whose touch handling can be made to report touches as not consumed.
 */
package com.ixlebex.android.views;

import android.content.Context;
import androidx.drawerlayout.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchableDrawerLayout extends DrawerLayout {
    /**
     * Public and mutable; it is read on every touch event.
     */
    public boolean interceptTouch = true;

    public TouchableDrawerLayout(Context context) {
        super(context);
    }

    public TouchableDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (interceptTouch) {
            // The drawer still handles the event, but returning false tells the parent it was not
            // consumed. After a down event, that stops later events of the gesture from being sent
            // here.
            super.onTouchEvent(ev);
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
