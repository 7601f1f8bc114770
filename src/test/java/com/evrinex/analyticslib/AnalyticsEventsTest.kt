/*
 * Checks that AssetAssetReferenceIssueAdd keeps a fixed dotted name and turns its six arguments
 * into named parameters, with tool_id and analyticsLib entries added.
 */
package com.evrinex.analyticslib

import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsEventsTest {

    /**
     * Wraps a plain string as a uid; its rawValue is what appears in the parameters.
     */
    private data class Uid(override val rawValue: String) : UUIDParameterRepresentable

    @Test
    fun eventCarriesItsFixedNameAndBuildsItsParameters() {
        val event: AnalyticsEvent = AnalyticsEvents.AssetAssetReferenceIssueAdd(
            Uid("asset-1"), "Pump 3", "Pumps", "Active", Uid("issue-9"), "Defect"
        )

        assertEquals("asset.asset.reference.issue.add", event.name)
        assertEquals(
            mapOf(
                "asset_uid" to "asset-1", "asset_name" to "Pump 3", "category" to "Pumps", "status" to "Active",
                "issue_uid" to "issue-9", "issue_type" to "Defect", "tool_id" to "assets", "analyticsLib" to "0.1.278"
            ),
            event.parameters
        )
    }
}
