/*
 * Binds one picker row to the forms_instance_picker_item layout. It wraps the row view in a view
 * binding and stores it in the holder so the holder's view properties can resolve. It then sets
 * the radio button from the row's selection, wires the row click to report its uid, and fills the
 * text by row kind.
 */
package com.ixlebex.android.fieldreports.home.browser.instancePicker

import android.view.View
import android.widget.RadioButton

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormsInstancePickerItemBinding
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

abstract class PickerItemModel(
    var data: PickerData,
    var clickListener: (String) -> Unit
) : EpoxyModelWithHolder<PickerItemModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.forms_instance_picker_item

    override fun bind(holder: Holder) {
        with(FormsInstancePickerItemBinding.bind(holder.view)) {
            // The holder's properties read their views from this binding, so it must be set before
            // any of them is touched.
            holder.binding = this

            // Set radio button
            holder.radioButton.isChecked = data.isSelected

            // Set click listener
            holder.container.setOnClickListener { clickListener(data.uid) }

            // Populate text fields
            when (val data = data) {
                is PickerData.CreateANewDraft -> {
                    // INVISIBLE rather than GONE keeps the second line's space, so new-draft rows
                    // keep the same layout as report rows.
                    holder.updatedBy.visibility = View.INVISIBLE
                    holder.reportDate.text = holder
                        .context
                        .getString(R.string.field_reports_instance_picker_new_draft)
                }
                is PickerData.FormInstanceData -> {
                    // Requires a non-null reportDate, since the non-null assertion throws on null;
                    // the UTC millis are shown as a medium-style local date.
                    val reportDate = data.form.reportDate!!.utcMillisToLocalDate()
                        .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
                    // With a report number the date and the number as an Int are shown together;
                    // without one the date_and_new string is used instead.
                    holder.reportDate.text = data.form.reportNum?.let {
                        // Report date and report number
                        holder
                            .context
                            .getString(
                                R.string.date_and_report_number,
                                reportDate, // formatted date
                                it.toInt()
                            )
                    } ?: run {
                        // Report date for a report without a number
                        holder
                            .context
                            .getString(
                                R.string.date_and_new,
                                reportDate // formatted date
                            )
                    }
                    // Fills the last-updated string with the user's short name.
                    holder.updatedBy.text = holder.context.getString(
                        R.string.field_reports_instance_picker_last_updated,
                        data.user?.getShortName(holder.context.resources)
                    )
                    // Restored explicitly because a recycled view may have been hidden by an
                    // earlier new-draft row.
                    holder.updatedBy.visibility = View.VISIBLE
                }
            }
        }
    }

    class Holder : KotlinEpoxyVBHolder<FormsInstancePickerItemBinding>() {
        val container: ConstraintLayout by bind { it.container }
        val radioButton: RadioButton by bind { it.radioButton }
        val reportDate: AlloyTextView by bind { it.reportDate }
        val updatedBy: AlloyTextView by bind { it.updatedBy }
    }
}
