/*
 * Models a sheet share response: a list of link objects, each wrapping one link string, plus a
 * single group link string.
 */
package com.ixlebex.pgfoundation.wire_internal.models.sheets.apiRequests

import kotlinx.serialization.Serializable

@Serializable
internal data class SheetShareResponseJson(
    val links: List<SheetLink>,
    val groupLink: String
) {
    @Serializable
    internal data class SheetLink(val link: String)
}
