/*
 * Bundles a screenshot file path with the view state at capture time: translation, scale factor,
 * viewport size and action bar height. The constructor overwrites every field, so the initial
 * defaults never outlast construction. It keeps the caller's PointF and Point objects rather than
 * copies, so later changes to them show through the getters.
 */
package com.ixlebex.android.events;

import android.graphics.Point;
import android.graphics.PointF;

import org.jetbrains.annotations.Nullable;

public class ScreenshotEvent {

    private PointF mTranslate = new PointF();
    private float mScaleFactor = 0.01f;
    private Point mViewportSize = new Point();
    private float mActionbarHeight = 0;

    @Nullable
    private final String mShotPath;

    /**
     * aShotPath may be null, and getShotPath then returns null.
     */
    public ScreenshotEvent(@Nullable String aShotPath, PointF translate, Point aViewportSize, float aScaleFactor,
                           float aActionbarHeight) {
        mShotPath = aShotPath;
        mScaleFactor = aScaleFactor;
        mViewportSize = aViewportSize;
        mTranslate = translate;
        mActionbarHeight = aActionbarHeight;
    }

    public String getShotPath() {
        return mShotPath;
    }

    public PointF getTranslate() {
        return mTranslate;
    }

    public float getScaleFactor() {
        return mScaleFactor;
    }

    public Point getViewportSize() {
        return mViewportSize;
    }

    public float getActionbarHeight() {
        return mActionbarHeight;
    }
}
