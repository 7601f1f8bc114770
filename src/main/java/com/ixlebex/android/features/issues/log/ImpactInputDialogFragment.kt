/*
 * Base dialog with a checkbox and a text field. onShow binds the views and extends the field's
 * filters with the subclass's. The positive and negative buttons publish an Event on events, and
 * each Event carries the identifier so listeners can tell dialogs apart.
 */
package com.ixlebex.android.features.issues.log

import android.text.InputFilter
import android.view.View
import android.widget.CheckBox

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixlebex.android.R
import com.ixlebex.android.domain.helpers.Events

abstract class ImpactInputDialogFragment : BaseInputDialogFragment() {

    class ImpactInputDialogEvents : Events<ImpactInputDialogFragment.Event>()

    sealed class Event(open val identifier: String) {
        data class OnInputConfirmed(override val identifier: String, val isChecked: Boolean, val value: String?) : Event(identifier)
        data class OnInputCancelled(override val identifier: String) : Event(identifier)
    }

    /**
     * Assigned only in onShow. Button handlers reading them before then would throw
     * UninitializedPropertyAccessException.
     */
    protected lateinit var checkBox: CheckBox
    protected lateinit var impactLayout: TextInputLayout
    protected lateinit var impact: TextInputEditText

    val events = ImpactInputDialogEvents()

    override fun onShow(view: View) {
        this.checkBox = view.findViewById(R.id.impactCheck)
        // Set before the listener is attached, so this does not fire it. The layout keeps its
        // default enabled state.
        this.checkBox.isChecked = true

        // Refers to impactLayout, which is assigned below. This works because the listener runs
        // only on later toggles.
        this.checkBox.setOnCheckedChangeListener { _, isChecked ->
            this.impactLayout.isEnabled = isChecked
        }

        this.impactLayout = view.findViewById(R.id.impactLayout)
        this.impact = view.findViewById(R.id.impact)

        // Copies the existing filters so the subclass filters are added to those already set, not
        // put in their place.
        val filters = this.impact.filters.toMutableList()

        filters.addAll(this.getEditTextInputFilters())
        this.impact.filters = filters.toTypedArray()
    }

    override fun onPositiveButtonClicked() {
        // Sends the raw text, which may be empty, together with the checkbox state. The text is
        // sent even when the box is unchecked.
        this.events.onEvent(Event.OnInputConfirmed(this.identifier, this.checkBox.isChecked, this.impact.text.toString()))
    }

    override fun onNegativeButtonClicked() {
        this.events.onEvent(Event.OnInputCancelled(this.identifier))
    }

    abstract fun getEditTextInputFilters(): Array<InputFilter>
}
