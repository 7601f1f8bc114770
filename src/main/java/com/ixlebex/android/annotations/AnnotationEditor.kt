/*
 * Handles touch-driven editing of sheet annotations: resizing by control-point handles, moving,
 * extending a new pen stroke, drag-to-select multi-select, color changes and drawing of selection
 * outlines. A gesture may be pre-armed by newAnnotation; handleScroll then sends each scroll event
 * to the multi-select, pen, resize or move path, and onTouchUp ends the gesture, leaves
 * multi-select and saves the edited annotation through the repository. Handle rectangles are
 * rebuilt while drawing the selection and read during hit testing, so scrolls test against the
 * handles from the last draw, sized by updateScale. Scroll-lock state goes out on a
 * BehaviorSubject and edit events on a PublishSubject.
 */
package com.ixlebex.android.annotations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

import androidx.core.content.ContextCompat

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.annotations.display.DisplayAnnotation
import com.ixlebex.android.annotations.display.DisplayLine
import com.ixlebex.android.annotations.display.DisplayPen
import com.ixlebex.android.annotations.display.DisplayPointAnnotation
import com.ixlebex.android.annotations.display.DisplayText
import com.ixlebex.android.dmodel.repository.AnnotationRepository
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.helpers.AnnotationsTracker
import com.ixlebex.android.permissions.PGPermissionManager
import com.ixlebex.android.views.AnnotationEditEvent
import com.ixlebex.android.views.SheetMotionEvent

import io.reactivex.subjects.PublishSubject

import java.util.HashMap

import rx.Observable
import rx.subjects.BehaviorSubject

/**
 * Facilitates editing of annotations, including multi-select.
 */
