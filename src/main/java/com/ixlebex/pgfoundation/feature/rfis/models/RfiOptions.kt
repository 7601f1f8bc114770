/*
 * Holds the serializable, under the name Options, request options: a required custom block, plus
 * optional filters and optional sort strings that the companion can build.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Options")
data class RfiOptions(
    val custom: RfiCustom,
    val filter: List<RfiFilter>? = null,
    val sort: List<String>? = null,
) {
    companion object {
        /**
         * Builds a sort string from a field name and a direction, for example TITLE ascending
         * gives "title ASC"; IMPORTANCE and BALL_IN_COURT have no field and give null.
         */
        fun createReportSortOption(
            sortType: RfiSortType,
            isAscending: Boolean
        ): String? = when (sortType) {
            RfiSortType.TITLE -> "title"
            RfiSortType.ID -> "customIdentifier"
            RfiSortType.STATUS -> "status"
            RfiSortType.DUE_DATE -> "dueDate"
            else -> null
        }?.let { sortName ->
            "$sortName ${if (isAscending) "ASC" else "DESC"}"
        }
    }
}
