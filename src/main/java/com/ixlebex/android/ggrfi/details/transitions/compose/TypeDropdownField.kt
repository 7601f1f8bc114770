/*
 * Pairs a display text with an optional RFI type model as a value for an exposed dropdown field.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedFieldValue
import com.ixlebex.pgfoundation.feature.rfis.models.RfiTypeModel

class TypeDropdownField(
    override val text: String?,
    val type: RfiTypeModel?
) : AlloyExposedFieldValue {
    companion object {
        /**
         * Holds neither text nor type.
         */
        val EMPTY = TypeDropdownField(null, null)
    }
}
