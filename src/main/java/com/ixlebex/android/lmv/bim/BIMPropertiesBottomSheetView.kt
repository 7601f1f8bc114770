/*
 * Hosts the BIM properties list in a ConstraintLayout by inflating its content and wiring a
 * vertical LinearLayoutManager and a BIMPropertiesAdapter into the recycler. The adapter's action
 * relay is exposed as onBIMPropertyAction. setItems submits a list and scrolls back to the top.
 * show and hide post a visibility change to the next animation frame and cancel any pending one
 * first, so only the latest call takes effect. Both do nothing while the view is not attached to a
 * window.
 */
package com.ixlebex.android.lmv.bim

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlebex.android.lmv.R
import com.ixlebex.android.lmv.bim.BIMPropertiesMobius.BIMPropertyAction
import com.ixlebex.android.lmv.databinding.BimPropertiesBottomSheetContentLmvBinding
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class BIMPropertiesBottomSheetView : ConstraintLayout {

  /**
   * The adapter is created on first access, which happens in init when the recycler is wired up.
   */
  private val recyclerAdapter: BIMPropertiesAdapter by lazy {
    BIMPropertiesAdapter()
  }

  /**
   * Exposes the adapter's relay as a read-only Observable, so callers can subscribe but cannot
   * push actions.
   */
  val onBIMPropertyAction: Observable<BIMPropertyAction> get() = recyclerAdapter.bimEventsObservable

  private val initialBottomSheetState: Int
    /**
     * Maps isOnEndSide true to STATE_EXPANDED and false to STATE_COLLAPSED.
     */
    @BottomSheetBehavior.State get() =
      if (isOnEndSide) BottomSheetBehavior.STATE_EXPANDED
      else BottomSheetBehavior.STATE_COLLAPSED

  private var isOnEndSide = false
  private var showOrHideRunnable: Runnable? = null

  val binding: BimPropertiesBottomSheetContentLmvBinding

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int) :
    super(context, attrs, attributeSetId)

  private val dismissSubject = BehaviorSubject.create<Boolean>()
  /**
   * BehaviorSubject replays the latest value to new subscribers, and distinctUntilChanged drops
   * repeats of the same value.
   */
  val onDismiss: Observable<Boolean> = dismissSubject.distinctUntilChanged()

  init {
    val inflater = LayoutInflater.from(context)
    // Inflating with this as the parent attaches the content directly inside this layout.
    binding = BimPropertiesBottomSheetContentLmvBinding.inflate(inflater, this)

    // Property initializers run before init in declaration order, so isOnEndSide already holds
    // false here.
    setBackgroundResource(
        if (isOnEndSide) {
          R.drawable.landscape_friendly_bottom_sheet_background_landscape
        } else R.drawable.popup_window_rounded_corners_background
    )

    // A clickable view consumes touch events, so taps on the sheet do not reach views beneath it.
    isClickable = true
    isFocusable = true

    with(binding) {
      bimAnnotationDetailRecycler.layoutManager =
          LinearLayoutManager(context)
      bimAnnotationDetailRecycler.adapter = recyclerAdapter
    }

  }

  fun setItems(detailItems: List<BIMListItem>) {
    recyclerAdapter.submitList(detailItems)
    binding.bimAnnotationDetailRecycler.smoothScrollToPosition(0)
  }

  fun show() {
    if (!canAccessBottomSheetBehavior()) return

    // Removing the pending runnable means a show followed by a hide in the same frame ends hidden.
    showOrHideRunnable?.let { removeCallbacks(it) }
    showOrHideRunnable = Runnable {
      this@BIMPropertiesBottomSheetView.isVisible = true
    }.also { ViewCompat.postOnAnimation(this@BIMPropertiesBottomSheetView, it) }
  }

  fun hide() {
    if (!canAccessBottomSheetBehavior()) return

    showOrHideRunnable?.let { removeCallbacks(it) }
    showOrHideRunnable = Runnable {
      // Clearing the list on hide means the next show displays nothing until setItems supplies new
      // rows.
      recyclerAdapter.submitList(emptyList())
      this@BIMPropertiesBottomSheetView.isVisible = false
    }.also { ViewCompat.postOnAnimation(this@BIMPropertiesBottomSheetView, it) }
  }

  private fun canAccessBottomSheetBehavior(): Boolean {
    return isAttachedToWindow
  }
}
