package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedFieldValue
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus

/**
 * The official status travels with its label; text itself may be null. A data class, so dropdown
 * items compare by text and responseType.
 */
data class RfiOfficialResponseStatusDropdownField(
    override val text: String?,
    val responseType: RfiOfficialResponseStatus
) : AlloyExposedFieldValue
