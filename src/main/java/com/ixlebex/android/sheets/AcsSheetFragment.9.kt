package com.ixlebex.android.sheets

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.annotations.AnnotationFilter
import com.ixlebex.android.annotations.AnnotationFilterRepo
import com.ixlebex.android.annotations.views.V2AnnotationView
import com.ixlebex.android.components.beta.BetaBannerViewModel
import com.ixlebex.android.components.sheets.SheetViewport
import com.ixlebex.android.components.sheets.Viewport
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.helpers.SheetCoordinateMapper
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.elephant.ui.ifInitialized
import com.ixlebex.android.events.FlingEvent
import com.ixlebex.android.extensions.showAllowingStateLoss
import com.ixlebex.android.features.annotations.AnnotationFilterFragment
import com.ixlebex.android.fragments.ShareBottomSheet
import com.ixlebex.android.fragments.SheetNotCurrentDialogFragment
import com.ixlebex.android.helpers.SheetTouchCalculator
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.sheets.loading.LoadingOptions
import com.ixlebex.android.sheets.loading.ViewerType
import com.ixlebex.android.sheets.search.ReloadSheetNavigation
import com.ixlebex.android.sheets.views.AcsSheetPresenter
import com.ixlebex.android.sheets.views.SheetView2
import com.ixlebex.android.views.behavior.ViewScreenshotCamera
import com.ixlebex.assetspt.presenters.AssetsSheetViewPresenter
import com.ixlebex.elephant.ElephantView
import com.ixlebex.pgfoundation.ProjectUid
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

