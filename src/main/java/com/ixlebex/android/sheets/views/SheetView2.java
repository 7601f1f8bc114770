/*
 * Shows a sheet as zoomable tiles on PGTileView and republishes its state and gestures as Rx
 * streams. setSheet or setSheetAndSetupRenderer sizes the view and recomputes scale limits. Once
 * the file is fetched, a TileRenderer is installed as bitmap provider with two detail levels,
 * while an ImageView at child index 0 shows a low-res thumbnail underneath. BehaviorSubjects hold
 * the latest sheet, focus rectangle and view size. While the view is attached, they are combined
 * so that each new rectangle or layout size slides and scales the view to fit it. Zoom, pan,
 * layout, touch, tap and fling callbacks feed subjects that subscribers observe.
 */
package com.ixlebex.android.sheets.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Size;
import android.util.SizeF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.ResourceFetcher;
import com.ixlebex.android.domain.sheets.model.SheetViewable;
import com.ixlebex.android.events.FlingEvent;
import com.ixlebex.android.io.filesystem.ResourceFetcherArgsFactory;
import com.ixlebex.android.parsers.PugReader;
import com.ixlebex.android.sheets.ZoomPanState;
import com.ixlebex.android.tile.BitmapLruCache;
import com.ixlebex.android.tile.TileBitmapProvider;
import com.ixlebex.android.tile.TileBitmapRendererFactory;
import com.ixlebex.android.tile.TileRenderer;
import com.ixlebex.android.views.PGTileView;
import com.qozix.tileview.widgets.ZoomPanLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.File;

import kotlin.Unit;

import timber.log.Timber;

public class SheetView2 extends PGTileView {
    /**
     * Tile width and height in pixels for both detail levels.
     */
    private static final int TILE_SIZE = 512;

    /**
     * These replay their latest value, so a sheet, rect or size set before attach is still used
     * once onAttachedToWindow subscribes.
     */
    private final BehaviorSubject<RectF> focusViewport = BehaviorSubject.create();
    private final BehaviorSubject<SheetViewable> sheetViewable = BehaviorSubject.create();
    private final BehaviorSubject<Size> viewSize = BehaviorSubject.create();

    private final BehaviorSubject<Float> scaleChangeSubject = BehaviorSubject.create();
    private final BehaviorSubject<ZoomPanState> zoomPanStateSubject = BehaviorSubject.create();
    /**
     * These carry only events emitted after a subscriber joins; nothing is replayed.
     */
    private final PublishSubject<MotionEvent> motionEventSubject = PublishSubject.create();
    private final PublishSubject<MotionEvent> singleTapSubject = PublishSubject.create();
    private final PublishSubject<FlingEvent> flingSubject = PublishSubject.create();
    private final ImageView lowResImage;
    /**
     * When true, onTouchEvent reports touches as consumed without passing them to zoom and pan
     * handling.
     */
    private volatile boolean isTouchLocked = false;
    /**
     * When false, displayThumbnail does nothing.
     */
    private boolean underlyingLowResEnabled = true;
    /**
     * Holds the subscription made in onAttachedToWindow and is cleared on detach.
     */
    private final CompositeDisposable detachedDisposable = new CompositeDisposable();
    /**
     * Package-private so subclasses can build thumbnail requests with it.
     */
    Picasso picasso;

    /**
     * Passed to TileBitmapRendererFactory in obtainRenderer and stays null until setBitmapLruCache
     * is called.
     */
    private BitmapLruCache bitmapLruCache;

    /**
     * Set by elephantDriverMode; it selects the vector max zoom in setSize.
     */
    private boolean isVector = false;

