/*
 * Draws one surface's markups and turns touches into gestures for an annotation mobius. While the
 * view is attached and has dependencies, it subscribes to the mobius's render data and events.
 * Each render data rebuilds a scene from the global state, and onDraw walks that scene to draw
 * rectangles, ellipses, lines, paths, images and text with shared paints. Events open dialogs,
 * toasts, the calibration chooser and the calibration banner. Touches arrive in surface
 * coordinates, are divided by the surface width, and become down, drag, tap and up calls. The edit
 * menu lives in the popup container, so setPopupContainer must run before render data arrives for
 * the menu to show.
 */
package com.ixlebex.android.annotations.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Matrix as AndroidMatrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.annotations.PgbsImageElement
import com.ixlebex.android.annotations.PgbsPathElement
import com.ixlebex.android.annotations.PgbsPointsElement
import com.ixlebex.android.annotations.PgbsPolygonElement
import com.ixlebex.android.annotations.PgbsTextElement
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.V2AnnotationFeatureFlag
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.boundentity.BoundEntityFunctionalityProvider
import com.ixlebex.android.annotations.boundentity.EditBoundEntityListener
import com.ixlebex.android.annotations.ext.mapImagePoints
import com.ixlebex.android.annotations.ext.mapPathPoints
import com.ixlebex.android.annotations.ext.mapPolygon
import com.ixlebex.android.annotations.fragments.DeleteAnnotationDialogFragment
import com.ixlebex.android.annotations.fragments.DeleteAnnotationDialogFragment.Companion.attachArgs
import com.ixlebex.android.annotations.fragments.DisambiguateBottomSheetFragment
import com.ixlebex.android.annotations.fragments.DisambiguateBottomSheetFragment.Companion.attachArguments
import com.ixlebex.android.annotations.fragments.UnpublishConfirmDialogFragment
import com.ixlebex.android.annotations.fragments.UnpublishConfirmDialogFragment.Companion.attachArgs
import com.ixlebex.android.annotations.interfaces.ToastContainer
import com.ixlebex.android.annotations.mobius.AnnotationMobius
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.domain.helpers.SheetCoordinateMapper
import com.ixlebex.av2foundation.annotations.FillElement
import com.ixlebex.av2foundation.annotations.FontStyle
import com.ixlebex.av2foundation.annotations.HorizontalAlignment
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsEllipse
import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.annotations.PgbsImage
import com.ixlebex.av2foundation.annotations.PgbsLine
import com.ixlebex.av2foundation.annotations.PgbsPath
import com.ixlebex.av2foundation.annotations.PgbsPolygon
import com.ixlebex.av2foundation.annotations.PgbsPolyline
import com.ixlebex.av2foundation.annotations.PgbsRect
import com.ixlebex.av2foundation.annotations.PgbsText
import com.ixlebex.av2foundation.annotations.StrokeLineCap
import com.ixlebex.av2foundation.annotations.StrokeLineJoin
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.annotations.TextParams
import com.ixlebex.av2foundation.annotations.VerticalAlignment
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.scene.SceneBuilder
import com.ixlebex.av2foundation.scene.SceneGroup
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.max
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Draws the markups of one surface from the annotation mobius render data, in surface coordinates
 * (the parent scales and pans it), and turns touches given in those coordinates into mobius
 * down/drag/tap/up calls. Toasts go to the toast container; popovers are placed in the popup
 * container.
 */
