/*
 * Holds the two UIDs carried by one mapping entry of BimModelSchema.
 */
package com.ixlebex.android.parsers.json.bim

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming

/**
 * Snake-case naming reads f2d_uid and viewable_uid and ignores other keys. Only f2dUid reaches
 * BimModelBindingEntity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy::class)
data class BimSheetModelBinding(
    val f2dUid: String,
    val viewableUid: String
)
