package com.ixlebex.android.issues

import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.domain.issues.IssueDraftModel
import com.ixlebex.android.domain.issues.IssueTypeUid
import com.ixlebex.android.domain.issues.fromDomain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 19, issues: an issue created as IssuesRepository.createIssue does (the draft mapped by the domain's fromDomain,
 * created through the project's issue repository) is stored at once, and the log's filtered query
 * (IssuesRepository.getIssuesLightList -> issueListWithFilters) lists it and narrows by status and search.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class IssuesJobTest {
    @Test
    fun aCreatedIssueIsListedAndTheLogFiltersNarrowIt() {
        val s = FieldWorkSession()
        val issues = s.project.projectContext.objectRepository.ggIssueRepository
        val type = IssueTypeUid("7d1c1a40-0000-4000-8000-000000000001")
        val leak = IssueDraftModel(title = "Water leak", typeUid = type)
        val door = IssueDraftModel(title = "Door misaligned", status = "closed", typeUid = type)
        issues.createIssue("Create issue Water leak", leak.fromDomain())
        issues.createIssue("Create issue Door misaligned", door.fromDomain())

        fun log(search: String? = null, statuses: List<String> = emptyList()) =
            issues.issueListWithFilters(searchQuery = search, statusTypes = statuses, viewableGuid = null)
                .list().map { it.title }.sorted()
        assertEquals(listOf("Door misaligned", "Water leak"), log())
        assertEquals(listOf("Water leak"), log(statuses = listOf("open")))
        assertEquals(listOf("Door misaligned"), log(search = "door"))
    }
}
