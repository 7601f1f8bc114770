/*
 * Turns a stream of More-screen effects into a stream of actions. Each fetch effect type is
 * filtered out, answered by one helper or repository lookup, and wrapped in the matching Set
 * action. The class is itself a function over the effect stream, so invoking it yields one merged
 * Observable of all results. Branches share no state, run independently, and their results arrive
 * in whatever order the lookups finish.
 */
package com.ixlebex.android.features.more

import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.helpers.ProjectAssetHelper
import com.ixlebex.android.helpers.ProjectHubFlagHelper
import com.ixlebex.android.helpers.ProjectIssueHelper
import com.ixlebex.android.helpers.ProjectMeetingsHelper
import com.ixlebex.android.helpers.ProjectRfiHelper
import com.ixlebex.android.helpers.ProjectScheduleHelper
import com.ixlebex.android.helpers.ProjectSubmittalsHelper
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Each injected helper answers one or two of the feature checks; the repository is used only to
 * load the project.
 */
class MoreProcessor @Inject constructor(
    private val projectRfiHelper: ProjectRfiHelper,
    private val projectRepository: ProjectRepository,
    private val projectHubFlagHelper: ProjectHubFlagHelper,
    private val projectSubmittalsHelper: ProjectSubmittalsHelper,
    private val projectMeetingsHelper: ProjectMeetingsHelper,
    private val projectScheduleHelper: ProjectScheduleHelper,
    private val projectAssetHelper: ProjectAssetHelper,
    private val projectIssueHelper: ProjectIssueHelper
) : (Observable<MoreMobius.Effect>) -> Observable<out MoreMobius.Action> {

    override fun invoke(effects: Observable<MoreMobius.Effect>): Observable<out MoreMobius.Action> {
        // switchMap drops an unfinished lookup when a newer effect of the same type arrives, so
        // only the latest answer becomes an action; the same holds for every switchMap branch
        // below.
        val hasRfiV2 = effects.ofType(MoreMobius.Effect.FetchHasRfiV2::class.java)
                .switchMap { projectRfiHelper.hasRfiV2().toObservable() }
                .map { hadAcsRfi -> MoreMobius.Action.SetHasRfiV2(hadAcsRfi) }

        val hasAcsRfi = effects.ofType(MoreMobius.Effect.FetchHasAcsRfi::class.java)
                .switchMap { projectRfiHelper.hasGoldenGateRfi().toObservable() }
                .map { hadAcsRfi -> MoreMobius.Action.SetHasAcsRfi(hadAcsRfi) }

        val hasPgSubmittals = effects.ofType(MoreMobius.Effect.FetchHasPgSubmittals::class.java)
                .switchMap { projectSubmittalsHelper.hasIxleBexSubmittals().toObservable() }
                .map { hadSubmittals -> MoreMobius.Action.SetHasPgSubmittals(hadSubmittals) }

        val hasAcsSubmittals = effects.ofType(MoreMobius.Effect.FetchHasAcsSubmittals::class.java)
                .switchMap { projectSubmittalsHelper.hasGoldenGateSubmittals().toObservable() }
                .map { MoreMobius.Action.SetHasAcsSubmittals(it) }

        val hasMeetings = effects.ofType(MoreMobius.Effect.FetchHasMeetings::class.java)
                .switchMap { projectMeetingsHelper.hasMeetings().toObservable() }
                .map { MoreMobius.Action.SetHasMeetings(it) }

        val hasSchedule = effects.ofType(MoreMobius.Effect.FetchHasSchedule::class.java)
                .switchMap { projectScheduleHelper.hasSchedule().toObservable() }
                .map { MoreMobius.Action.SetHasSchedule(it) }

        val hasAssets = effects.ofType(MoreMobius.Effect.FetchHasAssets::class.java)
                .switchMap { projectAssetHelper.hasAssets().toObservable() }
                .map { MoreMobius.Action.SetHasAssets(it) }

        // Loads the project by its uid string; switchMapSingle likewise abandons an older load
        // when a new FetchProject arrives.
        val project = effects.ofType(MoreMobius.Effect.FetchProject::class.java)
                .switchMapSingle { effect: MoreMobius.Effect.FetchProject ->
                    projectRepository.getProjectWithUid(effect.projectUid.uidString)
                            .map {
                                // A missing project throws inside map, which errors the Single
                                // and, through switchMapSingle and merge, terminates the whole
                                // action stream, not just this branch.
                                when (it) {
                                    is Optional.None -> throw IllegalStateException("Expected Project not in the database: ${effect.projectUid}")
                                    is Optional.Some -> it.item
                                }
                            }
                }
                .map { MoreMobius.Action.SetProject(it) }

        // Plain map calls the flag check synchronously on the thread delivering the effect, so
        // every effect gets an answer and nothing is cancelled.
        val hasProjectHub = effects.ofType(MoreMobius.Effect.FetchHasProjectHub::class.java)
                .map { projectHubFlagHelper.isProjectHubEnabled() }
                .map { MoreMobius.Action.SetHasProjectHub(it) }

        val hasNewIssueFilter = effects.ofType(MoreMobius.Effect.FetchHasNewIssueFilter::class.java)
            .switchMap { projectIssueHelper.hasNewFilter().toObservable() }
            .map { MoreMobius.Action.SetHasNewIssueFilter(it) }

        // merge subscribes to all ten branches, each of which subscribes to effects on its own;
        // actions are interleaved as they are produced, with no ordering between branches.
        return Observable.merge(
                listOf(
                        hasRfiV2,
                        hasAcsRfi,
                        hasPgSubmittals,
                        hasAcsSubmittals,
                        hasMeetings,
                        hasSchedule,
                        hasAssets,
                        project,
                        hasProjectHub,
                        hasNewIssueFilter
                )
        )
    }
}
