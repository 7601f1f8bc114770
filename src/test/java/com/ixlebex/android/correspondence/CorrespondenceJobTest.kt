package com.ixlebex.android.correspondence

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.SignedInProject
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrThread
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 32, correspondence: threads stored as the project sync stores them (the project's thread repository) are
 * listed by the correspondence log (CorrLogFragment inside CorrMasterDetailsFragment) that ProjectActivity opens on
 * its CORRESPONDENCE tab, each as its identifier and subject; the log's Compose list shows their subjects.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CorrespondenceJobTest {
    @Test
    fun storedThreadsAreListedInTheLog() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() } // the log's query runs in place
        val (app, project) = SignedInProject.open("project-1")
        listOf("CORR-1" to "Site access", "CORR-2" to "Noise complaint").forEach { (id, subject) ->
            project.projectContext.objectRepository.corrThreadRepositoryImpl.upsert(CorrThread(CorrThreadUid(id), subject,
                null, null, false, emptyList(), null, id, null, null, null, null, "open", false, "letter", 1))
        }

        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(app, "project-1", ProjectActivity.Tab.CORRESPONDENCE)).setup()
        val looper = shadowOf(Looper.getMainLooper()).apply { idle() }
        val log = ViewModelProvider(controller.get())[CorrMobius::class.java] // the log fragment's activity-scoped model
        assertEquals(setOf(CorrLogItem("CORR-1", "Site access"), CorrLogItem("CORR-2", "Noise complaint")),
            log.currentState.logList.toSet())
        val shown = shown(controller.get().window.decorView)
        assertTrue("shown: $shown", shown.containsAll(listOf("Site access", "Noise complaint")))
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    /** The texts of the Compose roots under [view], laid out first: a device lays Compose out when it draws, Robolectric never draws. */
    private fun shown(view: View): List<String> = when (view) {
        is RootForTest -> { view.measureAndLayoutForTest(); all(view.semanticsOwner.unmergedRootSemanticsNode) }
        is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(n: SemanticsNode): List<String> =
        (n.config.getOrElseNullable(SemanticsProperties.Text) { null } ?: emptyList()).map { it.text } + n.children.flatMap { all(it) }
}