    public SheetView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tile rendering waits until pans and zooms settle instead of running during the gesture.
        setShouldRenderWhilePanning(false);
        setShouldUpdateDetailLevelWhileZooming(false);
        lowResImage = new ImageView(context);
        // add image view at index 0, so that it will be underneath the other child views
        addView(lowResImage, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The starting minimum is the library's current one; setSize recomputes it once a sheet
        // size is known.
        setScaleLimits(getMinScale(), context.getResources().getDimension(R.dimen.sheet_max_zoom));
        picasso = IxleBexApp.getApp(getContext()).getEnvironmentComponent().getPicasso();

        // Each of these callbacks publishes a fresh snapshot, so observers see the state at the
        // start, middle and end of every gesture.
        addZoomPanListener(new ZoomPanLayout.ZoomPanListener() {
            @Override
            public void onPanBegin(int x, int y, Origination origination) {
                zoomPanStateSubject.onNext(currentZoomPanState());
            }

            @Override
            public void onPanUpdate(int x, int y, Origination origination) {
                zoomPanStateSubject.onNext(currentZoomPanState());
            }

            @Override
            public void onPanEnd(int x, int y, Origination origination) {
                zoomPanStateSubject.onNext(currentZoomPanState());
            }

            @Override
            public void onZoomBegin(float scale, Origination origination) {
                zoomPanStateSubject.onNext(currentZoomPanState());
            }

            @Override
            public void onZoomUpdate(float scale, Origination origination) {
                zoomPanStateSubject.onNext(currentZoomPanState());
            }

            @Override
            public void onZoomEnd(float scale, Origination origination) {
                zoomPanStateSubject.onNext(currentZoomPanState());
            }
        });
    }

    /**
     * Vector mode hides the tile layer and thumbnail, makes the background transparent and uses
     * the vector max zoom; the other mode restores all three. A snapshot is published either way.
     */
    public void elephantDriverMode(Boolean isElephantDriverModeEnabled) {
        isVector = isElephantDriverModeEnabled;
        if (isVector) {
            setBackgroundColor(Color.TRANSPARENT);
            getTileCanvasViewGroup().setVisibility(INVISIBLE);
            getThumbnailView().setVisibility(INVISIBLE);
            setScaleLimits(getMinScale(), getContext().getResources().getDimension(R.dimen.vector_sheet_max_zoom));
        } else {
            setBackgroundColor(getContext().getResources().getColor(R.color.charcoal_300));
            getTileCanvasViewGroup().setVisibility(VISIBLE);
            getThumbnailView().setVisibility(VISIBLE);
            setScaleLimits(getMinScale(), getContext().getResources().getDimension(R.dimen.sheet_max_zoom));
        }
        zoomPanStateSubject.onNext(currentZoomPanState());
    }

    private ImageView getThumbnailView() {
        return lowResImage;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a real layout change emits a size, which also re-runs the viewport fitting through
        // viewSize.
        if (changed) {
            viewSize.onNext(new Size(getWidth(), getHeight()));
            zoomPanStateSubject.onNext(currentZoomPanState());
        }
    }

