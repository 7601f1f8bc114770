// Stand-in for TileView (com.qozix:tileview, not served by the registry): a ViewGroup that lays its
// children out at base size times scale (centred on an axis where they are more than a pixel smaller
// than the view, else from its edge), keeps scale (within limits) and scroll (within the scaled
// content), pans on drag and fling, zooms on pinch and double tap, and reports both to its
// ZoomPanListeners. Only the members that the app calls or overrides.
package com.qozix.tileview.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.LinkedHashSet;
import java.util.Set;

public class ZoomPanLayout extends ViewGroup implements
        GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener,
        ScaleGestureDetector.OnScaleGestureListener {

    private static final int DEFAULT_ANIMATION_DURATION = 400;

    private int mBaseWidth;
    private int mBaseHeight;
    private int mScaledWidth;
    private int mScaledHeight;

    private float mScale = 1;
    private float mMinScale = 0;
    private float mMaxScale = 1;
    private float mEffectiveMinScale = 0;
    private MinimumScaleMode mMinimumScaleMode = MinimumScaleMode.FILL;

    private boolean mIsFlinging;
    private boolean mIsDragging;
    private boolean mIsScaling;

    private final Set<ZoomPanListener> mZoomPanListeners = new LinkedHashSet<>();

    // read by reflection in the app (PGTileView.disableLongPress): keep this name
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleGestureDetector;
    private final OverScroller mScroller;
    private ValueAnimator mAnimator;
    private int mAnimationDuration = DEFAULT_ANIMATION_DURATION;

    public ZoomPanLayout(Context context) {
        this(context, null);
    }

    public ZoomPanLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomPanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClipChildren(false);
        mScroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, this);
        mGestureDetector.setOnDoubleTapListener(this);
        mScaleGestureDetector = new ScaleGestureDetector(context, this);
    }

    // ---- size and scale

    public void setSize(int width, int height) {
        mBaseWidth = width;
        mBaseHeight = height;
        updateScaledDimensions();
        calculateMinimumScaleToFit();
        constrainScrollToLimits();
        requestLayout();
    }

    public int getBaseWidth() {
        return mBaseWidth;
    }

    public int getBaseHeight() {
        return mBaseHeight;
    }

    public int getScaledWidth() {
        return mScaledWidth;
    }

    public int getScaledHeight() {
        return mScaledHeight;
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        scale = getConstrainedDestinationScale(scale);
        if (mScale != scale) {
            float previous = mScale;
            mScale = scale;
            updateScaledDimensions();
            constrainScrollToLimits();
            onScaleChanged(scale, previous);
            invalidate();
            requestLayout();
        }
    }

    public void setAnimationDuration(int animationDuration) {
        mAnimationDuration = animationDuration;
    }

    public void setScaleLimits(float min, float max) {
        mMinScale = min;
        mMaxScale = max;
        calculateMinimumScaleToFit();
        setScale(mScale);
    }

    public MinimumScaleMode getMinimumScaleMode() {
        return mMinimumScaleMode;
    }

    public void setMinimumScaleMode(MinimumScaleMode minimumScaleMode) {
        mMinimumScaleMode = minimumScaleMode;
        calculateMinimumScaleToFit();
    }

    /** Called whenever the scale changes; subclasses follow the new scale here. */
    public void onScaleChanged(float currentScale, float previousScale) {
    }

    public void setScaleFromCenter(float scale) {
        setScaleFromPosition(getWidth() / 2, getHeight() / 2, scale);
    }

    /** Scales while the content point under (offsetX, offsetY) of the view stays in place. */
    public void setScaleFromPosition(int offsetX, int offsetY, float scale) {
        scale = getConstrainedDestinationScale(scale);
        if (scale == mScale) {
            return;
        }
        int x = getOffsetScrollXFromScale(offsetX, scale, mScale);
        int y = getOffsetScrollYFromScale(offsetY, scale, mScale);
        setScale(scale);
        scrollTo(x, y);
    }

    public void smoothScaleFromCenter(float scale) {
        smoothScaleFromFocalPoint(getWidth() / 2, getHeight() / 2, scale);
    }

    public void smoothScaleFromFocalPoint(int focusX, int focusY, float scale) {
        scale = getConstrainedDestinationScale(scale);
        if (scale == mScale) {
            return;
        }
        int x = getOffsetScrollXFromScale(focusX, scale, mScale);
        int y = getOffsetScrollYFromScale(focusY, scale, mScale);
        animateTo(x, y, scale, null);
    }

    // ---- scroll

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(getConstrainedScrollX(x), getConstrainedScrollY(y));
    }

    public void scrollToAndCenter(int x, int y) {
        scrollTo(x - getWidth() / 2, y - getHeight() / 2);
    }

    public void slideToAndCenterWithScale(int x, int y, float scale) {
        scale = getConstrainedDestinationScale(scale);
        animateTo(x - getWidth() / 2, y - getHeight() / 2, scale, null);
    }

    protected int getScrollMinX() {
        return 0;
    }

    protected int getScrollMinY() {
        return 0;
    }

    protected int getScrollLimitX() {
        return mScaledWidth - getWidth();
    }

    protected int getScrollLimitY() {
        return mScaledHeight - getHeight();
    }

    protected int getConstrainedScrollX(int x) {
        return Math.max(getScrollMinX(), Math.min(x, getScrollLimitX()));
    }

    protected int getConstrainedScrollY(int y) {
        return Math.max(getScrollMinY(), Math.min(y, getScrollLimitY()));
    }

    // ---- listeners

    public boolean addZoomPanListener(ZoomPanListener zoomPanListener) {
        return mZoomPanListeners.add(zoomPanListener);
    }

    public boolean removeZoomPanListener(ZoomPanListener listener) {
        return mZoomPanListeners.remove(listener);
    }

    // ---- layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidth = MeasureSpec.makeMeasureSpec(mScaledWidth, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(mScaledHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidth, childHeight);
            }
        }
        int width = resolveSize(mScaledWidth, widthMeasureSpec);
        int height = resolveSize(mScaledHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offsetX = getContentOffset(getWidth(), mBaseWidth);
        int offsetY = getContentOffset(getHeight(), mBaseHeight);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(offsetX, offsetY, offsetX + mScaledWidth, offsetY + mScaledHeight);
            }
        }
        calculateMinimumScaleToFit();
        constrainScrollToLimits();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateMinimumScaleToFit();
        constrainScrollToLimits();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int startX = getScrollX();
            int startY = getScrollY();
            int endX = getConstrainedScrollX(mScroller.getCurrX());
            int endY = getConstrainedScrollY(mScroller.getCurrY());
            if (startX != endX || startY != endY) {
                scrollTo(endX, endY);
                if (mIsFlinging) {
                    broadcastPanUpdate(ZoomPanListener.Origination.FLING);
                }
            }
            if (mScroller.isFinished()) {
                if (mIsFlinging) {
                    mIsFlinging = false;
                    broadcastPanEnd(ZoomPanListener.Origination.FLING);
                }
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    // ---- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleGestureDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onTouchUp();
        }
        return true;
    }

    private void onTouchUp() {
        if (mIsDragging) {
            mIsDragging = false;
            if (!mIsFlinging) {
                broadcastPanEnd(ZoomPanListener.Origination.DRAG);
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent event) {
        if (mIsFlinging && !mScroller.isFinished()) {
            mScroller.forceFinished(true);
            mIsFlinging = false;
            broadcastPanEnd(ZoomPanListener.Origination.FLING);
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mIsScaling) {
            return true;
        }
        int scrollEndX = getScrollX() + (int) distanceX;
        int scrollEndY = getScrollY() + (int) distanceY;
        scrollTo(scrollEndX, scrollEndY);
        if (!mIsDragging) {
            mIsDragging = true;
            broadcastPanBegin(ZoomPanListener.Origination.DRAG);
        } else {
            broadcastPanUpdate(ZoomPanListener.Origination.DRAG);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mScroller.fling(getScrollX(), getScrollY(), (int) -velocityX, (int) -velocityY,
                getScrollMinX(), getScrollLimitX(), getScrollMinY(), getScrollLimitY());
        mIsFlinging = true;
        postInvalidateOnAnimation();
        broadcastPanBegin(ZoomPanListener.Origination.FLING);
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return true;
    }

    /** Doubles the scale around the tap, or goes back to the minimum at the maximum. */
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // Here the scale is simply doubled, so 0.75 goes to 1.5. TileView rounds the doubled scale
        // down to a power of two, so 0.75 goes to 1 there, and it loops back to the minimum only
        // while scale looping is on.
        float destination = mScale >= mMaxScale ? mEffectiveMinScale : mScale * 2;
        destination = getConstrainedDestinationScale(destination);
        if (destination != mScale) {
            int x = getOffsetScrollXFromScale((int) event.getX(), destination, mScale);
            int y = getOffsetScrollYFromScale((int) event.getY(), destination, mScale);
            animateTo(x, y, destination, ZoomPanListener.Origination.DOUBLE_TAP);
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        mIsScaling = true;
        broadcastZoomBegin(ZoomPanListener.Origination.PINCH);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float scale = mScale * scaleGestureDetector.getScaleFactor();
        setScaleFromPosition((int) scaleGestureDetector.getFocusX(), (int) scaleGestureDetector.getFocusY(), scale);
        broadcastZoomUpdate(ZoomPanListener.Origination.PINCH);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        mIsScaling = false;
        broadcastZoomEnd(ZoomPanListener.Origination.PINCH);
    }

    // ---- helpers

    private void animateTo(final int x, final int y, final float scale, final ZoomPanListener.Origination origination) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final int startX = getScrollX();
        final int startY = getScrollY();
        final float startScale = mScale;
        final boolean zooming = scale != startScale;
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(mAnimationDuration);
        animator.addUpdateListener(animation -> {
            float progress = (float) animation.getAnimatedValue();
            setScale(startScale + (scale - startScale) * progress);
            scrollTo(Math.round(startX + (x - startX) * progress), Math.round(startY + (y - startY) * progress));
            if (zooming) {
                broadcastZoomUpdate(origination);
            }
            broadcastPanUpdate(origination);
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean ended;

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (ended) {
                    return;
                }
                ended = true;
                if (zooming) {
                    broadcastZoomEnd(origination);
                }
                broadcastPanEnd(origination);
            }
        });
        mAnimator = animator;
        if (zooming) {
            broadcastZoomBegin(origination);
        }
        broadcastPanBegin(origination);
        animator.start();
    }

    private int getOffsetScrollXFromScale(int offsetX, float destinationScale, float currentScale) {
        int scrollX = getScrollX() + offsetX;
        float deltaScale = destinationScale / currentScale;
        return (int) (scrollX * deltaScale) - offsetX;
    }

    private int getOffsetScrollYFromScale(int offsetY, float destinationScale, float currentScale) {
        int scrollY = getScrollY() + offsetY;
        float deltaScale = destinationScale / currentScale;
        return (int) (scrollY * deltaScale) - offsetY;
    }

    private float getConstrainedDestinationScale(float scale) {
        float currentMinimumScale = Math.max(mMinScale, mEffectiveMinScale);
        scale = Math.max(scale, currentMinimumScale);
        scale = Math.min(mMaxScale, scale);
        return scale;
    }

    /** Half the room that the scaled content leaves on an axis of the view, when it leaves more than a pixel. */
    private int getContentOffset(int viewSize, int baseSize) {
        float room = viewSize - baseSize * mScale;
        return room > 1 ? Math.round(room / 2) : 0;
    }

    private void updateScaledDimensions() {
        mScaledWidth = (int) (mBaseWidth * mScale);
        mScaledHeight = (int) (mBaseHeight * mScale);
    }

    private void calculateMinimumScaleToFit() {
        if (mBaseWidth == 0 || mBaseHeight == 0 || getWidth() == 0 || getHeight() == 0) {
            mEffectiveMinScale = mMinScale;
            return;
        }
        float minimumScaleX = getWidth() / (float) mBaseWidth;
        float minimumScaleY = getHeight() / (float) mBaseHeight;
        switch (mMinimumScaleMode) {
            case FILL:
                mEffectiveMinScale = Math.max(minimumScaleX, minimumScaleY);
                break;
            case FIT:
                mEffectiveMinScale = Math.min(minimumScaleX, minimumScaleY);
                break;
            default:
                mEffectiveMinScale = mMinScale;
        }
    }

    private void constrainScrollToLimits() {
        int x = getScrollX();
        int y = getScrollY();
        int constrainedX = getConstrainedScrollX(x);
        int constrainedY = getConstrainedScrollY(y);
        if (x != constrainedX || y != constrainedY) {
            scrollTo(constrainedX, constrainedY);
        }
    }

    private void broadcastPanBegin(ZoomPanListener.Origination origination) {
        for (ZoomPanListener listener : mZoomPanListeners.toArray(new ZoomPanListener[0])) {
            listener.onPanBegin(getScrollX(), getScrollY(), origination);
        }
    }

    private void broadcastPanUpdate(ZoomPanListener.Origination origination) {
        for (ZoomPanListener listener : mZoomPanListeners.toArray(new ZoomPanListener[0])) {
            listener.onPanUpdate(getScrollX(), getScrollY(), origination);
        }
    }

    private void broadcastPanEnd(ZoomPanListener.Origination origination) {
        for (ZoomPanListener listener : mZoomPanListeners.toArray(new ZoomPanListener[0])) {
            listener.onPanEnd(getScrollX(), getScrollY(), origination);
        }
    }

    private void broadcastZoomBegin(ZoomPanListener.Origination origination) {
        for (ZoomPanListener listener : mZoomPanListeners.toArray(new ZoomPanListener[0])) {
            listener.onZoomBegin(mScale, origination);
        }
    }

    private void broadcastZoomUpdate(ZoomPanListener.Origination origination) {
        for (ZoomPanListener listener : mZoomPanListeners.toArray(new ZoomPanListener[0])) {
            listener.onZoomUpdate(mScale, origination);
        }
    }

    private void broadcastZoomEnd(ZoomPanListener.Origination origination) {
        for (ZoomPanListener listener : mZoomPanListeners.toArray(new ZoomPanListener[0])) {
            listener.onZoomEnd(mScale, origination);
        }
    }

    /** FILL: the content covers the view at least; FIT: it fits in it at least; NONE: only the limits. */
    public enum MinimumScaleMode {
        FILL,
        FIT,
        NONE
    }

    public interface ZoomPanListener {
        /** What started a pan or zoom; null when the app started it (animated slide or scale). */
        enum Origination {
            DRAG,
            FLING,
            PINCH,
            DOUBLE_TAP
        }

        void onPanBegin(int x, int y, Origination origin);

        void onPanUpdate(int x, int y, Origination origin);

        void onPanEnd(int x, int y, Origination origin);

        void onZoomBegin(float scale, Origination origin);

        void onZoomUpdate(float scale, Origination origin);

        void onZoomEnd(float scale, Origination origin);
    }
}
