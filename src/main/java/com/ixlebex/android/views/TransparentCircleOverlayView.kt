/*
 * Draws a translucent overlay with a transparent circular hole centered on one descendant of its
 * parent, and can place a title/body toast below that hole. Once attached, it listens for layout
 * changes on its parent; each change finds the target view by id, recomputes the circle center
 * relative to the content area and invalidates. onDraw then paints the overlay, erases the circle
 * and, on the first qualifying draw, inflates and positions the toast through a ConstraintSet. Any
 * touch removes the overlay from its parent, and the touch is consumed only when the target is
 * visible.
 */
package com.ixlebex.android.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.getColorOrThrow
import androidx.core.graphics.ColorUtils
import com.ixlebex.android.R
import com.ixlebex.android.databinding.ToastLayoutBinding
import com.ixlebex.android.extensions.dpToPx
import kotlin.math.roundToInt

/**
 * Dims the screen with a colored overlay and cuts a transparent circle
 * around the child view with [focusedId], optionally showing a toast below it.
 */
@SuppressLint("ClickableViewAccessibility")
class TransparentCircleOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    companion object {
        /**
         * Held by centerX and centerY until the first layout pass computes them; onDraw skips
         * drawing while both still equal it.
         */
        const val NOT_INITIALIZED: Float = -1F
        /**
         * Fixed id given to the inflated toast root so the ConstraintSet can address it.
         */
        const val TOAST_ID: Int = 1
        /**
         * Toast margin in dp, converted to pixels before use.
         */
        const val MARGIN: Int = 16
    }

    private var focusedId: Int = 0
    private var radius: Float = 0F
    private var overlayColor: Int = 0
    /**
     * Kept on the 0–255 scale: the XML float is multiplied by 255 and rounded, so 0.5 gives 127.5
     * and then 128.
     */
    private var overlayAlpha: Int = 0
    private var toastTitle: String? = null
    private var toastBody: String? = null
    var onTouchListener: (() -> Unit)? = null

    private val circlePaint: Paint = Paint()
    private var centerX: Float = NOT_INITIALIZED
    private var centerY: Float = NOT_INITIALIZED
    private var parentRootView: View? = null
    private val binding = Companion

    /**
     * Inflated and attached to this layout only on first access, which happens in handleToast.
     */
    private val toastBinding: ToastLayoutBinding by lazy {
        ToastLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val constraintSet = ConstraintSet()

    /**
     * Cached target view; findFocusedIdChild returns it without searching until
     * onDetachedFromWindow clears it.
     */
    private var focusedView: View? = null
    private val onLayoutChangeListener =
        View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            val viewGroup = v as ViewGroup
            focusedView = findFocusedIdChild(viewGroup)?.apply {
                if (isAttachedToWindow) {
                    // getLocationInWindow writes the window x to index 0 and the window y to index
                    // 1.
                    val screenCoordinates = IntArray(2)
                    getLocationInWindow(screenCoordinates)
                    val viewTopWindow = screenCoordinates[0]
                    val viewLeftWindow = screenCoordinates[1]
                    val rootView = rootView.findViewById<View>(android.R.id.content)
                    rootView.getLocationInWindow(screenCoordinates)
                    // Makes the vertical center relative to the content area: a view at window y
                    // 300 with content at y 80 gives 220, and a height of 40 makes centerY 240.
                    val offsetY = viewLeftWindow - screenCoordinates[1]

                    // The horizontal center uses the window x directly, plus half the width.
                    val overlayCenterXRelativeToWindow = viewTopWindow + (width / 2F)
                    val overlayCenterYRelativeToWindow = offsetY + (height / 2F)
                    centerX = overlayCenterXRelativeToWindow
                    centerY = overlayCenterYRelativeToWindow
                    this@TransparentCircleOverlayView.invalidate()
                }
            }
        }

    init {
        // ViewGroups skip onDraw by default, so without this the overlay would never paint.
        setWillNotDraw(false)
        // The separate layer lets the CLEAR paint erase only the overlay's pixels, so the content
        // beneath shows through the circle.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        context.obtainStyledAttributes(
            attrs,
            R.styleable.TransparentCircleOverlayView
        ).run {
            focusedId = if (hasValue(R.styleable.TransparentCircleOverlayView_focusedId)) {
                getResourceId(R.styleable.TransparentCircleOverlayView_focusedId, 0)
            } else 0
            radius = if (hasValue(R.styleable.TransparentCircleOverlayView_radius)) {
                getDimensionPixelSize(R.styleable.TransparentCircleOverlayView_radius, 24).toFloat()
            } else 0F
            overlayColor = if (hasValue(R.styleable.TransparentCircleOverlayView_overlayColor)) {
                getColorOrThrow(R.styleable.TransparentCircleOverlayView_overlayColor)
            } else 0
            overlayAlpha = if (hasValue(R.styleable.TransparentCircleOverlayView_overlayAlpha)) {
                getFloat(R.styleable.TransparentCircleOverlayView_overlayAlpha, 0.5F).let {
                    (it * 255).roundToInt()
                }
            } else 0
            toastTitle = if (hasValue(R.styleable.TransparentCircleOverlayView_toastTitle)) {
                getString(R.styleable.TransparentCircleOverlayView_toastTitle)
            } else null
            toastBody = if (hasValue(R.styleable.TransparentCircleOverlayView_toastBody)) {
                getString(R.styleable.TransparentCircleOverlayView_toastBody)
            } else null
            recycle()
        }
        circlePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // Any touch removes the overlay. When the target is visible the listener fires
        // onTouchListener and returns true, consuming the event; otherwise the event is left
        // unconsumed.
        setOnTouchListener { view, motionEvent ->
            val viewIsVisible = (view as TransparentCircleOverlayView).focusedView?.visibility == VISIBLE
            (parent as? ViewGroup)?.removeView(this@TransparentCircleOverlayView)
            if (viewIsVisible) this@TransparentCircleOverlayView.onTouchListener?.invoke()
            viewIsVisible
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as ViewGroup).apply {
            addOnLayoutChangeListener(onLayoutChangeListener)
            parentRootView = this
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawing needs a computed center and a visible target; the center counts as uninitialized
        // only while both coordinates still hold the sentinel.
        if (
            !areCenterCoordinatesNotInitialized()
            && focusedView != null
            && focusedView?.visibility == View.VISIBLE
        ) {
            canvas.run {
                val overlay = ColorUtils.setAlphaComponent(overlayColor, overlayAlpha)
                drawColor(overlay)
                drawCircle(centerX, centerY, radius, circlePaint)
                // The toast is set up only once: after handleToast makes its root visible, this
                // check fails on later draws.
                if ((toastBody != null || toastTitle != null)
                    && toastBinding.root.visibility != View.VISIBLE
                ) {
                    handleToast()
                }
            }
        }
    }

    private fun handleToast() {
        toastBinding.root.visibility = View.VISIBLE
        toastBinding.root.id = TOAST_ID
        toastBinding.toastTitle.text = toastTitle
        toastBinding.toastBody.text = toastBody
        constraintSet.apply {
            // clone copies the current constraints of all children, so applyTo keeps the layout of
            // the other children.
            clone(this@TransparentCircleOverlayView)
            clear(TOAST_ID)
            constrainHeight(TOAST_ID, LayoutParams.WRAP_CONTENT)
            constrainWidth(TOAST_ID, LayoutParams.MATCH_CONSTRAINT)
            val margin = resources.dpToPx(MARGIN)
            // Places the toast top below the circle: with centerY 240, radius 48 and a 32 px
            // margin, the top offset is 320.
            connect(TOAST_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, (centerY + radius + margin).roundToInt())
            connect(TOAST_ID, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, margin)
            connect(TOAST_ID, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, margin)
            applyTo(this@TransparentCircleOverlayView)
        }
    }

    private fun areCenterCoordinatesNotInitialized(): Boolean {
        return centerX == NOT_INITIALIZED && centerY == NOT_INITIALIZED
    }

    private fun findFocusedIdChild(parent: ViewGroup): View? {
        // Otherwise the search runs depth-first in child order and returns the first view whose id
        // matches.
        if (focusedView != null) return focusedView
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val view = if (child.id == focusedId) {
                child
            } else if (child is ViewGroup) {
                findFocusedIdChild(child)
            } else {
                null
            }
            if (view != null) return view
        }
        return null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        parentRootView?.removeOnLayoutChangeListener(onLayoutChangeListener)
        // Clearing the cache forces a fresh search after the view is attached again.
        focusedView = null
        parentRootView = null
    }
}
