/*
 * A LinearLayout holding a RecyclerView of BIM property rows that acts as a sheet either from the
 * end side or from the bottom, chosen by a boolean resource read in each constructor. The sheet
 * behavior is looked up only once the view is attached, so show, hide and isShowing do nothing or
 * report false before then. show and hide post their work to the next animation frame and cancel
 * whichever of them is still pending, so the last call in a frame wins. Row actions come straight
 * from the adapter's event stream.
 */
package com.ixlebex.android.bim.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlebex.android.behaviors.LandscapeFriendlyBottomSheetBehavior
import com.ixlebex.android.bim.R
import com.ixlebex.android.bim.annotations.BIMListItem
import com.ixlebex.android.bim.annotations.BIMPropertiesMobius
import com.ixlebex.android.bim.databinding.BimPropertiesBottomSheetContentBinding
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class BIMPropertiesBottomSheetView : LinearLayout {
    private val recyclerAdapter = BIMPropertiesAdapter()
    /**
     * Assigned in onAttachedToWindow; reading it earlier throws, which is what
     * canAccessBottomSheetBehavior guards against.
     */
    private lateinit var bottomSheetBehavior: LandscapeFriendlyBottomSheetBehavior<View>

    private val dismissSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * BehaviorSubject replays the latest value to new subscribers, and distinctUntilChanged drops
     * repeats of the same value.
     */
    val onDismiss: Observable<Boolean> = dismissSubject.distinctUntilChanged()

    private val binding: BimPropertiesBottomSheetContentBinding
    /**
     * True: the sheet slides in from the side, is hideable, has zero peek and is moved by behavior
     * state. False: the sheet sits at the bottom with a peek height and is shown or hidden only
     * through visibility.
     */
    private var isOnEndSide = false
    /**
     * The last posted show or hide, kept so the next call can cancel it before it runs.
     */
    private var showOrHideRunnable: Runnable? = null

    val onBIMPropertyAction: Observable<BIMPropertiesMobius.BIMPropertyAction> get() = recyclerAdapter.bimEventsObservable

    constructor(context: Context) : super(context) {
        // Passing this as the parent inflates the content directly into this layout.
        binding = BimPropertiesBottomSheetContentBinding.inflate(LayoutInflater.from(context), this)
        isOnEndSide = resources.getBoolean(R.bool.isBIMPropertyMenuSheetOnEndSide)
        orientation = VERTICAL

        setBackgroundResource(
            if (isOnEndSide) {
                R.drawable.landscape_friendly_bottom_sheet_background_landscape
            } else {
                R.drawable.landscape_friendly_bottom_sheet_background
            }
        )

        // Makes the sheet take touches itself instead of letting them fall through to the views
        // beneath it.
        isClickable = true
        isFocusable = true

        binding.bimAnnotationDetailRecycler.layoutManager = LinearLayoutManager(context)
        binding.bimAnnotationDetailRecycler.adapter = recyclerAdapter
    }

    /**
     * Same setup as the single-argument constructor; a change to one must be made in all three.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = BimPropertiesBottomSheetContentBinding.inflate(LayoutInflater.from(context), this)
        isOnEndSide = resources.getBoolean(R.bool.isBIMPropertyMenuSheetOnEndSide)
        orientation = VERTICAL

        setBackgroundResource(
            if (isOnEndSide) {
                R.drawable.landscape_friendly_bottom_sheet_background_landscape
            } else {
                R.drawable.landscape_friendly_bottom_sheet_background
            }
        )

        isClickable = true
        isFocusable = true

        binding.bimAnnotationDetailRecycler.layoutManager = LinearLayoutManager(context)
        binding.bimAnnotationDetailRecycler.adapter = recyclerAdapter
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = BimPropertiesBottomSheetContentBinding.inflate(LayoutInflater.from(context), this)
        isOnEndSide = resources.getBoolean(R.bool.isBIMPropertyMenuSheetOnEndSide)
        orientation = VERTICAL

        setBackgroundResource(
            if (isOnEndSide) {
                R.drawable.landscape_friendly_bottom_sheet_background_landscape
            } else {
                R.drawable.landscape_friendly_bottom_sheet_background
            }
        )

        isClickable = true
        isFocusable = true

        binding.bimAnnotationDetailRecycler.layoutManager = LinearLayoutManager(context)
        binding.bimAnnotationDetailRecycler.adapter = recyclerAdapter
    }

    /**
     * show reads this only in the end-side branch, so in practice it yields expanded.
     */
    private val initialBottomSheetState: Int
        get() = if (isOnEndSide) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Done on attach rather than in the constructors because the behavior comes from this
        // view's place in its parent.
        bottomSheetBehavior = LandscapeFriendlyBottomSheetBehavior.from(this)
        setupBottomSheetBehavior()
    }

    private fun setupBottomSheetBehavior() {
        bottomSheetBehavior.setShouldShowFromSide(isOnEndSide)
        bottomSheetBehavior.isHideable = isOnEndSide
        // Dimension is truncated to whole pixels; the end-side sheet gets 0, so collapsing it
        // shows nothing.
        bottomSheetBehavior.peekHeight =
            if (!isOnEndSide) resources.getDimension(R.dimen.bim_properties_peek_height).toInt() else 0
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun setItems(detailItems: List<BIMListItem>) {
        // hide empties the list when its frame runs, so items must be set again for each showing.
        recyclerAdapter.submitList(detailItems)
    }

    fun show() {
        // Before attach the call is dropped, not queued.
        if (!canAccessBottomSheetBehavior()) return

        // Example: show() then hide() in the same frame leaves only the hide runnable, so the
        // sheet ends hidden.
        showOrHideRunnable?.let { removeCallbacks(it) }
        val showRunnable = Runnable {
            // The bottom variant never changes behavior state here, only visibility.
            if (isOnEndSide) {
                bottomSheetBehavior.state = initialBottomSheetState
            } else {
                visibility = View.VISIBLE
            }
        }
        ViewCompat.postOnAnimation(this, showRunnable)
        showOrHideRunnable = showRunnable
    }

    fun hide() {
        if (!canAccessBottomSheetBehavior()) return

        showOrHideRunnable?.let { removeCallbacks(it) }
        val hideRunnable = Runnable {
            // Runs inside the posted runnable, so a setItems made after hide() but before the next
            // frame is wiped too.
            recyclerAdapter.submitList(emptyList())
            if (isOnEndSide) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            } else {
                visibility = View.GONE
            }
        }
        ViewCompat.postOnAnimation(this, hideRunnable)
        showOrHideRunnable = hideRunnable
    }

    /**
     * Reflects current state only; right after show() it can still return false until the posted
     * runnable has run.
     */
    fun isShowing(): Boolean {
        if (!canAccessBottomSheetBehavior()) {
            return false
        }
        return if (isOnEndSide) {
            bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN
        } else {
            visibility == View.VISIBLE
        }
    }

    /**
     * Also false after detach, even though the behavior field stays set.
     */
    private fun canAccessBottomSheetBehavior(): Boolean {
        return isAttachedToWindow
    }
}
