/*
 * Checks AnnotationFilter through addFilter calls with string keys and values, then reads its
 * flags, hasFilter lookups and derived fields; each test builds its own filter, so no state or
 * call order is shared between tests.
 */
package com.ixlebex.android.annotations

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AnnotationFilterTest {

    @Test
    fun `a flag added with null is found as empty value, and the unlisted issue list stays apart from list uids`() {
        val filter = AnnotationFilter()
        // A null value is expected to be kept as the empty string, which is why hasFilter with ""
        // finds it below.
        filter.addFilter("issues_only", null)
        filter.addFilter("issue_list", "list-1")

        assertTrue(filter.isIssuesOnly)
        assertTrue(filter.hasFilter("issues_only", ""))
        assertFalse(filter.hasFilter("issue_list", ""))
    }

    @Test
    fun `the due date holds one value and a null pick clears it`() {
        val filter = AnnotationFilter()
        filter.addFilter("issue_due_date", "OVERDUE")
        // The second due-date value replaces the first; the custom range stays one comma-joined
        // string.
        filter.addFilter("issue_due_date", "CUSTOM,2024-01-01,2024-01-31")
        assertEquals("CUSTOM,2024-01-01,2024-01-31", filter.dueDateFilter)

        filter.addFilter("issue_due_date", null)
        assertNull(filter.dueDateFilter)
    }

    @Test
    fun `reset keeps progress tracking and link badges, and the sheet alone is no filter`() {
        val filter = AnnotationFilter()
        filter.addFilter("sheet", "sheet-1")
        assertFalse(filter.isFilterSet)

        filter.addFilter("progress_tracking_mode", null)
        filter.addFilter("link_badges", "")
        filter.addFilter("visibility", "master")
        // The reset is expected to keep the progress_tracking_mode and link_badges entries and to
        // drop visibility and sheet.
        filter.resetAllButProgressTrackingMode()

        assertTrue(filter.hasFilter("progress_tracking_mode", null))
        assertTrue(filter.hasFilter("link_badges", ""))
        assertFalse(filter.hasFilter("visibility", "master"))
        assertFalse(filter.hasFilter("sheet", "sheet-1"))
    }

    @Test
    fun `dropdown values map their last word as uid to the name before it`() {
        val filter = AnnotationFilter()
        // The value is split at its last space: "Site Lead u1" gives the uid u1 and the name Site
        // Lead.
        filter.addFilter("issue_type", "Site Lead u1")

        assertEquals(mapOf("u1" to "Site Lead"), filter.issueTypeFilters)
    }
}
