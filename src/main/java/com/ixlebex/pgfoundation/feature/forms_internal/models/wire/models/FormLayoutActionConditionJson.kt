/*
 * Serializable form layout action condition: a wire-wrapped condition type plus optional schema,
 * toggle and choice values.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionConditionType
import kotlinx.serialization.Serializable

@Serializable
data class FormLayoutActionConditionJson(
    val type: WireEnum<FormLayoutActionConditionType>,
    val schema: String? = null,
    val toggleVal: Int? = null,
    val choiceVal: String? = null
)
