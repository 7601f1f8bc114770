/*
 * Inflates a layout with four direction buttons and turns touches on them into nudge callbacks. A
 * press reports a unit delta once, and a release or cancel reports a stop, so the receiver must
 * repeat the movement itself until the stop arrives. The directions map as left (1, 0), right (-1,
 * 0), up (0, 1) and down (0, -1). Both listeners start as no-ops, and the setters replace them.
 */
package com.ixlebex.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixlebex.android.genericviews.R;

public class NudgeView extends RelativeLayout {

    public interface OnNudgeStartListener {
        void onNudgeStart(int dX, int dY);
    }

    public interface OnNudgeStopListener {
        void onNudgeStop();
    }

    /**
     * Starts as a no-op so touches that arrive before a listener is registered do nothing.
     */
    private OnNudgeStartListener nudgeStartListener = (dx, dy) -> {};

    private OnNudgeStopListener nudgeStopListener = () -> {};

    public NudgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_nudge, this);

        // Each button gets its own handler, so the handler alone fixes the direction reported.
        findViewById(R.id.nudge_left).setOnTouchListener(this::onTouchLeft);
        findViewById(R.id.nudge_right).setOnTouchListener(this::onTouchRight);
        findViewById(R.id.nudge_up).setOnTouchListener(this::onTouchUp);
        findViewById(R.id.nudge_down).setOnTouchListener(this::onTouchDown);
    }

    /**
     * The handlers call the stored listener without a null check, so callers must pass a non-null
     * listener.
     */
    public void setNudgeStartListener(OnNudgeStartListener nudgeStartListener) {
        this.nudgeStartListener = nudgeStartListener;
    }

    public void setNudgeStopListener(OnNudgeStopListener nudgeStopListener) {
        this.nudgeStopListener = nudgeStopListener;
    }

    /**
     * Reports (1, 0) once on press and a stop on release or cancel. Moves in between are ignored.
     * Returning false passes each event on to the button's own onTouchEvent. Later up or cancel
     * events reach this handler only if that handling claims the gesture on the press.
     */
    public boolean onTouchLeft(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                nudgeStartListener.onNudgeStart(1, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                nudgeStopListener.onNudgeStop();
                break;
        }

        return false;
    }

    /**
     * Same pattern as onTouchLeft, but reports (-1, 0) on press.
     */
    public boolean onTouchRight(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                nudgeStartListener.onNudgeStart(-1, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                nudgeStopListener.onNudgeStop();
                break;
        }

        return false;
    }

    /**
     * Same pattern as onTouchLeft, but reports (0, 1) on press.
     */
    public boolean onTouchUp(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                nudgeStartListener.onNudgeStart(0, 1);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                nudgeStopListener.onNudgeStop();
                break;
        }

        return false;
    }

    /**
     * Same pattern as onTouchLeft, but reports (0, -1) on press.
     */
    public boolean onTouchDown(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                nudgeStartListener.onNudgeStart(0, -1);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                nudgeStopListener.onNudgeStop();
                break;
        }

        return false;
    }
}
