/*
 * On each emitted value, which it ignores, reads the field's current text and sends it as the RFI
 * reference when it differs from the location captured at construction.
 */
package com.ixlebex.android.ggrfi.details

import android.widget.EditText
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute
import kotlinx.coroutines.flow.FlowCollector

internal class ReferenceTextCollector(
    private val editView: EditText,
    private val locationFromModel: String?,
    private val fragment: AcsRfiEditableDetailsFragment
) : FlowCollector<kotlin.Boolean> {
    override suspend fun emit(value: kotlin.Boolean) {
        val location = editView.editableText.toString()
        // A null model location differs from any text, even an empty one.
        if (location != locationFromModel) {
            fragment.rfiEditMobius.updateItem(RfiAttribute.REFERENCE, location)
        }
    }
}
