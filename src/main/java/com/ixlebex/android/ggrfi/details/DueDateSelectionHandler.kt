/*
 * Takes a picked due date as epoch milliseconds, sends it as the RFI's due date and shows it in
 * the given text field.
 */
package com.ixlebex.android.ggrfi.details

import android.widget.EditText
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.domain.extensions.toDisplayString
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute
import java.time.Instant
import java.time.ZoneId

internal class DueDateSelectionHandler(
    private val fragment: AcsRfiEditableDetailsFragment,
    private val text: EditText
) : Function1<kotlin.Long, kotlin.Unit> {
    override fun invoke(date: kotlin.Long) {
        // Using UTC leaves the instant unchanged, so 0 stays 1970-01-01T00:00Z and the sent value
        // matches the input; the zone can only affect the displayed text.
        @Suppress("NewApi") val newDate = Instant.ofEpochMilli(date).atZone(ZoneId.of("UTC"))
        fragment.rfiEditMobius.updateItem(
            RfiAttribute.DUE_DATE,
            AbsoluteDateTime(newDate.toInstant())
        )
        text.setTextIfNotSame(newDate.toDisplayString())
    }
}