class AnnotationEditor(
  context: Context,
  private val drawMatrix: Matrix,
  private val annotationsTracker: AnnotationsTracker,
  private val onUpdateUiListener: OnUpdateUiListener
) {
  private val app = context.applicationContext as IxleBexApp
  private val annotationRepository = AnnotationRepository(app)
  /**
   * Starts false so new subscribers see the unlocked state at once; drawAnnotationSelection also
   * reads its current value to choose between in-gesture and idle selection drawing.
   */
  private val scrollLockSubject = BehaviorSubject.create(false)
  /**
   * Handle radius in sheet units; it stays zero until updateScale runs, giving zero-size
   * rectangles that RectF.contains never matches.
   */
  private var scaledControlPointRadius: Float = 0f
  /**
   * Handle being dragged in the current gesture; NONE means no resize is under way, so the next
   * scroll runs hit testing again.
   */
  private var activeControlPoint = ControlPoint.NONE
  /**
   * True from newAnnotation until onTouchUp; it lets a freshly created pen take new points instead
   * of being moved.
   */
  private var isNewAnnotationEdit = false
  private var isShiftingAnnotation = false
  /**
   * Refilled by setEditControlPoints for the single selected annotation each time the selection is
   * drawn.
   */
  private val controlPoints = HashMap<ControlPoint, RectF>()
  /**
   * Built in screen coordinates (mapped through drawMatrix), unlike the sheet coordinates used for
   * hit testing.
   */
  private val multiSelectPath = Path()
  private val touchPaint = AnnotationDrawParams.newPaintInstance()
  private val editEventSubject = PublishSubject.create<AnnotationEditEvent>()
  private val analytics: AnalyticsFacade = app.analytics

  private val controlPointRadius = context.resources.getDimension(R.dimen.control_point_radius)
  private val punchBuffer = context.resources.getDimension(R.dimen.annotation_editor_punch_buffer)
  private val editPointFillPaint = Paint()
  private val editPointStrokePaint = Paint()
  var isInMultiSelectMode: Boolean = false
    private set

  init {
    val touchColor = ContextCompat.getColor(app, R.color.charcoal_600)

    editPointFillPaint.style = Paint.Style.FILL
    editPointFillPaint.color = Color.WHITE
    editPointStrokePaint.style = Paint.Style.STROKE
    editPointStrokePaint.color = touchColor
    editPointStrokePaint.strokeWidth = context.resources.getDimension(R.dimen.annotation_editor_stroke)

    touchPaint.style = Paint.Style.STROKE
    touchPaint.color = touchColor
    touchPaint.strokeWidth = context.resources.getDimension(R.dimen.annotation_editor_stroke)

    touchPaint.pathEffect = DashPathEffect(floatArrayOf(
        context.resources.getDimension(R.dimen.annotation_editor_dash_length),
        context.resources.getDimension(R.dimen.annotation_editor_dash_space)), 0f)
  }

  val scrollLockBehavior: Observable<Boolean>
    get() = scrollLockSubject

  /**
   * hide() keeps callers from pushing their own events into the subject.
   */
  val editEvents: io.reactivex.Observable<AnnotationEditEvent>
    get() = editEventSubject.hide()

  fun setScrollLocked(isLocked: Boolean) {
    scrollLockSubject.onNext(isLocked)
  }

  /**
   * Pre-arms a resize: point annotations drag END and all others BOT_RIGHT, so the creating drag
   * reshapes the annotation without a hit test, because handleScroll only hit-tests while
   * activeControlPoint is NONE.
   */
  fun newAnnotation(displayAnnotation: DisplayAnnotation) {
    setScrollLocked(true)
    isNewAnnotationEdit = true
    activeControlPoint = if (displayAnnotation.annotation.drawType == "draw_type_point") ControlPoint.END else ControlPoint.BOT_RIGHT
  }

  /**
   * Recording the uid is what makes onTouchUp save this annotation; while a different new
   * annotation exists, the uid is cleared instead and nothing is saved.
   */
  private fun setEditedAnnotation(displayAnnotation: DisplayAnnotation) {
    val newAnnotation = annotationsTracker.newAnnotation
    if (newAnnotation != null &&
        displayAnnotation.annotation.uid != newAnnotation.annotation.uid) {
      annotationsTracker.editedAnnotationUid = null
    } else {
      annotationsTracker.editedAnnotationUid = displayAnnotation.annotation.uid
    }
  }

  /**
   * Lines get START and END handles, point and pen annotations get none, and every other type gets
   * eight handles at the frame's corners and edge midpoints; a frame (0,0,10,20) puts TOP at (5,0)
   * and RIGHT at (10,10).
   */
  private fun setEditControlPoints(displayAnnotation: DisplayAnnotation) {
    controlPoints.clear()
    if (displayAnnotation is DisplayLine) {
      val line = displayAnnotation.annotation as Line
      controlPoints[ControlPoint.START] = makeRectangle(line.startX, line.startY)
      controlPoints[ControlPoint.END] = makeRectangle(line.endX, line.endY)
    } else if (displayAnnotation !is DisplayPointAnnotation &&
        displayAnnotation !is DisplayPen) {
      val frame = RectF(displayAnnotation.annotation.frame)
      val left = frame.left
      val right = frame.right
      val top = frame.top
      val bottom = frame.bottom
      controlPoints[ControlPoint.TOP_LEFT] = makeRectangle(left, top)
      controlPoints[ControlPoint.TOP] = makeRectangle((left + right) / 2, top)
      controlPoints[ControlPoint.TOP_RIGHT] = makeRectangle(right, top)
      controlPoints[ControlPoint.RIGHT] = makeRectangle(right, (top + bottom) / 2)
      controlPoints[ControlPoint.BOT_RIGHT] = makeRectangle(right, bottom)
      controlPoints[ControlPoint.BOT] = makeRectangle((left + right) / 2, bottom)
      controlPoints[ControlPoint.BOT_LEFT] = makeRectangle(left, bottom)
      controlPoints[ControlPoint.LEFT] = makeRectangle(left, (top + bottom) / 2)
    }
  }

  /**
   * Square of side twice the scaled radius, centred on the point; radius 4 at (10,10) gives
   * (6,6,14,14).
   */
  private fun makeRectangle(x: Float, y: Float): RectF {
    return RectF(x - scaledControlPointRadius, y - scaledControlPointRadius,
        x + scaledControlPointRadius, y + scaledControlPointRadius)
  }

  /**
   * Gesture state is reset and Done is emitted before multi-select ends and the save runs.
   */
  fun onTouchUp() {
    isNewAnnotationEdit = false
    setScrollLocked(false)
    isShiftingAnnotation = false
    activeControlPoint = ControlPoint.NONE
    editEventSubject.onNext(AnnotationEditEvent.Done)

    endMultiSelectMode()
    maybeSaveEditedAnnotation()
  }

  /**
   * Returns true when the editor consumed the scroll, false when no edit path applied. Priority
   * runs: multi-select, then a new pen, then resize, then move.
   */
  fun handleScroll(
      touch1: SheetMotionEvent,
      touch2: SheetMotionEvent,
      distanceX: Float,
      distanceY: Float
  ): Boolean {
    if (isInMultiSelectMode) {
      handleMultiSelectScroll(touch1.sheetCoordinates, touch2.sheetCoordinates)
      return true
    }

    var annotation = annotationsTracker.newAnnotation
    if (isNewAnnotationEdit && annotation is DisplayPen) {
      handlePenScroll(annotation, touch2.sheetCoordinates)
      return true
    }

    // With no new annotation, falls back to the single selected annotation; it stays null when
    // none or several are selected.
    annotation = annotation ?: annotationsTracker.getSingleSelectedAnnotation()
    if (annotation != null && PGPermissionManager.getInstance(app).canEditAnnotation(annotation.annotation)) {
      if (activeControlPoint === ControlPoint.NONE) {
        // Hit testing uses touch1 and happens once per gesture; later scrolls keep the chosen
        // handle until onTouchUp resets it.
        activeControlPoint = getTouchedControlPoint(touch1.sheetCoordinates, controlPoints)
      }

      if (activeControlPoint != ControlPoint.NONE) {
        setScrollLocked(true)

        // The handle returned replaces the active one, so the rest of the gesture continues with
        // whatever modifyFrame reports.
        activeControlPoint = annotation.annotation
            .modifyFrame(activeControlPoint, touch2.sheetCoordinates)
        annotation.requestRedraw()
        setEditedAnnotation(annotation)
        editEventSubject.onNext(AnnotationEditEvent.Resize(annotation.annotation, touch2))
        onUpdateUiListener.onUpdateUi()
        onUpdateUiListener.dismissPopupWithoutDeselecting()

        return true
      } else if (isShiftingAnnotation || annotation.isInside(touch1.sheetCoordinates)) {
        setScrollLocked(true)

        // Keep shifting for the rest of the gesture, even once the annotation has moved away
        // from the initial touch point.
        isShiftingAnnotation = true

        // The model and its display object are shifted by the same delta so they stay in step.
        annotation.annotation.shiftPosition(distanceX, distanceY)
        annotation.shiftPosition(distanceX, distanceY)
        annotation.requestRedraw()
        setEditedAnnotation(annotation)
        editEventSubject.onNext(AnnotationEditEvent.Move(annotation.annotation, touch2))
        onUpdateUiListener.onUpdateUi()
        onUpdateUiListener.dismissPopupWithoutDeselecting()

        return true
      }
    }

    return false
  }

  /**
   * The first call anchors the path at the mapped start point, and each call adds one segment.
   * Only the current touch point is tested, so the annotations the finger passes over are
   * selected, not the ones the path encloses.
   */
  private fun handleMultiSelectScroll(fromTouch: PointF, coordinateEvent: PointF) {
    if (multiSelectPath.isEmpty) {
      val firstPointAdjusted = floatArrayOf(fromTouch.x, fromTouch.y)
      drawMatrix.mapPoints(firstPointAdjusted)
      multiSelectPath.moveTo(firstPointAdjusted[0], firstPointAdjusted[1])
    }

    val scrollToPoint = floatArrayOf(coordinateEvent.x, coordinateEvent.y)
    drawMatrix.mapPoints(scrollToPoint)
    multiSelectPath.lineTo(scrollToPoint[0], scrollToPoint[1])

    for (annotation in annotationsTracker.getSavedAnnotations()) {
      if (annotation.isInside(coordinateEvent) && annotation.annotation.canBatchSelect()) {
        annotationsTracker.selectAdditionalAnnotation(annotation)
      }
    }

    onUpdateUiListener.onUpdateUi()
  }

  /**
   * The point goes to both the pen model and its display copy before the redraw.
   */
  private fun handlePenScroll(displayPen: DisplayPen, scrollTo: PointF) {
    displayPen.pen.addPoint(scrollTo)
    displayPen.addPoint(scrollTo)
    displayPen.requestRedraw()
    onUpdateUiListener.onUpdateUi()
  }

  /**
   * Returns the first handle containing the touch, in HashMap iteration order, so when handles
   * overlap on a tiny frame, which one wins is unspecified.
   */
  private fun getTouchedControlPoint(fromTouch: PointF, editPoints: Map<ControlPoint, RectF?>): ControlPoint {
    for (cp in editPoints.keys) {
      val rect = editPoints[cp]
      if (rect != null && rect.contains(fromTouch.x, fromTouch.y))
        return cp
    }
    return ControlPoint.NONE
  }

  /**
   * Existing single selection and edit state are cleared before a fresh path starts.
   */
  fun startMultiSelectMode() {
    isInMultiSelectMode = true
    setScrollLocked(true)
    onUnselectAnnotations()
    multiSelectPath.reset()
    onUpdateUiListener.onUpdateUi()
  }

  fun endMultiSelectMode() {
    setScrollLocked(false)
    isInMultiSelectMode = false
    multiSelectPath.reset()
    onUpdateUiListener.onUpdateUi()
  }

  fun onUnselectAnnotations() {
    annotationsTracker.editedAnnotationUid = null
    activeControlPoint = ControlPoint.NONE
    onUpdateUiListener.dismissPopupAndDeselect()
    onUpdateUiListener.onUpdateUi()
  }


  /**
   * Saves only when an edited uid is set, the annotation still exists among the saved annotations,
   * and editing is permitted; issue-type annotations also log a location edit in select context.
   */
  private fun maybeSaveEditedAnnotation() {
    if (annotationsTracker.editedAnnotationUid != null) {
      val editedAnnotation = annotationsTracker.getEditedAnnotation()
      val pgPermissionManager = PGPermissionManager.getInstance(app)
      if (editedAnnotation != null &&
          annotationsTracker.savedAnnotationsContainsId(editedAnnotation.annotation.uid) &&
          pgPermissionManager.canEditAnnotation(editedAnnotation.annotation)) {
        analytics.annotations.edit(editedAnnotation.annotation)
        if (analytics.issues.isIssue(editedAnnotation.annotation.type)) {
          val punch = editedAnnotation.annotation as Punch
          analytics.issues.edit(punch.projectUid, punch.issueUid, IssueAnalytics.Context.select, IssueAnalytics.Edit.location)
        }
        annotationRepository.update(editedAnnotation.annotation)
      }
    }
  }

  /**
   * Each editable selected annotation is recoloured, redrawn and saved at once; the multiselect
   * context depends on the whole selection size, non-editable ones included.
   */
  fun colorChanged(colorString: String) {
    val pgPermissionManager = PGPermissionManager.getInstance(app)
    val analytics = app.analytics
    val displayAnnotations = annotationsTracker.getSelectedAnnotations()

    for (displayAnnotation in displayAnnotations) {
      if (pgPermissionManager.canEditAnnotation(displayAnnotation.annotation)) {
        analytics.annotations.edit(displayAnnotation.annotation)
        displayAnnotation.annotation.color = colorString
        displayAnnotation.updatePaintColor()
        displayAnnotation.requestRedraw()
        annotationRepository.update(displayAnnotation.annotation)

        if (analytics.issues.isIssue(displayAnnotation.annotation.type)) {
          val punch = displayAnnotation.annotation as Punch
          analytics.issues.edit(punch.projectUid, punch.issueUid,
              if (displayAnnotations.size > 1) IssueAnalytics.Context.multiselect else IssueAnalytics.Context.select,
              IssueAnalytics.Edit.color)
        }
      }
    }
  }

  /**
   * Dividing by the zoom keeps handles a constant size on screen: radius 12 at scale 2 gives 6
   * sheet units.
   */
  fun updateScale(scale: Float) {
    scaledControlPointRadius = controlPointRadius / scale
  }

  fun drawAnnotationSelection(displayAnnotation: DisplayAnnotation?, canvas: Canvas) {
    if (displayAnnotation != null) {
      // During a locked single gesture only borderless text gets a dashed frame; otherwise the
      // full outline and, when allowed, the handles are drawn.
      if (scrollLockSubject.value && !isInMultiSelectMode) {
        if (displayAnnotation is DisplayText &&
            !(displayAnnotation.annotation as Text).bordered) {
          val drawFrame = displayAnnotation.getDrawFrame(drawMatrix)
          canvas.drawRect(drawFrame, touchPaint)
        }
      } else {
        val drawFrame = displayAnnotation.getDrawFrame(drawMatrix)
        // Stamps get an oval outline grown by punchBuffer on every side.
        if (displayAnnotation.annotation.type == "stamp") {
          drawFrame.set(drawFrame.left - punchBuffer, drawFrame.top - punchBuffer,
              drawFrame.right + punchBuffer, drawFrame.bottom + punchBuffer)
          canvas.drawOval(drawFrame, touchPaint)
        } else {
          canvas.drawRect(drawFrame, touchPaint)
        }

        if (annotationsTracker.isSingleSelected() &&
            PGPermissionManager.getInstance(app).canEditAnnotation(displayAnnotation.annotation)) {
          // This is the only place handles are rebuilt, so hit testing reflects the most recent
          // draw.
          setEditControlPoints(displayAnnotation)
          if (controlPoints.isEmpty()) {
            return
          }

          for (rect in controlPoints.values) {
            // drawFrame is reused as the output buffer for each mapped handle rectangle.
            drawMatrix.mapRect(drawFrame, rect)
            canvas.drawOval(drawFrame, editPointFillPaint)
            canvas.drawOval(drawFrame, editPointStrokePaint)
          }
        }
      }
    }
  }

  /**
   * Uses the same dashed paint as selection outlines.
   */
  fun drawMultiSelectPath(c: Canvas) {
    c.drawPath(multiSelectPath, touchPaint)
  }

  /**
   * Callbacks the editor fires to refresh the view and dismiss or keep the selection popup.
   */
  interface OnUpdateUiListener {
    fun onUpdateUi()

    fun dismissPopupWithoutDeselecting()

    fun dismissPopupAndDeselect()
  }
}
