/*
 * Epoxy model for a date field that shows either an editable date picker or, when canEdit is
 * false, a read-only text with a caption. bind first switches which of these views are visible,
 * then fills only the views of the visible mode and forwards picker events to the optional
 * callbacks. currentValue and hintText are lateinit and must be set before bind runs.
 */
package com.ixlebex.assets.models.epoxy

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.views.DatePickerFieldView
import com.ixlebex.assets.R
import com.ixlebex.assets.utils.getRequiredFieldErrorMessage
import com.ixlebex.assets.utils.textOrUnspecified
import java.time.LocalDate

abstract class DateFieldEpoxyModel : EpoxyModelWithHolder<DateFieldEpoxyModel.DateFieldViewHolder>() {

    /**
     * Reading this before it is set throws UninitializedPropertyAccessException, and bind reads it
     * in both modes.
     */
    lateinit var currentValue: String
    lateinit var hintText: String

    var onDateChangeListener: ((LocalDate) -> Unit)? = null
    var onClearListener: (() -> Unit)? = null

    var required: Boolean = false
    var showErrorIfRequired: Boolean = false
    var canEdit: Boolean = true

    override fun getDefaultLayout() = R.layout.date_field_item

    override fun bind(holder: DateFieldViewHolder) {
        setVisibility(holder)
        if(!canEdit) {
            holder.textViewNoEdition.text = currentValue.textOrUnspecified(holder.context)
            holder.textViewCaption.text = hintText
        } else {
            holder.datePickerView.setHint(hintText)
            holder.datePickerView.setText(currentValue.orEmpty())
            // The lambdas read the callback fields when an event fires, so a null callback just
            // drops that event.
            holder.datePickerView.setOnDateChangeListener {
                onDateChangeListener?.invoke(it)
            }
            holder.datePickerView.setOnClearListener {
                onClearListener?.invoke()
            }
            // The error shows only when both flags are true, so a required field stays free of
            // errors until the caller asks for them. The else branch clears any error, so a
            // recycled holder does not keep an error from an earlier bind.
            if (required && showErrorIfRequired) {
                holder.datePickerView.showFieldRequiredError(getRequiredFieldErrorMessage(holder.context, currentValue), null)
            } else {
                holder.datePickerView.showFieldRequiredError(null, null)
            }
        }
    }

    private fun setVisibility(holder: DateFieldViewHolder) {
        if(canEdit){
            holder.textViewNoEdition.visibility = View.GONE
            holder.datePickerView.visibility = View.VISIBLE
            holder.textViewCaption.visibility = View.GONE
        } else {
            holder.textViewNoEdition.visibility = View.VISIBLE
            holder.datePickerView.visibility = View.GONE
            holder.textViewCaption.visibility = View.VISIBLE
        }
    }

    override fun unbind(holder: DateFieldViewHolder) {
        holder.datePickerView.removeOnDateChangeListener()
    }

    class DateFieldViewHolder : KotlinEpoxyHolder() {
        val datePickerView by bind<DatePickerFieldView>(R.id.datePickerView)
        val textViewNoEdition by bind<TextView>(R.id.textViewNoEdition)
        val textViewCaption by bind<TextView>(R.id.textViewCaption)
    }
}
