/*
 * Serializable wrapper that holds an array of stamp templates under a data field.
 */
package com.ixlebex.av2foundation.serialization

import kotlinx.serialization.Serializable

@Serializable
class TemplateListDTO(
    val data: Array<StampTemplateDTO>
)
