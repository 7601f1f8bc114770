/*
 * Builds a live list of the photos linked to a Referencer through PHOTOS-domain relationships, and
 * counts how many of those links have no matching photo row. The referencer is first reduced to an
 * entity uid. That uid, or the form and field schema pair for form items, selects the relationship
 * query. Each emitted relationship list is turned into distinct photo uids, and those uids drive a
 * second photo query. The combined flow runs on Dispatchers.IO.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.domain.extensions.toPhotoModel
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.references.ReferencesWithMissingCount
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.sqldelight.flowList
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class RelationshipPhotoReferencesFetcher @Inject constructor(
    private val relationshipRepository: RelationshipRepository,
    val photoRepository: GGPhotoRepository
) : PhotoReferencesFetcher {

    override fun photos(referencer: Referencer): Flow<ReferencesWithMissingCount<PhotoModel>> {
        // ScheduleActivity joins its two ids with a hyphen ("s1" and "7" give "s1-7") and PlanTask
        // joins them with a colon ("p1:t2"). A null rfiUid throws a NullPointerException.
        // Referencer types not listed throw IllegalStateException before any query is built.
        val entityUid = when (referencer) {
            is Referencer.Asset -> referencer.assetUid
            is Referencer.AssetSystem -> referencer.systemUid
            is Referencer.Form -> referencer.instanceUid
            is Referencer.FormItem -> referencer.formFieldSchemaUid
            is Referencer.Issue -> referencer.issueUid
            is Referencer.Rfi -> referencer.rfiUid!!
            is Referencer.Submittal -> referencer.submittalUid
            is Referencer.MeetingItem -> referencer.meetingItemUid
            is Referencer.ScheduleActivity -> "${referencer.scheduleUid}-${referencer.scheduleActivityUniqueId}"
            is Referencer.PlanTask -> "${referencer.planUid}:${referencer.taskUid}"
            else -> {
                throw IllegalStateException("Not implemented")
            }
        }

        val relationshipList = if (referencer is Referencer.FormItem) {
            // Form items are looked up by their form and field schema rather than by entity uid.
            relationshipRepository.getFormItemRelationshipsForDomain(
                referencer.formUid,
                referencer.formFieldSchemaUid,
                RelationshipDomain.PHOTOS
            )
        } else {
            relationshipRepository.getRelationshipsForDomain(
                RelationshipEntityUid(entityUid),
                RelationshipDomain.PHOTOS
            )
        }

        // With transformLatest, each new relationship list cancels the photo query started for the
        // previous list. Duplicate relationship uids are collapsed so each photo counts once. For
        // example, 3 distinct uids with 2 stored photos emit those 2 models with a missing count
        // of 1.
        return relationshipList.flowList().transformLatest { models ->
            val photoUids = models.map { GGPhotoUid(it.uid.uidString) }.distinct()

            // emitAll keeps forwarding photo table updates for the current uid set until the next
            // relationship list replaces it.
            emitAll(
                photoRepository.fetchByUids(photoUids).flowList()
                    .map { photoModels ->
                        ReferencesWithMissingCount(
                            photoModels.map { it.toPhotoModel() },
                            photoUids.size - photoModels.size
                        )
                    }
            )
        }.flowOn(Dispatchers.IO)
    }
}
