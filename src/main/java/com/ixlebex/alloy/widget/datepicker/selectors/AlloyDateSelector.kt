package com.ixlebex.alloy.widget.datepicker.selectors

import android.content.Context
import android.os.Parcelable

/**
 * What the date picker selects (one day, a range ...) and how it shows it. The calendar feeds
 * tapped days (UTC midnight) into [select]; [selection] is valid once [isSelectionComplete].
 */
interface AlloyDateSelector<S> : Parcelable {
    val selection: S

    /** Days currently marked in the calendar, in selection order. */
    val selectedDays: Collection<Long>

    fun setSelection(selection: S)

    fun select(selection: Long)

    /** Unselects every day; used by the picker's clear button. */
    fun clearSelection()

    fun isSelectionComplete(): Boolean

    fun getSelectionDisplayString(context: Context): String

    fun getDefaultTitleResId(): Int

    fun getDefaultThemeResId(context: Context): Int
}
