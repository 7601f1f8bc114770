/*
 * Keeps a selection counter view positioned against the drawer bottom sheet while the sheet
 * slides. On construction it looks up the sheet by drawerId, adds a slide callback, and subscribes
 * to the picker's OnCounterReady events. Each event finds the counter view by the id it carries
 * and places it after its next layout pass. Both paths end in updateSelectionCounter, which sets
 * the counter's y from the sheet's current height and top. destroy ends the event subscription.
 */
package com.ixlebex.android.fieldreports.home.filter

import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.IdRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.core.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * Filters Bottom Sheet and Selected Element Counter must be defined as children
 * of the root view for the Location Filter to be instantiated with the Nested Elements Picker
 */
internal class LocationFilterBottomTabHelper(
        private val locationFilterEvents: NestedElementsPickerEvents,
        private val view: View,
        @IdRes private val drawerId: Int = R.id.drawer) {
    private var filtersBottomSheet: View? = null
    private var selectionCounterLayout: View? = null
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    init {
        setupFilterCounterUI()
    }

    private fun setupFilterCounterUI() {
        // If no view with drawerId exists, no callback or subscription is set up and the counter
        // is never moved.
        filtersBottomSheet = (view.findViewById(drawerId) as View?)
                ?.apply {
                    BottomSheetBehavior.from(this).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {}
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            updateSelectionCounter(bottomSheet)
                        }
                    })
                    // The subscription is held in compositeDisposable until destroy, and errors
                    // are only logged.
                    locationFilterEvents.eventsRelay
                            .ofType(NestedElementsPicker.NestedElementsSelectionEvents.OnCounterReady::class.java)
                            .subscribe({
                                findNewSelectionCounter(it.counterLayout)
                            }, Timber::e)
                            .addTo(compositeDisposable)
                }
    }

    /**
     * A later OnCounterReady replaces the tracked counter, and the previous view keeps its last
     * position.
     */
    private fun findNewSelectionCounter(@IdRes layoutId: Int) {
        selectionCounterLayout = (view.findViewById(layoutId) as View?)
                ?.apply {
                    //Calculates the height of the view so we know the height for the layout
                    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The listener removes itself on its first call, so the position is
                            // set once after layout gives the counter a real height.
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            filtersBottomSheet?.let { matchingPlaceServiceId ->
                                updateSelectionCounter(matchingPlaceServiceId)
                            }
                        }
                    })
                }
    }

    private fun updateSelectionCounter(scrollingView: View) {
        selectionCounterLayout?.apply {
            // Example: a sheet height of 800, a top of 300 and a counter height of 50 give a y of
            // 450.
            val yPos = (scrollingView.height - scrollingView.top - height).toFloat()
            y = yPos
        }
    }

    /**
     * Only the events subscription is disposed, and the slide callback stays attached to the
     * sheet.
     */
    fun destroy() {
        compositeDisposable.dispose()
    }

}
