/*
 * Holds the reference lists for one form item and adds two helpers: one checks whether any photo
 * or issue references exist, the other merges those two lists.
 */
package com.ixlebex.android.fieldreports.references.itemlevel

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel

data class ItemLevelReferenceData(
    var photoReferenceList: List<RelationshipEntityModel> = listOf(),
    var issueReferenceList: List<RelationshipEntityModel> = listOf(),
    var referenceIssueTypes: List<GGIssueTypeUid> = listOf(),
    var attachmentReferenceList: List<AttachmentModel> = listOf()
)

/**
 * Only the photo and issue lists are checked, so an item with only attachments or issue types
 * gives false.
 */
fun ItemLevelReferenceData.hasReferences() = photoReferenceList.isNotEmpty() || issueReferenceList.isNotEmpty()

fun ItemLevelReferenceData.gatherAllReferenceList(): List<RelationshipEntityModel> {
    /**
     * The result has the photo references first, then the issue references, each in its own order;
     * attachments are not included.
     */
    return photoReferenceList + issueReferenceList
}
