/*
 * Turns a stream of MotionEvents into per-move rotation angles for a two-finger gesture and
 * reports them through OnRotationGestureListener. onTouchEvent must see every event of the stream.
 * DOWN records the first pointer and POINTER_DOWN records the second. Each MOVE with both pointers
 * present compares the line between them with the line from the previous MOVE. A rotation begins
 * on the first such MOVE and continues through onRotation on later ones. It ends when any pointer
 * goes down or up, or when the stream ends or is cancelled.
 */
package com.ixlebex.elephant

import android.view.MotionEvent
import kotlin.math.atan2

class RotationGestureDetector(private val listener: OnRotationGestureListener) {
    /**
     * Rotation in radians of the latest move relative to the previous one, not a running total. It
     * is 0 on the first move of a rotation and after any pointer change.
     */
    var angle: Float = 0f

    private var isInProgress = false

    /**
     * The f fields hold the last position of the ptrID2 pointer and the s fields that of ptrID1;
     * each MOVE compares them with the new positions and then overwrites them.
     */
    private var fX = 0f
    private var fY = 0f
    private var sX = 0f
    private var sY = 0f

    private var ptrID1 = INVALID_POINTER_ID
    private var ptrID2 = INVALID_POINTER_ID

    /**
     * Midpoint of the two tracked pointers as of the latest MOVE; for example, (0,0) and (10,20)
     * give (5,10).
     */
    var focusX = 0f
        private set
    var focusY = 0f
        private set
    /**
     * Always returns true, so the caller keeps receiving the rest of the stream.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked

        val shouldEndDetection = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
        val shouldStartDetection = action == MotionEvent.ACTION_DOWN

        // UP and CANCEL end any rotation and return at once, skipping the pointer bookkeeping
        // below; a DOWN ends a rotation left open by an earlier stream.
        if (!shouldStartDetection) {
            if (shouldEndDetection) {
                if (isInProgress) {
                    listener.onRotationEnd(this)
                    isInProgress = false
                }

                return true
            }
        } else if (isInProgress) {
            listener.onRotationEnd(this)
            isInProgress = false
        }

        val secondPointerDown =
            action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_DOWN

        val secondPointerUp =
            action == MotionEvent.ACTION_POINTER_UP
                    || action == MotionEvent.ACTION_DOWN

        // The overall rotation of the detector will be forced to 0 while the
        // second pointer is up to prevent the angle from changing radically while the
        // second pointer is up.
        val anyPointerUp = secondPointerDown || secondPointerUp

        // Any pointer going down or up ends the current rotation, so the next MOVE with both ids
        // set starts a new one through onRotationBegin.
        if (isInProgress && anyPointerUp) {
            angle = 0f
            listener.onRotationEnd(this)
            isInProgress = false
        }

        return when (action) {
            MotionEvent.ACTION_DOWN -> {
                ptrID1 = event.getPointerId(0)
                if (ptrID1 != INVALID_POINTER_ID) {
                    val index = event.findPointerIndex(ptrID1)
                    if (index != -1) {
                        sX = event.getX(index)
                        sY = event.getY(index)
                    }
                }
                true
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // actionIndex points at the pointer that just went down; a third finger replaces
                // ptrID2, so the newest pointer is paired with ptrID1.
                ptrID2 = event.getPointerId(event.actionIndex)
                if (ptrID2 != INVALID_POINTER_ID) {
                    val index = event.findPointerIndex(ptrID2)
                    if (index != -1) {
                        fX = event.getX(index)
                        fY = event.getY(index)
                    }
                }
                true
            }

            MotionEvent.ACTION_MOVE -> {
                if (ptrID1 != INVALID_POINTER_ID && ptrID2 != INVALID_POINTER_ID) {
                    val fIndex = event.findPointerIndex(ptrID1)
                    val sIndex = event.findPointerIndex(ptrID2)

                    // A tracked id missing from this event skips the update and leaves the stored
                    // positions unchanged.
                    if (fIndex == -1 || sIndex == -1) {
                        return true
                    }

                    val nfX = event.getX(sIndex)
                    val nfY = event.getY(sIndex)
                    val nsX = event.getX(fIndex)
                    val nsY = event.getY(fIndex)

                    // Center (focus point) of the two fingers/pointers
                    focusX = (nfX + nsX) / 2
                    focusY = (nfY + nsY) / 2

                    if (!isInProgress) {
                        isInProgress = true

                        // The first frame of a rotation only records the pointer positions
                        angle = 0f
                        listener.onRotationBegin(this)
                    } else {
                        // The old line comes from the previous MOVE's positions, so the angle is
                        // the change since that move only.
                        angle = angleBetweenLines(fX, fY, sX, sY, nfX, nfY, nsX, nsY)
                        listener.onRotation(this)
                    }

                    fX = nfX
                    fY = nfY
                    sX = nsX
                    sY = nsY
                }
                true
            }

            MotionEvent.ACTION_POINTER_UP ->                 // A finger lifted: keep the remaining one as the first pointer, forget the second id
                {
                    // When the first pointer lifts, the second takes its slot. ptrID2 is cleared
                    // whichever pointer lifted, so rotation waits for another POINTER_DOWN.
                    if (event.getPointerId(event.actionIndex) == ptrID1) {
                        ptrID1 = ptrID2
                    }
                    ptrID2 = INVALID_POINTER_ID
                    true
                }

            MotionEvent.ACTION_UP ->                 // Last finger lifted
                {
                    ptrID1 = INVALID_POINTER_ID
                    true
                }

            else -> true
        }
    }

    /**
     * Finds the angle between two lines: ((fX,fY),(sX,sY)) and ((nfX,nfY),(nsX,nsY))
     */
    private fun angleBetweenLines(
        fX: Float,
        fY: Float,
        sX: Float,
        sY: Float,
        nfX: Float,
        nfY: Float,
        nsX: Float,
        nsY: Float,
    ): Float {
        // Each line points from the ptrID1 position to the ptrID2 position. For example, old
        // s=(0,0), f=(10,0) gives 0 and new s=(0,0), f=(0,10) gives π/2, so the result is −π/2.
        val angle1 = atan2(((fY - sY).toDouble()), ((fX - sX).toDouble())).toFloat()
        val angle2 = atan2(((nfY - nsY).toDouble()), ((nfX - nsX).toDouble())).toFloat()

        return findAngleDelta(angle1, angle2)
    }

    /**
     * Finds the angle between two angles
     */
    private fun findAngleDelta(angle1: Float, angle2: Float): Float {
        val pi = Math.PI.toFloat()
        val angle1InRange = angle1 % (2 * pi)
        val angle2InRange = angle2 % (2 * pi)

        // Old angle minus new, wrapped into [−π, π] so crossing the ±π boundary stays a small
        // step: 3.0 − (−3.0) = 6.0 becomes about −0.28.
        var angleDelta = angle1InRange - angle2InRange
        angleDelta =
            if (angleDelta < -Math.PI) {
                angleDelta + 2 * pi
            } else if (angleDelta > Math.PI) {
                angleDelta - 2 * pi
            } else {
                angleDelta
            }

        return angleDelta
    }

    companion object {
        private const val INVALID_POINTER_ID = -1
    }

    /**
     * The detector ignores the Boolean each callback returns.
     */
    interface OnRotationGestureListener {
        fun onRotation(rotationDetector: RotationGestureDetector): Boolean

        fun onRotationBegin(rotationDetector: RotationGestureDetector): Boolean

        fun onRotationEnd(rotationDetector: RotationGestureDetector): Boolean
    }
}
