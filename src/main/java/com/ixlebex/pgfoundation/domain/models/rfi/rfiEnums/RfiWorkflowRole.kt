/*
 * Enumerates workflow roles by V3 name and resolves strings written in either V3 or V2 naming.
 */
package com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RfiWorkflowRole(val workflowRoleV3: String) {
    @SerialName("projectSC")
    SC("projectSC"),
    @SerialName("projectGC")
    GC("projectGC"),
    /**
     * Serializes as "projectCM", while value() matches "projectCoordinator".
     */
    @SerialName("projectCM")
    COORDINATOR("projectCoordinator"),
    @SerialName("projectArch")
    REVIEWER("projectReviewer");

    companion object {
        fun value(value: String): RfiWorkflowRole? {
            return entries.firstOrNull { it.workflowRoleV3 == value }
        }

        // Falls back to the V2 role names when no V3 role matches
        fun valueOfV2OrV3(value: String): RfiWorkflowRole? {
            val workflowRole = value(value)
            if (workflowRole != null) { return workflowRole }

            // with() brings the extension v3Value into scope. For example, "projectCM" fails the
            // V3 lookup, matches V2 COORDINATOR, and yields COORDINATOR.
            return with(RfiWorkflowRoleV2) { RfiWorkflowRoleV2.value(value).v3Value() }
        }
    }
}
