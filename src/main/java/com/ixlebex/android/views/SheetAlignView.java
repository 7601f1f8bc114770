/*
 * Lets the user align one sheet over another. Three tile views are inflated: bottom and top
 * sheets, plus a compare view built from both. All are held at scale 1.2, with fling, scaling,
 * long press and scroll clamping off. The top sheet ignores direct touches. Drags on the compare
 * view are rescaled and forwarded to it, and startNudge/stopNudge scroll it repeatedly every 117
 * ms. While a drag or nudge runs, the compare view is hidden. When it ends, the top-to-bottom
 * scroll offset in sheet units is pushed into the compare view, which is then refreshed.
 */
package com.ixlebex.android.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixlebex.android.R;
import com.ixlebex.android.ResourceFetcher;
import com.ixlebex.android.sheets.SheetViewableAndPug;
import com.ixlebex.android.sheets.views.SheetView2;
import com.ixlebex.android.tile.BitmapLruCache;
import com.ixlebex.android.views.behavior.RefreshTileView;
import com.qozix.tileview.widgets.ZoomPanLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

public class SheetAlignView extends RelativeLayout implements ZoomPanLayout.ZoomPanListener {

    /**
     * Fixed scale for all three views. Offsets are multiplied or divided by it to convert between
     * sheet units and scrolled pixels.
     */
    private static final float ZOOM_LEVEL = 1.2f;
    private static final int NUDGE_STEP = 1;
    /**
     * Fraction of the touch position subtracted from each forwarded event, e.g. x 200 becomes 200
     * - 100 = 100.
     */
    private static final float SCROLL_SPEED_FACTOR = 0.5f;
    /**
     * Period between repeated nudges while a direction is held; the first repeat also waits this
     * long.
     */
    private static final long NUDGE_INTERVAL_MS = 117l;

    private SheetCompareView compareView;
    private SheetView2 bottomSheetView;
    private SheetView2 topSheetView;

    /**
     * Each subscribe in startNudge starts its own timer. Its ticks arrive on a background
     * scheduler, which is why startNudge posts each scroll.
     */
    private final Observable<Long> nudgeTimer = Observable.interval(NUDGE_INTERVAL_MS, NUDGE_INTERVAL_MS, TimeUnit.MILLISECONDS);
    /**
     * Set in startNudge and unsubscribed in stopNudge; it is null until the first nudge.
     */
    private Subscription nudgeTimerSubscription;

    @SuppressWarnings("FieldCanBeLocal")
    private final RefreshTileView refreshCompare;

    // point within the sheet currently being aligned on; used for initial scroll of sheets
    private Point center;

