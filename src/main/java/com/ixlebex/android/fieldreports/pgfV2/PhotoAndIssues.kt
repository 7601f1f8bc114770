/*
 * Groups the photo and issue relationship references with the attachment models for one item; the
 * attachment list is empty unless one is given.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel

data class PhotoAndIssues(val photoRefs: List<RelationshipEntityModel>, val issueRefs: List<RelationshipEntityModel>, val attachmentRefs: List<AttachmentModel> = emptyList())
