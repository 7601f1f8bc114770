/*
 * Holds per-project counts of sheets, documents, photos, submittal attachments and forms, each
 * nullable, plus when they were last updated.
 */
package com.ixlebex.pgfoundation.sync.types.projects

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class ProjectStatsModel(
    val projectUid: ProjectUid,
    val sheetCount: Int?,
    val documentCount: Int?,
    val photosCount: Int?,
    val submittalAttachmentCount: Int?,
    val formsCount: Int?,
    val statsLastUpdated: AbsoluteDateTime?
)
