/*
 * Shows a sheet's annotations, resolves taps on them and passes edits to an AnnotationEditor. A
 * new State hands its annotations to the inherited setAnnotations and its calibration to the draw
 * parameters. The editor shares this view's drawMatrix and annotationsTracker and calls back to
 * redraw or to dismiss details. A single tap is hit-tested against saved annotations: no hit
 * clears the selection and may show the paste popup, one hit selects it, and several open a bottom
 * sheet to choose from. Detail requests leave through a BehaviorSubject and paste requests through
 * a PublishSubject.
 */
package com.ixlebex.android.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.annotations.AnnotationEditor
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.annotations.Ruler
import com.ixlebex.android.annotations.display.DisplayAnnotation
import com.ixlebex.android.annotations.display.DisplayPen
import com.ixlebex.android.annotations.display.DisplayText
import com.ixlebex.android.domain.exceptions.SelectedUnsavedAnnotationException
import com.ixlebex.android.overlappingannotations.OverlappingAnnotationsBottomSheet
import com.ixlebex.android.viewmodels.AnnotationsToShowDetailFor
import com.ixlebex.android.views.popup.AnnotationCopyPastePopup
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlin.math.max
import timber.log.Timber

class AnnotationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int = 0
) : DetailAnnotationView(context, attrs, defStyle) {
    /**
     * Holds the annotations for one sheet, keyed by uid, with an optional Ruler used as
     * calibration.
     */
    data class State(
        val sheetUid: String? = null,
        val displayAnnotations: Map<String, DisplayAnnotation> = mapOf(),
        val calibration: Ruler? = null
    ) {
        fun getSheetAnnotationCount(): Int = displayAnnotations.size
        /**
         * Unwraps each DisplayAnnotation to its Annotation and keeps the same uid keys.
         */
        fun getAnnotations(): Map<String, Annotation> = displayAnnotations.mapValues { it.value.annotation }
    }

    /**
     * The setter pushes the calibration first, then the annotations. clearNewAnnotationIfSaved
     * runs after setAnnotations, so its saved-id check is made once the new annotations have been
     * handed over.
     */
    var viewState: State = State()
        set(value) {
            field = value
            calibrationAnnotation = value.calibration
            Timber.d("Gots me a new view state with these here annotations: %s %s", value.sheetUid, value.displayAnnotations.values.joinToString { it.uid })
            setAnnotations(value.displayAnnotations.values)
            clearNewAnnotationIfSaved()
            invalidate()
        }

    /**
     * Optional reference to the Fragment Manager.
     * AnnotationView needs this to display the bottom sheet of overlapping annotations
     */
    var supportFragmentManager: FragmentManager? = null

    /**
     * inPlace is true only for the popup's paste-in-place action and false for a plain paste.
     */
    data class PasteEvent(val sheetTouch: PointF, val inPlace: Boolean)
    internal val pastePublisher = PublishSubject.create<PasteEvent>()
    /**
     * paste events
     */
    val pasteClicked: Observable<PasteEvent> = pastePublisher

    /**
     * The tracker always gets the value, including null. The editor is told only about a non-null
     * annotation. postInvalidate lets this setter be called from outside the UI thread.
     */
    var newAnnotation: DisplayAnnotation? = null
        set(display) {
            annotationsTracker.newAnnotation = display
            field = display
            if (display != null) annotationEditor.newAnnotation(display)
            postInvalidate()
        }

    /**
     * Drops the pending new annotation once the tracker holds a saved annotation with the same
     * uid, so it is no longer drawn twice.
     */
    internal fun clearNewAnnotationIfSaved() {
        newAnnotation?.let { if (annotationsTracker.savedAnnotationsContainsId(it.uid)) newAnnotation = null }
    }

    /**
     * These sizes only matter to the clip widening in onDraw.
     */
    fun setDrawArea(width: Int, height: Int) {
        drawWidth = width
        drawHeight = height
        invalidate()
    }

    /**
     * Picks saved annotations whose type is "stamp" and reads their issue uid. This relies on
     * every such annotation being a Punch, since the cast is unchecked.
     */
    fun getIssueUids(): ArrayList<String> {
        val flags = annotationsTracker.getSavedAnnotations().filter { it.annotation.type == "stamp" }
        return flags.mapTo(java.util.ArrayList()) { (it.annotation as Punch).issueUid }
    }

    /**
     * Converts the editor's RxJava 1 scroll-lock stream into an RxJava 2 Observable.
     */
    fun getScrollLockObservable(): Observable<Boolean> = RxJavaInterop.toV2Observable(annotationEditor.scrollLockBehavior)

    fun annotationsToShowDetailFor(): Observable<AnnotationsToShowDetailFor> = annotationsToShowDetailFor

    /**
     * The private setter mirrors the ruler into annotationDrawParams, so drawing uses the same
     * calibration.
     */
    var calibrationAnnotation: Ruler? = null
        private set(calibration) {
            field = calibration
            annotationDrawParams.calibration = field
        }
    /**
     * A BehaviorSubject replays the latest request to a new subscriber.
     * dismissAnnotationDetailBottomSheet clears it by pushing EMPTY.
     */
    private val annotationsToShowDetailFor = BehaviorSubject.create<AnnotationsToShowDetailFor>()

    /**
     * Lazy, so the subscriptions below are made once, on first use of the popup. Clearing goes to
     * the application's copy-paste manager, which needs the application context to be an
     * IxleBexApp.
     */
    private val copyPastePopup by lazy {
        AnnotationCopyPastePopup(context).apply {
            onPaste.subscribe {
                pastePublisher.onNext(PasteEvent(it, false))
            }
            onPasteInPlace.subscribe {
                pastePublisher.onNext(PasteEvent(it, true))
            }
            onClear.subscribe {
                (context.applicationContext as IxleBexApp)
                        .copyPasteManager
                        .clearCopiedAnnotations()
            }
        }
    }

    /**
     * -1 marks the size as unset, and onDraw skips the clip widening until both sizes are
     * positive.
     */
    private var drawWidth = -1
    private var drawHeight = -1

    /**
     * Built when the view is constructed, using the inherited drawMatrix and tracker. The editor
     * therefore sees the same transform and selection state this view draws with.
     */
    private val annotationEditor = AnnotationEditor(context, drawMatrix, annotationsTracker, object : AnnotationEditor.OnUpdateUiListener {
        override fun onUpdateUi() {
            postInvalidate()
        }

        override fun dismissPopupWithoutDeselecting() {
            dismissAnnotationDetailBottomSheet()
        }

        override fun dismissPopupAndDeselect() {
            annotationsTracker.clearSelections()
            dismissAnnotationDetailBottomSheet()
        }
    })

    /**
     * Selects the single annotation with the given uid in the tracker
     */
    fun setAnnotationSelectedByUid(annotationUid: String) {
        annotationsTracker.selectSingleAnnotationByUid(annotationUid)
        postInvalidate()
    }

    /**
     * Callouts are left out of the selection. The detail request carries true as its first
     * argument, as onTouchUp does for multi-select, while a single-annotation request passes
     * false.
     */
    fun selectAllAnnotations() {
        annotationsTracker.selectAllAnnotationsExceptCallouts()
        annotationsToShowDetailFor.onNext(AnnotationsToShowDetailFor(true, annotationsTracker.getSelectedAnnotations().map { it.annotation }))
        postInvalidate()
    }

    val editEvents: Observable<AnnotationEditEvent> = annotationEditor.editEvents

    fun startMultiSelectMode() {
        Timber.v("startMultiSelectMode")
        annotationEditor.startMultiSelectMode()
    }

    fun handleScroll(touch1: SheetMotionEvent, touch2: SheetMotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return annotationEditor.handleScroll(touch1, touch2, distanceX, distanceY)
    }

    /**
     * Returns how many saved annotations were hit, for example 2 when a tap lands on two
     * overlapping shapes. Taps are not hit-tested while a new annotation is pending or
     * multi-select is active; the editor just unselects and 0 is returned.
     */
    fun onSingleTapUp(sheetTouch: PointF, windowTouch: PointF, hasCopiedAnnotations: Boolean): Int {
        Timber.v("onSingleTapUp")
         return if (newAnnotation == null && annotationEditor.isInMultiSelectMode.not()) {
            val touchedAnnotations: List<DisplayAnnotation> = getTouchedAnnotations(sheetTouch)
            val touchedCount = touchedAnnotations.size

            // Any open paste popup is closed before the tap is handled, so a new one can appear at
            // the new spot.
            dismissCopyPastePopup()

            when (touchedCount) {
                0 -> {
                    annotationEditor.onUnselectAnnotations()
                    annotationsTracker.clearSelections()
                    if (hasCopiedAnnotations) {
                        showPastePopup(sheetTouch, windowTouch)
                    }
                }
                1 -> {
                    val annotation = touchedAnnotations[0]
                    setAnnotationSelectedByUid(annotation.annotation.uid)
                    displayAnnotationDetails(annotation.annotation)
                }
                else -> {
                    annotationEditor.onUnselectAnnotations()
                    annotationsTracker.clearSelections()
                    dismissAnnotationDetailBottomSheet()
                    showMultiTouchBottomSheet(touchedAnnotations)
                }
            }

            touchedCount
        } else {
            annotationEditor.onUnselectAnnotations()
            if (annotationEditor.isInMultiSelectMode) {
                dismissCopyPastePopup()
            }
             0
        }
    }

    /**
     * Nothing is shown when supportFragmentManager is null. commitAllowingStateLoss avoids an
     * exception if the host state was already saved.
     */
    private fun showMultiTouchBottomSheet(displayAnnotations: List<DisplayAnnotation>) {
        val annotationSheet = OverlappingAnnotationsBottomSheet.newInstance(displayAnnotations, resources)
        addMultiTouchItemClickListener(annotationSheet)
        supportFragmentManager?.beginTransaction()?.add(annotationSheet, MULTI_TOUCH_BOTTOM_SHEET_TAG)?.commitAllowingStateLoss()
    }

    /**
     * A sheet already in the fragment manager under the tag is given a listener pointing at this
     * view.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        supportFragmentManager
                ?.findFragmentByTag(MULTI_TOUCH_BOTTOM_SHEET_TAG)
                ?.let { (it as OverlappingAnnotationsBottomSheet).also { addMultiTouchItemClickListener(it) } }
    }

    /**
     * The choice clears all selections first. A SelectedUnsavedAnnotationException is only logged,
     * and the sheet is dismissed in every case.
     */
    private fun addMultiTouchItemClickListener(sheet: OverlappingAnnotationsBottomSheet) {
        sheet.itemClickListener = object : OverlappingAnnotationsBottomSheet.Listener {
            override fun onItemClicked(annotationUid: String) {
                clearSelections()

                try {
                    val selectedAnnotation = annotationsTracker.selectSingleAnnotation(annotationUid)
                    displayAnnotationDetails(selectedAnnotation.annotation)
                } catch (ex: SelectedUnsavedAnnotationException) {
                    Timber.e(ex)
                } finally {
                    sheet.dismiss()
                }
            }
        }
    }

    fun getAllAnnotations(): Collection<DisplayAnnotation> {
        return annotationsTracker.getSavedAnnotations()
    }

    /**
     * The tap is mapped through drawMatrix to view pixels, where a circle of touch_radius_size is
     * built. isInside is checked with the sheet point, and pen strokes must also cross that
     * circle. This lets a tap inside a pen's bounds but away from its line miss it.
     */
    private fun getTouchedAnnotations(sheetTouch: PointF): MutableList<DisplayAnnotation> {
        val pathRadiusPixels = resources.getDimensionPixelSize(R.dimen.touch_radius_size).toFloat()
        val touchEventLocation = floatArrayOf(sheetTouch.x, sheetTouch.y)
        drawMatrix.mapPoints(touchEventLocation)
        val tapPoint = PointF(touchEventLocation[0], touchEventLocation[1])
        val circlePath = Path().apply {
            addCircle(tapPoint.x, tapPoint.y, pathRadiusPixels, Path.Direction.CW)
        }
        return annotationsTracker.getSavedAnnotations().filterTo(mutableListOf()) {
            it.isInside(sheetTouch) && (it !is DisplayPen || it.didTouchPath(circlePath))
        }
    }

    fun onTouchUp() {
        Timber.v("onTouchUp")
        // User finished trying to select multiple objects
        if (annotationEditor.isInMultiSelectMode && annotationsTracker.isAnySelected()) {
            annotationsToShowDetailFor.onNext(AnnotationsToShowDetailFor(true, annotationsTracker.getSelectedAnnotations().map { it.annotation } ))
        }
        annotationEditor.onTouchUp()
    }

    /**
     * Nothing happens if the popup is already showing. The bounds are a 1×1 box at the touch, and
     * the zero window offset leaves the computed position unchanged.
     */
    private fun showPastePopup(sheetTouch: PointF, windowTouch: PointF) {
        if (copyPastePopup.isShowing.not()) {
            copyPastePopup.sheetTouch = sheetTouch
            Timber.v("displayCopyPastePopup")
            val location = placePopup(windowTouch.x, windowTouch.y, windowTouch.x + 1, windowTouch.y + 1, IntArray(2))
            copyPastePopup.showAtLocation(this, Gravity.NO_GRAVITY, location[0], location[1])
        }
    }

    private fun dismissCopyPastePopup() {
        if (copyPastePopup.isShowing) {
            copyPastePopup.dismiss()
        }
    }

    fun displayAnnotationDetails(annotation: Annotation?) {
        if (annotation == null) {
            return
        }
        annotationsToShowDetailFor.onNext(AnnotationsToShowDetailFor(false, setOf(annotation)))
    }

    /**
     * Centres the popup on the bounds and places it above if there is at least as much room above
     * as below. Example: height 1000, tap at y 700, popup height 100 gives 700 ≥ 299, so y = 700 −
     * 100 − 35 = 565.
     */
    private fun placePopup(boundLeft: Float, boundTop: Float, boundRight: Float, boundBottom: Float, locInWin: IntArray): IntArray {
        Timber.v("placePopup")

        val viewLoc = IntArray(2)
        val popWidth = copyPastePopup.width
        val popHeight = copyPastePopup.height
        val boundMidHorizontal = (boundLeft + boundRight) / 2
        viewLoc[0] = (boundMidHorizontal - popWidth / 2).toInt()
        if (boundTop >= height - boundBottom) {
            viewLoc[1] = (boundTop - popHeight - POPUP_PADDING).toInt()
        } else {
            viewLoc[1] = (boundBottom + POPUP_PADDING).toInt()
        }

        boundPopup(viewLoc, popWidth, popHeight)

        viewLoc[0] += locInWin[0]
        viewLoc[1] += locInWin[1]
        return viewLoc
    }

    /**
     * Clamps the popup inside the parent, which must be a View. Left and top are pushed to
     * EDGE_PAD, and the right edge keeps TOOLBAR_PAD clear. Example: parent width 1080, popup 300
     * wide at x 900 ends at 1200 > 980, so x becomes 680. Right and bottom are checked last, so
     * they win when the popup is too big.
     */
    private fun boundPopup(popLoc: IntArray, popWidth: Int, popHeight: Int) {
        Timber.v("boundPopup")
        if (popLoc[0] < 0) {
            popLoc[0] = EDGE_PAD
        }
        if (popLoc[1] < 0) {
            popLoc[1] = EDGE_PAD
        }

        val parentWidth = (parent as View).width
        val parentHeight = (parent as View).height

        val popRight = popLoc[0] + popWidth
        val screenRight = parentWidth - TOOLBAR_PAD
        if (popRight > screenRight) {
            popLoc[0] = screenRight - popWidth
        }

        val popBottom = popLoc[1] + popHeight
        if (popBottom > (parent as View).height - EDGE_PAD) {
            popLoc[1] = parentHeight - EDGE_PAD - popHeight
        }
    }

    /**
     * The editor gets the new scale before the base class applies it.
     */
    override fun updateScale(newScale: Float) {
        annotationEditor.updateScale(newScale)
        super.updateScale(newScale)
    }

    fun unselectAnnotation() {
        clearSelections()
    }

    fun dismissAnnotationDetailBottomSheet() {
        annotationsToShowDetailFor.onNext(AnnotationsToShowDetailFor.EMPTY)
    }

    override fun onDraw(canvas: Canvas) {
        val annotationCanvasRetval = canvas.save()
        val viewWidth = canvas.width.toFloat()
        val viewHeight = canvas.height.toFloat()
        val sheetPixelWidth = sheetWidth * scale
        val sheetPixelHeight = sheetHeight * scale
        // When the draw area is at least as wide or as tall as the scaled sheet, the clip grows
        // past the canvas by half the spare room on each side. Example: draw width 1200 with a
        // sheet 500 wide at scale 2 gives 100 px per side. An axis with no spare room is clamped
        // to 0.
        if (drawWidth > 0 && drawHeight > 0 && (drawWidth >= sheetPixelWidth || drawHeight >= sheetPixelHeight)) {
            val clipMarginX = max((drawWidth.toFloat() - sheetPixelWidth) / 2, 0f)
            val clipMarginY = max((drawHeight.toFloat() - sheetPixelHeight) / 2, 0f)
            canvas.clipRect(-clipMarginX, -clipMarginY, viewWidth + clipMarginX, viewHeight + clipMarginY)
        }

        val singleSelectedAnnotation = annotationsTracker.getSingleSelectedAnnotation()
        // A null newAnnotation is filtered out. When present it is drawn last, on top of the saved
        // ones.
        annotationsTracker.getSavedAnnotations().plus(newAnnotation).filterNotNull().forEach {
            it.draw(resources, canvas, drawMatrix, annotationDrawParams, isEditingAnnotation(it, singleSelectedAnnotation))
        }

        // The let yields non-null whenever newAnnotation exists. The tracker's selections
        // therefore get handles only when there is no new annotation, and a pending new one gets a
        // handle only if it is text.
        newAnnotation?.let { if (it is DisplayText) annotationEditor.drawAnnotationSelection(it, canvas) }
                ?: annotationsTracker.getSelectedAnnotations().forEach { annotationEditor.drawAnnotationSelection(it, canvas) }

        if (annotationEditor.isInMultiSelectMode) {
            annotationEditor.drawMultiSelectPath(canvas)
        }

        // Restores the save made at the top, undoing the clip.
        canvas.restoreToCount(annotationCanvasRetval)
    }

    /**
     * Matching is by uid, so a saved copy sharing the new annotation's uid is also drawn as being
     * edited.
     */
    private fun isEditingAnnotation(displayAnnotation: DisplayAnnotation, singleSelectedDisplayAnnotation: DisplayAnnotation?): Boolean {
        return (newAnnotation != null && newAnnotation!!.annotation.uid == displayAnnotation.annotation.uid) || (singleSelectedDisplayAnnotation != null && singleSelectedDisplayAnnotation.annotation.uid == displayAnnotation.annotation.uid)
    }

    fun colorChanged(colorString: String) {
        annotationEditor.colorChanged(colorString)
    }

    /**
     * Unlike clearSelections, this leaves the tracker's selections untouched.
     */
    fun endMultiSelectMode() {
        annotationEditor.endMultiSelectMode()
        annotationEditor.onUnselectAnnotations()
    }

    fun clearSelections() {
        annotationsTracker.clearSelections()
        annotationEditor.onUnselectAnnotations()
        annotationEditor.endMultiSelectMode()
    }

    fun setScrollLocked(isLocked: Boolean) {
        annotationEditor.setScrollLocked(isLocked)
    }

    /**
     * Hands an empty set to setAnnotations, then drops selections and multi-select.
     */
    fun clearAnnotations() {
        Timber.d("Clearin them annotations!")
        this.setAnnotations(hashSetOf())
        clearSelections()
    }

    /**
     * The pad values are pixel offsets used by placePopup and boundPopup.
     */
    companion object {
        private const val TOOLBAR_PAD = 100
        private const val EDGE_PAD = 20
        private const val POPUP_PADDING = 35
        private const val MULTI_TOUCH_BOTTOM_SHEET_TAG = "multi_touch"
    }
}
