/*
 * Hosts rendering for renderContext on a SurfaceView, drawing once per display frame and turning
 * touch input into gesture calls. Surface lifecycle callbacks pass sizes in density-independent
 * units (pixels divided by display density), and they start or stop a Choreographer loop that
 * draws while hasSurface is true. onTouchEvent hands each MotionEvent to four detectors. Their
 * listeners report taps, drags, pans, pinches, rotations and long presses to renderContext, each
 * with an EventState phase. renderContext must be assigned before the surface is created or any
 * touch arrives, because every callback uses it.
 */
package com.ixlebex.elephant

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Choreographer
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceHolder
import android.view.SurfaceView

class VulkanSurfaceView : SurfaceView, SurfaceHolder.Callback2 {
    companion object {
        /**
         * Bounds for the pinch scale factor. A raw factor of 1.5 is clamped to 1.2 and becomes a
         * zoom delta of 100 * (1 - 1.2) = -20, and 0.5 becomes 0.8, giving +20.
         */
        const val MIN_SCALE_FACTOR = 0.8f
        const val MAX_SCALE_FACTOR = 1.2f
    }

    /**
     * One shared instance, so removeFrameCallback in surfaceDestroyed removes the same object that
     * surfaceCreated and doFrame post.
     */
    private val frameCallback = FrameCallback(this)
    /**
     * True between surfaceCreated and surfaceDestroyed. Draws, and reposting of the frame loop,
     * happen only while it is set.
     */
    private var hasSurface = false

    /**
     * Left unset by the constructors. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var renderContext: RenderContext

    /**
     * Every constructor repeats the same setup. Registering this with the holder makes the surface
     * lifecycle methods fire, and setWillNotDraw(false) clears the flag that would skip onDraw.
     */
    constructor(context: Context) : super(context) {
        alpha = 1f
        holder.addCallback(this)
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        alpha = 1f
        holder.addCallback(this)
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        alpha = 1f
        holder.addCallback(this)
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        alpha = 1f
        holder.addCallback(this)
        setWillNotDraw(false)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Converts pixels to density-independent units. For example, 1080x1920 px at density 2.75
        // becomes about 392.7x698.2, and scale is passed along so the renderer can map back to
        // pixels.
        val scale = resources.displayMetrics.density
        renderContext.resize(width / scale, height / scale, scale)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Cancels any pending frame and clears the flag before the renderer drops its surface, so
        // no draw runs against a destroyed surface.
        Choreographer.getInstance().removeFrameCallback(frameCallback)
        hasSurface = false
        renderContext.surfaceDestroyed()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        hasSurface = true

        val scale = resources.displayMetrics.density
        // Uses the view's current width and height. surfaceChanged follows with the holder's
        // reported size.
        renderContext.surfaceCreated(holder.surface, width / scale, height / scale, scale)

        // Starts the per-frame draw loop that FrameCallback keeps reposting.
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }

    override fun surfaceRedrawNeeded(holder: SurfaceHolder) {
        drawIfPossible()
    }

    private fun drawIfPossible() {
        if (hasSurface) {
            renderContext.draw()
        }
    }


    /**
     * Phase passed to continuous listener callbacks. onTouchEvent sets it to Continue unless the
     * event ends a drag or pan, and resets it to None after the detectors run.
     */
    private var eventState = EventState.None
    private var isScaling = false
    private var isDragging = false
    private var isPanning = false
    private var isInLongPress = false

    /**
     * Cancels the custom long press and clears the flag that otherwise blocks taps and scrolls.
     */
    fun interruptCustomLongPress() {
        longPressDetector.cancelLongPress()
        isInLongPress = false
    }

