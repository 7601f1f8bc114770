/*
 * Turns a request to attach photos to a referencer into one reference-creation request for the
 * reference repository. addReference wraps each photo uid as a photo reference item and picks a
 * request type from the referencer's subtype. For each photo it then logs analytics and pushes the
 * referencer type to the photo repository, and only after that creates the references. Referencer
 * kinds with no matching request throw before any of this work happens.
 */
package com.ixlebex.android.photos.references

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.AnalyticsLibUid
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.repository.FormRepository
import com.ixlebex.android.photos.extensions.toPgfPhotoReferencerType
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import javax.inject.Inject

class RelationshipPhotoReferencesAdder @Inject constructor(
    private val photoRepository: GGPhotoRepository,
    private val referenceRepository: ReferenceRepository,
    private val forgeAPIEnvironment: ForgeAPIEnvironment,
    private val analytics: ProjectScopedAnalyticsDatasource,
    private val acsRfiAnalytics: AcsRfiAnalytics,
    private val formRepository: FormRepository
) : PhotoReferencesAdder {

    private var formTemplateType: String = ""

    /**
     * An empty photoUids list still builds and sends a request with no items, and no per-photo
     * analytics or push runs.
     */
    override fun addReference(referencer: Referencer, photoUids: List<String>) {
        val photos = photoUids.map { ReferenceRepository.ReferenceItem(it, ReferenceType.PHOTO) }
        // The when covers every subtype. Stamp, MeetingItem, Submittal, PlanTask, PGForm and
        // Project end in error(), which throws IllegalStateException, so for them nothing is
        // logged, pushed or created.
        val request: ReferenceRepository.CreateReferencesRequest = when (referencer) {
            is Referencer.Issue -> ReferenceRepository.CreateReferencesRequest.AcsIssue(
                referencer.issueUid, photos, AbsoluteDateTime.now()
            )
            is Referencer.Asset -> ReferenceRepository.CreateReferencesRequest.Asset(
                referencer.assetUid, photos, AbsoluteDateTime.now()
            )
            is Referencer.AssetSystem -> ReferenceRepository.CreateReferencesRequest.AssetSystem(
                referencer.systemUid, photos, AbsoluteDateTime.now()
            )
            is Referencer.Form -> {
                // A form with an item schema uid becomes an item-level request that also carries
                // the instance and type uids. A null item schema uid falls back to a report-level
                // request on the instance uid.
                referencer.itemSchemaUid?.let { itemSchemaUid ->
                    ReferenceRepository.CreateReferencesRequest.FieldReportItem(
                        itemSchemaUid, photos, AbsoluteDateTime.now(), referencer.instanceUid, referencer.typeUid
                    )
                } ?: ReferenceRepository.CreateReferencesRequest.FieldReport(
                    referencer.instanceUid, photos, AbsoluteDateTime.now(), referencer.typeUid
                )
            }
            is Referencer.FormItem -> ReferenceRepository.CreateReferencesRequest.FieldReportItem(
                referencer.formFieldSchemaUid, photos, AbsoluteDateTime.now(), referencer.formUid, referencer.typeUid
            )
            is Referencer.Stamp -> error("Not applicable for Stamps")
            is Referencer.Rfi -> requireNotNull(referencer.rfiUid) { "Failed requirement." }.let { rfiUid ->
                acsRfiAnalytics.addReferenceEvent(rfiUid, ReferenceType.PHOTO, photos.map { it.referenceUid })
                // A null rfiUid throws IllegalArgumentException first. Otherwise the RFI event
                // with all photo uids is logged before any push or reference creation, so it is
                // sent even if those later steps fail.
                ReferenceRepository.CreateReferencesRequest.AcsRfi(rfiUid, photos, AbsoluteDateTime.now())
            }
            is Referencer.MeetingItem -> error("Not applicable for Meeting Items")
            is Referencer.Submittal -> error("Not applicable for Submittals")
            is Referencer.ScheduleActivity -> {
                // A schedule activity is addressed by two keys: the schedule uid and the
                // activity's unique id.
                ReferenceRepository.CreateReferencesRequest.ScheduleActivity(
                    referencer.scheduleUid,
                    referencer.scheduleActivityUniqueId,
                    photos,
                    AbsoluteDateTime.now()
                )
            }
            is Referencer.PlanTask -> error("Not applicable for Plan Task")
            is Referencer.PGForm -> error("Not applicable for PGForm (Field Report)")
            is Referencer.Project -> error("Not applicable for Project")
        }

        // Runs in list order with one analytics call and one push per uid, so a duplicate uid is
        // handled twice. A throw here ends the loop before any reference is created.
        photoUids.forEach {
            sendAnalytics(referencer, it)
            photoRepository.pushPhotoReferencerType("Updating Referencer type", GGPhotoUid(it), referencer.toPgfPhotoReferencerType())
        }

        // legacyPushReferences gets an empty lambda, so that hook does nothing for this call.
        referenceRepository.createReferences(request, legacyPushReferences = {}, forge = forgeAPIEnvironment)
    }

    /**
     * Called once per photo, and only the Asset case logs.
     */
    private fun sendAnalytics(meta: Referencer, photoUid: String) {
        when (meta) {
            is Referencer.Asset -> {
                // Only asset referencers log a per-photo event. The adder knows only the two uids,
                // so the asset name, category, status and photo name are sent as empty strings.
                analytics.logAnalyticsEvent(
                    AnalyticsEvents.AssetAssetReferencePhotoAdd(
                        assetUid = AnalyticsLibUid(meta.assetUid),
                        assetName = "",
                        category = "",
                        status = "",
                        photoUid = AnalyticsLibUid(photoUid),
                        photoName = ""
                    )
                )
            }
            else -> {}
        }
    }
}
