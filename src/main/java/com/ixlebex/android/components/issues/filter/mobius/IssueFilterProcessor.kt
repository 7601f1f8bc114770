/*
 * Turns issue-filter effects into actions that fill the filter screen with its choices: statuses,
 * categories, types, assignees, creators, date ranges, root causes, custom fields, publish states,
 * and the current user's id, permissions and assigned entry. Each private transformer picks out
 * one effect type with ofType and maps it to one action type, either right away or after a
 * repository fetch. invoke publishes the incoming effect stream once, so every transformer sees
 * the same effects, and merges all their actions into one output stream. Fixed date-range choices
 * live in the companion object.
 */
package com.ixlebex.android.components.issues.filter.mobius

import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Effect.FetchAssignees
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Effect.FetchCategories
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Effect.FetchCreatedDates
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Effect.FetchCreators
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Effect.FetchCurrentAssigned
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Effect.FetchCurrentUser
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Effect.FetchCustomFieldDefinition
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Effect.FetchCustomFields
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Effect.FetchDueDates
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Effect.FetchPublishStates
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Effect.FetchRootCauses
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Effect.FetchStartDates
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Effect.FetchStatuses
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Effect.FetchTypes
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Effect.FetchUserPermissions
import com.ixlebex.android.components.issues.models.IssuePublishState
import com.ixlebex.android.components.issues.models.IssueTypeDisplay
import com.ixlebex.android.components.issues.models.RootCauseDisplay
import com.ixlebex.android.components.issues.models.UserModelDisplay
import com.ixlebex.android.domain.issues.IssueCategoryModel
import com.ixlebex.android.domain.issues.IssuesRepository
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

/**
 * Used as a plain function from the effect stream to the action stream, so it can be plugged in
 * wherever such a transformer is expected; repositories and the feature flag come in by injection.
 */
