/*
 * Names the one search text kind, SHEET_TEXT, which is serialized as "sheetText".
 */
package com.ixlebex.pgfoundation.domain.models.searchText

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SearchTextType{
    @SerialName("sheetText")
    SHEET_TEXT
}
