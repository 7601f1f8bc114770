/*
 * Shows a select-all and a deselect-all button inflated from SelectAllContextualButtonsBinding,
 * and exposes each button's clicks as an Observable of the clicked View. Callers set
 * areAnnotationsSelected and areAllAnnotationsSelected, then call showSelectAllButtons, which
 * either hides the whole layout or applies those flags to the buttons, and then sets the
 * orientation. The flags are read only inside showSelectAllButtons, so changing a flag alone does
 * not update the buttons.
 */
package com.ixlebex.android.annotations.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.annotations.databinding.SelectAllContextualButtonsBinding
import com.ixlebex.av2foundation.tools.ToolState

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SelectAllContextualButtons @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding = SelectAllContextualButtonsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A PublishSubject passes on only clicks that occur after a subscriber attaches; earlier
     * clicks are dropped.
     */
    private val selectAllPublisher: PublishSubject<View> = PublishSubject.create()
    val selectAllClicked: Observable<View> = selectAllPublisher

    private val deselectAllPublisher: PublishSubject<View> = PublishSubject.create()
    val deselectAllClicked: Observable<View> = deselectAllPublisher

    var areAnnotationsSelected: Boolean = false

    var areAllAnnotationsSelected: Boolean = false

    /**
     * TODO: To avoid possible side effects, try use a different architecture
     * on the next iteration.
     */
    var previousState: ToolState? = null

    /**
     * Button to select all annotations.
     */
    val selectAllButton: AlloyTextView
        get() = binding.selectAllButton

    val deselectAllButton: AlloyTextView
        get() = binding.deselectAllButton

    /**
     * Select all is disabled once every annotation is selected, and deselect all is shown and
     * enabled only while some are selected. For example, with some but not all selected, both
     * buttons are enabled and deselect all is visible.
     */
    private fun commutateSelectionButtons() {
        selectAllButton.isEnabled = !areAllAnnotationsSelected
        binding.deselectAllButton.isEnabled = areAnnotationsSelected
        binding.deselectAllButton.visibility = if (areAnnotationsSelected) View.VISIBLE else View.GONE
    }

    /**
     * Shows the ability to select all annotations on a page.
     */
    fun showSelectAllButtons(isSelectAllButtonEnabled: Boolean, shouldBeHorizontal: Boolean) {
        if (isSelectAllButtonEnabled) {
            this.visibility = View.VISIBLE
            commutateSelectionButtons()
        } else {
            // commutateSelectionButtons is skipped on this path, so the enabled states keep their
            // earlier values; only the visibility of deselect all is reset.
            this.visibility = View.GONE
            binding.deselectAllButton.visibility = View.GONE
        }
        orientation = if (!shouldBeHorizontal) {
            LinearLayout.VERTICAL
        } else {
            LinearLayout.HORIZONTAL
        }

    }

    /**
     * The listeners are set after the binding property above has been initialised, because Kotlin
     * runs property initializers and init blocks in source order.
     */
    init {
        selectAllButton.setOnClickListener { selectAllPublisher.onNext(it) }
        deselectAllButton.setOnClickListener { deselectAllPublisher.onNext(it) }
    }
}
