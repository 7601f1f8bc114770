/*
 * Holds one nullable UTC day that select overwrites on every tap and clearSelection empties. The
 * picker reads it through selection, selectedDays and the display string. The companion also
 * provides formatUtcDate, which the range selector imports so that both selectors format dates the
 * same way.
 */
package com.ixlebex.alloy.widget.datepicker.selectors

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.alloy.widget.datepicker.utils.AlloyDatePickerThemeHelper
import com.ixlebex.alloy.widget.datepicker.utils.UtcDates
import com.ixlebex.android.alloy.R
import java.text.DateFormat
import java.util.TimeZone

/**
 * Selects one day. [selection] throws until a day is selected.
 */
class AlloySingleDateSelector : AlloyDateSelector<Long> {
    /**
     * Null means nothing is picked, and every piece of selection state is read from this one
     * field.
     */
    private var selectedItem: Long? = null

    override val selection: Long
        get() = requireNotNull(selectedItem)

    override val selectedDays: Collection<Long>
        get() = listOfNotNull(selectedItem)

    /**
     * Drops any time of day, so noon of a day becomes midnight UTC of that same day.
     */
    override fun setSelection(selection: Long) {
        selectedItem = UtcDates.canonicalYearMonthDay(selection)
    }

    /**
     * Unlike setSelection, stores the tapped value unchanged, since the calendar supplies UTC
     * midnights.
     */
    override fun select(selection: Long) {
        selectedItem = selection
    }

    override fun clearSelection() {
        selectedItem = null
    }

    override fun isSelectionComplete(): Boolean = selectedItem != null

    override fun getSelectionDisplayString(context: Context): String {
        // With nothing picked, the unselected header text is returned instead of a formatted date.
        val item = selectedItem ?: return context.getString(R.string.mtrl_picker_date_header_unselected)
        return context.getString(R.string.mtrl_picker_date_header_selected, formatUtcDate(item))
    }

    override fun getDefaultTitleResId(): Int = R.string.mtrl_picker_date_header_title

    /**
     * Always the dialog theme, whatever the screen size.
     */
    override fun getDefaultThemeResId(context: Context): Int =
        AlloyDatePickerThemeHelper.getDialogTheme(context)

    override fun describeContents(): Int = 0

    /**
     * writeValue tags the value's type, so a null is written and read back as null by
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(selectedItem)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlloySingleDateSelector> =
            object : Parcelable.Creator<AlloySingleDateSelector> {
                override fun createFromParcel(source: Parcel): AlloySingleDateSelector {
                    val selector = AlloySingleDateSelector()
                    selector.selectedItem = source.readValue(Long::class.java.classLoader) as Long?
                    return selector
                }

                override fun newArray(size: Int): Array<AlloySingleDateSelector?> = arrayOfNulls(size)
            }

        /** Picker dates are UTC midnights, so they are shown in UTC to keep the day. */
        internal fun formatUtcDate(date: Long): String {
            // MEDIUM style in the device's default locale.
            val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
            // Without UTC, a device west of UTC would show midnight UTC as the evening of the day
            // before.
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(date)
        }
    }
}
