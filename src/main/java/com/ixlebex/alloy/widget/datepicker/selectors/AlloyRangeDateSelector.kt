/*
 * Holds the two ends of a date range as nullable UTC day values. The calendar fills them through
 * select, and the picker reads them through selection, selectedDays and the display string. select
 * steps through the two fields by how far the range has got. setSelection and the parcel creator
 * set both fields directly without going through select. The fields are parcelled start then end,
 * and the creator reads them back in that order.
 */
package com.ixlebex.alloy.widget.datepicker.selectors

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.alloy.widget.datepicker.AlloyDatePicker
import com.ixlebex.alloy.widget.datepicker.selectors.AlloySingleDateSelector.Companion.formatUtcDate
import com.ixlebex.alloy.widget.datepicker.utils.AlloyDatePickerThemeHelper
import com.ixlebex.alloy.widget.datepicker.utils.UtcDates
import com.ixlebex.android.alloy.R

/**
 * Selects a start and an end day. A tap sets the start, the next tap on or after it sets the end,
 * and any other tap starts again. [selection] throws until both ends are set.
 */
class AlloyRangeDateSelector : AlloyDateSelector<Pair<Long, Long>> {
    /**
     * Null until the first tap, and reset by clearSelection and by any tap that restarts the
     * range.
     */
    private var selectedStartItem: Long? = null
    /**
     * select sets this only while a start is already held; setSelection always sets both ends
     * together.
     */
    private var selectedEndItem: Long? = null

    /**
     * requireNotNull throws IllegalArgumentException when either end is null, so callers check
     * isSelectionComplete first.
     */
    override val selection: Pair<Long, Long>
        get() = Pair(requireNotNull(selectedStartItem), requireNotNull(selectedEndItem))

    /**
     * Holds zero, one or two days, with the start first; the calendar marks exactly these.
     */
    override val selectedDays: Collection<Long>
        get() = listOfNotNull(selectedStartItem, selectedEndItem)

    /**
     * Both ends are cut to UTC midnight, but their order is not checked, so a reversed pair leaves
     * isSelectionComplete false.
     */
    override fun setSelection(selection: Pair<Long, Long>) {
        selectedStartItem = UtcDates.canonicalYearMonthDay(selection.first)
        selectedEndItem = UtcDates.canonicalYearMonthDay(selection.second)
    }

    /**
     * With start 10 and no end, a tap on 12 sets the end, and a tap on 8 makes 8 the new start.
     * Once both are set, a tap on 15 clears the end and starts over at 15. The tapped value is
     * stored as given, not cut to midnight.
     */
    override fun select(selection: Long) {
        val start = selectedStartItem
        if (start == null) {
            selectedStartItem = selection
        } else if (selectedEndItem == null && start <= selection) {
            selectedEndItem = selection
        } else {
            selectedEndItem = null
            selectedStartItem = selection
        }
    }

    override fun clearSelection() {
        selectedStartItem = null
        selectedEndItem = null
    }

    override fun isSelectionComplete(): Boolean {
        val start = selectedStartItem ?: return false
        val end = selectedEndItem ?: return false
        // select never sets an end before its start, so only a pair from setSelection or a parcel
        // can come out reversed here.
        return start <= end
    }

    override fun getSelectionDisplayString(context: Context): String {
        val start = selectedStartItem
        val end = selectedEndItem
        return when {
            start == null && end == null -> context.getString(R.string.mtrl_picker_range_header_unselected)
            // start is non-null here: the first branch took the case where both are null, and this
            // branch has end null.
            end == null -> context.getString(R.string.mtrl_picker_range_header_only_start_selected, formatUtcDate(start!!))
            start == null -> context.getString(R.string.mtrl_picker_range_header_only_end_selected, formatUtcDate(end))
            else -> context.getString(R.string.mtrl_picker_range_header_selected, formatUtcDate(start), formatUtcDate(end))
        }
    }

    override fun getDefaultTitleResId(): Int = R.string.mtrl_picker_range_header_title

    /**
     * The range picker opens fullscreen or as a dialog depending on the context, while the
     * single-date selector always uses the dialog theme.
     */
    override fun getDefaultThemeResId(context: Context): Int =
        if (AlloyDatePicker.isFullscreen(context)) {
            AlloyDatePickerThemeHelper.getFullscreenTheme(context)
        } else {
            AlloyDatePickerThemeHelper.getDialogTheme(context)
        }

    override fun describeContents(): Int = 0

    /**
     * writeValue tags each value with its type, so a null end survives the round trip; the order
     * must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(selectedStartItem)
        dest.writeValue(selectedEndItem)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlloyRangeDateSelector> =
            object : Parcelable.Creator<AlloyRangeDateSelector> {
                override fun createFromParcel(source: Parcel): AlloyRangeDateSelector {
                    val selector = AlloyRangeDateSelector()
                    // Reads start then end, the order writeToParcel wrote them, and the cast keeps
                    // a written null as null.
                    selector.selectedStartItem = source.readValue(Long::class.java.classLoader) as Long?
                    selector.selectedEndItem = source.readValue(Long::class.java.classLoader) as Long?
                    return selector
                }

                override fun newArray(size: Int): Array<AlloyRangeDateSelector?> = arrayOfNulls(size)
            }
    }
}
