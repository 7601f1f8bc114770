/*
 * Renders a date question as an Epoxy model with a title, an optional description and an outlined
 * text field that opens a date picker when clicked. The picker is built here but handed to
 * DateValueViewModel, which publishes it so something else can show it. The picker's clear and
 * confirm callbacks write UTC millis back through DateValueViewModel.date. Values arriving in
 * onValueObject are date strings: they are shown in the device's medium date style and parsed back
 * into millis by the view model. The hint is recomputed on every text change and whenever
 * editability changes.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.view.View

import com.airbnb.epoxy.EpoxyModelClass
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.alloy.widget.datepicker.AlloyDatePicker
import com.ixlebex.android.R
import com.ixlebex.android.RecyclableExpandableAlloyTextView
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.views.QuestionWithErrorLayout

import io.reactivex.rxkotlin.addTo

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import timber.log.Timber

@EpoxyModelClass(layout = R.layout.pgf_element_date_value_field)
abstract class DateValueModel(var dateValueViewModel: DateValueViewModel) : ValueModel<DateValueModel.Holder>(dateValueViewModel) {

    override fun bind(holder: Holder) {
        super.bind(holder)
        setTitleFormat(holder.dateTitle)

        // A null or blank description hides its view entirely rather than leaving an empty
        // expandable text.
        val description = dateValueViewModel.description()
        if (description.isNullOrBlank()) {
            holder.description.visibility = View.GONE
        } else {
            holder.description.visibility = View.VISIBLE
            holder.description.setRawText(description)
        }

        // Each click builds a fresh picker with a clear button and preselects the stored millis
        // when a date is already set.
        holder.datePicker.edit.setOnClickListener {
            val builder = AlloyDatePicker.Builder.datePicker()
                .apply {
                    isClearButtonVisible(true)

                    dateValueViewModel.date?.let {
                        setSelection(it)
                    }
                    setCancelableOnOutsideTouch(false)
                }
            val picker = builder.build()
            // Clearing sets date to null, and the date setter then also clears the base value
            // object.
            picker.addOnClearButtonClickListener { dateValueViewModel.date = null }
            picker.addOnPositiveButtonClickListener { onDateSelected(holder, it) }
            // The picker is not shown here; the view model forwards it together with this
            // question's identification.
            dateValueViewModel.onClickEditText(picker)
        }

        // The hint is refreshed after every text change, including setText calls made by this
        // model, always using the editable rule. The subscription goes into
        // holder.valueViewDisposable, so it belongs to that holder.
        holder.datePicker.edit.afterTextChangeEvents()
            .subscribe({
                setHintAndPlaceholder(holder.datePicker, true)
            },
                { Timber.e(it) }
            )
            .addTo(holder.valueViewDisposable)
    }

    /**
     * The picker reports UTC millis, or null. Assigning date stores the value through its setter,
     * and the field shows the formatted date, or a dash or empty text when null.
     */
    private fun onDateSelected(holder: Holder, date: Long?) {
        dateValueViewModel.date = date

        holder.datePicker.editText?.setText(formatDateText(date, dateValueViewModel.isEditable))
    }

    /**
     * When editable, getHintText receives true only if the field has non-blank text. Read-only
     * fields always pass true, whatever the text.
     */
    private fun setHintAndPlaceholder(input: AlloyInputLayoutOutlineWithEditText, isEditable: Boolean) {
        val isEmpty = input.edit.text.isNullOrBlank()
        if (isEditable) {
            input.hint = dateValueViewModel.getHintText(!isEmpty)
        } else {
            input.hint = dateValueViewModel.getHintText(true)
        }
    }

    override fun onValueObject(holder: Holder, resolvedValue: Any?) {
        // Blank strings are treated like null, so an empty value shows empty text when editable
        // and a dash when read-only.
        val dataModel = resolvedValue?.toString()?.let {
            if (it.isBlank()) null else it
        }
        val canEdit = dateValueViewModel.isEditable
        holder.datePicker.editText?.setText(formatDateText(dataModel, canEdit))
        setHintAndPlaceholder(holder.datePicker, canEdit)
        // The view model converts the same string to UTC millis; text that LocalDate.parse rejects
        // leaves date null there.
        dateValueViewModel.onValueObjectUpdate(dataModel)
    }

    /**
     * Editability changes which hint rule applies, so the hint is recomputed along with the
     * enabled state.
     */
    override fun onIsEditable(holder: Holder, isEditable: Boolean) {
        holder.datePicker.isEnabled = isEditable
        setHintAndPlaceholder(holder.datePicker, isEditable)
    }

    // Read-only fields show a dash in place of an empty date.
    private fun formatDateText(value: String?, isEditable: Boolean): String {
        return value?.let {
            // LocalDate.parse expects ISO year-month-day text; the date is then formatted in the
            // current locale's medium style.
            val date = LocalDate.parse(it)
            date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
        } ?: if (!isEditable) "-" else ""
    }

    private fun formatDateText(value: Long?, isEditable: Boolean): String {
        return value?.let {
            // utcMillisToLocalDate can return null, which falls through to the same dash or empty
            // text as a missing value.
            val date = it.utcMillisToLocalDate()
            date?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
        } ?: if (!isEditable) "-" else ""
    }

    class Holder : ValueModel.Holder() {
        override val rootLayout by bind<QuestionWithErrorLayout>(R.id.root_layout)
        val dateTitle by bind<AlloyTextView>(R.id.title)
        val datePicker by bind<AlloyInputLayoutOutlineWithEditText>(R.id.date_picker)
        val description: RecyclableExpandableAlloyTextView by bind(R.id.description)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.pgf_element_date_value_field
    }

    /**
     * Epoxy saves and restores this view's state when the view is recycled.
     */
    override fun shouldSaveViewState(): Boolean {
        return true
    }
}
