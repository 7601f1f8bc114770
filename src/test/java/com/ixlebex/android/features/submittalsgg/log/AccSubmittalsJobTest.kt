package com.ixlebex.android.features.submittalsgg.log

import com.ixlebex.android.FieldWorkSession
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalFilterModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalSectionType
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 24, ACC submittals: a submittals sync page, stored as the in-project sync stores it and applied by the project's
 * blob applier manager, fills the log; the log's query (what FetchSubmittalsHandler asks the project's
 * GGSubmittalItemRepository) hides the voided item by default and narrows by search.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AccSubmittalsJobTest {
    private val nulls = ("specId specTitle subsection description priority statusId ballInCourt ballInCourtType manager " +
        "subcontractor dueDate requiredOnJobDate leadTime requiredDate requiredApprovalDate submitterDueDate sentToSubmitter " +
        "receivedFromSubmitter submittedBy managerDueDate sentToReview sentToReviewBy receivedFromReview publishedDate " +
        "publishedBy responseId responseComment respondedAt respondedBy packageId packageIdentifier packageTitle " +
        "packageSpecIdentifier folderUrn createdAt createdBy updatedAt updatedBy").split(" ").joinToString(",") { "\"$it\":null" }

    private fun item(n: Int, title: String, state: String) = """{"id":"item-$n","identifier":$n,"typeId":"type-1",
        "specIdentifier":"03 30 00","title":"$title","revision":0,"stateId":"$state","watchers":[],$nulls}"""

    @Test
    fun aSyncedPageFillsTheLogAndItsFiltersNarrowIt() {
        val s = FieldWorkSession()
        val objects = s.project.projectContext.objectRepository
        val empty = """"comments":[],"attachments":[],"steps":[],"tasks":[]"""
        val page = """{"nextSyncToken":"t2","moreData":false,"overwrite":false,"current":{"items":[${item(1, "Rebar shop drawings", "sbc-rev")},
            ${item(2, "Mix design", "mgr-rev")},${item(3, "Old formwork", "void")}],$empty},"deleted":{"items":[],$empty}}"""
        objects.projectSyncBlobsRepository.upsert(BlobIdentifier.SubmittalsV2Items, null, Payload("""{"syncToken":"t2"}"""), JsonBlob(page))
        s.project.projectContext.blobApplierManager.applyBlobs()

        fun log(filter: GGSubmittalFilterModel = GGSubmittalFilterModel(), search: String? = null) =
            objects.ggSubmittalItemRepository.itemsListSearchByV2(search, filter, GGSubmittalSectionType.NONE, 0)
                .list().flatMap { section -> section.items.map { it.title!! } }.sorted()
        assertEquals(listOf("Mix design", "Rebar shop drawings"), log())
        assertEquals(listOf("Mix design", "Old formwork", "Rebar shop drawings"), log(GGSubmittalFilterModel(filterOutVoided = false)))
        assertEquals(listOf("Rebar shop drawings"), log(search = "rebar"))
    }
}
