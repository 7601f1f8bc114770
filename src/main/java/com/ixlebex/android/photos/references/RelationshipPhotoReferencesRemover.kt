/*
 * Removes the links between a referencer and a set of photos by sending one delete request per
 * photo uid to ReferenceRepository, together with the API environment. Each referencer type maps
 * to its own request variant. Types that have no variant raise IllegalStateException.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceRepository.DeleteReferenceRequest
import com.ixlebex.android.domain.references.ReferenceRepository.ReferenceItem
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import javax.inject.Inject

class RelationshipPhotoReferencesRemover @Inject constructor(
    private val referenceRepository: ReferenceRepository,
    private val forgeAPIEnvironment: ForgeAPIEnvironment
) : PhotoReferencesRemover {

    override fun removeReference(
        referencer: Referencer,
        photoUids: List<String>
    ) {
        // Each uid becomes a PHOTO reference item, and duplicates are kept, so a repeated uid
        // sends two delete requests. An empty list sends nothing and also never reaches the error
        // branches below.
        val referenceItems = photoUids.map { ReferenceItem(it, ReferenceType.PHOTO) }
        // The when has no else branch, so a new Referencer subtype must be given a branch here.
        // Because the referencer does not change inside the loop, an unsupported type throws on
        // the first item before any delete is sent. Form and FormItem also pass the referencer's
        // typeUid, and FormItem sends its field schema uid as the referrer with the form uid
        // alongside it.
        referenceItems.forEach { referenceItem ->
            val deleteReferenceRequest = when (referencer) {
                is Referencer.Issue -> DeleteReferenceRequest.AcsIssue(referencer.issueUid, referenceItem)
                is Referencer.Asset -> DeleteReferenceRequest.Asset(referencer.assetUid, referenceItem)
                is Referencer.AssetSystem -> DeleteReferenceRequest.AssetSystem(referencer.systemUid, referenceItem)
                is Referencer.Form -> DeleteReferenceRequest.FieldReport(
                    referrerUid = referencer.instanceUid,
                    reference = referenceItem,
                    fieldReportTypeUid = referencer.typeUid
                )
                is Referencer.FormItem -> DeleteReferenceRequest.FieldReportItem(
                    referrerUid = referencer.formFieldSchemaUid,
                    reference = referenceItem,
                    formUid = referencer.formUid,
                    fieldReportTypeUid = referencer.typeUid
                )
                is Referencer.Rfi -> {
                    // A null rfiUid throws IllegalArgumentException here, on the first item, so no
                    // delete goes out. It also lets rfiUid be passed below as non-null.
                    require(referencer.rfiUid != null)
                    DeleteReferenceRequest.AcsRfi(
                        referrerUid = referencer.rfiUid,
                        reference = referenceItem
                    )
                }
                is Referencer.ScheduleActivity -> DeleteReferenceRequest.ScheduleActivity(
                    scheduleUid = referencer.scheduleUid,
                    activityId = referencer.scheduleActivityUniqueId,
                    reference = referenceItem
                )
                is Referencer.Stamp -> error("Not applicable for Stamps")
                is Referencer.PlanTask -> error("Not applicable for Plan Task")
                is Referencer.MeetingItem -> error("Not applicable for Meeting Items")
                is Referencer.Submittal -> error("Not applicable for Submittals")
                is Referencer.Project -> error("Not applicable for Project photos")
                is Referencer.PGForm -> error("Not applicable for PGForm (Field Report)")
            }
            // TODO: This code doesn't handle errors for any of the removes
            referenceRepository.deleteReference(deleteReferenceRequest, {}, forgeAPIEnvironment)
        }
    }
}
