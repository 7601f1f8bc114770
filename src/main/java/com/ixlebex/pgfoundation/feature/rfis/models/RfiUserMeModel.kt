/*
 * Describes the current user's standing in the RFI feature. It exposes creation rules that accept
 * only the DRAFT status, maps project and workflow roles onto analytics roles, and works out the
 * effective maintenance mode from a project feature flag. The flag store is passed in as a
 * function and invoked inside maintenanceMode, so each call reads the store again rather than
 * using a value captured at construction. Every role check reads workflowRole, and a null list
 * counts as holding no role.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureStringFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiUserRole
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowRole
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowType
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAnalyticsRole
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiMaintenanceMode

data class RfiUserMeModel(
    val userId: UserUid,
    val canCreateRfi: Boolean,
    val workflowRole: List<RfiWorkflowRole>?,
    val workflowType: RfiWorkflowType?,
    val userName: String?,
    val userRole: RfiUserRole?,
    val isInMaintenanceMode: Boolean,
    val projectFeatureFlagsStore: () -> ProjectFeatureFlagsStore,
) {
    /**
     * Only DRAFT has rules here. Any other status throws IllegalArgumentException, so callers must
     * pass DRAFT.
     */
    fun requiredAttributes(status: RfiStatus) = when (status) {
        RfiStatus.DRAFT -> listOf(RfiAttribute.TITLE)
        else -> throw IllegalArgumentException("mobile can create RFI just in DRAFT the rest in didnt implemented")
    }

    fun requiredAssignees(status: RfiStatus) = when (status) {
        // A draft's required assignee is the current user, given as the raw uid string.
        RfiStatus.DRAFT -> listOf(userId.uidString)
        else -> throw IllegalArgumentException("mobile can create RFI just in DRAFT the rest in didnt implemented")
    }

    /**
     * For DRAFT, TITLE and QUESTION return true and every other attribute returns false. A
     * non-DRAFT status throws instead of returning false.
     */
    fun isPermittedAttributes(status: RfiStatus, attribute: RfiAttribute): Boolean {
        return when (status) {
            RfiStatus.DRAFT -> when (attribute) {
                RfiAttribute.TITLE,
                RfiAttribute.QUESTION -> true
                else -> false
            }
            else -> throw IllegalArgumentException("mobile can create RFI just in DRAFT the rest in didnt implemented")
        }
    }

    /**
     * Picks one role by priority. PROJECT_ADMIN wins over any workflow role, and GC or COORDINATOR
     * is checked before REVIEWER. For example, a user holding both GC and REVIEWER reports
     * MANAGER.
     */
    fun userRoleForAnalytics(): RfiAnalyticsRole {
        if (userRole == RfiUserRole.PROJECT_ADMIN) {
            return RfiAnalyticsRole.ADMIN
        } else if (workflowRole == null) {
            return RfiAnalyticsRole.NONE
        } else {
            // A non-null list with none of GC, COORDINATOR or REVIEWER, including an empty list,
            // falls through to CREATOR.
            return if (workflowRole.contains(RfiWorkflowRole.GC) || workflowRole.contains(RfiWorkflowRole.COORDINATOR)) {
                RfiAnalyticsRole.MANAGER
            } else if (workflowRole.contains(RfiWorkflowRole.REVIEWER)) {
                RfiAnalyticsRole.REVIERWER
            } else {
                RfiAnalyticsRole.CREATOR
            }
        }
    }

    /**
     * Unlike userRoleForAnalytics, this adds one entry per workflow role after ADMIN. COORDINATOR
     * maps to its own analytics role here rather than to MANAGER. Entries follow the list's order,
     * repeated roles add repeated entries, and the result is empty when the user is not an admin
     * and workflowRole is null.
     */
    fun allUserRolesForAnalytics(): List<RfiAnalyticsRole> {
        val roles = mutableListOf<RfiAnalyticsRole>()
        if (userRole == RfiUserRole.PROJECT_ADMIN) {
            roles.add(RfiAnalyticsRole.ADMIN)
        }

        if (workflowRole != null) {
            workflowRole.forEach {
                when (it) {
                    RfiWorkflowRole.GC -> roles.add(RfiAnalyticsRole.MANAGER)
                    RfiWorkflowRole.COORDINATOR -> roles.add(RfiAnalyticsRole.COORDINATOR)
                    RfiWorkflowRole.REVIEWER -> roles.add(RfiAnalyticsRole.REVIERWER)
                    RfiWorkflowRole.SC -> roles.add(RfiAnalyticsRole.CREATOR)
                }
            }
        }
        return roles
    }

    /**
     * The flag's string value is parsed by RfiMaintenanceMode.from on every call.
     */
    fun maintenanceMode(): RfiMaintenanceMode {
        val maintenanceMode = RfiMaintenanceMode.from(
            projectFeatureFlagsStore().stringValueForProjectFlag(
                IxleBexProjectFeatureStringFlag.GG_RFI_MAINTENANCE_MODE
            )
        )

        // A user already in maintenance mode keeps offline access instead of a full lockout.
        return if (isInMaintenanceMode && maintenanceMode == RfiMaintenanceMode.ENABLE) {
            RfiMaintenanceMode.ALLOW_OFFLINE
        } else {
            // In every other case the parsed flag value is returned unchanged.
            maintenanceMode
        }
    }

    /**
     * The == true comparison turns a null workflowRole into false; the other three role properties
     * do the same.
     */
    val isCreator
        get() = workflowRole?.contains(RfiWorkflowRole.SC) == true

    val isCoordinator
        get() = workflowRole?.contains(RfiWorkflowRole.COORDINATOR) == true

    val isManager
        get() = workflowRole?.contains(RfiWorkflowRole.GC) == true

    val isReviewer
        get() = workflowRole?.contains(RfiWorkflowRole.REVIEWER) == true
}
