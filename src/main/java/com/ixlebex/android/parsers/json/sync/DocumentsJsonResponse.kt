/*
 * Jackson model of one page of document sync, read from snake_case keys such as more_data and
 * next_sync_token.
 */
package com.ixlebex.android.parsers.json.sync

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming
import com.ixlebex.android.documents.wire.DocumentPullJson

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy::class)
class DocumentsJsonResponse(
    val deleted: List<String>? = null,
    val current: List<DocumentPullJson>? = null,
    val moreData: Boolean,
    val nextSyncToken: String?
)
