/*
 * Collects the data for a new issue, where only the title and the type identifier must be given.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueAssigneeTypeEnum
import java.util.UUID

data class IssueDraftModel(
    val title: String,
    val status: String = "OPEN".lowercase(),
    val typeUid: IssueTypeUid,
    val description: String? = null,
    val dueDate: RelativeDate? = null,
    val assignedToUid: OxygenUid? = null,
    val assignedToType: GGIssueAssigneeTypeEnum? = null,
    val userCreatedAt: RelativeDate? = null,
    val stamp: String? = null,
    val locationUid: String? = null
) {
    /**
     * Declared in the body, so uid is left out of equals, hashCode, toString and copy, and each
     * instance, including each copy, gets a new random UUID.
     */
    val uid: IssueUid = IssueUid(UUID.randomUUID().toString())
}
