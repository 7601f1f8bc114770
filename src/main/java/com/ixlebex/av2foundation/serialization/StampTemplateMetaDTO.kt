/*
 * Carries a stamp template's format and its field list, nested as StampTemplateDTO.meta.
 */
package com.ixlebex.av2foundation.serialization

import com.ixlebex.av2foundation.annotations.stamps.Field
import kotlinx.serialization.Serializable

@Serializable
data class StampTemplateMetaDTO(
    val format: MetaFormatDTO,
    val fields: List<Field>
)
