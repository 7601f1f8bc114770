/*
 * Detects a long press from MotionEvents. ACTION_DOWN records the first pointer and posts a
 * delayed LONG_PRESS message on a main-looper handler. Moving beyond the touch slop before the
 * timeout removes that message. When it fires, dispatchLongPress marks the press in progress and
 * calls onLongPressBegin. Later moves of at least one pixel call onLongPressContinue. UP, CANCEL,
 * a new DOWN or cancelLongPress end the press with onLongPressEnd.
 */
package com.ixlebex.elephant

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.annotation.Keep

class LongPressGestureDetector
/**
 *
 * @param context   Context the view which the LongPressGestureDetector is running in
 * @param listener  OnLongPressGestureListener which used to notify the callbacks of LongPressGestureDetector
 */
(private val context: Context, private val listener: OnLongPressGestureListener) {

  var focusX = 0f
    private set
  var focusY = 0f
    private set

  private var inProgress: Boolean = false
  private var lastFocusX: Float = 0.toFloat()
  private var lastFocusY: Float = 0.toFloat()
  private var touchSlop: Int = 0
  private var touchSlopSquare: Int = 0
  private var ptrID1: Int = 0

  val handler: Handler

  init {
    val configuration = ViewConfiguration.get(context)
    // One less than the system slop, squared so the distance check avoids a square root. For
    // example, a slop of 8 gives 7, and moves are compared against 49.
    touchSlop = configuration.scaledTouchSlop - 1
    touchSlopSquare = touchSlop * touchSlop
    ptrID1 = INVALID_POINTER_ID

    // Bound to the main looper, so the long-press begin callback runs on the main thread.
    handler = object : Handler(Looper.getMainLooper()) {
      override fun handleMessage(msg: Message) {
        when (msg.what) {
          LONG_PRESS -> dispatchLongPress()
        }
      }
    }
  }

  /**
   * 显示长按(长按成功)
   */
  fun dispatchLongPress() {
    inProgress = true
    listener.onLongPressBegin(this)
    // Also drops any queued message, so a direct call cannot trigger a second begin later.
    handler.removeMessages(LONG_PRESS)
  }

  /**
   * 取消长按
   */
  fun cancelLongPress() {

    // Before the timeout only the pending message is dropped and no end callback is sent. After it
    // has fired, the listener gets onLongPressEnd.
    if (!inProgress && handler.hasMessages(LONG_PRESS)) {
      handler.removeMessages(LONG_PRESS)
    } else if (inProgress) {
      listener.onLongPressEnd(this)
      inProgress = false
      ptrID1 = INVALID_POINTER_ID
    }
  }

  fun onTouchEvent(event: MotionEvent): Boolean {
    var pointerIndex: Int

    val action = event.actionMasked
    val pointerUp = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL

    // UP and CANCEL end any active press, drop any pending one, and return early without the move
    // logic.
    if (action == MotionEvent.ACTION_DOWN || pointerUp) {
      // On first touch or if we have up event, clear up the icon first.
      if (inProgress) {
        listener.onLongPressEnd(this)
        inProgress = false
        ptrID1 = INVALID_POINTER_ID
      }
      if (pointerUp) {
        handler.removeMessages(LONG_PRESS)
        return true;
      }
    }

    val isDown = action == MotionEvent.ACTION_DOWN
    if (inProgress && isDown) {
      listener.onLongPressEnd(this)
      inProgress = false
      ptrID1 = INVALID_POINTER_ID
    }

    when (action) {

      MotionEvent.ACTION_DOWN -> {
        // Only the first pointer of the gesture is tracked, taken at index 0 on DOWN.
        ptrID1 = event.getPointerId(0)

        pointerIndex = event.findPointerIndex(ptrID1)
        if (pointerIndex == -1) return true
        focusX = event.getX(pointerIndex)
        focusY = event.getY(pointerIndex)

        lastFocusX = focusX
        lastFocusY = focusY

        handler.sendEmptyMessageDelayed(LONG_PRESS, LONGPRESS_TIMEOUT)
      }

      MotionEvent.ACTION_MOVE -> {
        // Moves are ignored until a DOWN has set a pointer id.
        if (ptrID1 != INVALID_POINTER_ID) {
          pointerIndex = event.findPointerIndex(ptrID1)
          if (pointerIndex == -1) return true
          focusX = event.getX(pointerIndex)
          focusY = event.getY(pointerIndex)

          var dx = lastFocusX - focusX
          var dy = lastFocusY - focusY
          // Distance is measured from the DOWN position, since lastFocus only updates once the
          // press is in progress. With slop 7, a move of (5, 5) gives 50 > 49 and cancels.
          if (dx * dx + dy * dy > touchSlopSquare && !inProgress && handler.hasMessages(LONG_PRESS)) {
            handler.removeMessages(LONG_PRESS)
          }

          // Continue fires only for movement of at least 1 px on either axis since the last
          // reported position.
          if (inProgress && (Math.abs(dy) >= 1.0f || Math.abs(dx) >= 1.0f)) {
            listener.onLongPressContinue(this)
            lastFocusX = focusX
            lastFocusY = focusY
          }
        }
      }
    }

    // Every event is reported as consumed.
    return true
  }

  companion object {
    private val LONG_PRESS = 0x01

    /**
     * Read once when the companion is initialized.
     */
    private val LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout().toLong()

    private const val INVALID_POINTER_ID = -1
  }

  /**
   * LongPressGestureDetector的监听类Listener，用来回调Long press时的操作。
   */
  @Keep
  interface OnLongPressGestureListener {
    /**
     * This class ignores the Boolean results of all three callbacks.
     */
    fun onLongPressBegin(longPressDetector: LongPressGestureDetector): Boolean
    fun onLongPressEnd(longPressDetector: LongPressGestureDetector): Boolean
    fun onLongPressContinue(longPressDetector: LongPressGestureDetector): Boolean
  }
}
