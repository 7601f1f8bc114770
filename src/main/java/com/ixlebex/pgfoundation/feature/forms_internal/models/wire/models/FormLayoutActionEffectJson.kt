/*
 * Serializable wire shape of a form layout action's effect: the effect type is required, while
 * referenceType and issueTypeId default to null when they are absent.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectType
import kotlinx.serialization.Serializable

@Serializable
data class FormLayoutActionEffectJson(
    val type: WireEnum<FormLayoutActionEffectType>,
    val referenceType: WireEnum<FormLayoutActionEffectReferenceType>? = null,
    val issueTypeId: String? = null
)
