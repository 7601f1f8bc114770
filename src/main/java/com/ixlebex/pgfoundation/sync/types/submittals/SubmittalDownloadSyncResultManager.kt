/*
 * Turns one page of a submittal download-sync response into local rows for packages, items,
 * reviews, review responses and file groups, plus the user-or-group associations of packages and
 * items. saveResponse runs the handlers in a fixed order: packages, items, reviews, then file
 * groups. Each handler saves the response's current entries and then deletes its deleted uids.
 * Associations are replaced wholesale: every existing association of a deleted or current package
 * or item is dropped before the new set is saved. resultFromResponse builds the next sync state
 * from the response's own token.
 */
package com.ixlebex.pgfoundation.sync.types.submittals

import com.ixlebex.pgfoundation.SubmittalItemUid
import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.models.user.AssociationType
import com.ixlebex.pgfoundation.models.user.ReferenceType
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.submittal.SubmittalSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.user.UserOrGroupJson
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalReviewResponseBucket
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalFileGroup
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalItem
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalPackage
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReview
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReviewResponse

import kotlinx.serialization.KSerializer

/**
 * Fixes the base manager's type parameters to the submittal response JSON, its sync-state payload
 * and ProjectObjectRepository, which every save and delete below reaches through objectRepository.
 */
class SubmittalDownloadSyncResultManager(
  repository: ProjectObjectRepository
): DownloadSyncResultManager<SubmittalSyncResponseJson, SubmittalSyncStatePayload, ProjectObjectRepository>(repository) {

  override val responseSerializer: KSerializer<SubmittalSyncResponseJson> =
      SubmittalSyncResponseJson.serializer()

  /**
   * Emptiness is decided entirely by the response type's own isEmpty.
   */
  override fun isResponseEmpty(response: SubmittalSyncResponseJson): Boolean {
    return response.isEmpty()
  }

  /**
   * The incoming state is not read; the result is always WithNewSyncState. The new payload is
   * built only from response.nextSyncToken, so the token on this page replaces any earlier one,
   * and hasMoreData mirrors response.hasMore.
   */
  override fun resultFromResponse(
    response: SubmittalSyncResponseJson,
    state: SubmittalSyncStatePayload?
  ): DownloadSyncResult<SubmittalSyncResponseJson, SubmittalSyncStatePayload> {
    return DownloadSyncResult.WithNewSyncState(
      hasMoreData = response.hasMore,
      nextState = SubmittalSyncStatePayload(response.nextSyncToken),
      response = response
    )
  }

  /**
   * The counts come from the response's sizes, not from what the repositories report writing, so
   * they match the page even when rows are unchanged locally.
   */
  override fun saveResponse(response: SubmittalSyncResponseJson): SavedCounts {
    handlePackages(response)
    handleItems(response)
    handleReviews(response)
    handleFileGroups(response)
    return SavedCounts(
      newOrUpdatedCount = response.size(),
      deletedCount = response.deletedSize()
    )
  }

  /**
   * File groups are saved before deleted uids are removed, the same save-then-delete order the
   * other handlers use.
   */
  private fun handleFileGroups(response: SubmittalSyncResponseJson){
    saveFiles(response)
    deleteFileGroups(response)
  }

  /**
   * A group with three documentUids yields three rows that share uid, packageUid and createdAt. A
   * group with no documents yields no rows at all.
   */
  private fun saveFiles(response: SubmittalSyncResponseJson) {
    // One SubmittalFileGroup row per document in each file group
    val current = response.fileGroups.current.lazyMap { fileGroupJson ->
      fileGroupJson.documentUids.map { documentUid ->
        SubmittalFileGroup(
          uid = fileGroupJson.uid,
          packageUid = fileGroupJson.`package`?.uid,
          documentUid = documentUid,
          createdAt = fileGroupJson.createdAt
        )
      }
    }.flatten()
    objectRepository.internalSubmittalFileGroupRepository.saveFromServer(current)
  }

  private fun deleteFileGroups(response: SubmittalSyncResponseJson) {
    // Deletion works on the deleted uid list as sent, with no lookup of rows first.
    objectRepository.internalSubmittalFileGroupRepository.delete(response.fileGroups.deleted)
  }

  /**
   * Review responses are saved and deleted before reviews, and each pair keeps save before delete.
   */
  private fun handleReviews(response: SubmittalSyncResponseJson) {
    saveReviewResponses(response)
    deleteReviewResponses(response)
    saveReviews(response)
    deleteReviews(response)
  }

  private fun saveReviewResponses(
    response: SubmittalSyncResponseJson,
  ) {
    // A missing bucket falls back to the lowercase string form of
    // SubmittalReviewResponseBucket.VOID. labelType and text are stored as label_type and label.
    val current = response.reviewResponses.current.lazyMap {
      SubmittalReviewResponse(
          uid = it.uid,
          bucket = it.bucket ?: (SubmittalReviewResponseBucket.VOID.toString().lowercase()),
          label_type = it.labelType,
          label = it.text
      )
    }
    objectRepository.internalSubmittalReviewResponseRepository.saveFromServer(
      current
    )
  }

  private fun deleteReviewResponses(response: SubmittalSyncResponseJson) {
    objectRepository.internalSubmittalReviewResponseRepository.delete(response.reviewResponses.deleted)
  }

  private fun saveReviews(
    response: SubmittalSyncResponseJson,
  ) {
    // createdBy is read without a null check, while reviewedBy may be absent and becomes a null
    // uid. A missing isOfficialReview is stored as false and a missing packageVersion as 0.
    val current = response.reviews.current.lazyMap {
      SubmittalReview(
          uid = it.uid,
          createdAt = it.createdAt,
          createdBy = it.createdBy.uid,
          isOfficialReview = it.isOfficialReview ?: false,
          packageVersion = it.packageVersion ?: 0,
          reviewedBy = it.reviewedBy?.uid,
          fileGroupUid = it.fileGroupUid,
          packageUid = it.packageUid,
          reviewResponseUid = it.reviewResponseUid,
      )
    }
    objectRepository.internalSubmittalReviewRepository.saveFromServer(
      current
    )
  }

  private fun deleteReviews(response: SubmittalSyncResponseJson) {
    objectRepository.internalSubmittalReviewRepository.delete(response.reviews.deleted)
  }

  /**
   * Associations are rebuilt between saving and deleting items, so deleted items lose their
   * associations before the item rows go.
   */
  private fun handleItems(response: SubmittalSyncResponseJson) {
    saveItems(response)
    saveItemAssociations(response)
    deleteItems(response)
  }

  private fun saveItems(response: SubmittalSyncResponseJson) {
    // A missing name is stored as an empty string. Package linkage is optional and stored as the
    // package uid or null.
    val current = response.items.current.lazyMap {
      SubmittalItem(
          uid = it.uid,
          name = it.name ?: "",
          createdAt = it.createdAt,
          description = it.description,
          designReviewDueDate = it.designReviewDueDate,
          leadTimeInDays = it.leadTimeInDays,
          packageUid = it.`package`?.uid,
          requiredOnJobDate = it.requiredOnJobDate,
          specBullet = it.specBullet,
          specDoc = it.specDoc,
          specHeading = it.specHeading,
          specPage = it.specPage,
          specSection = it.specSection,
          specSectionName = it.specSectionName,
          specSubsectionName = it.specSubsectionName,
          submittalDueDate = it.submittalDueDate,
          submittalType = it.submittalType
      )
    }
    objectRepository.internalSubmittalItemRepository.saveFromServer(
      current
    )
  }

  /**
   * Each item always gets one CREATOR association from createdBy, plus one per entry in its
   * managers, reviewers, submitters and watchers lists. A null list adds nothing. For example, 2
   * managers, null reviewers, no submitters and 1 watcher give 1 + 2 + 0 + 1 = 4 associations.
   */
  private fun saveItemAssociations(response: SubmittalSyncResponseJson) {
    val associations = response.items.current.flatMap { item ->
      listOf(
        UserOrGroupAssociation(
          associatorType = item.createdBy.getAssociatorType(),
          associatorUid = item.createdBy.uid,
          referenceType = ReferenceType.SUBMITTAL_ITEM,
          referenceUid = item.uid.uidString,
          associationType = AssociationType.CREATOR,
        ),
      ) + listOfNotNull(
        item.managers?.map { itemUserOrGroupAssociation(it, item.uid, AssociationType.MANAGER) },
        item.reviewers?.map { itemUserOrGroupAssociation(it, item.uid, AssociationType.REVIEWER) },
        item.submitters?.map { itemUserOrGroupAssociation(it, item.uid, AssociationType.SUBMITTER) },
        item.watchers?.map { itemUserOrGroupAssociation(it, item.uid, AssociationType.WATCHER) }
      ).flatten()
    }

    // Drop existing associations of every deleted or synced item before saving the new ones
    objectRepository.userOrGroupAssociationRepository.deleteForReferenceUids(
      response.items.deleted.map { it.uidString } +
          response.items.current.map { it.uid.uidString }
    )
    // Saving runs only after the delete above, so an item's previous managers or watchers that are
    // missing from this page do not survive.
    objectRepository.userOrGroupAssociationRepository.saveFromServer(
      associations
    )
  }

  /**
   * Item rows are removed last, after their associations are already gone.
   */
  private fun deleteItems(response: SubmittalSyncResponseJson) {
    objectRepository.internalSubmittalItemRepository.delete(response.items.deleted)
  }

  /**
   * Fixes the reference type to SUBMITTAL_ITEM and uses the item uid's string form as the
   * reference uid.
   */
  private fun itemUserOrGroupAssociation(
    user: UserOrGroupJson,
    item: SubmittalItemUid,
    associationType : AssociationType,
  ) =
    user.toUserOrGroupAssociation(
      ReferenceType.SUBMITTAL_ITEM,
      item.uidString,
      associationType
    )

  /**
   * Packages are handled first in saveResponse, before items, reviews and file groups.
   */
  private fun handlePackages(response: SubmittalSyncResponseJson) {
    savePackages(response)
    savePackageAssociations(response)
    deletePackages(response)
  }

  private fun savePackages(response: SubmittalSyncResponseJson) {
    // name, customId and specSection default to empty strings. latestReviewUid is taken from the
    // nested latestReview object, while latestReviewResponseUid is copied directly. status comes
    // from transmissionStatus, and ballInCourt is the lowercased enum name or null.
    val current = response.packages.current.lazyMap {
      SubmittalPackage(
          uid = it.uid,
          name = it.name ?: "",
          createdAt = it.createdAt,
          customId = it.customId ?: "",
          designReviewDueDate = it.designReviewDueDate,
          generalContractorReviewDueDate = it.generalContractorReviewDueDate,
          isVoided = it.isVoided,
          latestReviewUid = it.latestReview?.uid?.uidString,
          latestReviewResponseUid = it.latestReviewResponseUid,
          leadTimeInDays = it.leadTimeInDays,
          publishedAt = it.publishedAt,
          receivedFromDesignAt = it.receivedFromDesignAt,
          receivedFromSubAt = it.receivedFromSubAt,
          requiredOnJobDate = it.requiredOnJobDate,
          returnedToSubAt = it.returnedToSubAt,
          sentToDesignAt = it.sentToDesignAt,
          specSection = it.specSection ?: "",
          specSectionName = it.specSectionName,
          submittalDueDate = it.submittalDueDate,
          status = it.transmissionStatus,
          updatedAt = it.updatedAt,
          version = it.version,
          visibleFileGroupUid = it.visibleFileGroupUid,
          ballInCourt = it.ballInCourtStatus?.name?.lowercase()
      )
    }
    objectRepository.internalSubmittalPackageRepository.saveFromServer(
      current
    )
  }

  private fun savePackageAssociations(response: SubmittalSyncResponseJson) {
    // Unlike items, CREATOR is added only when createdBy is present, while UPDATER from updatedBy
    // is always added. Role lists add one association per entry. A package with no creator and one
    // reviewer therefore gets 2 associations: UPDATER and REVIEWER.
    val associations = response.packages.current.flatMap { it ->
      listOfNotNull(
        it.createdBy?.let { createdBy ->
          UserOrGroupAssociation(
            associatorType = createdBy.getAssociatorType(),
            associatorUid = createdBy.uid,
            referenceType = ReferenceType.SUBMITTAL_PACKAGE,
            referenceUid = it.uid.uidString,
            associationType = AssociationType.CREATOR,
          )
        },
        UserOrGroupAssociation(
          associatorType = it.updatedBy.getAssociatorType(),
          associatorUid = it.updatedBy.uid,
          referenceType = ReferenceType.SUBMITTAL_PACKAGE,
          referenceUid = it.uid.uidString,
          associationType = AssociationType.UPDATER,
        ),
      ) + listOfNotNull(
        it.managers
          ?.map { user -> packageUserOrGroupAssociation(user, it.uid, AssociationType.MANAGER) },
        it.reviewers
          ?.map { user -> packageUserOrGroupAssociation(user, it.uid, AssociationType.REVIEWER) },
        it.submitters
          ?.map { user -> packageUserOrGroupAssociation(user, it.uid, AssociationType.SUBMITTER) },
        it.watchers
          ?.map { user -> packageUserOrGroupAssociation(user, it.uid, AssociationType.WATCHER) }
      ).flatten()
    }

    // Drop existing associations of every deleted or synced package before saving the new ones
    objectRepository.userOrGroupAssociationRepository.deleteForReferenceUids(
      response.packages.deleted.map { it.uidString } +
          response.packages.current.map { it.uid.uidString }
    )
    // As with items, this save follows the delete, so the stored set for each synced package is
    // exactly what this page lists.
    objectRepository.userOrGroupAssociationRepository.saveFromServer(
      associations
    )
  }

  /**
   * Runs after association cleanup, so the association rows of deleted packages are already
   * removed.
   */
  private fun deletePackages(response: SubmittalSyncResponseJson) {
    objectRepository.internalSubmittalPackageRepository.delete(response.packages.deleted)
  }

  /**
   * Passes its arguments by name, so the parameter names of toUserOrGroupAssociation, including
   * refernceType as spelled, must stay in step with this call.
   */
  private fun packageUserOrGroupAssociation(
    user: UserOrGroupJson,
    packageId: SubmittalPackageUid,
    associationType: AssociationType,
  ): UserOrGroupAssociation =
    user.toUserOrGroupAssociation(
      refernceType = ReferenceType.SUBMITTAL_PACKAGE,
      referenceUid = packageId.uidString,
      associationType = associationType,
    )

  /**
   * Takes the associator uid and type from the receiving JSON. The reference and association type
   * come from the caller, so one helper serves both packages and items.
   */
  private fun UserOrGroupJson.toUserOrGroupAssociation(
    refernceType: ReferenceType,
    referenceUid: String,
    associationType: AssociationType,
    ): UserOrGroupAssociation =
      UserOrGroupAssociation(
        associatorType = getAssociatorType(),
        associatorUid = uid,
        referenceType = refernceType,
        referenceUid = referenceUid,
        associationType = associationType,
      )

}