    /**
     * The second value is the scale at which the whole base size fits the view, taken from the
     * tighter axis. For example, a 1000x2000 view on a 2000x2000 sheet gives min(0.5, 1.0) = 0.5.
     */
    ZoomPanState currentZoomPanState() {
        return new ZoomPanState(
                getScale(),
                Math.min(((float)getWidth()/(float)getBaseWidth()), ((float)getHeight()/(float)getBaseHeight())),
                new SizeF(getScrollX(), getScrollY()),
                new SizeF(getScaledWidth(), getScaledHeight()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // switchMap restarts the pipeline for each new sheet. combineLatest waits until both a
        // rect and a size exist, then runs on every change of either.
        detachedDisposable.add(
            sheetViewable
            .switchMap(sheet -> Observable.combineLatest(focusViewport, viewSize, (viewport, size) -> {
                int viewWidth = getWidth();
                int viewHeight = getHeight();
                float rectWidth = Math.abs(viewport.width());
                float rectHeight = Math.abs(viewport.height());
                // The rect is made to fill the view along its tighter axis: a 1000x500 view and a
                // 200x200 rect give min(5, 2.5) = 2.5.
                float scale = Math.min(viewWidth / rectWidth, viewHeight / rectHeight);

                // At 2.5 the visible region is 400x200. The insets are then (200-400)/2 = -100 and
                // 0, which widens the rect to the view's aspect ratio around the same center.
                // inset mutates the RectF passed to focusViewport.
                float scaledCropWidth = viewWidth / scale;
                float scaledCropHeight = viewHeight / scale;
                float insetX = (rectWidth - scaledCropWidth) / 2f;
                float insetY = (rectHeight - scaledCropHeight) / 2f;
                viewport.inset(insetX, insetY);

                // Symmetric insets leave the center unchanged, so the requested rect ends up
                // centered.
                slideToAndCenterWithScale(viewport.centerX(), viewport.centerY(), scale);
                // The mapped value is discarded; only the slide above matters.
                return Unit.INSTANCE;
            }))
            .ignoreElements()
            .subscribe());
    }

    @Override
    protected void onDetachedFromWindow() {
        // clear, unlike dispose, leaves the composite usable, so a later attach subscribes again
        // and the subjects replay their latest values.
        detachedDisposable.clear();
        super.onDetachedFromWindow();
    }

    public void setUnderlyingLowResEnabled(boolean underlyingLowResEnabled) {
        this.underlyingLowResEnabled = underlyingLowResEnabled;
    }

    public SheetViewable getSheet() {
        return sheetViewable.getValue();
    }

    public void setSheet(SheetViewable newSheet) {
        // Sizing first resets scale limits and detail levels before sheet subscribers, including
        // the viewport fitting, react.
        setSize(newSheet.getActualSize().getWidth(), newSheet.getActualSize().getHeight());
        Timber.i("Set %s sheet on SheetView2: %s (%s x %s) @ %.1f min",
                newSheet.getCurrentSheetType().name(), newSheet.getName(),
                newSheet.getActualSize().getWidth(), newSheet.getActualSize().getHeight(), getMinScale());
        sheetViewable.onNext(newSheet);
    }

    public void setSize(float width, float height) {
        // The int cast truncates fractions toward zero.
        setSize((int) width, (int) height);
    }

    @Override
    public void setSize(int width, int height) {
        // Recomputes the minimum zoom for the new base size and picks the max by vector mode. It
        // then invalidates tiles and resets detail levels, so configureRenderer and
        // showSameSheetAs must add their levels after this runs.
        super.setSize(width, height);
        Timber.d("Source of truth size: %d x %d", width, height);
        // ensure min zoom is calculated on new height/width
        setScaleLimits(
            recalculateMinZoom(),
            (isVector) ? getResources().getDimension(R.dimen.vector_sheet_max_zoom) : getResources().getDimension(R.dimen.sheet_max_zoom));

        // invalidate all tiles so they redraw at the new scale
        getDetailLevelManager().invalidateAll();
        getDetailLevelManager().resetDetailLevels();
    }

    int getBackgroundColor() {
        int backgroundColor;
        final Drawable background = getBackground();
        // Any drawable that is not a ColorDrawable, including a null background, counts as
        // transparent.
        if (background instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) background).getColor();
        } else {
            backgroundColor = Color.TRANSPARENT;
        }
        return backgroundColor;
    }

    void configureRenderer(TileRenderer tileRenderer) {
        setBitmapProvider(new TileBitmapProvider(tileRenderer));
        setBitmapRecycler(tileRenderer::recycle);

        // Old tiles are cleared before new levels are added. A render is requested after the
        // full-scale level and before the half-scale one.
        this.getTileCanvasViewGroup().clear();
        this.getTileCanvasViewGroup().cleanup();
        this.addDetailLevel(1f, 100, TILE_SIZE, TILE_SIZE);
        this.getTileCanvasViewGroup().requestRender();
        this.addDetailLevel(0.5f, 50, TILE_SIZE, TILE_SIZE);
    }

    void showSameSheetAs(SheetView2 sheetView2) {
        // setSheet runs first, because its setSize resets the detail levels that are re-added
        // below.
        setSheet(sheetView2.sheetViewable.getValue());
        this.lowResImage.setImageDrawable(sheetView2.lowResImage.getDrawable());
        // Reuses the other view's provider and recycler instead of building a new renderer.
        setBitmapProvider(sheetView2.getTileCanvasViewGroup().getBitmapProvider());
        setBitmapRecycler(sheetView2.getTileCanvasViewGroup().getBitmapRecycler());

        this.getTileCanvasViewGroup().clear();
        this.getTileCanvasViewGroup().cleanup();
        this.addDetailLevel(1f, 100, TILE_SIZE, TILE_SIZE);
        this.getTileCanvasViewGroup().requestRender();
        this.addDetailLevel(0.5f, 50, TILE_SIZE, TILE_SIZE);
    }

