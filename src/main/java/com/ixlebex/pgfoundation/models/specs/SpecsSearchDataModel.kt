/*
 * Holds one spec search result; creation date, parent id, match count and version count have
 * defaults.
 */
package com.ixlebex.pgfoundation.models.specs

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class SpecsSearchDataModel(
    val id: String,
    val specName: String,
    val specNumber: String,
    val version: Long,
    val createdDate: AbsoluteDateTime? = null,
    val parentId: String? = null,
    val matches: Long = 0,
    var versionCount: Long = 1
) {
}
