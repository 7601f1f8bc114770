/*
 * Final stage of the location focus pipeline: on each emission it sends the field's current text
 * to the edit model as LOCATION, unless the text equals the model's value.
 */
package com.ixlebex.android.ggrfi.details

import android.widget.EditText
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute
import kotlinx.coroutines.flow.FlowCollector

internal class LocationFieldCollector(
    private val editView: EditText,
    private val locationFromModel: String?,
    private val fragment: AcsRfiEditableDetailsFragment
) : FlowCollector<Boolean> {

    /**
     * The emitted Boolean is ignored; only the field's text decides whether anything is sent.
     */
    override suspend fun emit(value: Boolean) {

        val editedLocation = editView.editableText.toString()

        if (editedLocation != locationFromModel) {

            fragment.rfiEditMobius.updateItem(RfiAttribute.LOCATION, editedLocation)
        }

    }
}
