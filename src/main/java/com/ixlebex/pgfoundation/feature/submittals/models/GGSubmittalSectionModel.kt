/*
 * Pairs a list of GGSubmittalListItemModel rows with a nullable section name, as a sealed base for
 * concrete section kinds.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

sealed class GGSubmittalSectionModel {
    abstract val items: List<GGSubmittalListItemModel>
    abstract val sectionName: String?
}
