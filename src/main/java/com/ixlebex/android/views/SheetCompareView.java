/*
 * Shows two sheets overlaid for comparison in a zoomable tile view. compareSheets wraps a bottom
 * and a top tile source in one shared color transformation, feeds both to a diff renderer and
 * sizes the canvas to fit them; the top source sits inside an offset renderer so setOffset can
 * shift it. Zoom, pan and render callbacks feed two state subjects, and obtainSnapshot waits until
 * both report idle before capturing a scaled screenshot.
 */
package com.ixlebex.android.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.ixlebex.android.R;
import com.ixlebex.android.domain.sheets.model.SheetViewable;
import com.ixlebex.android.sheets.SheetViewableAndPug;
import com.ixlebex.android.tile.BitmapLruCache;
import com.ixlebex.android.tile.ColorTransformation;
import com.ixlebex.android.tile.ColorTransformedTileRenderer;
import com.ixlebex.android.tile.DiffTileRenderer;
import com.ixlebex.android.tile.OffsetTileRenderer;
import com.ixlebex.android.tile.TileBitmapProvider;
import com.ixlebex.android.tile.TileBitmapRendererFactory;
import com.ixlebex.android.views.behavior.ViewScreenshotCamera;
import com.ixlebex.pgfoundation.SheetUid;
import com.qozix.tileview.widgets.ZoomPanLayout;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.UtilityFunctions;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class SheetCompareView extends PGTileView {

	/**
	 * These start as not moving and rendering, so no snapshot is allowed until the first render
	 * completes or is cancelled.
	 */
	private final BehaviorSubject<Boolean> isMovingSubject = BehaviorSubject.create(false);
	private final BehaviorSubject<Boolean> isRenderingSubject = BehaviorSubject.create(true);
	/**
	 * Both tile sources use this cache, so it must be set through setGrayScaleCache before
	 * compareSheets for it to take effect.
	 */
	private BitmapLruCache grayScaleCache;
	private OffsetTileRenderer topRenderer;

	private DiffTileRenderer renderer;

	private SheetViewable bottomSheet;
	private SheetViewable topSheet;

	public SheetCompareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDrawingCacheEnabled(true);
		setCanvasColor(0xffffffff);
	}

	public void compareSheets(SheetViewableAndPug bottomSheetViewableAndPug, SheetViewableAndPug topSheetViewableAndPug){
		Timber.i("Set sheet to tileview %s, %s", bottomSheetViewableAndPug.getSheet().getName(), topSheetViewableAndPug.getSheet().getName());
		// The sheet fields are assigned only at the end of a successful load, so a load that threw
		// is tried again on the next call with the same pair.
		if (bottomSheet != null
				&& topSheet != null
				&& bottomSheet.getUid().equals(bottomSheetViewableAndPug.getSheet().getUid())
				&& topSheet.getUid().equals(topSheetViewableAndPug.getSheet().getUid())) {
			Timber.i("Skipping loading of sheets - these sheets are already loaded");
			return;
		}

		try {
			// Drops the tiles and detail levels of any earlier pair before the new ones are added.
			getTileCanvasViewGroup().clear();
			getDetailLevelManager().resetDetailLevels();

			int canvasColor = Color.argb(255, 255, 255, 255);
			ColorTransformation colorTransformation = new ColorTransformation(Color.BLACK, Bitmap.Config.ALPHA_8);
			ColorTransformedTileRenderer bottomRenderer = new ColorTransformedTileRenderer(
					TileBitmapRendererFactory.getTileBitmapRenderer(
							bottomSheetViewableAndPug.getPugFile(),
							grayScaleCache,
							canvasColor),
					colorTransformation);

			topRenderer = new OffsetTileRenderer(
					new ColorTransformedTileRenderer(
							TileBitmapRendererFactory.getTileBitmapRenderer(
									topSheetViewableAndPug.getPugFile(),
									grayScaleCache,
									canvasColor),
							colorTransformation));

			renderer = new DiffTileRenderer(bottomRenderer, ContextCompat.getColor(getContext(), R.color.red_500),
					topRenderer, ContextCompat.getColor(getContext(), R.color.autodesk_blue_500));

			TileBitmapProvider tileBitmapProvider = new TileBitmapProvider(renderer);

			// The canvas size is the larger width and the larger height of the two sheets, without
			// any offset; e.g. 3000x2000 and 2800x2200 give 3000x2200. setOffset recomputes it
			// with the offset included.
			setSize((int) Math.max(bottomSheetViewableAndPug.getSheet().getActualSize().getWidth(),
							topSheetViewableAndPug.getSheet().getActualSize().getWidth()),
					(int) Math.max(bottomSheetViewableAndPug.getSheet().getActualSize().getHeight(),
							topSheetViewableAndPug.getSheet().getActualSize().getHeight()));

			addDetailLevel(1, 100, 512, 512);
			addDetailLevel(0.5f, 50, 512, 512);

			setBitmapProvider(tileBitmapProvider);
			setMinimumScaleMode(ZoomPanLayout.MinimumScaleMode.NONE);
			recalculateMinZoom();

			bottomSheet = bottomSheetViewableAndPug.getSheet();
			topSheet = topSheetViewableAndPug.getSheet();
		} catch (IOException e) {
			Timber.e(e);
		}
	}

	public void showBottom(boolean show) {
		if (renderer != null) {
			renderer.showBottom(show);
		}
	}

	public void showTop(boolean show) {
		if (renderer != null) {
			renderer.showTop(show);
		}
	}

	/**
	 * The top sheet's extent grows by the offset, so the size and minimum zoom are recomputed;
	 * this does nothing before a top renderer exists.
	 */
	public void setOffset(Point offset) {
		if (topRenderer != null){
			topRenderer.setOffset(offset);
			Timber.i("Offsetting by [%d, %d]", offset.x, offset.y);
			setSize(getCombinedSheetWidth(), getCombinedSheetHeight());
			recalculateMinZoom();
		}
	}

	public Point getOffset(){
		return topRenderer.getOffset();
	}

	/**
	 * This is the larger of the bottom width and the offset top width, e.g. bottom 3000 and top
	 * 2800 with an x offset of 400 give max(3000, 3200) = 3200.
	 */
	public int getCombinedSheetWidth() {
		return (int) Math.max(bottomSheet.getActualSize().getWidth(),
				topSheet.getActualSize().getWidth() + topRenderer.getOffset().x);
	}

	public int getCombinedSheetHeight() {
		return (int) Math.max(bottomSheet.getActualSize().getHeight(),
				topSheet.getActualSize().getHeight() + topRenderer.getOffset().y);
	}

	public SheetUid getBottomSheetUid() {
		return bottomSheet == null ? null : bottomSheet.getUid();
	}

	public SheetUid getTopSheetUid() {
		return topSheet == null ? null : topSheet.getUid();
	}

	public void setGrayScaleCache(BitmapLruCache grayScaleCache) {
		this.grayScaleCache = grayScaleCache;
	}

	/**
	 * Waits for the first true from canSnapshot, then captures the view scaled by the current
	 * detail level's scale divided by the view scale, e.g. 1 / 0.5 = 2 when zoomed out to half.
	 */
	public Single<Bitmap> obtainSnapshot() {
		return canSnapshot()
				.first(UtilityFunctions.identity())
				.toSingle()
				.map(ready -> ViewScreenshotCamera.takeScaledScreenshot(this,
						getDetailLevelManager().getCurrentDetailLevel().getScale() / getScale(), null));
	}

	/**
	 * Emits whenever either subject changes, drops repeated values and keeps only the latest value
	 * in each 66 ms window. Results are delivered on the main thread, where the screenshot is
	 * taken.
	 */
	private Observable<Boolean> canSnapshot() {
		return Observable.combineLatest(isMovingSubject,	isRenderingSubject, (isMoving, isRendering)->{
			// a snapshot can only be taken while the view is neither moving nor rendering
			Timber.i("is moving? %b", isMoving);
			Timber.i("is rendering? %b", isRendering);
			return !isMoving && !isRendering;
		})
				.distinctUntilChanged()
				.throttleLast(66, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Zoom and pan callbacks mark the view as moving or still once the base class has handled
	 * them.
	 */
	@Override
	public void onZoomBegin(float zoom, Origination origination) {
		super.onZoomBegin(zoom, origination);
		isMovingSubject.onNext(true);
	}

	@Override
	public void onZoomEnd(float zoom, Origination origination) {
		super.onZoomEnd(zoom, origination);
		isMovingSubject.onNext(false);
	}

	@Override
	public void onPanBegin(int x, int y, Origination origination) {
		super.onPanBegin(x, y, origination);
		isMovingSubject.onNext(true);
	}

	@Override
	public void onPanEnd(int x, int y, Origination origination) {
		super.onPanEnd(x, y, origination);
		isMovingSubject.onNext(false);
	}

	@Override
	public void onRenderComplete() {
		super.onRenderComplete();
		isRenderingSubject.onNext(false);
	}

	@Override
	public void onRenderStart() {
		super.onRenderStart();
		isRenderingSubject.onNext(true);
	}

	/**
	 * A cancelled render counts as finished, so a pending snapshot is not held back by it.
	 */
	@Override
	public void onRenderCancelled() {
		super.onRenderCancelled();
		isRenderingSubject.onNext(false);
	}
}