    public Completable setSheetAndSetupRenderer(SheetViewable newSheetView, ResourceFetcher resourceFetcher) {
        // The same sheet by equals completes at once without refetching.
        if (newSheetView.equals(sheetViewable.getValue())) {
            return Completable.complete();
        }
        // setSheet runs on the calling thread when this method is called. The fetch and renderer
        // build run only after the Completable is subscribed, and configureRenderer runs on the
        // main thread.
        setSheet(newSheetView);
        return resourceFetcher.getFile(
                ResourceFetcherArgsFactory.createSheetArgs(
                        IxleBexApp.getApp(getContext()),
                        newSheetView.getSheetResourceArgsModel()))
                .map(this::obtainRenderer)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::configureRenderer)
                .ignoreElements();
    }

    public Disposable setSheetAndSetupRendererOnBgThread(SheetViewable newSheet, ResourceFetcher fetcher) {

        // Subscribes immediately; any error, including the IllegalStateException from
        // obtainRenderer, is only logged.
        return setSheetAndSetupRenderer(newSheet, fetcher).subscribe(() -> {}, throwable -> Timber.e(throwable));
    }

    TileRenderer obtainRenderer(File pugFile) {
        // Uses the current background, so elephantDriverMode's transparent background affects only
        // renderers built afterwards.
        return obtainRenderer(pugFile, getBackgroundColor());
    }

    /**
     * A PugException is logged and rethrown unchecked, so callers get no renderer.
     */
    TileRenderer obtainRenderer(File pugFile, int backgroundColor) {
        try {
            return TileBitmapRendererFactory.getTileBitmapRenderer(pugFile, bitmapLruCache, backgroundColor);
        } catch (PugReader.PugException e) {
            Timber.e(e);
            throw new IllegalStateException(e);
        }
    }

    void displayThumbnail(File thumbnailFile) {
        if (underlyingLowResEnabled) {
            // Picasso loads the image asynchronously into the ImageView under the tiles.
            loadThumbnail(thumbnailFile).into(lowResImage);
        }
    }

    protected RequestCreator loadThumbnail(File thumbnailFile) {
        // Subclasses override this to add transformations to the request.
        return picasso.load(thumbnailFile);
    }

    @Override
    public void onScaleChanged(float scale, float origin) {
        super.onScaleChanged(scale, origin);
        // Late subscribers receive the latest scale replayed.
        scaleChangeSubject.onNext(scale);
    }

    public Observable<Float> getNewScaleObservable(){
        return scaleChangeSubject;
    }

    public void setTouchLocked(Boolean value) {
        // null counts as unlocked.
        isTouchLocked = value != null && value;
    }

    public Observable<ZoomPanState> getNewZoomPanStateObservable() {
        return zoomPanStateSubject;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if(motionEvent == null) return false;
        // Events are published before the lock check, so observers see touches even while locked.
        // A locked view returns true, consuming the event without zoom or pan.
        motionEventSubject.onNext(motionEvent);
        return isTouchLocked || super.onTouchEvent(motionEvent);
    }

    public Observable<MotionEvent> getTouchObservable() {
        return motionEventSubject;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        singleTapSubject.onNext(event);
        return super.onSingleTapConfirmed(event);
    }

    public Observable<MotionEvent> getSingleTapObservable() {
        // hide() stops callers from casting back to the subject and emitting.
        return singleTapSubject.hide();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling is published only when both events are non-null, but the superclass receives it
        // either way.
        if(e1 != null && e2 != null) {
            flingSubject.onNext(new FlingEvent(e1.getX(), e1.getY(), e2.getX(), e2.getY(), velocityX, velocityY));
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    public Observable<FlingEvent> getFlingObservable() {
        return flingSubject.hide();
    }

    public void focusViewport(RectF rect) {
        // Only the latest rect is kept; it is fitted once a sheet and a view size also exist.
        focusViewport.onNext(rect);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Rendering is suppressed from the start of a pinch.
        suppressRender();
        return super.onScaleBegin(detector);
    }

    public void setBitmapLruCache(BitmapLruCache bitmapLruCache) {
        // Only renderers created after this call use the new cache.
        this.bitmapLruCache = bitmapLruCache;
    }

    public BitmapLruCache getBitmapLruCache() {
        return this.bitmapLruCache;
    }
}
