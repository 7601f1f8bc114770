/*
 * Maps pulled RFI JSON into local records: one RfiV2Entity per RFI, plus association rows linking
 * users to each RFI by role. Nested user objects are reduced to their uid strings. toAllUids
 * flattens a current/deleted pair into one uid list.
 */
package com.ixlebex.android.features.rfiv2.json

import com.ixlebex.android.extensions.toUUID
import com.ixlebex.android.features.rfiv2.data.RfiV2Entity
import com.ixlebex.android.io.json.CurrentAndDeletedJson
import com.ixlebex.android.room.entities.UserOrGroupAssociationEntity

import java.util.UUID

/**
 * People fields that may be absent map through ?.uid, so a missing person is stored as null.
 * createdBy and updatedBy are dereferenced directly, so they are required. projectUid arrives as a
 * string and is converted with toUUID.
 */
fun RfiV2PullJson.toEntity() = RfiV2Entity(
    answerDueDate = answerDueDate,
    answeredAt = answeredAt,
    answeredDirectlyAt = answeredDirectlyAt,
    answeredDirectlyBy = answeredDirectlyBy?.uid,
    createdAt = createdAt,
    createdBy = createdBy.uid,
    deletedAt = deletedAt,
    directions = directions,
    distributedAt = distributedAt,
    distributedBy = distributedBy?.uid,
    number = number,
    projectUid = projectUid.toUUID(),
    question = question,
    revision = revision,
    sentForReviewAt = sentForReviewAt,
    sentForReviewBy = sentForReviewBy?.uid,
    statusUid = statusUid,
    subNumber = subNumber,
    submittedAt = submittedAt,
    submitter = submitter?.uid,
    title = title,
    uid = uid,
    updatedAt = updatedAt,
    updatedBy = updatedBy.uid,
    userCreatedAt = userCreatedAt,
    voidedAt = voidedAt,
    voidedBy = voidedBy?.uid
)

/**
 * Current items contribute their UUID rendered as a string. The deleted entries are already
 * strings and are appended after them.
 */
fun CurrentAndDeletedJson<RfiV2PullJson>.toAllUids(): List<String> = current.map { it.uid.toString() } + deleted

/**
 * Rows are grouped by role across all RFIs: every manager of every RFI, then reviewers, then
 * watchers, then ball-in-court. For example, two RFIs with one manager each and one reviewer on
 * the first give manager, manager, reviewer.
 */
fun List<RfiV2PullJson>.toUserAssociationEntities(projectUid: String): List<UserOrGroupAssociationEntity> {
    return flatMap { rfiV2Json -> rfiV2Json.managers.map { managerJson ->
        rfiV2NonFieldAssociationEntity(managerJson.uid, rfiV2Json.uid, UserOrGroupAssociationEntity.AssociationType.MANAGER, projectUid)
    }} + flatMap { rfiV2Json -> rfiV2Json.reviewers.map { reviewerJson ->
        rfiV2NonFieldAssociationEntity(reviewerJson.uid, rfiV2Json.uid, UserOrGroupAssociationEntity.AssociationType.REVIEWER, projectUid)
    }} + flatMap { rfiV2Json -> rfiV2Json.watchers.map { watcherJson ->
        rfiV2NonFieldAssociationEntity(watcherJson.uid, rfiV2Json.uid, UserOrGroupAssociationEntity.AssociationType.WATCHER, projectUid)
    }} + flatMap { rfiV2Json -> rfiV2Json.ballInCourt.map { ballJson ->
        rfiV2NonFieldAssociationEntity(ballJson.uid, rfiV2Json.uid, UserOrGroupAssociationEntity.AssociationType.BALL_IN_COURT, projectUid)
    }}
}

/**
 * UUID.fromString throws IllegalArgumentException on malformed text, so one bad projectUid fails
 * the whole conversion.
 */
private fun rfiV2NonFieldAssociationEntity(userOrGroupUid: String, rfiV2Uid: UUID, associationType: UserOrGroupAssociationEntity.AssociationType, projectUid: String) =
    UserOrGroupAssociationEntity(
        UUID.fromString(projectUid),
        UserOrGroupAssociationEntity.AssociatorType.USER,
        userOrGroupUid,
        UserOrGroupAssociationEntity.ReferenceType.RFI_V2,
        rfiV2Uid,
        associationType)
