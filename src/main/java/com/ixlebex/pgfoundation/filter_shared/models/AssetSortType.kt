/*
 * Fields assets can be sorted by, each mapped to a string code in value, such as DateCreated to
 * dateCreated.
 */
package com.ixlebex.pgfoundation.filter_shared.models

import kotlinx.serialization.Serializable

@Serializable
enum class AssetSortType(val value: String) {
    Name(value = "name"),
    DateCreated(value = "dateCreated"),
    Status(value = "status"),
    OpenIssues(value = "openIssues")
}
