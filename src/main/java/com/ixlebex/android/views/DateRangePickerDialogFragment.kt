/*
 * Shows a Material alert dialog around a range calendar and reports the picked range to listener,
 * keyed by the fragment's tag, when OK is pressed. newInstance stores the initial range as ISO
 * date strings in the arguments. onCreateDialog reads them back to preselect that range, or today
 * when they are absent. OK starts disabled when the dialog is shown and is enabled only after a
 * full range is picked, which also stores dateRange. Dates cross between LocalDate and Calendar at
 * midnight in the system default zone.
 */
package com.ixlebex.android.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.archit.calendardaterangepicker.customviews.CalendarListener
import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R
import com.ixlebex.android.core.extensions.DateRangeCalendarViewExtensions
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.LocalDateRange
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import timber.log.Timber

class DateRangePickerDialogFragment : DialogFragment() {

    /**
     * Set only by the calendar's range callback and read when OK is clicked; it stays null until a
     * full range is picked.
     */
    private var dateRange: LocalDateRange? = null
    /**
     * Assigned only in the dialog's show listener, so the calendar callbacks must not run before
     * the dialog is shown.
     */
    private lateinit var positiveButton: Button
    var listener: DateRangePickerListener? = null

    private val fromDateString: String?
        get() = requireArguments().getString(Args.FROM_DATE_STRING)

    private val toDateString: String?
        get() = requireArguments().getString(Args.TO_DATE_STRING)

    private val dateSelection: DateRangeSelection?
        get() = requireArguments().getParcelable(Args.DATE_SELECTION)

    private fun LocalDate.toCalendar(): Calendar {
        return Calendar.getInstance().also {
            // Midnight of the date in the device's zone becomes the Calendar's instant, so
            // toLocalDate below gives back the same date.
            it.time = Date(atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())
        }
    }

    private fun Calendar.toLocalDate(): LocalDate {
        return java.time.Instant.ofEpochMilli(timeInMillis).atZone(ZoneId.systemDefault()).toLocalDate()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendarView = LayoutInflater.from(context).inflate(R.layout.fragment_date_range_picker, null)
            .findViewById<DateRangeCalendarView>(R.id.calendar).apply { with(DateRangeCalendarViewExtensions) { init() } }

        // The initial selection is only set on first creation
        if (savedInstanceState == null) {
            val fromDate = fromDateString
            val toDate = toDateString
            if (fromDate != null && toDate != null) {
                // LocalDate.parse expects the ISO form that LocalDate.toString writes in
                // newInstance, for example "2024-03-05", and throws on other text.
                val calendarFromDate = requireNotNull(LocalDate.parse(fromDate)).toCalendar()
                val calendarToDate = requireNotNull(LocalDate.parse(toDate)).toCalendar()
                calendarView.setSelectedDateRange(calendarFromDate, calendarToDate)
                // The shown month is the one holding the end of the range.
                calendarView.setCurrentMonth(calendarToDate)
            } else {
                val calendar = LocalDate.now().toCalendar()
                calendarView.setSelectedDateRange(calendar, calendar)
                calendarView.setCurrentMonth(calendar)
            }
        }

        calendarView.setCalendarListener(object : CalendarListener {
            override fun onFirstDateSelected(startDate: Calendar) {
                // Tapping a first date starts a new range, so OK stays off until the second date
                // completes it.
                positiveButton.isEnabled = false
            }

            override fun onDateRangeSelected(startDate: Calendar, endDate: Calendar) {
                dateRange = LocalDateRange(startDate.toLocalDate(), endDate.toLocalDate())
                positiveButton.isEnabled = true
            }
        })

        val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
            .setView(calendarView)
            .setPositiveButton(R.string.ok) { _, _ ->
                val selectedDateRange = dateRange
                if (selectedDateRange == null) {
                    Timber.e("dateRange must not be null when OK button is enabled")
                } else {
                    // The fragment must have been shown with a tag, since tag!! throws on null.
                    listener?.onDateRangeSelected(tag!!, selectedDateRange)
                }
            }
            .setNegativeButton(R.string.cancel, null)

        return dialogBuilder.create().apply {
            setOnShowListener {
                // The button exists only once the dialog is shown, so it is fetched and disabled
                // here.
                positiveButton = getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton.isEnabled = false
            }
        }
    }

    object Args {
        const val FROM_DATE_STRING = "FROM_DATE_STRING"
        const val TO_DATE_STRING = "TO_DATE_STRING"
        const val DATE_SELECTION = "DATE_SELECTION"
    }

    companion object {
        fun newInstance(
            dateRange: LocalDateRange?,
            selection: DateRangeSelection
        ): DateRangePickerDialogFragment {
            return DateRangePickerDialogFragment().apply {
                arguments = Bundle().apply {
                    if (dateRange != null) {
                        // Both strings and the selection are stored only when a range is given;
                        // with null the bundle stays empty and the picker starts on today.
                        putString(Args.FROM_DATE_STRING, dateRange.from.toString())
                        putString(Args.TO_DATE_STRING, dateRange.to.toString())
                        putParcelable(Args.DATE_SELECTION, selection)
                    }
                }
            }
        }
    }
}