@FragmentKey(AcsSheetFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class AcsSheetFragment @Inject constructor(
    private val projectUid: ProjectUid,
    private val computationScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val analytics: ProjectAnalyticsFacade,
    val preferences: Preferences
) : Fragment(), ReloadSheetNavigation {

    /***
     * Sheet(s)
     * ******/
    var sheet: SheetViewable? = null

    private var project: Project? = null

    private fun openScreenshot(userName: String?) {
        // Dividing the viewport by the view scale gives sheet coordinates, for example a left of
        // 400 at scale 2 becomes 200.
        val computedViewport: Rect = sheetView!!.detailLevelManager.computedViewport
        val scale = sheetView!!.scale
        val left = computedViewport.left / scale
        val top = computedViewport.top / scale
        val right = computedViewport.right / scale
        val bottom = computedViewport.bottom / scale
        val width = right - left
        val height = bottom - top

        val bottomSheet = ShareBottomSheet.newInstanceForAcs(
            projectUid.uidString,
            project!!.name,
            sheet!!.uid.uidString,
            sheet!!.name,
            sheet!!.getThumbResourceFetcherArgs(requireContext()),
            ArrayList(),
            RectF(left, top, width, height),
            true,
            sheet!!.versionName,
            sheet!!.collectionName,
            userName
        )
        // The sheet is shown first, and the screenshot is added to it later through
        // addImageToInitialList.
        bottomSheet.showAllowingStateLoss(childFragmentManager, ShareBottomSheet.TAG)
        loadScreenshot(bottomSheet)
    }

    @SuppressLint("CheckResult")
    private fun loadScreenshot(bottomSheet: ShareBottomSheet) {
        // The hardware layer stays on until the stream completes, when the completion callback
        // below switches it back to LAYER_TYPE_NONE.
        v2AnnotationView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // If neither branch produces a bitmap, the callable returns null, which RxJava reports as
        // an error, so the chain ends in the Timber.e branch.
        val observable = Observable.fromCallable<Bitmap> {
            var bitmap: Bitmap? = null
            // only take the screenshot from the surface view if it is currently visible
            if (elephantView?.isVisible == true) {
                // The surface view is captured on its own and passed as the background of the
                // sheet view capture; without a sheet view, the surface capture is used alone.
                elephantView?.findViewById<SurfaceView>(
                    R.id.surfaceView
                )?.let { surfaceView ->
                    val surfaceScreenshot = ViewScreenshotCamera.takeScaledScreenshot(surfaceView)
                    bitmap = sheetView?.let {
                        ViewScreenshotCamera.takeScaledScreenshot(
                            it,
                            backgroundBitmap = surfaceScreenshot
                        )
                    } ?: surfaceScreenshot
                }
            } else {
                sheetView?.let {
                    // The scale converts view pixels to detail-level pixels, for example detail
                    // scale 1.0 and view scale 2.0 give 0.5.
                    bitmap = ViewScreenshotCamera.takeScaledScreenshot(
                        it,
                        it.detailLevelManager.currentDetailLevel.scale / it.scale
                    )
                }
            }
            bitmap
        }

        // There is no subscribeOn, so the capture runs on the thread that subscribes; only the
        // file write and the URI mapping move to the computation scheduler.
        val observedOn = observable.observeOn(computationScheduler)

        // A null file from a failed write ends the chain as an error in the same way, and no image
        // is added to the bottom sheet.
        observedOn.map { saveScreenShot(it) }
            .map { Uri.fromFile(it).toString() }
            .observeOn(uiScheduler)
            .takeUntil(bottomSheet.destroyed().toObservable())
            .subscribe(
                { bottomSheet.addImageToInitialList(it) },
                { Timber.e(it) },
                { v2AnnotationView!!.setLayerType(View.LAYER_TYPE_NONE, null) }
            ).addTo(destroyDisposable)
    }

    private fun saveScreenShot(bmp: Bitmap): File? {
        val filename = getString(R.string.snapshot_default_filename)
        val file = writeTempSnapshot(bmp, filename)
        // The bitmap is recycled once written, so callers must not use it afterwards.
        bmp.recycle()
        return file
    }

    private fun writeTempSnapshot(bitmap: Bitmap, filename: String): File? {
        try {
            val fileSystem = FileSystem(requireContext(), preferences)
            val file =
                fileSystem.createTempFile(FileItem.newSnapshotItem(projectUid.uidString, filename))
            val fout = FileOutputStream(file)
            // PNG is lossless, so the quality value of 90 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fout)
            fout.flush()
            fout.close()
            return file
        } catch (e: IOException) {
            // On an IOException this returns null instead of throwing.
            Timber.i(e, "Failed to write temp snapshot to file.")
        }
        return null
    }

    /***
     * Sheet Rendering
     * ******/

    private val destroyDisposable = CompositeDisposable()

    /***
     * Touch & Presenters
     * ******/

    private var detector: GestureDetector? = null
    private var sheetCoordinateMapper: SheetCoordinateMapper? = null

    private fun onTouchSheet(event: MotionEvent?) {
        // Touches that arrive before the coordinate mapper is set are dropped.
        if (event == null || sheetCoordinateMapper == null) {
            return
        }

        val annotationViewConsumesTouch =
            v2AnnotationView!!.onTouchEvent(event, sheetCoordinateMapper!!.toSheet(event))
        // The sheet stays locked while the annotation view consumes the gesture, and it is
        // released on ACTION_UP so that panning works again.
        sheetView!!.setTouchLocked(
            annotationViewConsumesTouch &&
                    event.action != MotionEvent.ACTION_UP
        )

        // The gesture detector receives every event, whether or not the annotation view consumed
        // it.
        detector!!.onTouchEvent(event)
    }

    private fun onFlingSheet(event: FlingEvent) {
        // Swipe navigation only applies at minimum scale; when zoomed in, a fling does not change
        // sheets.
        if (sheetPresenter!!.isEffectivelyAtMinScale) {
            val swipeDirection = SheetTouchCalculator.getSwipeDirection(event)
            val sheetNavState = sheetViewerMobius.currentState.sheetNavState
            val targetSheetUid = when (swipeDirection) {
                // Only horizontal swipes honour isNavigationDisabled; up and down swipes still
                // navigate.
                SheetTouchCalculator.SwipeDirection.RIGHT_TO_LEFT -> if (!isNavigationDisabled) sheetNavState.nextSheetUid.orElse(null) else null
                SheetTouchCalculator.SwipeDirection.LEFT_TO_RIGHT -> if (!isNavigationDisabled) sheetNavState.previousSheetUid.orElse(null) else null
                SheetTouchCalculator.SwipeDirection.UP -> sheetNavState.upSheetUid.orElse(null)
                SheetTouchCalculator.SwipeDirection.DOWN -> sheetNavState.downSheetUid.orElse(null)
                else -> null
            }
            // Without a target sheet, no analytics event is sent and assets mode is left
            // unchanged.
            targetSheetUid?.let {
                analytics.sheetAnalytics.swipe(swipeDirection, projectUid.uidString)
                assetsSheetViewPresenter.exitAssetsMode()
                showSheet(it.uidString)
            }
        }
    }

    /***
     * Search
     * ******/
    private fun getSheetFilter(): SheetFilter {
        // The filter is mutated below and by getFilterWithQuery, so a copy is taken rather than
        // the argument's instance.
        var sheetFilter = requireArguments().getBundle("sheet_filter_bundle")?.run {
            getParcelable<SheetFilter>("sheet_filter")?.copy()
        }

        if (sheetFilter == null) {
            // The filter comes from the arguments first, then the saved repo, then a fresh default
            // for the project.
            sheetFilter = SheetFilterRepo(requireContext()).read(projectUid.uidString)
                ?: SheetFilter(projectUid.uidString)
        }
        val filterSheetCollectionUid = sheet?.collectionUid
        // A null or blank collection uid leaves the filter's collection unchanged.
        if (!filterSheetCollectionUid.isNullOrBlank()) {
            sheetFilter.setSheetCollectionUid(filterSheetCollectionUid)
        }
        return sheetFilter
    }

    private fun getFilterWithQuery(query: CharSequence): SheetFilter {
        return getSheetFilter().also { it.setNameDescFilter(query.toString()) }
    }

    /***
     * Annotation Filtering
     ******/
    private var annotationFilterFragment: AnnotationFilterFragment? = null
    private var annotationFilter: AnnotationFilter? = null
    private lateinit var reloadAnnotationHandler: ReloadAnnotationHandler

    private fun initializeAnnotationFilter(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            // A filter from saved state takes precedence over the one stored in the repo.
            annotationFilter = getParcelable("annotation_filter")
        }
        if (this.annotationFilter == null) {
            annotationFilter = AnnotationFilterRepo(requireContext()).readWithDefault()
        }

        // reloadAnnotationHandler is lateinit and must be assigned before this runs.
        reloadAnnotationHandler.reloadAnnotations()
        // A filter fragment restored by the fragment manager is re-wired to this fragment's loader
        // and filter.
        annotationFilterFragment =
            childFragmentManager.findFragmentByTag(AnnotationFilterFragment.TAG) as AnnotationFilterFragment?
        annotationFilterFragment?.apply {
            setAnnotationLoader(reloadAnnotationHandler)
            setAnnotationFilter(this@AcsSheetFragment.annotationFilter)
        }
        assetsSheetViewPresenter.checkIfShouldReloadAssetAnnotations()
    }

    /***
     * Sheet Handling
     ******/

    private fun getViewportOrFocus(
        arg: Bundle?,
        savedState: Bundle?
    ): Viewport =
        (if (savedState != null) {
            // All three keys must be present; if any is missing, the result is Unresolved even
            // when arguments hold a viewport.
            savedState.run {
                val x = if (containsKey("tx")) getFloat("tx") else null
                val y = if (containsKey("ty")) getFloat("ty") else null
                val scale = if (containsKey("scale")) getFloat("scale") else null
                if (x != null && y != null && scale != null) {
                    Viewport.FocusPoint(PointF(x, y), scale)
                } else {
                    null
                }
            }
        } else {
            arg?.run {
                // An explicit viewport frame wins over a focus annotation.
                getParcelable<SheetViewport>("sheet_viewport")?.let {
                    Viewport.Frame(it)
                } ?: getString("focus_annotation")?.let {
                    Viewport.FocusAnnotation(it)
                }
            }
        }) ?: Viewport.Unresolved

    private fun showSheet(
        uid: String?,
        initialViewport: Viewport = Viewport.Unresolved
    ) {
        // A null uid is ignored.
        uid ?: return
        sheetViewerMobius.loadBySheetUid(
            uid,
            initialViewport,
            mapLoadingOptions()
        )
        // This reset allows the not-current dialog to show again for the newly loaded sheet.
        haveDisplayedNotCurrent = false
    }

    /***
     * Properties
     * ******/
    private var sheetPresenter: AcsSheetPresenter? = null
    private var sheetView: SheetView2? = null
    private var elephantView: ElephantView? = null
    private var v2AnnotationView: V2AnnotationView? = null
    private var isNavigationDisabled = false
    private var haveDisplayedNotCurrent = false
    lateinit var assetsSheetViewPresenter: AssetsSheetViewPresenter

    internal fun mapLoadingOptions(
        mode: BetaBannerViewModel.ViewerMode = betaBannerViewModel.state.value.preferredViewerMode
    ): LoadingOptions {
        return when (mode) {
            BetaBannerViewModel.ViewerMode.OTHER -> LoadingOptions(ViewerType.PUG)
            BetaBannerViewModel.ViewerMode.ELEPHANT -> LoadingOptions(
                ViewerType.ELEPHANT,
                elephantViewModel.ifInitialized(null) { LoadingOptions(context = context) }
            )
        }
    }

    private fun commitFilterFragment(filterFragment: Fragment?, tag: String) {
        childFragmentManager.beginTransaction()
            .replace(
                R.id.filter_fragment_container,
                filterFragment!!,
                tag
            )
            .commit()
    }

    private fun handleIsSheetNotCurrent(model: SheetViewerRenderData.IsSheetNotCurrentModel) {
        val sheetNotCurrent = model.isSheetNotCurrent

        // The out-of-date flag is updated on every call, even when the dialog is suppressed.
        sheetActivityViewModel.setSheetOutOfDateEnabled(sheetNotCurrent)

        // The dialog is shown at most once per loaded sheet.
        if (!sheetNotCurrent || haveDisplayedNotCurrent) return
        haveDisplayedNotCurrent = true

        SheetNotCurrentDialogFragment.newInstance(
            model.projectUid.get().uidString,
            model.mostRecentSheetUid.get().uidString,
            model.currentSheetUid.get().uidString,
            model.showSheetCompareButton
        ).showAllowingStateLoss(
            childFragmentManager,
            SheetNotCurrentDialogFragment.TAG
        )
    }
}
