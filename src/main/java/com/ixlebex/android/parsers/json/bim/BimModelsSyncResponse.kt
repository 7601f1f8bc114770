/*
 * Holds one page of BIM models returned by a sync call.
 */
package com.ixlebex.android.parsers.json.bim

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming

/**
 * moreData and nextSyncToken come with each page, next to the data list of BimModelSchema records.
 * Unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy::class)
data class BimModelsSyncResponse(
    val data: List<BimModelSchema>,
    val moreData: Boolean,
    val nextSyncToken: String
)
