/*
 * Builds the project hub work status: open and overdue counts of issues, submittals and RFIs, both
 * for the whole project and for the current user, plus the number of field reports assigned to the
 * user and the last successful sync time. Count and list streams from the issue, submittal, RFI
 * and field report sources are merged with Observable.combineLatest, so nothing is emitted until
 * every source has emitted once, and a new IssueStatus is rebuilt whenever any one of them emits.
 * Entitlements and project feature flags are read again on each rebuild and decide which sections
 * are present.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.components.submittalsgg.AcsSubmittalStatus
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.interfaces.ProfileHubFieldReportsHelper
import com.ixlebex.android.domain.issues.IssuesRepository
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.flowable
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.admin.CurrentUserStore
import com.ixlebex.pgfoundation.feature.admin.EntitlementType
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalListItemModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV1ListItemModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ListItemModel
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository
import com.squareup.anvil.annotations.ContributesBinding

import io.reactivex.Observable

import java.time.LocalDate
import javax.inject.Inject

/**
 * Anvil binds this class as the ProfileHubWorkStatusRepository for ActivityScope; getOxygenUid is
 * a function, so the user id is read when the RFI streams are built, not when the class is
 * constructed.
 */
@ContributesBinding(scope = ActivityScope::class)
class ProfileHubWorkStatusRepositoryImpl @Inject constructor(
    private val preferences: Preferences,
    private val projectUid: ProjectUid,
    private val profileHubFieldReportsHelper: ProfileHubFieldReportsHelper,
    private val issuesRepository: IssuesRepository,
    private val submittalsItemRepository: GGSubmittalItemRepository,
    private val rfiRepository: RfiRepository,
    private val currentUserStore: CurrentUserStore,
    private val projectFlags: ProjectFlags,
    private val getOxygenUid: () -> OxygenUid,
    private val entitlementsProvider: EntitlementsProvider
) : ProfileHubWorkStatusRepository {

    /**
     * Returns a Pair whose first value holds the project-wide RFI counts and whose second holds
     * the counts for the current user. Each Long count is converted to Int, and a new Pair is
     * emitted whenever any of the four counts changes.
     */
    private fun getRfiWorktatus(): Observable<Pair<Issues, Issues>> {
        val projectRfiCounts = rfiRepository.onGoingRfiCount().flowable().toObservable()
        val projectOverdueRfiCounts = rfiRepository.overDueRfiCount().flowable().toObservable()
        // getOxygenUid is called separately for each of the two per-user queries.
        val assignedRfiCounts =
            rfiRepository.onGoingRfiCountForOxygenUid(getOxygenUid()).flowable().toObservable()
        val assignedRfiOverdueCounts =
            rfiRepository.overDueRfiCountForOxygenUid(getOxygenUid()).flowable().toObservable()
        return Observable.combineLatest(
            projectRfiCounts, projectOverdueRfiCounts, assignedRfiCounts, assignedRfiOverdueCounts,
            { projectRfisNum, projectOverdueRfis, assignedRfis, assignedOverdueRfis ->
                val projectRfisDetail = Issues(
                    overDue = projectOverdueRfis.toInt(),
                    onGoing = projectRfisNum.toInt()
                )
                val assignedRfisDetail = Issues(
                    overDue = assignedOverdueRfis.toInt(),
                    onGoing = assignedRfis.toInt()
                )
                return@combineLatest Pair(projectRfisDetail, assignedRfisDetail)
            }
        )
    }

    /**
     * The RFI streams are subscribed even when the RFI flag is off; the flag and entitlement
     * checks inside the combiner only decide whether their results are shown.
     */
    override fun getIssuesStatus(): Observable<IssueStatus> {
        val projectIssuesNumObs = issuesRepository.getUnclosedGGIssueCount().toObservable()
        val projectOverdueNumObs = issuesRepository.getUnclosedOverdueIssueCount().toObservable()
        val assignedIssuesNumObs = issuesRepository.getUnclosedIssueCountForOxygenUid().toObservable()
        val assignedOverdueNumObs =
            issuesRepository.getUnclosedOverdueIssueCountForOxygenUid().toObservable()
        val assignedFieldReportsObs = profileHubFieldReportsHelper.getAssignedForms()
        val projectSubmittalsItemsObs = submittalsItemRepository.itemsList().flowableList().toObservable()
        val rfiIssuesObs = getRfiWorktatus()

        // The combiner lambda runs again on every emission from any of the seven sources, so the
        // date checks and entitlement lookups below are repeated each time.
        return Observable
            .combineLatest (
                projectIssuesNumObs,
                projectOverdueNumObs,
                assignedIssuesNumObs,
                assignedOverdueNumObs,
                assignedFieldReportsObs,
                projectSubmittalsItemsObs,
                rfiIssuesObs,
                { projectNums: Long, projectOverdueNums: Long, assignedNums: Long, assignedOverdueNums: Long,
                  assignFieldReports: List<*>, projectSubmittalsItems: List<GGSubmittalListItemModel>,
                  rfiDetials: Pair<Issues, Issues> ->

                    val projectIssuesDetail =
                        if (entitlementsProvider.entitlementExists(EntitlementType.ISSUES) &&
                            (projectNums > 0 || projectOverdueNums > 0)) {
                            Issues(
                                onGoing = projectNums.toInt(),
                                overDue = projectOverdueNums.toInt()
                            )
                        } else {
                            null
                        }

                    // A stored value of 0 is treated as never synced and becomes null; any other
                    // value is passed through unchanged.
                    val lastIssueSyncTime : Long? =
                        preferences.getLastTimeSuccessfullySynced(projectUid.uidString)
                        .run { if (this == 0L) null else this }

                    val assignedIssuesDetail =
                        if (entitlementsProvider.entitlementExists(EntitlementType.ISSUES) &&
                            (assignedNums > 0 || assignedOverdueNums > 0)) {
                            Issues(
                                onGoing = assignedNums.toInt(),
                                overDue = assignedOverdueNums.toInt()
                            )
                        } else {
                            null
                        }

                    // Without the FORMS entitlement the assigned list is ignored and the count is
                    // 0, which also lets emptyState become true.
                    val numOfAssignedToMeFieldReports =
                        if (entitlementsProvider.entitlementExists(EntitlementType.FORMS)) {
                            assignFieldReports.size
                        } else {
                            0
                        }

                    // Only submittals whose statusId maps to REQUIRED or OPEN count as open; a
                    // null statusId gives a null status and the item is dropped.
                    val projectOpenedSubmittalsList = projectSubmittalsItems.filter { submittal ->
                        val status = submittal.statusId?.run {
                            AcsSubmittalStatus.findByUid(this)
                        }
                        status == AcsSubmittalStatus.REQUIRED || status == AcsSubmittalStatus.OPEN
                    }

                    // Overdue is a subset of the open list: a submittal counts only if its due
                    // date is strictly before today, so one due today is not overdue, and a
                    // missing dueDate or date is never overdue. With 5 open and 2 past due, the
                    // project section becomes Issues(onGoing = 5, overDue = 2).
                    val projectOverdueSubmittalsList = projectOpenedSubmittalsList.filter {
                        it.dueDate?.run {
                            date?.isBefore(LocalDate.now())
                        } ?: false
                    }

                    // The V1 model counts as the user's item when assignedTo equals the current
                    // user's oxygen id; the V2 model counts when that id is in ballInCourtUsers. A
                    // null assignedTo or ballInCourtUsers never matches.
                    val myActionAttentionSubmittalsList = projectOpenedSubmittalsList.filter {
                         when (it) {
                             is GGSubmittalV1ListItemModel -> {
                                 it.assignedTo?.run {
                                    this == currentUserStore.currentUser()?.userOxygenId
                                 } ?: false
                             }
                             is GGSubmittalV2ListItemModel -> {
                                 it.ballInCourtUsers?.run {
                                     contains(currentUserStore.currentUser()?.userOxygenId)
                                 } ?: false
                             }
                         }
                    }
                    // The same strict before-today rule as the project overdue list, applied only
                    // to submittals awaiting the current user.
                    val myActionAttentionOverdueSubmittalsList =
                        myActionAttentionSubmittalsList.filter {
                            it.dueDate?.run {
                                date?.isBefore(LocalDate.now())
                            } ?: false
                        }

                    // The project submittal section needs the
                    // GG_SUBMITTALS_IN_PROJECT_HUB_WORK_STATUS flag, the SUBMITTALS entitlement
                    // and at least one open or overdue item; otherwise it is null.
                    val projectSubmittalsDetail = if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_SUBMITTALS_IN_PROJECT_HUB_WORK_STATUS) &&
                        entitlementsProvider.entitlementExists(EntitlementType.SUBMITTALS) &&
                        (projectOpenedSubmittalsList.isNotEmpty() ||
                                projectOverdueSubmittalsList.isNotEmpty())) {
                        Issues(
                            onGoing = projectOpenedSubmittalsList.size,   // Open
                            overDue = projectOverdueSubmittalsList.size  // Overdue
                        )
                    } else null

                    // The assigned submittal section uses the same flag and entitlement gates as
                    // the project section, applied to the current user's filtered lists.
                    val assignedSubmittalsDetail = if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_SUBMITTALS_IN_PROJECT_HUB_WORK_STATUS) &&
                        entitlementsProvider.entitlementExists(EntitlementType.SUBMITTALS) &&
                        (myActionAttentionSubmittalsList.isNotEmpty() ||
                        myActionAttentionOverdueSubmittalsList.isNotEmpty())) {
                        Issues(
                            onGoing = myActionAttentionSubmittalsList.size,
                            overDue = myActionAttentionOverdueSubmittalsList.size
                        )
                    } else null

                    // The project RFI pair is passed through unchanged when the
                    // GG_RFI_IN_PROJECT_HUB flag and the RFI entitlement are present and either
                    // count is above zero.
                    val projectRfisDetail = if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_RFI_IN_PROJECT_HUB) &&
                        entitlementsProvider.entitlementExists(EntitlementType.RFI) &&
                            (rfiDetials.first.onGoing > 0  ||
                             rfiDetials.first.overDue > 0)
                         ) rfiDetials.first else null

                    // The assigned RFI section uses the same flag and entitlement checks, applied
                    // to the second value of the Pair.
                    val assignedRfisDetail = if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_RFI_IN_PROJECT_HUB) &&
                        entitlementsProvider.entitlementExists(EntitlementType.RFI) &&
                            (rfiDetials.second.onGoing > 0  ||
                             rfiDetials.second.overDue > 0)
                        ) rfiDetials.second else null

                    // emptyState (all done) looks only at the ongoing counts of project issues, submittals and
                    // RFIs plus the assigned field reports. Sections that are null because of a
                    // missing entitlement or flag count as zero.
                    return@combineLatest IssueStatus(
                        emptyState = ((projectIssuesDetail?.onGoing ?: 0) == 0 &&
                                (projectSubmittalsDetail?.onGoing ?: 0) == 0 &&
                                (numOfAssignedToMeFieldReports) == 0 &&
                                (projectRfisDetail?.onGoing ?: 0) == 0),
                        lastUpdate = lastIssueSyncTime,
                        formsAssigned = numOfAssignedToMeFieldReports,
                        assignedIssues = assignedIssuesDetail,
                        projectIssues = projectIssuesDetail,
                        assignedSubmittals = assignedSubmittalsDetail,
                        projectSubmittals = projectSubmittalsDetail,
                        assignedRfis = assignedRfisDetail,
                        projectRfis = projectRfisDetail
                    )
                }
            )
    }
}
