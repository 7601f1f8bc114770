/*
 * Hosts an annotation bottom-sheet fragment in a FrameLayout driven by a Material
 * BottomSheetBehavior, and keeps the sheet's state in step with an AnnotationBottomSheetMobius
 * loop. Dependencies must be supplied before the view is attached, because attaching reads the
 * mobius, event streams and fragment factory through them. On attach it adds the fragment if
 * missing, hooks a hidden-state callback and subscribes to fragment and calibration events. On
 * detach it tears these down and remembers the sheet state; save and restore carry that state
 * across recreation so the next attach can reapply it.
 */
package com.ixlebex.android.annotations.views

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.ixlebex.android.annotations.calibration.domain.SetCalibrationFragmentEvents
import com.ixlebex.android.annotations.calibration.domain.SetCalibrationFragmentEvents.SetCalibrationEvent.SetPeakHeight
import com.ixlebex.android.annotations.fragments.V2AnnotationBottomSheetFragment.Event
import com.ixlebex.android.annotations.fragments.V2AnnotationBottomSheetFragmentEvents
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius.Action.SetIsHiding
import com.ixlebex.android.domain.events.IssuesFragmentEvents

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class V2AnnotationBottomSheet @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BottomSheetBehaviorHolder {

  /**
   * Set through setDependencies, and every getter below reads it, so touching them before it is
   * set throws UninitializedPropertyAccessException.
   */
  lateinit var dependencies: Dependencies
      private set

  fun setDependencies(dependencies: Dependencies) {
      this.dependencies = dependencies
  }

  /**
   * Assigned by setBehavior or onAttachedToWindow; hide and onSaveInstanceState check
   * isInitialized because either may run first.
   */
  lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

  private val mobius: AnnotationBottomSheetMobius get() = dependencies.mobius
  private val fragmentEvents: V2AnnotationBottomSheetFragmentEvents get() = dependencies.fragmentEvents
  private val issuesFragmentEvents get() = dependencies.issuesFragmentEvents
  private val setCalibrationFragmentEvents get() = dependencies.setCalibrationFragmentEvents
  private val fragmentFactory get() = dependencies.fragmentFactory

  private val disposables = CompositeDisposable()

  /**
   * Sheet state waiting to be reapplied on the next attach, filled by onDetachedFromWindow or
   * onRestoreInstanceState and cleared once applied.
   */
  private var bottomSheetState: Int? = null

  /**
   * Kept so the exact callback added on attach can be removed on detach, so callbacks do not pile
   * up across repeated attaches.
   */
  private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

  class Dependencies @AssistedInject constructor(
    @Assisted val fragmentManager: FragmentManager,
    val fragmentFactory: V2AnnotationFragmentFactory,
    val fragmentEvents: V2AnnotationBottomSheetFragmentEvents,
    val issuesFragmentEvents: IssuesFragmentEvents,
    val setCalibrationFragmentEvents: SetCalibrationFragmentEvents,
    @Assisted val mobius: AnnotationBottomSheetMobius
  ) {
    @AssistedFactory
    interface Factory {
      fun create(
        fragmentManager: FragmentManager,
        mobius: AnnotationBottomSheetMobius
      ): Dependencies
    }
  }

  /**
   * With canHide the sheet skips the collapsed state and can be hidden; without it the sheet rests
   * collapsed at a 300 pixel peek and cannot be hidden until hide() turns hideable back on.
   */
  override fun setBehavior(canHide: Boolean) {
    bottomSheetBehavior = BottomSheetBehavior.from<View>(this)

    if (canHide) {
      bottomSheetBehavior.skipCollapsed = true
      bottomSheetBehavior.isHideable = true
    } else {
      bottomSheetBehavior.isHideable = false
      bottomSheetBehavior.peekHeight = 300
      bottomSheetBehavior.skipCollapsed = false
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    bottomSheetBehavior = BottomSheetBehavior.from(this)

    // An empty sheet hides itself unless the calibration fragment is showing; a pending restored
    // state is applied just after this and takes precedence.
    val annotations = mobius.currentState.annotations
    val isShowingCalibrationFragment = mobius.currentState.isShowingCalibrationFragment
    if (annotations.isEmpty() && !isShowingCalibrationFragment) {
      hide()
    }
    bottomSheetState?.let {
      bottomSheetBehavior.state = it
      bottomSheetState = null
    }

    val callback =
      object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(
          bottomSheet: View,
          newState: Int
        ) {
          // Any route to hidden, a swipe or hide(), clears the mobius back stack and reports
          // SetIsHiding.
          if (newState == STATE_HIDDEN) {
            mobius.clearBackStack()
            mobius.action(SetIsHiding)
          }
        }

        override fun onSlide(
          bottomSheet: View,
          slideOffset: Float
        ) {
        }
      }
    bottomSheetCallback = callback
    bottomSheetBehavior.addBottomSheetCallback(callback)

    // The fragment is added only when the container with this view's id is empty, so re-attaching
    // or a restored fragment manager does not stack a second copy.
    if (dependencies.fragmentManager.findFragmentById(id) == null) {
      dependencies
          .fragmentManager
          .beginTransaction()
          .add(
              id,
              fragmentFactory.newV2AnnotationBottomSheetFragment()
          ).commit()
    }

    fragmentEvents
        .events
        .subscribe {
          when (it) {
            Event.Hide -> hide()
            is Event.UpdateFitToContent -> {
              // Expanding first opens the sheet whatever state it was in before fit-to-contents is
              // toggled.
              bottomSheetBehavior.state = STATE_EXPANDED
              bottomSheetBehavior.isFitToContents = it.fitToContent
            }
            else -> { /* no-op */ }
          }
        }
        .addTo(disposables)

    setCalibrationFragmentEvents
      .events
      .subscribe { event ->
        when (event) {
          is SetPeakHeight -> {
            // The calibration screen drives the collapsed peek height.
            bottomSheetBehavior.peekHeight = event.peakHeight
          }
          else -> { /* no-op */ }
        }
      }
        .addTo(disposables)
  }

  override fun onDetachedFromWindow() {
    // clear rather than dispose keeps the composite usable for the next attach's subscriptions.
    disposables.clear()

    bottomSheetState = bottomSheetBehavior.state

    bottomSheetCallback?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
    bottomSheetCallback = null

    super.onDetachedFromWindow()
  }

  /**
   * Does nothing until a behaviour exists. Otherwise it forces hideable on, since
   * setBehavior(false) turns it off, and tells mobius the sheet is hiding.
   */
  fun hide() {
    if (this::bottomSheetBehavior.isInitialized) {
      bottomSheetBehavior.isHideable = true
      bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
      mobius.action(SetIsHiding)
    }
  }

  /**
   * With no behaviour yet, the sheet is saved as hidden.
   */
  override fun onSaveInstanceState(): Parcelable? {
    val state = Bundle()
    state.putParcelable(SUPER_STATE, super.onSaveInstanceState())

    if (this::bottomSheetBehavior.isInitialized) {
      state.putInt(IS_BOTTOM_SHEET_OPEN, bottomSheetBehavior.state)
    } else {
      state.putInt(IS_BOTTOM_SHEET_OPEN, BottomSheetBehavior.STATE_HIDDEN)
    }

    return state
  }

  /**
   * Expects the Bundle built by onSaveInstanceState; the saved sheet state waits in
   * bottomSheetState until the next attach.
   */
  override fun onRestoreInstanceState(state: Parcelable?) {
    val bundle = state as Bundle
    bottomSheetState = bundle.getInt(IS_BOTTOM_SHEET_OPEN)

    super.onRestoreInstanceState(bundle.getParcelable(SUPER_STATE))
  }

  companion object {
    const val IS_BOTTOM_SHEET_OPEN = "show_bottom_sheet"
    const val SUPER_STATE = "super_state"
  }
}
