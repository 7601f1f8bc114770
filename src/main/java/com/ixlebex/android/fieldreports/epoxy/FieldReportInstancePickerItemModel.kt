/*
 * Epoxy model for one picker row, made of a radio button, a date line and an updated-by line. bind
 * sets the radio button from selected and makes a tap on the container check the radio button and
 * pass instance to clickListener. It then fills in the text. A row with neither an instance nor a
 * formattedName shows the new-draft text and hides the updated-by line. Any other row shows the
 * report date followed by its report number, or by the "new" text when there is none.
 */
package com.ixlebex.android.fieldreports.epoxy

import android.content.Context
import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@EpoxyModelClass
abstract class FieldReportInstancePickerItemModel(
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickListener: (instance: FieldReportInstanceEntity?) -> Unit,
    var selected: Boolean,
    var context: Context
) : EpoxyModelWithHolder<FieldReportInstancePickerItemModel.Holder>() {

    /**
     * Null marks the new-draft row. It is passed as is to clickListener.
     */
    @EpoxyAttribute
    var instance: FieldReportInstanceEntity? = null

    @EpoxyAttribute
    var formattedName: String? = null

    override fun getDefaultLayout(): Int = R.layout.row_field_report_instance_picker_item

    override fun bind(holder: Holder) {
        // Set on every bind, so a recycled view does not keep the checked state of an earlier row.
        holder.radioButton.isChecked = selected

        holder.container.setOnClickListener {
            // Only this row's radio button is checked here. This bind does not uncheck other rows.
            holder.radioButton.isChecked = true
            clickListener.invoke(instance)
        }

        instance.let {
            if (it == null && formattedName == null) {
                // INVISIBLE keeps the line's space in the layout, so the row height stays the same
                // as that of the other rows.
                holder.updatedBy.visibility = View.INVISIBLE
                holder.reportDate.text = context.getString(R.string.field_reports_instance_picker_new_draft)
            } else {
                // Reaching this line needs a non-null instance with a non-null reportDate. A row
                // with a formattedName but no instance throws here. The UTC millis are turned into
                // a local date and shown in the locale's medium date style.
                val formattedDate =
                    it?.reportDate!!.utcMillisToLocalDate().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
                // When reportNum is set, it is converted with toInt() and shown with the date.
                // Otherwise the date_and_new text is used.
                holder.reportDate.text =
                    if (instance != null && instance!!.reportNum != null) context.getString(
                        R.string.date_and_report_number,
                        formattedDate,
                        instance!!.reportNum!!.toInt()
                    ) ?: context.getString(R.string.date_and_new, formattedDate) else context.getString(
                        R.string.date_and_new,
                        formattedDate
                    )

                holder.updatedBy.text = formattedName
                holder.updatedBy.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Gets the row's text views, container and radio button by their ids.
     */
    class Holder : KotlinEpoxyHolder() {
        val reportDate by bind<AlloyTextView>(R.id.fieldReportInstancePickerItemReportDate)
        val updatedBy by bind<AlloyTextView>(R.id.fieldReportInstancePickerItemUpdatedBy)
        val container by bind<ConstraintLayout>(R.id.fieldReportInstancePickerItemContainer)
        val radioButton by bind<RadioButton>(R.id.fieldReportInstancePickerRadioButton)
    }
}