    private val scaleListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            isScaling = true
            // Begin and End pinch calls carry zero delta and zero focus. Only onScale sends a real
            // delta and focus point.
            renderContext.didPinch(0f, 0f, 0f, EventState.Begin)

            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            renderContext.didPinch(0f, 0f, 0f, EventState.End)
            isScaling = false
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // A factor of exactly 1 means no change, so nothing is sent.
            if (detector.scaleFactor != 1f) {
                isScaling = true
                val density = resources.displayMetrics.density
                // Clamped scale step converted to a percentage zoom delta
                renderContext.didPinch(
                    100f * (1 - detector.scaleFactor.coerceIn(MIN_SCALE_FACTOR, MAX_SCALE_FACTOR)),
                    detector.focusX / density,
                    detector.focusY / density,
                    eventState
                )
            }
            return true
        }
    }

    private val gestureDetector: GestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

        // Returning true on down keeps GestureDetector tracking the gesture, so scroll and tap
        // callbacks can follow.
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Taps during a long press are dropped. Otherwise a pending long press is cancelled
            // before the tap is reported.
            if (isInLongPress) return false
            interruptCustomLongPress()

            val density = resources.displayMetrics.density
            renderContext.didTap(e.x / density, e.y / density, 1)
            return true
        }

        // The tap count of 2 distinguishes this from the single tap reported with 1.
        override fun onDoubleTap(e: MotionEvent): Boolean {
            val density = resources.displayMetrics.density
            renderContext.didTap(e.x / density, e.y / density, 2)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (isInLongPress) return false

            val density = resources.displayMetrics.density
            // The first scroll with one pointer opens a drag with a zero-delta Begin. With two
            // pointers it opens a pan instead. Later scrolls skip this because the flags stay set
            // until onTouchEvent ends them.
            if (e2.pointerCount == 1 && !isDragging) {
                renderContext.didDrag(
                    0f,
                    0f,
                    e2.x / density,
                    e2.y / density,
                    1,
                    EventState.Begin
                )
                isDragging = true
            } else if (e2.pointerCount == 2 && !isPanning) {
                renderContext.didDrag(
                    0f,
                    0f,
                    e2.x / density,
                    e2.y / density,
                    2,
                    EventState.Begin
                )
                isPanning = true
            }

            // distanceX and distanceY are the previous position minus the current one, converted
            // to density-independent units. The pointer count tells the renderer whether this is a
            // drag or a pan.
            renderContext.didDrag(
                distanceX / density,
                distanceY / density,
                e2.x / density,
                e2.y / density,
                e2.pointerCount,
                eventState
            )
            return true
        }
    })

    init {
        // Disables GestureDetector's built-in long press so that only longPressDetector reports
        // long presses.
        gestureDetector.setIsLongpressEnabled(false)
    }

    private val scaleDetector: ScaleGestureDetector = ScaleGestureDetector(context, scaleListener)

    private val rotationListener = object : RotationGestureDetector.OnRotationGestureListener {
        override fun onRotationBegin(rotationDetector: RotationGestureDetector): Boolean {
            val density = resources.displayMetrics.density
            renderContext.didTurn(rotationDetector.focusX / density, rotationDetector.focusY / density, 0f, EventState.Begin)
            return true
        }

        override fun onRotation(rotationDetector: RotationGestureDetector): Boolean {
            val density = resources.displayMetrics.density
            renderContext.didTurn(rotationDetector.focusX / density, rotationDetector.focusY / density, rotationDetector.angle, eventState)
            return true
        }

        override fun onRotationEnd(rotationDetector: RotationGestureDetector): Boolean {
            val density = resources.displayMetrics.density
            renderContext.didTurn(rotationDetector.focusX / density, rotationDetector.focusY / density, 0f, EventState.End)
            return true
        }

    }

    private val rotationDetector: RotationGestureDetector = RotationGestureDetector(rotationListener)

    private val longPressListener = object : LongPressGestureDetector.OnLongPressGestureListener {
        override fun onLongPressBegin(longPressDetector: LongPressGestureDetector): Boolean {
            isInLongPress = true
            val density = resources.displayMetrics.density
            renderContext.didLongPress(longPressDetector.focusX / density, longPressDetector.focusY / density, EventState.Begin)
            return true
        }

        override fun onLongPressContinue(longPressDetector: LongPressGestureDetector): Boolean {
            val density = resources.displayMetrics.density
            renderContext.didLongPress(longPressDetector.focusX / density, longPressDetector.focusY / density, EventState.Continue)
            return true
        }

        override fun onLongPressEnd(longPressDetector: LongPressGestureDetector): Boolean {
            val density = resources.displayMetrics.density
            renderContext.didLongPress(longPressDetector.focusX / density, longPressDetector.focusY / density, EventState.End)
            isInLongPress = false
            return true
        }

    }

    private val longPressDetector: LongPressGestureDetector = LongPressGestureDetector(context, longPressListener)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A final ACTION_UP closes an open one-finger drag, and ACTION_POINTER_UP closes a
        // two-finger pan. In these branches eventState stays None for the detectors.
        if (event.actionMasked == MotionEvent.ACTION_UP && isDragging) {
            isDragging = false
            renderContext.didDrag(
                0f,
                0f,
                event.x / resources.displayMetrics.density,
                event.y / resources.displayMetrics.density,
                1,
                EventState.End
            )
        } else if (event.actionMasked == MotionEvent.ACTION_POINTER_UP && isPanning) {
            isPanning = false
            renderContext.didDrag(
                0f,
                0f,
                event.x / resources.displayMetrics.density,
                event.y / resources.displayMetrics.density,
                2,
                EventState.End
            )
        } else {
            eventState = EventState.Continue
        }

        // Each detector is called in its own statement, so all four see every event. An OR written
        // across the calls would stop at the first true result.
        val gdHandled = gestureDetector.onTouchEvent(event)
        val sdHandled = scaleDetector.onTouchEvent(event)
        val rdHandled = rotationDetector.onTouchEvent(event)
        val lpdHandled = longPressDetector.onTouchEvent(event)
        eventState = EventState.None
        // The default SurfaceView handling runs only when no detector reports the event as
        // handled.
        return gdHandled || sdHandled || rdHandled || lpdHandled || super.onTouchEvent(event)
    }

    // Redraws on every frame while the surface exists
    class FrameCallback constructor(private val sv: VulkanSurfaceView) : Choreographer.FrameCallback {
        /**
         * Draws, then reposts itself only while the surface exists. After surfaceDestroyed the
         * loop stops until surfaceCreated posts it again.
         */
        override fun doFrame(frameTimeNanos: Long) {
            sv.drawIfPossible()

            if (sv.hasSurface) {
                Choreographer.getInstance().postFrameCallback(this)
            }
        }
    }
}
