/*
 * Holds one submittal package's fields as a flat record: uid, names, spec section, version, due
 * date and people. Reviewers, watchers, items, status and files are non-null strings.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

data class ForUid(
    val uid: SubmittalPackageUid,
    val name: String?,
    val customId: String?,
    val specSection: String?,
    val specSectionName: String?,
    val version: Int,
    val ballInCourt: String?,
    val dueDate: RelativeDate?,
    val managerUid: String?,
    val reviewerUids: String,
    val submitterUid: String?,
    val watcherUids: String,
    val items: String,
    val status: String,
    val files: String
)
