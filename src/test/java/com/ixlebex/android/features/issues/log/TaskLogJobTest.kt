package com.ixlebex.android.features.issues.log

import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.features.issues.dmodel.IssueListFilter
import com.ixlebex.android.features.issues.repositories.IssueRepository
import com.ixlebex.android.parsers.json.IssueType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 20, the task/issue log of features/issues: a task created as the log's "create" does (TaskLogViewModel.createTask
 * -> IssueRepository.createSheetlessIssue) is stored and listed by the log's query (IssueLogDao with its
 * IssueListFilter), and the log's filters narrow it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TaskLogJobTest {
    @Test
    fun aCreatedTaskIsListedAndTheFiltersNarrowTheLog() {
        val s = FieldWorkSession()
        val task = IssueRepository().createSheetlessIssue(s.app, s.projectUid)
        val log = s.app.daoFactory.issueLogDao

        val listed = log.fetchIssues(IssueListFilter(s.projectUid), s.app).blockingFirst()
        assertEquals(listOf(task.uid), listed.map { it.issueUid })
        assertEquals("Default sheetless task", listed.single().title)
        val byType = IssueListFilter(s.projectUid).apply { issueType = IssueType.Type.ISSUE.value }
        assertTrue(log.fetchIssues(byType, s.app).blockingFirst().isEmpty())
        val bySearch = IssueListFilter(s.projectUid).apply { searchQuery = "sheetless" }
        assertEquals(listOf(task.uid), log.fetchIssues(bySearch, s.app).blockingFirst().map { it.issueUid })
    }
}
