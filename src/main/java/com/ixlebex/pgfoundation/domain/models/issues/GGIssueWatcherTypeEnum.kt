/*
 * Lists the kinds of issue watcher, each carrying the same lowercase string as its serialized
 * name.
 */
package com.ixlebex.pgfoundation.domain.models.issues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GGIssueWatcherTypeEnum(val type: String) {
    @SerialName("user")
    USER("user"),

    @SerialName("role")
    ROLE("role"),

    @SerialName("company")
    COMPANY("company");

    companion object{
        /**
         * Compares case-insensitively, so "USER" gives USER; unmatched text gives null.
         */
        fun value(value: String): GGIssueWatcherTypeEnum?{
            return  entries.firstOrNull { it.type.lowercase() == value.lowercase() }
        }

        fun values() : List<GGIssueWatcherTypeEnum>{
            return entries.toList()
        }
    }
}
