/*
 * Looks up the theme resources that the calendar theme attributes point to, for dialog and
 * fullscreen use, and throws IllegalArgumentException when the current theme does not define them.
 */
package com.ixlebex.alloy.widget.datepicker.utils

import android.content.Context
import com.ixlebex.android.alloy.R

internal object AlloyDatePickerThemeHelper {

    fun getDialogTheme(context: Context) = DatePickerAttributes.resolveAttributeOrThrown(
        context,
        R.attr.materialCalendarTheme
    )

    fun getFullscreenTheme(context: Context) = DatePickerAttributes.resolveAttributeOrThrown(
        context,
        R.attr.materialCalendarFullscreenTheme
    )
}