class IssueFilterProcessor @Inject constructor(
    private val currentUserRepository: CurrentUserRepository,
    private val issuesRepository: IssuesRepository,
    private val featureFlag: IssuesFeatureFlag
) : (Observable<IssueFilterMobius.Effect>) -> Observable<out IssueFilterMobius.Action> {

    /**
     * Answers each FetchCurrentUser with the current user's Oxygen id, read through single() on
     * the repository result at the moment the effect arrives.
     */
    private val currentUser: (Observable<IssueFilterMobius.Effect>) -> Observable<IssueFilterMobius.Action> =
        { effects ->
            effects.ofType<FetchCurrentUser>()
                .map {
                    IssueFilterMobius.Action.SetCurrentUser(
                        currentUserRepository.currentUser().single().userOxygenId
                    )
                }
        }

    /**
     * Looks up permissions for the uid carried by the effect, so it relies on the current user's
     * id having been fetched first.
     */
    private val currentUserPermissions: (Observable<IssueFilterMobius.Effect>) -> Observable<IssueFilterMobius.Action> =
        { effects ->
            effects.ofType<FetchUserPermissions>()
                .map {
                    // runBlocking lets the suspend repository call run inside a plain Rx map; a
                    // null result becomes NoOp, so every FetchUserPermissions effect still yields
                    // exactly one action.
                    runBlocking { issuesRepository.getPermissions(OxygenUid(it.currentUserUid)) }
                        ?.let(IssueFilterMobius.Action::SetUserPermissions)
                        ?: IssueFilterMobius.Action.NoOp
                }
        }

    /**
     * Needs no fetch: the sorted status list from IssueStatus is sent as it is for each
     * FetchStatuses effect.
     */
    private val issueStatuses: (Observable<IssueFilterMobius.Effect>) -> Observable<IssueFilterMobius.Action> =
        { effects ->
            effects.ofType<FetchStatuses>()
                .map { IssueFilterMobius.Action.SetStatusesAvailable(IssueStatus.allStatusesSorted) }
        }

    /**
     * switchMap drops the result of an earlier category fetch if a new FetchCategories arrives
     * before it completes, so only the latest fetch is applied.
     */
    private val issueCategories: (Observable<IssueFilterMobius.Effect>) -> Observable<IssueFilterMobius.Action> =
        { effects ->
            effects.ofType<FetchCategories>()
                .switchMap { issuesRepository.getIssueCategories().toObservable() }
                .map { IssueFilterMobius.Action.SetCategoriesAvailable(it) }
        }

    /**
     * Reads the same category data as issueCategories, but flattens it into one list of type
     * displays.
     */
    private val issueTypes: (Observable<IssueFilterMobius.Effect>) -> Observable<IssueFilterMobius.Action> =
        { effects ->
            effects.ofType<FetchTypes>()
                .switchMap { issuesRepository.getIssueCategories().toObservable() }
                .map { allCategories ->
                    // Only active types of active categories are offered
                    IssueFilterMobius.Action.SetTypesAvailable(
                        mutableListOf<IssueTypeDisplay>()
                            .also {
                                // Order follows categories, then types within each. Example: A
                                // active with t1 active and t2 inactive, B inactive with t3
                                // active, gives [t1].
                                allCategories.filter(IssueCategoryModel::isActive).forEach { category ->
                                    category.types.filter { it.isActive }.forEach { type ->
                                        it.add(IssueTypeDisplay.from(type))
                                    }
                                }
                            }
                    )
                }
        }

    /**
     * Assignees can be companies, roles or users; all are taken from one repository source and
     * tagged with their kind for display.
     */
    private val issueAssignees: (Observable<IssueFilterMobius.Effect>) -> Observable<IssueFilterMobius.Action> =
        { effects ->
            effects.ofType<FetchAssignees>()
                .switchMap { issuesRepository.usersRolesAndCompanies.toObservable() }
                .map { list ->
                    IssueFilterMobius.Action.SetAssigneesAvailable(
                        list.map {
                            // Because the when is used as a value, the compiler requires a branch
                            // for every kind of element; a new kind of UserModel.Build needs a
                            // branch here.
                            when (it) {
                                is UserModel.Build.Company -> UserModelDisplay(
                                    UserModelDisplay.Type.COMPANY,
                                    it
                                )

                                is UserModel.Build.Role -> UserModelDisplay(
                                    UserModelDisplay.Type.ROLE,
                                    it
                                )

                                is UserModel.Build.User -> UserModelDisplay(
                                    UserModelDisplay.Type.USER,
                                    it
                                )
                            }

                        }
                    )
                }
        }

    /**
     * Creators are only users, so every entry is tagged USER, unlike the assignee list.
     */
    private val issueCreators: (Observable<IssueFilterMobius.Effect>) -> Observable<IssueFilterMobius.Action> =
        { effects ->
            effects.ofType<FetchCreators>()
                .switchMap { issuesRepository.users.toObservable() }
                .map { userList ->
                    IssueFilterMobius.Action.SetCreatorsAvailable(
                        userList.map { user ->
                            UserModelDisplay(UserModelDisplay.Type.USER, user)
                        }
                    )
                }
        }

    /**
     * The due-date choices are the fixed companion list, so this answers at once with no
     * repository call; the start-date and created-date transformers below follow the same pattern.
     */
    private val issueDueDates: (Observable<IssueFilterMobius.Effect>) -> Observable<IssueFilterMobius.Action> =
        { effects ->
            effects.ofType<FetchDueDates>()
                .map { IssueFilterMobius.Action.SetDueDatesAvailable(dueDates) }
        }

    private val issueStartDates: (Observable<IssueFilterMobius.Effect>) -> Observable<IssueFilterMobius.Action> =
        { effects ->
            effects.ofType<FetchStartDates>()
                .map { IssueFilterMobius.Action.SetStartDatesAvailable(startDates) }
        }

    private val issueCreatedDates: (Observable<IssueFilterMobius.Effect>) -> Observable<IssueFilterMobius.Action> =
        { effects ->
            effects.ofType<FetchCreatedDates>()
                .map { IssueFilterMobius.Action.SetCreatedDatesAvailable(createdDates) }
        }

    /**
     * Builds one flat list in which headers and their children sit side by side, in the order the
     * repository returns them.
     */
    private val issueRootCauses: (Observable<IssueFilterMobius.Effect>) -> Observable<IssueFilterMobius.Action> =
        { effects ->
            effects.ofType<FetchRootCauses>()
                .switchMap {
                    // switchMap keeps only the latest fetch when FetchRootCauses is sent again
                    // before the previous one completes.
                    issuesRepository.getRootCauses().toObservable()
                }
                .map { elementList ->
                    // Each category is followed by its root causes
                    val displays = mutableListOf<RootCauseDisplay>()
                    // Example: category C with causes r1 and r2 gives [C, r1, r2]. Each of r1 and r2
                    // keeps its own uid.
                    elementList.forEach { element ->
                        displays.add(RootCauseDisplay.from(element))
                        // Children are added right after their own category, before the next
                        // category, which keeps each group together.
                        element.rootCauses.forEach {
                            displays.add(RootCauseDisplay.from(it))
                        }
                    }
                    // The mutable builder is copied into a read-only list before it leaves the
                    // transformer.
                    IssueFilterMobius.Action.SetRootCausesAvailable(displays.toList())
                }
        }

    /**
     * The fetched result is passed unchanged as the list of available custom fields.
     */
    private val issueCustomFields: (Observable<IssueFilterMobius.Effect>) -> Observable<IssueFilterMobius.Action> =
        { effects ->
            effects.ofType<FetchCustomFields>()
                .switchMap { issuesRepository.getAllCustomFields().toObservable() }
                .map(IssueFilterMobius.Action::SetCustomFieldsAvailable)
        }

    /**
     * Options are fetched for the definition uid in the effect; with switchMap, asking for a
     * second definition discards the pending options of the first, so only the latest one is
     * applied.
     */
    private val issueCustomFieldDefinitions: (Observable<IssueFilterMobius.Effect>) -> Observable<IssueFilterMobius.Action> =
        { effects ->
            effects.ofType<FetchCustomFieldDefinition>()
                .switchMap { issuesRepository.getCustomFieldOptions(it.definitionUid).toObservable() }
                .map(IssueFilterMobius.Action::ApplyCurrentCustomFieldDefinitionModel)
        }

    /**
     * Reads issuesRepository.getUsersList() once per effect, as it stands at that moment. Later changes
     * to the list are not re-emitted.
     */
    private val currentAssigned: (Observable<IssueFilterMobius.Effect>) -> Observable<IssueFilterMobius.Action> =
        { effects ->
            effects.ofType<FetchCurrentAssigned>()
                .map {
                    // The current user is read again for each effect, so a change of user between
                    // effects is picked up.
                    val currentUser = currentUserRepository.currentUser().single()
                    issuesRepository.getUsersList()
                        .find { user ->
                            user.autodeskId == currentUser.userOxygenId
                        }
                        .let {
                            // The user whose autodeskId equals the current user's Oxygen id is
                            // wrapped as a USER entry and applied as the assigned value.
                            IssueFilterMobius.Action.ApplyCurrentUserAsAssignedFromDB(
                                UserModelDisplay(UserModelDisplay.Type.USER, it)
                            )
                        }
                }
        }

    /**
     * Publish states come from IssuePublishState.toList(), with no repository call.
     */
    private val issuePublishState: (Observable<IssueFilterMobius.Effect>) -> Observable<IssueFilterMobius.Action> =
        { effects ->
            effects.ofType<FetchPublishStates>()
                .map { IssueFilterMobius.Action.SetPublishStatesAvailable(IssuePublishState.toList()) }
        }

    /**
     * Every transformer gets the shared stream in invoke, and each reacts only to its own effect
     * type. An effect type with no transformer in this list produces no action. Merge interleaves
     * the outputs, so list order does not decide the order of actions.
     */
    private val effectToActionTransformers =
        listOf(
            currentUser,
            currentUserPermissions,
            issueStatuses,
            issueCategories,
            issueTypes,
            issueAssignees,
            issueCreators,
            issueDueDates,
            issueStartDates,
            issueCreatedDates,
            issueRootCauses,
            issueCustomFields,
            issueCustomFieldDefinitions,
            currentAssigned,
            issuePublishState
        )

    // Shares the effect stream between all transformers and merges their actions
    override fun invoke(
        bgEffects: Observable<IssueFilterMobius.Effect>
    ): Observable<out IssueFilterMobius.Action> = bgEffects.publish { effects ->
        Observable.merge(effectToActionTransformers.map { effects.compose(it) })
    }

    /**
     * Shared by all instances, as the date choices do not depend on repositories or the user.
     */
    companion object {
        /**
         * Start dates run from the past month through today to the next month, then Custom; this
         * order is the order the choices are offered.
         */
        private val startDates = listOf(
            DateRangeSelection.Past(DateRangeSelection.MONTH),
            DateRangeSelection.Past(DateRangeSelection.WEEK),
            DateRangeSelection.Today,
            DateRangeSelection.Next(DateRangeSelection.WEEK),
            DateRangeSelection.Next(DateRangeSelection.MONTH),
            DateRangeSelection.Custom
        )

        /**
         * Due dates start with overdue and due today, then look ahead one week, two weeks and a
         * month, ending with Custom.
         */
        private val dueDates = listOf(
            DateRangeSelection.Overdue,
            DateRangeSelection.DueToday,
            DateRangeSelection.DueNext(DateRangeSelection.WEEK),
            DateRangeSelection.DueNext(DateRangeSelection.TWO_WEEKS),
            DateRangeSelection.DueNext(DateRangeSelection.MONTH),
            DateRangeSelection.Custom
        )

        /**
         * Created dates only look back, from today to the past month, ending with Custom; a
         * created date cannot lie in the future.
         */
        private val createdDates = listOf(
            DateRangeSelection.Today,
            DateRangeSelection.Past(DateRangeSelection.WEEK),
            DateRangeSelection.Past(DateRangeSelection.TWO_WEEKS),
            DateRangeSelection.Past(DateRangeSelection.MONTH),
            DateRangeSelection.Custom
        )
    }
}
