/*
 * Groups V1 submittal rows under a section name, which may be null.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

data class GGSubmittalV1SectionModel(
    override val sectionName: String?,
    override val items: List<GGSubmittalV1ListItemModel>
) : GGSubmittalSectionModel()
