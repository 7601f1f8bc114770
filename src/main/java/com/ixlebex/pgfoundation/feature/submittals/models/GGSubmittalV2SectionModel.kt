package com.ixlebex.pgfoundation.feature.submittals.models

/**
 * Submittal 2.0 specific representation of a submittal list's section
 */
data class GGSubmittalV2SectionModel(
    override val sectionName: String?,
    override val items: List<GGSubmittalV2ListItemModel>
) : GGSubmittalSectionModel()
