/*
 * Converts project-level RFI settings JSON into user association rows for one project. Each
 * settings element yields its default managers and then its default reviewers as
 * UserOrGroupAssociationEntity rows. Every row uses the USER associator and PROJECT reference
 * type, with the project UID as both the owner and the referenced object, so only the association
 * type separates a manager from a reviewer.
 */
package com.ixlebex.android.features.rfiv2.json

import com.ixlebex.android.room.entities.UserOrGroupAssociationEntity

import java.util.UUID

fun List<RfiV2ProjectSettingsGetJson>.toUserAssociationEntities(projectUid: UUID): List<UserOrGroupAssociationEntity> {
    // An empty input list, or empty manager and reviewer lists, gives an empty result. Within each
    // element, manager rows always come before reviewer rows.
    return this.flatMap { configureJson -> createDefaultManagers(configureJson, projectUid) + createDefaultReviewers(configureJson, projectUid) }
}

private fun createDefaultManagers(configureJson: RfiV2ProjectSettingsGetJson, projectUid: UUID) =
    configureJson.defaultManagers.map {
        it.toManagerUserOrGroupAssociationEntity(projectUid)
    }

private fun RfiV2UserOrGroupPullJson.toManagerUserOrGroupAssociationEntity(projectUid: UUID) = UserOrGroupAssociationEntity(
    projectUid,
    UserOrGroupAssociationEntity.AssociatorType.USER,
    uid,
    UserOrGroupAssociationEntity.ReferenceType.PROJECT,
    projectUid,
    UserOrGroupAssociationEntity.AssociationType.DEFAULT_RFI_V2_MANAGER
)

private fun createDefaultReviewers(configureJson: RfiV2ProjectSettingsGetJson, projectUid: UUID) =
    configureJson.defaultReviewers.map {
        it.toReviewerUserOrGroupAssociationEntity(projectUid)
    }

private fun RfiV2UserOrGroupPullJson.toReviewerUserOrGroupAssociationEntity(projectUid: UUID) = UserOrGroupAssociationEntity(
    projectUid,
    UserOrGroupAssociationEntity.AssociatorType.USER,
    uid,
    UserOrGroupAssociationEntity.ReferenceType.PROJECT,
    projectUid,
    UserOrGroupAssociationEntity.AssociationType.DEFAULT_RFI_V2_REVIEWER
)