class V2AnnotationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Built per view by the assisted factory; the mobius is the only per-call value.
     */
    class Dependencies @AssistedInject constructor(
        @Assisted val mobius: AnnotationMobius,
        val fragmentFactory: DaggerFragmentFactory,
        val lazyTransformerProvider: dagger.Lazy<FeatureBoundAnnotationTransformerProvider>,
        val annotationRepository: V2AnnotationRepository,
        val functionalityProvider: BoundEntityFunctionalityProvider,
        val v2AnnotationFeatureFlag: V2AnnotationFeatureFlag,
    ) {
        @AssistedFactory
        interface Factory {
            fun create(mobius: AnnotationMobius): Dependencies
        }
    }

    /**
     * Null until setDependencies runs. subscribe and onTouchEvent check it; mobius, onEditPressed
     * and the menu and disambiguation code dereference it with !!.
     */
    private var dependencies: Dependencies? = null

    /** Throws until setDependencies has run. */
    val mobius: AnnotationMobius
        get() = dependencies!!.mobius

    /**
     * When null, showToast, showFavoriteToolFeatureToast and the calibration banner show nothing.
     */
    private var toastContainer: ToastContainer? = null
    /**
     * When null, onEditPressed always falls back to dispatching EditPressed to the mobius.
     */
    private var editBoundEntityListener: EditBoundEntityListener? = null

    /** The view popovers are placed in; popover positions are in its coordinates. */
    private var popupContainer: ViewGroup? = null

    /** The color popup shown beside the edit menu, if any. */
    var colorPopupView: View? = null

    /** The two-point calibration banner while it shows. */
    private var calibrationBanner: AlloyToast? = null

    /** The edit menu shown in the popup container while the mobius gives a popover location. */
    private var editMenuView: ComposeView? = null

    /**
     * Latest emission of the render data stream. While it is null, onDraw draws nothing and
     * onTouchEvent divides by a width of 1.
     */
    private var renderData: AnnotationMobius.RenderData? = null
    /** Where the sheet shows its pixels in this view (its scroll, zoom and centring); without it the parent places the markups. */
    var sheetCoordinateMapper: SheetCoordinateMapper? = null
        set(value) { field = value; invalidate() }
    /**
     * Rebuilt from each render data's global state; its node order sets the drawing order in
     * onDraw.
     */
    private var scene: SceneGroup? = null
    /**
     * Holds both stream subscriptions. It is cleared on detach and before every resubscribe, so at
     * most one pair is live.
     */
    private val disposables = CompositeDisposable()

    /**
     * Screen-pixel slop. ACTION_MOVE compares it with the drag scaled back to surface coordinates,
     * not to view pixels.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * The ACTION_DOWN point in surface-width units. It is null between gestures, so a move with no
     * down returns false.
     */
    private var downPoint: Vector? = null
    /**
     * Once set by a move past the slop, it stays true until up or cancel, even if the finger comes
     * back near the start.
     */
    private var isDragging = false

    /**
     * These paints are shared by every element and reset by applyFill, applyStroke and drawText
     * before each draw, so no element's settings carry over.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * Scratch matrix and values reused by concat so that drawing allocates nothing per node.
     */
    private val androidMatrix = AndroidMatrix()
    private val matrixValues = FloatArray(9)

    /** Android forms of the path, polygon and image elements, kept while the same scene shows. */
    private val mappedElements = HashMap<PgbsElement, PgbsElement>()

    /**
     * If the view is already attached, this subscribes at once; otherwise onAttachedToWindow does.
     * A second call switches to the new mobius because subscribe clears the old subscriptions
     * first.
     */
    fun setDependencies(dependencies: Dependencies) {
        this.dependencies = dependencies
        if (isAttachedToWindow) {
            subscribe()
        }
    }

    fun setToastContainer(toastContainer: ToastContainer) {
        this.toastContainer = toastContainer
    }

    fun setPopupContainer(container: ViewGroup?) {
        popupContainer = container
    }

    fun setEditBoundEntityListener(listener: EditBoundEntityListener) {
        editBoundEntityListener = listener
    }

    /**
     * Resubscribes on every attach; subscribe does nothing until dependencies are set.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribe()
    }

    /**
     * Drops both subscriptions, so a detached view takes no render data or events until it is
     * attached again.
     */
    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Without dependencies this returns, leaving setDependencies to subscribe later.
     */
    private fun subscribe() {
        val mobius = dependencies?.mobius ?: return
        disposables.clear()
        mobius.renderDataStream
            .subscribe({ data ->
                renderData = data
                // A fresh scene per emission: the render data carries the whole global state, not
                // a diff.
                scene = SceneBuilder.create(data.globalState)
                // The cache is keyed by the previous scene's elements, which no longer draw, so it
                // is emptied with each new scene.
                mappedElements.clear()
                // The menu is placed or removed before invalidate, so it follows the same data the
                // next draw uses.
                updateEditMenu(data)
                invalidate()
            }, V2AnnotationViewErrorLogger(Timber))
            .addTo(disposables)
        mobius.eventRelay
            .subscribe({ event -> onEvent(event) }, V2AnnotationViewErrorLogger(Timber))
            .addTo(disposables)
    }

    /**
     * Events of any type not listed fall to the else branch and are ignored.
     */
    private fun onEvent(event: AnnotationParentMobius.AnnotationEvent) {
        when (event) {
            // Bound markups show no edit popover: their selection is edited as the popover's Edit press edits it
            is AnnotationMobius.ViewEvent.View.BoundEntityMarkupSelected -> onEditPressed()
            is AnnotationMobius.ViewEvent.View.LocationUpdateToast ->
                showToast(
                    context.getString(
                        event.locationUpdateToastType.message,
                        event.issueDisplayId,
                        event.locationName
                    )
                )
            // Every zoom or pan of the sheet: the markups and the edit menu follow it.
            is AnnotationMobius.ViewEvent.ScaleUpdated -> { invalidate(); renderData?.let(::updateEditMenu) }
            is AnnotationMobius.ViewEvent.View.ShowConfirmDeleteDialog -> showDialog(
                DeleteAnnotationDialogFragment().attachArgs(mobius.currentState.selectedAnnotations.size, event.updateOrigin).apply {
                    // Deletion goes through the mobius with the event's update origin, so the
                    // mobius knows where the request came from.
                    onPositiveButtonClickListener = { mobius.dispatch(AnnotationMobius.Action.DeleteConfirmedPressed(event.updateOrigin)) }
                    // Runs on every dismissal, after a confirmation too.
                    onNegativeButtonClickListener = { mobius.dispatch(AnnotationMobius.Action.ReturnToSelected(true, event.updateOrigin)) }
                }, DeleteAnnotationDialogFragment.TAG
            )
            is AnnotationMobius.ViewEvent.View.ShowConfirmUnpublishDialog -> showDialog(
                UnpublishConfirmDialogFragment().attachArgs(event.updateOrigin).apply {
                    onPositiveButtonClickListener = { mobius.dispatch(AnnotationMobius.Action.UnpublishConfirmPressed(event.updateOrigin)) }
                    // Declining unpublish dispatches nothing; the mobius state stays as it was.
                    onNegativeButtonClickListener = {}
                }, UnpublishConfirmDialogFragment.TAG
            )
            is AnnotationMobius.ViewEvent.View.DisambiguateSelection -> showDialog(
                (dependencies!!.fragmentFactory.instantiate(context.classLoader, DisambiguateBottomSheetFragment::class.java.name) as DisambiguateBottomSheetFragment)
                    .attachArguments(event.annotations.map { it.uid }.toTypedArray()), DisambiguateBottomSheetFragment.TAG
            )
            is AnnotationMobius.ViewEvent.View.ShowCalibrationDialog -> {
                // The chooser lists the calibration types in values() order, so the tapped index
                // maps straight back through types[which].
                val types = AnnotationMobius.Calibration.values()
                MaterialAlertDialogBuilder(context).setTitle(R.string.calibrate)
                    .setItems(types.map { context.getString(it.title) }.toTypedArray()) { _, which ->
                        mobius.event(AnnotationMobius.ViewEvent.SelectedCalibrationTypeFromPopup(types[which]))
                    }
                    .setOnCancelListener { mobius.event(AnnotationMobius.ViewEvent.CalibrationSelectionCanceled) }
                    .show()
            }
            is AnnotationMobius.ViewEvent.View.ShowToastCalibrationCompleted ->
                showToast(context.getString(if (event.published) R.string.calibration_published_toast else R.string.calibration_saved_toast))
            is AnnotationMobius.ViewEvent.View.OnSelectedAnnotationsPublished -> showToast(context.getString(R.string.markups_published_toast))
            // The banner's close leaves the calibration tool (BannerDismissed); the mobius's Hide does not.
            is AnnotationMobius.ViewEvent.View.ShowBannerForTwoPointCalibration -> toastContainer?.let {
                // Any banner still showing is dismissed first, so only one calibration banner is
                // ever up.
                calibrationBanner?.dismiss()
                // Closing the banner by hand calls bannerDismissed on the mobius through the
                // shared toast callback.
                calibrationBanner = AlloyToast.make(it.getViewForToast(), AlloyToast.Config(title = context.getString(R.string.tooltip_calibrate), isDismissible = true))
                    .addCallback(V2AnnotationViewFavoriteToolToastCallback(mobius::bannerDismissed)).apply { show() }
            }
            is AnnotationMobius.ViewEvent.View.HideBannerForTwoPointCalibration -> { calibrationBanner?.dismiss(); calibrationBanner = null }
            is AnnotationMobius.ViewEvent.View.ShowIssueCreationPermissionRequiredDialog -> MaterialAlertDialogBuilder(context)
                .setMessage(R.string.issues_create_permission_needed).setPositiveButton(R.string.ok) { _, _ -> }.show()
            else -> Unit
        }
    }

    /** Shows [dialog] over the fragment that holds this view, which hands its child fragments the annotation mobiuses. */
    private fun showDialog(dialog: DialogFragment, tag: String) =
        dialog.show(FragmentManager.findFragment<Fragment>(this).childFragmentManager, tag)

    /**
     * Plain, non-dismissible toast. Without a toast container the text is dropped.
     */
    private fun showToast(text: String) {
        toastContainer?.let {
            AlloyToast.make(it.getViewForToast(), AlloyToast.Config(title = text, isDismissible = false)).show()
        }
    }

    /**
     * Shows the favorite-tool onboarding toast; [onDismiss] runs when the user dismisses it.
     */
    fun showFavoriteToolFeatureToast(onDismiss: () -> Unit) {
        // Without a toast container nothing shows and onDismiss never runs.
        val container = toastContainer ?: return
        AlloyToast.make(
            container.getViewForToast(),
            AlloyToast.Config(title = context.getString(R.string.markup_favorite), isDismissible = true)
        ).addCallback(V2AnnotationViewFavoriteToolToastCallback(onDismiss)).show()
    }

    /**
     * Shows the edit menu over the selection's popover location (in units of the surface's width, placed at the
     * sheet's scale), or removes it when the mobius clears the location.
     */
    private fun updateEditMenu(data: AnnotationMobius.RenderData) {
        // Without a popup container the menu is neither added nor removed.
        val container = popupContainer ?: return
        val location = data.editPopoverLocation
        // A null location means no popover, so any menu shown is taken out of the container and
        // forgotten.
        if (location == null) {
            editMenuView?.let { container.removeView(it) }
            editMenuView = null
            return
        }
        // The menu is created once and then reused for every later location. Its items and the
        // contextual-menu flag are read only at creation.
        val menu = editMenuView ?: ComposeView(context).also { view ->
            editMenuView = view
            container.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val items = listOf(MenuItem.UpdateButton(title = R.string.edit_button_text, icon = R.drawable.ic_pencil, onClick = ::onEditPressed))
            val contextual = dependencies!!.v2AnnotationFeatureFlag.isContextualEditMenuEnabled
            view.setContent { if (contextual) MarkupsContextualEditMenu(items, null) else ActionMenu(items) }
        }
        // Position and span are in surface-width units. Both corners go through toView, so the
        // rect lands in view coordinates.
        val (x, y) = location.position
        // Worked example without a mapper: width 1000, scale 0.5, position (0.2, 0.1), span (0.1,
        // 0.05). This gives a top-left of (100, 50) and a bottom-right of (150, 75).
        val topLeft = toView(x, y, data)
        val bottomRight = toView(x + location.span.x, y + location.span.y, data)
        val rect = RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
        // The placement is deferred to the menu's next pre-draw, once, so a menu just added or
        // resized has its laid-out size when it is placed.
        OneShotPreDrawListener.add(menu, V2AnnotationViewPreDrawPopoverRunnable(menu, this, menu, rect))
    }

    /** Where the sheet shows a point given in units of the surface's width (for a sheet, its width in pixels). */
    private fun toView(x: Float, y: Float, data: AnnotationMobius.RenderData): PointF {
        // A sheet's surface width in pixels. Multiplying by it turns width units back into sheet
        // pixels.
        val width = data.surfaceDimens.first
        // The mapper applies the sheet's scroll, zoom and centring. Without one only the render
        // data's scale applies: with width 1000 and scale 2, x = 0.1 maps to 200.
        return sheetCoordinateMapper?.sheetToView(PointF(x * width, y * width), false)
            ?: PointF(x * width * data.scale, y * width * data.scale)
    }

    /** A single selected markup is edited as its bound entity's functionality says; a selection of several, by the mobius. */
    private fun onEditPressed() {
        // Null both when nothing is selected and when several markups are, and either way the
        // mobius handles the edit.
        val annotation = mobius.currentState.selectedAnnotations.singleOrNull()
        val listener = editBoundEntityListener
        if (annotation != null && listener != null) {
            dependencies!!.functionalityProvider.getFunctionality(annotation.boundEntityType).onEditPressed(mobius, annotation, listener)
        } else {
            mobius.dispatch(AnnotationMobius.Action.EditPressed)
        }
    }

    /**
     * Places [editMenuView] centred above [rect] (popup container coordinates), or below it when
     * there is no room above, kept inside the container; [colorPopupView] goes under the menu.
     */
    fun setPopoverDisplayLocation(editMenuView: View, colorPopupView: View?, rect: RectF) {
        // Without a popup container nothing is moved.
        val container = popupContainer ?: return
        val menuWidth = editMenuView.width.toFloat()
        val menuHeight = editMenuView.height.toFloat()
        // Centred horizontally on the rect, then clamped so the menu stays inside the container.
        // For example, centre 100 and menu width 80 give x = 60; a container 500 wide keeps x
        // within 0 to 420.
        val x = (rect.centerX() - menuWidth / 2f)
            .coerceIn(0f, max(0f, container.width - menuWidth))
        // The menu goes above if it fits. With rect.top 50 and a menu 60 high it does not, so it
        // sits at rect.bottom. The max(0, …) keeps the clamp range valid when the menu is larger
        // than the container.
        val y = if (rect.top - menuHeight >= 0f) rect.top - menuHeight else rect.bottom
        editMenuView.x = x
        editMenuView.y = y.coerceIn(0f, max(0f, container.height - menuHeight))
        // The color popup sits right under the menu, aligned to its left edge, and is clamped by
        // its own width.
        colorPopupView?.let { popup ->
            popup.x = x.coerceIn(0f, max(0f, container.width - popup.width.toFloat()))
            popup.y = editMenuView.y + menuHeight
        }
    }

    /**
     * Hands a touch, given in surface coordinates, to the mobius. Returns true while the mobius
     * handles the gesture (drawing or moving markups), so the parent must not pan.
     */
    fun onTouchEvent(motionEvent: MotionEvent, correctedCoords: PointF): Boolean {
        // Returning false leaves the gesture to the parent, so it can pan.
        if (dependencies == null || !isEnabled) {
            return false
        }
        // The callers give the touch in the surface's coordinates (sheet pixels, page points); markups, and the tools
        // that hit them, work in units of the surface's width.
        val width = renderData?.surfaceDimens?.first?.takeIf { it > 0f } ?: 1f
        // For example, width 2000 and touch (500, 1000) give (0.25, 0.5).
        val point = Vector(correctedCoords.x, correctedCoords.y) / width
        return when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downPoint = point
                isDragging = false
                // Down always reaches the mobius. The return value only says whether the parent
                // must hold off panning.
                mobius.handleOnDown(point)
                isHandlingDrag()
            }
            MotionEvent.ACTION_MOVE -> {
                val start = downPoint ?: return false
                val drag = point - start
                // Both axes must stay within the slop. With width 2000 and slop 16, a drag of
                // 0.005 is 10 surface units and still counts as a possible tap.
                if (!isDragging && abs(drag.x) * width < touchSlop && abs(drag.y) * width < touchSlop) {
                    isHandlingDrag()
                } else {
                    isDragging = true
                    // The mobius gets the fixed down point and the total offset from it, not the
                    // step since the last move.
                    mobius.handleOnDrag(start, drag)
                }
            }
            MotionEvent.ACTION_UP -> {
                val wasDragging = isDragging
                // Read before the up is handed on, so it reflects the state during the gesture
                // rather than after OnUp or the tap changes it.
                val handled = isHandlingDrag()
                if (wasDragging) {
                    // A gesture that crossed the slop ends as OnUp; one that never did becomes a
                    // tap at the up point.
                    mobius.action(AnnotationMobius.Action.OnUp(point))
                } else {
                    mobius.handleOnTap(point)
                }
                downPoint = null
                isDragging = false
                handled
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled drag still ends with OnUp at the last point; a cancelled tap sends
                // nothing.
                if (isDragging) {
                    mobius.action(AnnotationMobius.Action.OnUp(point))
                }
                downPoint = null
                isDragging = false
                false
            }
            else -> isHandlingDrag()
        }
    }

    /** Whether the mobius, in its current state, takes a drag for itself rather than the parent. */
    private fun isHandlingDrag(): Boolean =
        AnnotationMobius.AnnotationMapper(mobius.currentState).isHandlingDrag

    /**
     * Nothing draws before the first render data has built a scene.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val scene = scene ?: return
        val data = renderData ?: return
        val surfaceContext = data.globalState.surfaceContext
        // The first nodes of the scene (selection chrome, selected markups) belong on top.
        canvas.save()
        // With a mapper the canvas is set so that one surface-width unit spans unit pixels. If
        // origin is (20, 30) and toView(1, 0).x is 520, unit is 500 and the point (0.5, 0.2) draws
        // at (270, 130).
        if (sheetCoordinateMapper != null) {
            val origin = toView(0f, 0f, data)
            val unit = toView(1f, 0f, data).x - origin.x
            canvas.translate(origin.x, origin.y)
            canvas.scale(unit, unit)
        }
        // The scene's own transform applies after the view placement and before every node's
        // transform.
        concat(canvas, scene.transform)
        // Top-level nodes are drawn back to front so the first ones paint last and end on top.
        // Inside a group, drawNode keeps forward order.
        scene.renderNodes.asReversed().forEach { drawNode(canvas, it, surfaceContext) }
        canvas.restore()
    }

    private fun drawNode(canvas: Canvas, node: SceneNode, surfaceContext: SurfaceContext) {
        // Each node's transform is undone by the matching restore, so siblings do not inherit one
        // another's transforms.
        canvas.save()
        concat(canvas, node.transform)
        when (node) {
            is SceneGroup -> node.renderNodes.forEach { drawNode(canvas, it, surfaceContext) }
            is PgbsElement -> drawElement(canvas, node, surfaceContext)
        }
        canvas.restore()
    }

    private fun drawElement(canvas: Canvas, element: PgbsElement, surfaceContext: SurfaceContext) {
        val stroke = element.strokeParams
        when (element) {
            is PgbsRect -> {
                val rect = RectF(0f, 0f, element.width, element.height)
                // Corner radii are stored in points and converted to surface units. A missing ry
                // takes rx, and a missing rx means square corners.
                val rx = element.rx?.let { surfaceContext.pointsToUnit(it) } ?: 0f
                val ry = element.ry?.let { surfaceContext.pointsToUnit(it) } ?: rx
                if (applyFill(element.fill)) canvas.drawRoundRect(rect, rx, ry, fillPaint)
                if (applyStroke(stroke, surfaceContext)) canvas.drawRoundRect(rect, rx, ry, strokePaint)
            }
            is PgbsEllipse -> {
                val rect = RectF(0f, 0f, element.width, element.height)
                if (applyFill(element.fill)) canvas.drawOval(rect, fillPaint)
                if (applyStroke(stroke, surfaceContext)) canvas.drawOval(rect, strokePaint)
            }
            is PgbsLine -> if (applyStroke(stroke, surfaceContext)) {
                canvas.drawLine(element.x1, element.y1, element.x2, element.y2, strokePaint)
            }
            is PgbsPolyline -> if (applyStroke(stroke, surfaceContext)) {
                canvas.drawPath(pathOf(element.points), strokePaint)
            }
            is PgbsPolygon -> drawMapped(canvas, element, surfaceContext) { PgbsAnnotation.mapPolygon(it as PgbsPolygon) }
            is PgbsPath -> drawMapped(canvas, element, surfaceContext) { PgbsAnnotation.mapPathPoints(it as PgbsPath) }
            is PgbsImage -> drawMapped(canvas, element, surfaceContext) { PgbsAnnotation.mapImagePoints(it as PgbsImage) }
            is PgbsPolygonElement -> {
                if (applyFill(element.fill)) canvas.drawPath(element.path, fillPaint)
                if (applyStroke(stroke, surfaceContext)) canvas.drawPath(element.path, strokePaint)
            }
            is PgbsPointsElement -> {
                // Points elements fill only when they also implement FillElement; the others are
                // stroked only.
                if (element is FillElement && applyFill(element.fill)) canvas.drawPath(element.path, fillPaint)
                if (applyStroke(stroke, surfaceContext)) canvas.drawPath(element.path, strokePaint)
            }
            is PgbsPathElement -> {
                if (applyFill(element.fill)) canvas.drawPath(element.path, fillPaint)
                if (applyStroke(stroke, surfaceContext)) canvas.drawPath(element.path, strokePaint)
            }
            is PgbsImageElement -> {
                // Element alpha is a 0–1 fraction. 0.5 becomes 127, and values outside the range
                // are clamped.
                bitmapPaint.alpha = (element.alpha * 255).toInt().coerceIn(0, 255)
                canvas.drawBitmap(element.bitmap, null, RectF(0f, 0f, element.width, element.height), bitmapPaint)
            }
            is PgbsText -> drawText(canvas, element.width, element.height, element.textParams, surfaceContext)
            is PgbsTextElement -> drawText(canvas, element.width, element.height, element.textParams, surfaceContext)
        }
    }

    private fun drawMapped(
        canvas: Canvas,
        element: PgbsElement,
        surfaceContext: SurfaceContext,
        map: (PgbsElement) -> PgbsElement
    ) {
        val mapped = try {
            // The converted form is cached per element until the next render data. A conversion
            // that throws is logged and the element skipped; since nothing is cached for it, the
            // conversion is tried again on the next draw.
            mappedElements.getOrPut(element) { map(element) }
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
            return
        }
        // The mapped element carries the same transform, which drawNode has applied already.
        drawElement(canvas, mapped, surfaceContext)
    }

    private fun drawText(
        canvas: Canvas,
        width: Float,
        height: Float,
        textParams: TextParams,
        surfaceContext: SurfaceContext
    ) {
        // Text with no content draws nothing, not even its box.
        val content = textParams.content ?: return
        // Padding is in points, ordered top, right, bottom, left; missing entries count as 0.
        val padding = textParams.textPadding?.map { surfaceContext.pointsToUnit(it) }
        val top = padding?.getOrNull(0) ?: 0f
        val right = padding?.getOrNull(1) ?: 0f
        val bottom = padding?.getOrNull(2) ?: 0f
        val left = padding?.getOrNull(3) ?: 0f
        textPaint.color = colorInt(textParams.fill)
        textPaint.textSize = surfaceContext.pointsToUnit(textParams.fontSize)
        // Every style other than REGULAR is drawn with fake bold.
        textPaint.isFakeBoldText = textParams.style != FontStyle.REGULAR
        // abs allows boxes with negative width; the floor of 1 keeps the StaticLayout width valid.
        // For example, width 100 with padding 5 on each side gives 90.
        val layoutWidth = max(1f, abs(width) - left - right).toInt()
        val alignment = when (textParams.horizontalAlign) {
            HorizontalAlignment.LEFT -> Layout.Alignment.ALIGN_NORMAL
            HorizontalAlignment.CENTER -> Layout.Alignment.ALIGN_CENTER
            HorizontalAlignment.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
        }
        val layout = StaticLayout.Builder.obtain(content, 0, content.length, textPaint, layoutWidth)
            .setAlignment(alignment)
            .setLineSpacing(0f, textParams.lineSpacing)
            .build()
        // Leftover vertical space. For example, height 50, no padding and a 20-high layout leave
        // 30, so MIDDLE shifts the text by 15.
        val free = abs(height) - top - bottom - layout.height
        val dy = when (textParams.verticalAlign) {
            VerticalAlignment.TOP -> 0f
            VerticalAlignment.MIDDLE -> free / 2f
            VerticalAlignment.BOTTOM -> free
        }
        canvas.save()
        // Text that overflows its box is clipped to the box.
        canvas.clipRect(0f, 0f, abs(width), abs(height))
        // Negative free space is clamped to 0, so overflowing text starts at the top padding and
        // is cut at the bottom by the clip.
        canvas.translate(left, top + max(0f, dy))
        layout.draw(canvas)
        canvas.restore()
    }

    private fun applyFill(fill: Color): Boolean {
        // A fully transparent fill is skipped and fillPaint is left untouched.
        if (fill.a <= 0f) return false
        fillPaint.color = colorInt(fill)
        return true
    }

    private fun applyStroke(params: StrokeParams, surfaceContext: SurfaceContext): Boolean {
        val width = surfaceContext.pointsToUnit(params.strokeWidth)
        // The stroke is skipped when its color is transparent or its converted width is not
        // positive.
        if (params.stroke.a <= 0f || width <= 0f) return false
        strokePaint.color = colorInt(params.stroke)
        strokePaint.strokeWidth = width
        strokePaint.strokeMiter = params.strokeMiterLimit.toFloat()
        strokePaint.strokeJoin = when (params.strokeLineJoin) {
            StrokeLineJoin.MITER -> Paint.Join.MITER
            StrokeLineJoin.ROUND -> Paint.Join.ROUND
            StrokeLineJoin.BEVEL -> Paint.Join.BEVEL
        }
        strokePaint.strokeCap = when (params.strokeLineCap) {
            StrokeLineCap.BUTT -> Paint.Cap.BUTT
            StrokeLineCap.ROUND -> Paint.Cap.ROUND
            StrokeLineCap.SQUARE -> Paint.Cap.SQUARE
        }
        // Dash lengths are converted from points like the width.
        val dashes = params.strokeDashArray.map { surfaceContext.pointsToUnit(it) }
        // DashPathEffect needs an even count of intervals; SVG repeats an odd list once.
        strokePaint.pathEffect = when {
            // An empty list or all-zero dashes draw a solid line. Otherwise, for example, [4]
            // becomes [4, 4] and [3, 1, 2] becomes [3, 1, 2, 3, 1, 2].
            dashes.isEmpty() || dashes.all { it <= 0f } -> null
            dashes.size % 2 == 1 -> DashPathEffect((dashes + dashes).toFloatArray(), 0f)
            else -> DashPathEffect(dashes.toFloatArray(), 0f)
        }
        return true
    }

    /**
     * The first point starts the path and the others join it with lines. An empty list gives an
     * empty path, which draws nothing.
     */
    private fun pathOf(points: List<Vector>): Path {
        val path = Path()
        points.forEachIndexed { i, pt ->
            if (i == 0) path.moveTo(pt.x, pt.y) else path.lineTo(pt.x, pt.y)
        }
        return path
    }

    /**
     * Only the alpha is scaled from 0–1 to 0–255 and clamped; r, g and b are passed unchanged to
     * argb.
     */
    private fun colorInt(color: Color): Int =
        android.graphics.Color.argb((color.a * 255).toInt().coerceIn(0, 255), color.r, color.g, color.b)

    /** SVG matrix (a, b, c, d, e, f): x' = a x + c y + e, y' = b x + d y + f. */
    private fun concat(canvas: Canvas, transform: Matrix) {
        // Android's matrix is row-major 3×3, so the SVG values fill the rows [a c e], [b d f] and
        // [0 0 1].
        matrixValues[0] = transform.a
        matrixValues[1] = transform.c
        matrixValues[2] = transform.e
        matrixValues[3] = transform.b
        matrixValues[4] = transform.d
        matrixValues[5] = transform.f
        matrixValues[6] = 0f
        matrixValues[7] = 0f
        matrixValues[8] = 1f
        androidMatrix.setValues(matrixValues)
        // concat pre-multiplies the canvas matrix, so a node's transform applies inside those of
        // its parents.
        canvas.concat(androidMatrix)
    }
}
