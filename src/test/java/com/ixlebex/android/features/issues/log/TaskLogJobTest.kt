package com.ixlebex.android.features.issues.log

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.R
import com.ixlebex.android.features.issues.repositories.IssueRepository
import com.ixlebex.android.project.home.ProjectActivity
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
 * Job 20, the project's Tasks tab: a task created as the log's "create" does (TaskLogViewModel.createTask ->
 * IssueRepository.createSheetlessIssue) is listed by the task log that ProjectActivity opens on its TASKS tab (no
 * sheet: the filter's sheet is an empty Optional).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TaskLogJobTest {
    @Test
    fun theTasksTabListsACreatedTask() {
        val s = FieldWorkSession()
        s.app.preferences.setProjectOnDevice(s.projectUid, true) // as the project list marks a downloaded project
        val task = IssueRepository().createSheetlessIssue(s.app, s.projectUid)

        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(s.app, s.projectUid, ProjectActivity.Tab.TASKS)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        fun list() = fragments(controller.get().supportFragmentManager).filterIsInstance<TaskListFragment>()
            .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.issueLogList)
        var waited = 0
        while ((list()?.adapter?.itemCount ?: 0) == 0 && waited++ < 100) looper.idleFor(Duration.ofMillis(100))

        val adapter = list()!!.adapter as TaskLogAdapter
        assertEquals(listOf(task.uid to "Default sheetless task"),
            adapter.data.filterIsInstance<TaskLogItem.IssueLog>().map { it.taskUid to it.title })
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
