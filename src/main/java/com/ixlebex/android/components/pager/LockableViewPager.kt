/*
 * Wraps ViewPager so that while locked is true it ignores touches, never steals them from children
 * and reports it cannot scroll horizontally.
 */
package com.ixlebex.android.components.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class LockableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  ViewPager(context, attrs) {

  /**
   * Read on every event, so a change applies from the next touch.
   */
  var locked = false

  override fun onTouchEvent(event: MotionEvent) = if (locked) false else super.onTouchEvent(event)

  override fun onInterceptTouchEvent(event: MotionEvent) =
    if (locked) false else super.onInterceptTouchEvent(event)

  override fun canScrollHorizontally(direction: Int) =
    if (locked) false else super.canScrollHorizontally(direction)
}
