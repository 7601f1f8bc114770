/*
 * Dropdown item value that pairs a label, which may be null, with its RfiResponseStatus.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedFieldValue
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseStatus

/**
 * This is a plain class, not a data class, so its instances compare by identity.
 */
class ResponseTypeDropdownField(
    override val text: String?,
    val responseType: RfiResponseStatus
) : AlloyExposedFieldValue
