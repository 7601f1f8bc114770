/*
 * Draws one step as a circle whose look depends on its State, with an outer ring when selected, a
 * white checkmark when completed and an optional line running down from the circle. onMeasure asks
 * for the outer circle's size, plus the line length when the line is on. onSizeChanged computes
 * all drawing bounds from the smaller side of the view, and onDraw draws the line, then the
 * circles, then the icon. On ACTION_UP inside the circle's square it reports its position and a
 * Step built from its current state to the click listener.
 */
package com.ixlebex.alloy.widget.stepindicator

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ixlebex.alloy.utils.getColorCompat
import com.ixlebex.alloy.utils.getDrawableCompat
import com.ixlebex.alloy.utils.isInsideRectangle
import com.ixlebex.android.alloy.R
import kotlin.math.min

class AlloyStepView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.alloyStepViewStyle
) : View(context, attrs, defStyleAttr) {

    /**
     * Created once in initPainters before any drawing; innerCirclePaint and linePaint choose among
     * them by state.
     */
    private lateinit var circleCharcoalOutlinePaint: Paint
    private lateinit var circleBlueOutlinePaint: Paint
    private lateinit var circleBlueFilledPaint: Paint
    private lateinit var lineBluePaint: Paint
    private lateinit var lineCharcoalPaint: Paint

    private val circleStrokeWidth: Int = resources.getDimensionPixelSize(R.dimen.step_state_stroke_size)
    private val drawablePadding: Int = resources.getDimensionPixelSize(R.dimen.step_image_padding)
    private var center = 0f
    private val outerCircleDimen: Int = resources.getDimensionPixelSize(R.dimen.step_selected_size)
    private val defaultLineHeight: Int = resources.getDimensionPixelSize(R.dimen.step_default_line_height)
    private val innerCirclePadding: Int = resources.getDimensionPixelSize(R.dimen.step_inner_padding)
    /**
     * A fractional pixel offset that shortens the measured height and moves the line's start up
     * slightly.
     */
    private val spaceHeight = 0.7F

    /**
     * To store guides
     */
    private var innerCircleBounds = RectF()
    /**
     * Matches the outer circle's square; only touches released inside it count as clicks.
     */
    private var clickableBounds = RectF()
    private var outerCircleBounds = RectF()
    private var lineBounds = RectF()
    private val drawableBounds = Rect()

    private var alloyIsSelected = false
    private var alloyIsDrawLineEnabled = false
    private var currentState: State = State.COMPLETED

    /**
     * Set by the parent and passed back to the listener so it knows which step was clicked.
     */
    private var position = 0
    private var onStepClickListener: ((Int, Step) -> Unit)? = null

    init {
        initPainters()
        generateIdIfNeeded()
        val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.AlloyStepView,
                defStyleAttr,
                0)

        // The attribute is an ordinal into State.values(): 0 INCOMPLETE, 1 IN_PROGRESS, 2
        // COMPLETED; it must be within 0 to 2. With no attribute the state is COMPLETED.
        currentState =
                State.values()[a.getInt(R.styleable.AlloyStepView_alloyStepState, currentState.ordinal)]
        alloyIsSelected =
                a.getBoolean(R.styleable.AlloyStepView_alloyIsSelected, alloyIsSelected)
        alloyIsDrawLineEnabled =
                a.getBoolean(R.styleable.AlloyStepView_alloyDrawLineEnabled, alloyIsDrawLineEnabled)
        a.recycle()
    }

    /**
     * Incomplete steps get a charcoal outline, steps in progress a blue outline, and completed
     * steps a blue filled disc.
     */
    private val innerCirclePaint: Paint
        get() = when (currentState) {
            State.INCOMPLETE -> circleCharcoalOutlinePaint
            State.IN_PROGRESS -> circleBlueOutlinePaint
            State.COMPLETED -> circleBlueFilledPaint
        }

    /**
     * The line is blue only below a completed step and charcoal otherwise.
     */
    private val linePaint: Paint
        get() = if (currentState == State.COMPLETED) lineBluePaint else lineCharcoalPaint

    /**
     * Loaded on every access, which means on every draw of a completed step.
     */
    private val drawableCompleted: Drawable?
        get() = context.getDrawableCompat(R.drawable.ic_checkmark)

    /**
     * Line paints need a stroke width because drawLine draws with it regardless of the FILL style.
     */
    private fun initPainters() {
        val color = context.getColorCompat(R.color.autodesk_blue_500)
        val grayColor = context.getColorCompat(R.color.charcoal_200)

        circleCharcoalOutlinePaint = Paint().apply {
            isAntiAlias = true
            setColor(grayColor)
            setStyle(Paint.Style.STROKE)
            strokeWidth = circleStrokeWidth.toFloat()
        }

        circleBlueOutlinePaint = Paint().apply {
            isAntiAlias = true
            setColor(color)
            setStyle(Paint.Style.STROKE)
            strokeWidth = circleStrokeWidth.toFloat()
        }

        circleBlueFilledPaint = Paint().apply {
            isAntiAlias = true
            setColor(color)
            setStyle(Paint.Style.FILL)
        }

        lineBluePaint = Paint().apply {
            isAntiAlias = true
            setColor(color)
            setStyle(Paint.Style.FILL)
            strokeWidth = circleStrokeWidth.toFloat()
        }

        lineCharcoalPaint = Paint().apply {
            isAntiAlias = true
            setColor(grayColor)
            setStyle(Paint.Style.FILL)
            strokeWidth = circleStrokeWidth.toFloat()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val (desiredWidth, desiredHeight) = desiredSize()

        setMeasuredDimension(
                measureDimension(widthMeasureSpec, desiredWidth),
                measureDimension(heightMeasureSpec, desiredHeight)
        )
    }

    private fun desiredSize(): Pair<Int, Int> {
        // For example, with an outer size of 40, line height 20, inner padding 4 and no padding,
        // the height is 20 − 4 − 0.7 + 40 = 55.3, giving 55, and the width is 40.
        val desiredHeight = ((if (alloyIsDrawLineEnabled) defaultLineHeight - innerCirclePadding - spaceHeight else 0f) +
                outerCircleDimen +
                this.paddingTop +
                this.paddingBottom).toInt()

        val desiredWidth = outerCircleDimen +
                this.paddingStart +
                this.paddingEnd
        return Pair(desiredWidth, desiredHeight)
    }

    /**
     * Under EXACTLY the desired size is a minimum, so an exact size of 30 with 40 desired measures
     * 40.
     */
    private fun measureDimension(measureSpec: Int, desiredSize: Int): Int {
        val size = MeasureSpec.getSize(measureSpec)

        return when (MeasureSpec.getMode(measureSpec)) {
            MeasureSpec.UNSPECIFIED -> desiredSize
            MeasureSpec.AT_MOST -> min(size, desiredSize)
            MeasureSpec.EXACTLY -> if (size < desiredSize) desiredSize else size
            else -> desiredSize
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        createGuides()
    }

    /**
     * All bounds use min(width, height), so the circle stays square in the top-left corner even
     * when the view is taller.
     */
    private fun createGuides() {
        center = min(width, height) * 0.5f

        outerCircleBounds.set(
                0f,
                0f,
                min(width, height).toFloat(),
                min(width, height).toFloat())

        innerCircleBounds.set(
                innerCirclePadding.toFloat(),
                innerCirclePadding.toFloat(),
                min(width, height).toFloat() - innerCirclePadding,
                min(width, height).toFloat() - innerCirclePadding)

        clickableBounds.set(0F, 0F, min(width, height).toFloat(), min(width, height).toFloat())

        drawableBounds.set(
                innerCirclePadding + drawablePadding,
                innerCirclePadding + drawablePadding,
                min(width, height) - innerCirclePadding - drawablePadding,
                min(width, height) - innerCirclePadding - drawablePadding)

        // A vertical segment at x = center. With a size of 40 and padding 4, it starts at 40 − 4 −
        // 0.7 = 35.3, just inside the circle's lower edge, and runs down by the line height.
        lineBounds.set(
                center,
                center - innerCirclePadding + center - spaceHeight,
                center,
                center - innerCirclePadding + center + defaultLineHeight)
    }

    /**
     * The line is drawn first so the circle covers its top end, and the checkmark is drawn last,
     * on top of the disc.
     */
    override fun onDraw(canvas: Canvas) {
        canDrawLine(canvas)
        canDrawCircles(canvas)
        canDrawCheckIcon(canvas)
    }

    private fun canDrawCircles(canvas: Canvas) {
        // Outline circles shrink by half the stroke so the stroke stays inside the inner bounds.
        // With center 20, padding 4 and stroke 2, an outline has radius 15 and a filled disc 16.
        val strokeSize = if (currentState == State.COMPLETED) 0 else circleStrokeWidth / 2
        canvas.drawCircle(center, center, center - innerCirclePadding - strokeSize, innerCirclePaint)

        // The selection ring sits at the outer edge, outside the padding that separates it from
        // the inner circle.
        if (alloyIsSelected) {
            canvas.drawCircle(
                    center,
                    center,
                    center - circleStrokeWidth / 2,
                    circleBlueOutlinePaint)
        }
    }

    private fun canDrawCheckIcon(canvas: Canvas) {
        if (currentState != State.COMPLETED) return
        drawableCompleted?.let {
            // The drawable is tinted white on every draw so the check shows against the blue fill.
            it.setTint(context.getColor(R.color.white))
            it.bounds = drawableBounds
            it.draw(canvas)
        }
    }

    private fun canDrawLine(canvas: Canvas) {
        if (!alloyIsDrawLineEnabled) return
        canvas.drawLine(
                lineBounds.left,
                lineBounds.top,
                lineBounds.right,
                lineBounds.bottom,
                linePaint)
    }

    fun setAlloyCurrentState(state: State) {
        currentState = state
        invalidate()
    }

    fun isAlloyDrawLineEnabled(enable: Boolean) {
        alloyIsDrawLineEnabled = enable
        invalidate()
    }

    fun isAlloySelected(enable: Boolean) {
        alloyIsSelected = enable
        invalidate()
    }

    internal fun getIsAlloySelected(): Boolean = alloyIsSelected

    internal fun toggleSelection() {
        when (alloyIsSelected){
            true -> isAlloySelected(false)
            false -> isAlloySelected(true)
        }
    }

    internal fun setAlloyPosition(position: Int) {
        this.position = position
    }

    fun setOnAlloyStepClickListener(stepClickListener: (Int, Step) -> Unit) {
        onStepClickListener = stepClickListener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)

        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                if (PointF(event.x, event.y).isInsideRectangle(clickableBounds)) {
                    onStepClickListener?.let {
                        // The listener receives a new Step built from currentState, not the
                        // parent's original Step object.
                        it.invoke(position, Step(currentState))
                        invalidate()
                    }
                }
                return true
            }
            else -> return true
        }
    }

    /**
     * Android saves and restores a view's state only when it has an id.
     */
    private fun generateIdIfNeeded() {
        if (id == View.NO_ID) {
            id = View.generateViewId()
        }
    }

    enum class State {
        INCOMPLETE, IN_PROGRESS, COMPLETED
    }

    /**
     * The default is INCOMPLETE, whereas a new AlloyStepView starts as COMPLETED unless its
     * attributes say otherwise.
     */
    data class Step(
            val state: State = State.INCOMPLETE
    )
}
