/*
 * Parses and formats dates with java.time and is bound as the activity-scoped DatesDelegate. Input
 * strings must be ISO yyyy-MM-dd text. The conversion method parses that text and renders it in
 * the medium localized date style.
 */
package com.ixlebex.assets.utils

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.interfaces.DatesDelegate
import com.squareup.anvil.annotations.ContributesBinding
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject

@ContributesBinding(scope = ActivityScope::class)
class DatesDelegateImpl @Inject constructor() : DatesDelegate {
    private val isoFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val localizedFormatter =
        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)

    /**
     * LocalDate.parse throws DateTimeParseException on text not in ISO yyyy-MM-dd form. Nothing
     * here catches it.
     */
    override fun parseDate(date: String): LocalDate {
        return LocalDate.parse(date)
    }

    override fun formatDateLocalized(date: LocalDate): String {
        // Uses ISO formatting, not the localized formatter
        return date.format(isoFormatter)
    }

    override fun convertISODateStringToLocalized(date: String): String {
        // A failed parse propagates to the caller, as with parseDate.
        return parseDate(date).format(localizedFormatter)
    }
}