    public SheetAlignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_sheet_align, this);

        compareView = (SheetCompareView) findViewById(R.id.compare);
        bottomSheetView = (SheetView2) findViewById(R.id.bottom_sheet);
        topSheetView = (SheetView2) findViewById(R.id.top_sheet);

        compareView.setCanvasColor(Color.TRANSPARENT);

        compareView.disableFling();
        bottomSheetView.disableFling();
        topSheetView.disableFling();

        compareView.disableConstrainedScroll();
        bottomSheetView.disableConstrainedScroll();
        topSheetView.disableConstrainedScroll();

        compareView.disableScaling();
        bottomSheetView.disableScaling();
        topSheetView.disableScaling();

        // Minimum-scale mode off plus equal minimum and maximum hold each view at ZOOM_LEVEL.
        compareView.setMinimumScaleMode(ZoomPanLayout.MinimumScaleMode.NONE);
        bottomSheetView.setMinimumScaleMode(ZoomPanLayout.MinimumScaleMode.NONE);
        topSheetView.setMinimumScaleMode(ZoomPanLayout.MinimumScaleMode.NONE);

        compareView.setScaleLimits(ZOOM_LEVEL, ZOOM_LEVEL);
        bottomSheetView.setScaleLimits(ZOOM_LEVEL, ZOOM_LEVEL);
        topSheetView.setScaleLimits(ZOOM_LEVEL, ZOOM_LEVEL);

        compareView.setScale(ZOOM_LEVEL);
        bottomSheetView.setScale(ZOOM_LEVEL);
        topSheetView.setScale(ZOOM_LEVEL);

        // Only the top sheet is watched, so that a drag ending on it restores the compare view in
        // onPanEnd.
        topSheetView.addZoomPanListener(this);
        compareView.disableLongPress();
        bottomSheetView.disableLongPress();
        topSheetView.disableLongPress();

        // the top sheet consumes all direct touches; it is only moved through the compare view and nudges
        topSheetView.setOnTouchListener((v, event) -> true);

        // A press hides the compare view; a release shows it again and recomputes its offset.
        // Every event is then rescaled and handed to the top sheet, so dragging here moves the top
        // sheet.
        compareView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                toggleAlignMode(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                toggleAlignMode(false);
            }

            // scale the touch coordinates down to slow the drag for finer alignment
            event.offsetLocation(event.getX() * -1.0f * SCROLL_SPEED_FACTOR,
                                 event.getY() * -1.0f * SCROLL_SPEED_FACTOR);
            return topSheetView.onTouchEvent(event);
        });

        refreshCompare = new RefreshTileView(compareView);
    }

    public void setCache(BitmapLruCache bitmapLruCache) {
        bottomSheetView.setBitmapLruCache(bitmapLruCache);
        topSheetView.setBitmapLruCache(bitmapLruCache);
        compareView.setGrayScaleCache(bitmapLruCache);
    }

    /**
     * Rendering is paused while the sheets are swapped and resumed afterwards. The returned
     * disposable holds both background renderer setups, so the caller can cancel them. The centre
     * scroll is posted, so it runs after this method returns.
     */
    public Disposable setSheets(ResourceFetcher resourceFetcher,
                                SheetViewableAndPug bottomSheet,
                                SheetViewableAndPug topSheet,
                                Point center
    ) {
        pause();
        this.center = center;
        CompositeDisposable disposable = new CompositeDisposable();
        compareView.compareSheets(bottomSheet, topSheet);
        Disposable bottomDisposable = bottomSheetView.setSheetAndSetupRendererOnBgThread(bottomSheet.getSheet(), resourceFetcher);
        disposable.add(bottomDisposable);
        Disposable topDisposable = topSheetView.setSheetAndSetupRendererOnBgThread(topSheet.getSheet(), resourceFetcher);
        disposable.add(topDisposable);
        initializeCenterScroll();
        resume();
        return disposable;
    }

    /**
     * @param offset the offset to apply to the top sheet
     */
    public void setOffset(Point offset) {
        // Converts sheet units to pixels relative to the bottom sheet. E.g. bottom scroll 600 and
        // offset.x 50 put the top at 600 - 60 = 540, which offset() turns back into 50.
        int x = Math.round(bottomSheetView.getScrollX() - offset.x * ZOOM_LEVEL);
        int y = Math.round(bottomSheetView.getScrollY() - offset.y * ZOOM_LEVEL);
        topSheetView.scrollTo(x, y);
        compareView.setOffset(offset);
        refreshCompare.refresh();
        logScrollState("setOffset");
    }

    /**
     * @return the offset of the top sheet relative to the bottom
     */
    public Point getOffset() {
        return offset(topSheetView, bottomSheetView);
    }

    /**
     * Scrolls once immediately, then again on each timer tick. Align mode hides the compare view
     * for the duration.
     */
    public void startNudge(int dX, int dY) {
        toggleAlignMode(true);
        topSheetView.scrollBy(dX, dY);
        nudgeTimerSubscription = nudgeTimer.subscribe(interval -> {
            // post moves the scroll from the timer thread onto the UI thread.
            post(() -> topSheetView.scrollBy(dX, dY));
        });
    }

    /**
     * Requires a prior startNudge, since the subscription is null before then.
     */
    public void stopNudge() {
        nudgeTimerSubscription.unsubscribe();
        toggleAlignMode(false);
    }

    private void resume() {
        compareView.resume();
        bottomSheetView.resume();
        topSheetView.resume();
    }

    private void pause() {
        compareView.pause();
        bottomSheetView.pause();
        topSheetView.pause();
    }

    /**
     * Enabling only hides the compare view. Disabling also recomputes its offset from the current
     * scrolls and refreshes it, so it shows the alignment reached.
     */
    private void toggleAlignMode(boolean enabled) {
        int visibility = enabled ? View.INVISIBLE : View.VISIBLE;
        compareView.setVisibility(visibility);
        if (!enabled) {
            Point offset = offset(topSheetView, bottomSheetView);
            compareView.setOffset(offset);
            refreshCompare.refresh();
        }
        logScrollState("toggleAlignMode");

    }

    /**
     * @return the offset computed by the following <code>(bottom - top)/zoomLevel</code>.  This
     * value can be used to offset the top sheet such that the top/bottom views appear to scroll
     * the same.
     */
    private Point offset(View top, View bottom) {
        Point offset = new Point();
        // E.g. bottom 600 and top 540 give (600 - 540) / 1.2 = 50; results are rounded to whole
        // sheet units.
        offset.x = Math.round((bottom.getScrollX() - top.getScrollX()) / ZOOM_LEVEL);
        offset.y = Math.round((bottom.getScrollY() - top.getScrollY()) / ZOOM_LEVEL);
        return offset;
    }

    private void initializeCenterScroll() {
        // Posted so that layout has run and getWidth and getHeight hold real sizes when this
        // executes.
        post(() -> {
            if (center == null) {
                return;
            }
            // The centre point is scaled to pixels and half the view size is subtracted, so that
            // point lands mid-view. E.g. centre x 1000 in a 1080-wide view gives 1200 - 540 = 660.
            // The offset is read before the bottom and compare views move, so the top sheet keeps
            // its previous alignment.
            float centerScaledX = (float) center.x * ZOOM_LEVEL;
            float centerScaledY = (float) center.y * ZOOM_LEVEL;
            float offsetX = centerScaledX - getWidth() / 2;
            float offsetY = centerScaledY - getHeight() / 2;
            Point offset = getOffset();
            compareView.scrollTo(Math.round(offsetX), Math.round(offsetY));
            bottomSheetView.scrollTo(Math.round(offsetX), Math.round(offsetY));
            topSheetView.scrollTo(Math.round(offsetX - offset.x * ZOOM_LEVEL),
                                  Math.round(offsetY - offset.y * ZOOM_LEVEL));
            logScrollState("initializeCenterScroll");

        });

    }

    private void logScrollState(String context) {
        Timber.v("Scroll state at %s: top: (%s, %s); bottom: (%s, %s), compare: (%s, %s), center: %s",
                 context,
                 topSheetView.getScrollX(), topSheetView.getScrollY(),
                 bottomSheetView.getScrollX(), bottomSheetView.getScrollY(),
                 compareView.getScrollX(), compareView.getScrollY(), center);
    }

    public static float getZoomLevel() {
        return ZOOM_LEVEL;
    }

    @Override
    public void onZoomBegin(float scale, ZoomPanLayout.ZoomPanListener.Origination origination) {}

    @Override
    public void onZoomUpdate(float scale, ZoomPanLayout.ZoomPanListener.Origination origination) {}

    @Override
    public void onZoomEnd(float scale, ZoomPanLayout.ZoomPanListener.Origination origination) {}

    @Override
    public void onPanBegin(int x, int y, ZoomPanLayout.ZoomPanListener.Origination origination) {}

    @Override
    public void onPanUpdate(int x, int y, ZoomPanLayout.ZoomPanListener.Origination origination) {}

    @Override
    public void onPanEnd(int x, int y, ZoomPanLayout.ZoomPanListener.Origination origination) {
        // Only pans that end a drag close align mode; other pan originations are ignored.
        if (origination == ZoomPanLayout.ZoomPanListener.Origination.DRAG) {
            toggleAlignMode(false);
        }
    }

}
