package com.ixlebex.android.features.submittals.log

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.R
import com.ixlebex.android.features.submittals.detail.SubmittalDetailActivity
import com.ixlebex.android.genericviews.R as GenericR
import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.submittal.SubmittalPackageStatus
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalPackage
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
 * Job 23, submittals: packages stored as the project sync stores them are drawn by the submittal log that More's
 * Submittals entry opens (SubmittalLogActivity); the voided package stays hidden, as the log's voided filter starts. A
 * tap on a row opens the package's details (SubmittalDetailActivity), which show its name and version.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SubmittalsJobTest {
    @Test
    fun theLogDrawsTheStoredPackagesButTheVoidedOne() {
        val s = FieldWorkSession()
        val packages = s.project.projectContext.objectRepository.internalSubmittalPackageRepository
        fun pkg(name: String, voided: Boolean) = SubmittalPackage(
            SubmittalPackageUid(java.util.UUID.randomUUID().toString()), name, AbsoluteDateTime.now(), null, null, null,
            voided, null, null, null, null, null, null, null, null, null, "03 30 00", "Concrete", null,
            SubmittalPackageStatus.InGcReview, AbsoluteDateTime.now(), 1, null, null
        )
        listOf(pkg("Rebar shop drawings", false), pkg("Mix design", false), pkg("Old formwork", true)).forEach(packages::upsert)

        val controller = Robolectric.buildActivity(SubmittalLogActivity::class.java,
            SubmittalLogActivity.intent(s.app, s.projectUid)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        // the rows that the log's list draws (its query waits out the search's 400 ms debounce)
        fun drawn(): List<String> = controller.get().supportFragmentManager.findFragmentById(R.id.logFrame)!!.requireView()
            .findViewById<RecyclerView>(R.id.recyclerView).let { list ->
                (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.nameTextView).text.toString() }.sorted()
            }
        var waited = 0
        while (drawn().size < 2 && waited++ < 200) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }

        assertEquals(listOf("Mix design", "Rebar shop drawings"), drawn())

        // a tap on a row opens the package's details, which show its name and version
        val list = controller.get().supportFragmentManager.findFragmentById(R.id.logFrame)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map(list::getChildAt).single { it.findViewById<TextView>(R.id.nameTextView).text.toString() == "Mix design" }.performClick()
        waited = 0
        while (shadowOf(controller.get()).peekNextStartedActivity() == null && waited++ < 100) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }
        val detail = Robolectric.buildActivity(SubmittalDetailActivity::class.java, shadowOf(controller.get()).nextStartedActivity).setup().get()
        fun body(id: Int) = detail.findViewById<View?>(id)?.findViewById<TextView>(GenericR.id.bodyTextView)?.text?.toString()
        waited = 0
        while (body(R.id.titleSubsection) != "Mix design" && waited++ < 100) { Thread.sleep(20); looper.idleFor(Duration.ofMillis(50)) }
        assertEquals("Mix design", body(R.id.titleSubsection))
        assertEquals("1", body(R.id.versionSubsection))
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }
}
