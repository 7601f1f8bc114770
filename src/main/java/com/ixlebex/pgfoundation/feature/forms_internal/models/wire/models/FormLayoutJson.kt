package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutType
import kotlinx.serialization.Serializable

/**
 * Wire format for form layouts.
 */
@Serializable
data class FormLayoutJson(
    val uid: FormLayoutUid,
    val type: WireEnum<FormLayoutType>,
    val description: String? = null,
    val hasSectionAssignees: Boolean,
)
