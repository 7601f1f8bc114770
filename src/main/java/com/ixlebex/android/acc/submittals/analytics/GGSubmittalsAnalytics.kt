/*
 * Turns submittal screen actions into analytics events and sends them through the remote analytics
 * datasource. The list, search, details and attachment calls take the admin and manager flags, log
 * them, and then store them. Filter, sort, group-by and force-update events reuse the stored
 * flags, so they report false for both until one of those calls has run. Attachment categories are
 * mapped to the library's attachment type before sending. A companion function sorts the
 * ball-in-court assignees of a submittal into one identification value, measured against the
 * current user.
 */
package com.ixlebex.android.acc.submittals.analytics

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.SubmittalsAttachmentType
import com.evrinex.analyticslib.SubmittalsFilterType
import com.evrinex.analyticslib.SubmittalsGroupBy
import com.evrinex.analyticslib.SubmittalsOrigin
import com.evrinex.analyticslib.SubmittalsSortOrder
import com.evrinex.analyticslib.SubmittalsSortType
import com.evrinex.analyticslib.SubmittalsUserIdentification
import com.evrinex.analyticslib.SubmittalsUserRole
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2AttachmentModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ItemDetailsModel

class GGSubmittalsAnalytics(
    private val analytics: RemoteAnalyticsDatasource,
    private val preferences: Preferences
) {

    // Roles from the last call that passed them, reused by events that don't take them
    private var isCurrentUserAdmin: Boolean = false
    private var isCurrentUserManager: Boolean = false

    /**
     * The when is an expression and has no else branch, so each CategoryId must be listed here. If
     * the enum gains a value, this mapping must gain a branch too.
     */
    private fun fromCategoryId(categoryId: GGSubmittalV2AttachmentModel.CategoryId) = when(categoryId) {
        GGSubmittalV2AttachmentModel.CategoryId.Submission -> SubmittalsAttachmentType.SUBMISSION
        GGSubmittalV2AttachmentModel.CategoryId.ForReview -> SubmittalsAttachmentType.FOR_REVIEW
        GGSubmittalV2AttachmentModel.CategoryId.ReviewResponse -> SubmittalsAttachmentType.REVIEW_RESPONSE
        GGSubmittalV2AttachmentModel.CategoryId.FinalResponse -> SubmittalsAttachmentType.FINAL_RESPONSE
        GGSubmittalV2AttachmentModel.CategoryId.Unknown -> SubmittalsAttachmentType.UNKNOWN
    }

    // Submittal View
    fun logView(
        isCurrentUserAdmin: Boolean,
        isCurrentUserManager: Boolean
    ) {
        // The event is built from the arguments before they are saved. So it reports these flags,
        // not the ones stored by an earlier call.
        analytics.logAnalyticsEvent(AnalyticsEvents.SubmittalItemListView(isAdmin = isCurrentUserAdmin, isManager = isCurrentUserManager))
        saveUserProjectRoles(isCurrentUserAdmin, isCurrentUserManager)
    }

    fun logSearch(
        isCurrentUserAdmin: Boolean,
        isCurrentUserManager: Boolean
    ) {
        analytics.logAnalyticsEvent(AnalyticsEvents.SubmittalItemListSearch(isCurrentUserAdmin, isCurrentUserManager))
        saveUserProjectRoles(isCurrentUserAdmin, isCurrentUserManager)
    }

    /**
     * Reads the stored flags rather than taking its own. A filter logged before any view, search
     * or details call reports both roles as false.
     */
    fun logFilter(filterBy: SubmittalsFilterType) {
        analytics.logAnalyticsEvent(AnalyticsEvents.SubmittalItemListFilter(isCurrentUserAdmin, isCurrentUserManager, filterBy))
    }

    fun logSort(sortType: SubmittalsSortType, sortOrder: SubmittalsSortOrder) = analytics.logAnalyticsEvent(
        AnalyticsEvents.SubmittalItemListSort(isCurrentUserAdmin, isCurrentUserManager, sortType, sortOrder)
    )

    /**
     * Like filter and sort, this never updates the stored roles. It only reads them.
     */
    fun logGroupBy(groupBy: SubmittalsGroupBy) = analytics.logAnalyticsEvent(
        AnalyticsEvents.SubmittalItemListGroupBy(isCurrentUserAdmin, isCurrentUserManager, groupBy)
    )

    // Details View
    fun detailsView(
        itemId: String,
        origin: String,
        state: String?,
        status: String?,
        ballInCourt: SubmittalsUserIdentification?,
        isCurrentUserAdmin: Boolean,
        isCurrentUserManager: Boolean
    ) {
        // Unlike the attachment events, origin is a plain string here.
        analytics.logAnalyticsEvent(
            AnalyticsEvents.SubmittalItemView(
                isAdmin = isCurrentUserAdmin,
                isManager = isCurrentUserManager,
                itemId = itemId,
                origin = origin,
                state = state,
                status = status,
                ballInCourt = ballInCourt
            )
        )
        saveUserProjectRoles(isCurrentUserAdmin, isCurrentUserManager)
    }

    fun viewAttachment(
        attachmentId: String,
        itemId: String,
        state: String?,
        status: String?,
        ballInCourt: SubmittalsUserIdentification?,
        viewdBy: SubmittalsUserRole?,
        isCurrentUserAdmin: Boolean,
        isCurrentUserManager: Boolean,
        attachmentType: GGSubmittalV2AttachmentModel.CategoryId?,
        origin: SubmittalsOrigin?
    ) {
        // A null viewer role falls back to UNKNOWN, but a null attachment category stays null in
        // the event. The viewer type is read from preferences each time this is called, so it
        // reflects the setting at that moment.
        analytics.logAnalyticsEvent(
            AnalyticsEvents.SubmittalItemAttachmentView(
                isAdmin = isCurrentUserAdmin,
                isManager = isCurrentUserManager,
                attachmentId = attachmentId,
                itemId = itemId,
                viewedBy = viewdBy ?: SubmittalsUserRole.UNKNOWN,
                state = state,
                status = status,
                ballInCourt = ballInCourt,
                attachmentType = attachmentType?.let { fromCategoryId(it) },
                origin = origin,
                viewerType = preferences.fileViewerType
            )
        )
        saveUserProjectRoles(isCurrentUserAdmin, isCurrentUserManager)
    }

    fun downloadAttachment(
        attachmentId: String,
        itemId: String,
        state: String?,
        status: String?,
        ballInCourt: SubmittalsUserIdentification?,
        downloadedBy: SubmittalsUserRole?,
        isCurrentUserAdmin: Boolean,
        isCurrentUserManager: Boolean,
        attachmentType: GGSubmittalV2AttachmentModel.CategoryId?,
        origin: SubmittalsOrigin?
    ) {
        // Uses the same null handling as viewAttachment but has no viewer type field. The
        // downloader role defaults to UNKNOWN and the category stays null when absent.
        analytics.logAnalyticsEvent(
            AnalyticsEvents.SubmittalItemAttachmentDownload(
                isAdmin = isCurrentUserAdmin,
                isManager = isCurrentUserManager,
                attachmentId = attachmentId,
                itemId = itemId,
                downloadedBy = downloadedBy ?: SubmittalsUserRole.UNKNOWN,
                state = state,
                status = status,
                ballInCourt = ballInCourt,
                attachmentType = attachmentType?.let { fromCategoryId(it) },
                origin = origin
            )
        )
        saveUserProjectRoles(isCurrentUserAdmin, isCurrentUserManager)
    }

    // Force update
    fun forceUpdateView() = analytics.logAnalyticsEvent(
        AnalyticsEvents.SubmittalItemListForceUpdateView(isCurrentUserAdmin, isCurrentUserManager)
    )

    /**
     * The cancel and update events carry only the stored role flags. They say nothing about the
     * submittal itself.
     */
    fun forceUpdateCancel() = analytics.logAnalyticsEvent(
        AnalyticsEvents.SubmittalItemListForceUpdateCancel(isCurrentUserAdmin, isCurrentUserManager)
    )

    fun forceUpdateUpdate() = analytics.logAnalyticsEvent(
        AnalyticsEvents.SubmittalItemListForceUpdateUpdate(isCurrentUserAdmin, isCurrentUserManager)
    )

    /**
     * Sends only the item id, with no role flags, and leaves the stored roles as they are.
     */
    fun viewActivityLog(itemId: String) {
        analytics.logAnalyticsEvent(AnalyticsEvents.SubmittalItemActivityView(itemId))
    }

    /**
     * This is the only place the stored role fields are written. The list, search, details and
     * attachment calls each run it after their event is logged.
     */
    private fun saveUserProjectRoles(isCurrentUserAdmin: Boolean, isCurrentUserManager: Boolean) {
        this.isCurrentUserAdmin = isCurrentUserAdmin
        this.isCurrentUserManager = isCurrentUserManager
    }

    private fun getBooleanAnalyticsString(b: Boolean): String = if (b) "true" else "false"

    companion object {

        /**
         * Checks in a fixed order and returns the first match: the current user's own id, then
         * their company, then any of their roles. When none match, it falls back to describing
         * what the assignee lists contain.
         */
        fun getAssignedToAnalytics(
            item: GGSubmittalV2ItemDetailsModel,
            currentAutodeskUserId: String?,
            currentUser: UserModel.Build.User?
        ): SubmittalsUserIdentification {
            // A null user list counts as empty here, so an item without ball-in-court users can
            // never yield ME.
            if (currentAutodeskUserId in item.ballInCourtUsers.orEmpty()) {
                return SubmittalsUserIdentification.ME
            }

            // check possible company, role
            val currentMemberGroupId = currentUser?.company?.memberGroupId?.uidString
            // When the user has no company or no member group id, this check is skipped and cannot
            // match.
            if (currentMemberGroupId != null && item.ballInCourtCompanies?.contains(currentMemberGroupId) == true) {
                return SubmittalsUserIdentification.MY_COMPANY
            }

            // Roles without a member group id are dropped. The rest go into a set so each
            // ball-in-court role can be looked up directly.
            val currentUserRoles = currentUser

                ?.roles // List<Role>
                ?.mapNotNull { it.memberGroupId?.uidString } // List<String>
                ?.toSet() // Set<String>

            // One shared role is enough. For example, if the user holds roles {A, B} and the item
            // lists [C, B], the result is MY_ROLE.
            if (currentUserRoles != null &&
                item.ballInCourtRoles?.any { currentUserRoles.contains(it) } == true
            ) {
                return SubmittalsUserIdentification.MY_ROLE
            }

            // no possible matches, check if it contains only one user, company, or role type
            return if (!item.ballInCourtUsers.isNullOrEmpty()) {
                if (item.ballInCourtCompanies.isNullOrEmpty() && item.ballInCourtRoles.isNullOrEmpty()) {
                    SubmittalsUserIdentification.USER
                } else {
                    SubmittalsUserIdentification.MULTIPLE
                }
            } else if (!item.ballInCourtCompanies.isNullOrEmpty()) {
                if (item.ballInCourtRoles.isNullOrEmpty()) {
                    SubmittalsUserIdentification.COMPANY
                } else {
                    SubmittalsUserIdentification.MULTIPLE
                }
            } else if (!item.ballInCourtRoles.isNullOrEmpty()) {
                SubmittalsUserIdentification.ROLE
            } else {
                SubmittalsUserIdentification.UNASSIGNED
            }
        }
    }
}
