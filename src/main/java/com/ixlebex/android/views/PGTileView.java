/*
 * Extends a tile view with switches for scroll clamping, scaling, double tap, long press and
 * fling, and with a scale range the user may overshoot for a moment. setScaleLimits stores the
 * requested range but gives the parent one widened by SCALE_BOUNCE, so pinches can go a little
 * past the limits. When a pinch ends, the scale goes into a subject debounced by 100 ms, whose
 * subscriber calls bounceScale on the main thread to animate back inside the stored range. Each
 * size change emits on a measurement relay and resets the minimum so the whole base image fits.
 * recalculateMinZoom does the same with a margin and also widens the scroll bounds by it. Long
 * press is switched off through the parent's private gesture detector, read by reflection.
 */
package com.ixlebex.android.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.jakewharton.rxrelay2.PublishRelay;
import com.ixlebex.android.genericviews.R;
import com.qozix.tileview.TileView;
import com.qozix.tileview.detail.DetailLevel;
import com.qozix.tileview.widgets.ZoomPanLayout;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class PGTileView extends TileView {

    /**
     * Shared no-op used when no listener or null is given, so onZoomEnd can call it
     * unconditionally.
     */
    private static final OnZoomEndListener NOOP_ZOOM_END_LISTENER = (zoom, origination) -> {
    };

    /**
     * When false, scroll positions pass through unclamped; see getConstrainedScrollX and
     * getConstrainedScrollY.
     */
    private boolean constrainedScroll = true;
    private boolean scalingEnabled = true;

    private boolean doubleTapEnabled = true;

    private boolean flingEnabled = true;

    /**
     * Extra pixels allowed past each scroll edge once the scaled image exceeds the view. It is
     * zero until recalculateMinZoom sets it.
     */
    private int scrollMargin = 0;

    // the minimum supported scale, set by the view size
    private float minScale = 0.1f;

    // the maximum supported scale
    private float maxScale = 1.5f;

    /**
     * The parent's limits are widened by this factor, e.g. limits 0.5 to 1.5 give the parent about
     * 0.435 to 1.725.
     */
    private final static float SCALE_BOUNCE = 1.15f;

    // fires the event after a delay so we can bounce the edges without interrupting the scaler
    private final PublishSubject<Float> scaleEndSubject = PublishSubject.create();

    /**
     * Cached after the first reflective lookup in getGestureDetector.
     */
    private GestureDetector gestureDetector;

    private OnZoomEndListener onZoomEndListener = NOOP_ZOOM_END_LISTENER;

    /**
     * Emits true each time the view gets a non-zero size; subscribers can wait on it before
     * relying on getWidth and getHeight.
     */
    private PublishRelay<Boolean> measurementRelay = PublishRelay.create();

    @SuppressLint("CheckResult")
    public PGTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Debounce collapses a burst of scale-end values into the last one, 100 ms after the burst
        // stops. observeOn runs bounceScale on the main thread, because it animates the view.
        scaleEndSubject.debounce(100 /* ms */, TimeUnit.MILLISECONDS)
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> bounceScale());
    }

    public void disableConstrainedScroll() {
        constrainedScroll = false;
    }

    public void disableScaling() {
        scalingEnabled = false;
    }

    public void setDoubleTapEnabled(Boolean doubleTapEnabled) {
        this.doubleTapEnabled = doubleTapEnabled;
    }

    /**
     * Any reflection failure is logged and leaves long press enabled.
     */
    public void disableLongPress() {
        try {
            getGestureDetector().setIsLongpressEnabled(false);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void disableFling() {
        flingEnabled = false;
    }

    /**
     * Calculates the minimum zoom of the view based on the dimensions of the image.
     *
     * @return The calculated decimal zoom value and sets the scale limits that will be used
     */
    public float recalculateMinZoom() {
        // Margin is the sheet_margin dimension in whole pixels. E.g. a 1080x1920 view, margin 40
        // and base 2000x3000 give min(1040/2000, 1880/3000) = min(0.52, 0.627) = 0.52.
        float margin = getContext().getResources()
                                   .getDimensionPixelOffset(R.dimen.sheet_margin);
        Timber.d("Recalculate min zoom; margin: %s, size: %s x %s, baseSize: %s x %s; = %s",
                 margin, getWidth(), getHeight(), getBaseWidth(), getBaseHeight(),
                 Math.min((getWidth() - margin) / getBaseWidth(),
                          (getHeight() - margin) / getBaseHeight()));
        float min = Math.min((getWidth() - margin) / getBaseWidth(),
                             (getHeight() - margin) / getBaseHeight());
        // The same margin becomes the scroll overshoot used by getScrollMinX/Y and
        // getScrollLimitX/Y.
        scrollMargin = Math.round(margin);
        setScaleLimits(min, maxScale);
        return min;
    }

    public float getMinScale() {
        return minScale;
    }

    public void setCanvasColor(int color) {
        getTileCanvasViewGroup().setBackgroundColor(color);
    }

    /**
     * The lower bound is exclusive, so at exactly minScale this returns false.
     */
    private boolean isWithinScaleBounds() {
        return getScale() > minScale && getScale() <= maxScale;
    }

    public void setOnZoomEndListener(OnZoomEndListener onZoomEndListener) {
        this.onZoomEndListener = onZoomEndListener == null
                ? NOOP_ZOOM_END_LISTENER
                : onZoomEndListener;
    }

    @Override
    protected int getConstrainedScrollX(int x) {
        return constrainedScroll ? super.getConstrainedScrollX(x) : x;
    }

    @Override
    protected int getConstrainedScrollY(int y) {
        return constrainedScroll ? super.getConstrainedScrollY(y) : y;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        // Returning false when scaling is off makes the scale detector ignore the pinch.
        return scalingEnabled && super.onScaleBegin(scaleGestureDetector);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // When double tap or scaling is off, returning true claims the event without calling the
        // parent, so no double-tap zoom happens; the same holds for onDoubleTapEvent.
        return !doubleTapEnabled || !scalingEnabled || super.onDoubleTap(e);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return !doubleTapEnabled || !scalingEnabled || super.onDoubleTapEvent(e);
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        super.onScaleEnd(scaleGestureDetector);
        // Each pinch end restarts the 100 ms debounce, so the bounce back into limits runs only
        // after pinching stops.
        scaleEndSubject.onNext(getScale());
        resumeRender();
    }

    public Observable<Boolean> getMeasurementObservable() {
        // hide() exposes only the observable side, so callers cannot push values into the relay.
        return measurementRelay.hide();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // A zero width or height means the view is not laid out yet, so no measurement is
        // reported.
        if (width > 0 && height > 0) {
            measurementRelay.accept(true);
        }
        // Until the base size is known the ratio would divide by zero, so the limits are left
        // alone. Otherwise the minimum is chosen so the whole base image fits, e.g. 1080x1920 over
        // 2000x3000 gives min(0.54, 0.64) = 0.54. This replaces any minimum from
        // recalculateMinZoom, and the parent's own minimum-scale mode is turned off.
        if (getBaseWidth() != 0 && getBaseHeight() != 0) {
            setMinimumScaleMode(MinimumScaleMode.NONE);
            setScaleLimits(Math.min(((float) width / getBaseWidth()), ((float) height
                    / getBaseHeight())), maxScale);
        } else {
            Timber.i("not recalculating scale limits!!");
        }
    }

    @Override
    public void setScaleLimits(float min, float max) {
        Timber.d("setScaleLimits: %s - %s", min, max);
        // The unwidened limits are kept here. bounceScale, isWithinScaleBounds and
        // slideToAndCenterWithScale use these, not the parent's widened ones.
        minScale = min;
        maxScale = max;

        super.setScaleLimits(min / SCALE_BOUNCE, max * SCALE_BOUNCE);

        // the current scale may now lie outside the new limits; bounce it back within them
        bounceScale();
    }

    @Override
    public void slideToAndCenterWithScale(final double x, final double y, final float scale) {
        // Clamps the target scale to the unwidened range, e.g. with limits 0.5 to 1.5 a request of
        // 2.0 becomes 1.5.
        super.slideToAndCenterWithScale(x, y, Math.min(maxScale, Math.max(scale, minScale)));
    }

    @Override
    protected int getScrollMinX() {
        // The margin applies only along an axis where the scaled image is larger than the view; a
        // smaller image keeps the parent's bounds. The three methods below use the same test for
        // the other edges.
        if (getBaseWidth() != 0 && getBaseWidth() * getScale() > getWidth()) {
            return super.getScrollMinX() - scrollMargin;
        }
        return super.getScrollMinX();
    }

    @Override
    protected int getScrollMinY() {
        if (getBaseHeight() != 0 && getBaseHeight() * getScale() > getHeight()) {
            return super.getScrollMinY() - scrollMargin;
        }
        return super.getScrollMinY();
    }

    @Override
    protected int getScrollLimitX() {
        if (getBaseWidth() != 0 && getBaseWidth() * getScale() > getWidth()) {
            return super.getScrollLimitX() + scrollMargin;
        }
        return super.getScrollLimitX();
    }

    @Override
    protected int getScrollLimitY() {
        if (getBaseHeight() != 0 && getBaseHeight() * getScale() > getHeight()) {
            return super.getScrollLimitY() + scrollMargin;
        }
        return super.getScrollLimitY();
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
            final float velocityY) {
        // When fling is disabled the event is claimed without scrolling. Otherwise the parent
        // flings only inside the scale bounds, and only when both events exist and report the same
        // pointer id. A fling whose two events carry different pointers is returned as unhandled.
        return !flingEnabled
                || isWithinScaleBounds() && e1 != null && e2 != null && e1.getPointerId
                (e1.getActionIndex())
                == e2.getPointerId(e2.getActionIndex()) && super.onFling(
                e1,
                e2,
                velocityX,
                velocityY);
    }

    @Override
    public void onZoomEnd(float zoom, final ZoomPanLayout.ZoomPanListener.Origination origination) {
        super.onZoomEnd(zoom, origination);
        // The external listener runs after the parent has finished its own handling.
        onZoomEndListener.onZoomEnd(zoom, origination);
    }

    /**
     * Animates to the nearer limit only when the scale is outside the unwidened range; inside it
     * nothing happens.
     */
    private void bounceScale() {
        if (getScale() > maxScale) {
            smoothScaleFromCenter(maxScale);
        } else if (getScale() < minScale) {
            smoothScaleFromCenter(minScale);
        }
    }

    private GestureDetector getGestureDetector() throws NoSuchFieldException, IllegalAccessException {
        if (gestureDetector == null) {
            // Looks up a private field of ZoomPanLayout by name. If the field is absent this
            // throws NoSuchFieldException, which disableLongPress catches and logs.
            Field gestureDetectorField = ZoomPanLayout.class.getDeclaredField("mGestureDetector");
            gestureDetectorField.setAccessible(true);
            gestureDetector = (GestureDetector) gestureDetectorField.get(this);
        }

        return gestureDetector;
    }

    @Override
    public void onDetailLevelChanged(final DetailLevel detailLevel) {
        super.onDetailLevelChanged(detailLevel);
        // Only a detail level whose data is the integer 50 triggers invalidating all levels and a
        // new render. getData must hold an Integer here, or the cast throws.
        if ((int) detailLevel.getData() == 50) {
            getDetailLevelManager().invalidateAll();
            requestRender();
        }
    }

    /**
     * Receives the final zoom and the origination of the gesture, forwarded from onZoomEnd.
     */
    public interface OnZoomEndListener {
        void onZoomEnd(float zoom, ZoomPanLayout.ZoomPanListener.Origination origination);
    }
}
