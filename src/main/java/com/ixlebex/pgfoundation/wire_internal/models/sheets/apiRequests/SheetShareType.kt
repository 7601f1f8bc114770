/*
 * Lists the sheet share types; kotlinx serialization encodes and decodes each one by its
 * SerialName text, not by the constant name.
 */
package com.ixlebex.pgfoundation.wire_internal.models.sheets.apiRequests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SheetShareType {
    @SerialName("Public") PUBLIC,
    @SerialName("PublicAuthenticated") PUBLIC_AUTHENTICATED,
    @SerialName("AccountDirectory") ACCOUNT_DIRECTORY,
    @SerialName("Private") PRIVATE,
}
