package com.ixlebex.android.features.submittalsgg.log

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixlebex.alloy.widget.AppBarWithLargeToolbar
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.R
import com.ixlebex.android.acc.submittals.log.GGSubmittalsV2LogFragment
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 24, ACC submittals: a submittals sync page, stored as the in-project sync stores it and applied by the project's
 * blob applier manager, fills the log that ProjectActivity opens on its SUBMITTALS tab: its app bar counts the items
 * but the voided one, and typing in its search narrows the count (400 ms debounce).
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
    fun theSubmittalsTabCountsTheSyncedItemsAndItsSearchNarrowsThem() {
        val s = FieldWorkSession()
        s.app.preferences.setProjectOnDevice(s.projectUid, true) // as the project list marks a downloaded project
        val objects = s.project.projectContext.objectRepository
        val empty = """"comments":[],"attachments":[],"steps":[],"tasks":[]"""
        val page = """{"nextSyncToken":"t2","moreData":false,"overwrite":false,"current":{"items":[${item(1, "Rebar shop drawings", "sbc-rev")},
            ${item(2, "Mix design", "mgr-rev")},${item(3, "Old formwork", "void")}],$empty},"deleted":{"items":[],$empty}}"""
        objects.projectSyncBlobsRepository.upsert(BlobIdentifier.SubmittalsV2Items, null, Payload("""{"syncToken":"t2"}"""), JsonBlob(page))
        s.project.projectContext.blobApplierManager.applyBlobs()

        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(s.app, s.projectUid, ProjectActivity.Tab.SUBMITTALS)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        fun appBar() = fragments(controller.get().supportFragmentManager).filterIsInstance<GGSubmittalsV2LogFragment>()
            .firstOrNull()?.view?.findViewById<AppBarWithLargeToolbar>(R.id.appBarLayout)
        fun shows(count: Int) {
            var waited = 0
            while (appBar()?.displayCount != count && waited++ < 200) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }
            assertEquals(count, appBar()?.displayCount)
        }
        shows(2)
        appBar()!!.getSearchEditText()!!.setText("rebar")
        shows(1)
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
