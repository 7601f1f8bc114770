/*
 * Drives a submittal details screen as a Mobius-style view model, starting from a loading State
 * and an initial FetchSubmittalDetails effect. Each Action passes through SubmittalDetailsUpdater,
 * which returns the next State and may queue Effects. SubmittalDetailsProcessor splits the effect
 * stream by type, sends each kind to its handler and merges the resulting Actions back into the
 * loop. State holds the loaded details, the current user's identity and role, the expansion map
 * for detail sections and the selected tab. Factory builds the view model around a processor
 * created for one item uid.
 */
package com.ixlebex.android.acc.submittals.details

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evrinex.analyticslib.SubmittalsUserRole
import com.ixlebex.android.acc.submittals.AccSubmittalsDownloader
import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics
import com.ixlebex.android.acc.submittals.details.reviewer.MainThreadCheck
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.android.components.submittalsgg.AcsSubmittalStatus
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.extensions.createFormerUser
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.submittalsgg.CustomIdentifierDisplay
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.submittals.R
import com.ixlebex.pgfoundation.GGSubmittalStepUid
import com.ixlebex.pgfoundation.GGSubmittalTaskUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.feature_settings.SubmittalsFeatureSettings
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalAssigneeType
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomResponseModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomTypeModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalStepModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalTaskModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2AttachmentModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ItemDetailsModel
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomResponseRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomTypeRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalRolesRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalSpecRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalStepRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalTaskRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalUserMeRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalV2AttachmentRepository
import com.ixlebex.pgfoundation.models.submittal.GGSubmittalWatcher

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.ofType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Passes State() (isLoading true) and a single initial FetchSubmittalDetails effect to the base
 * class, so loading starts as soon as the view model is created; mainThreadCheck defaults to
 * MainThreadCheck and is forwarded unchanged.
 */
class GGSubmittalV2DetailsMobius(
    processor: SubmittalDetailsProcessor,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    mainThreadCheck: (Thread) -> Boolean = MainThreadCheck
) : MobiusViewModel<GGSubmittalV2DetailsMobius.Action, GGSubmittalV2DetailsMobius.Effect, GGSubmittalV2DetailsMobius.State, GGSubmittalV2DetailsMobius.State, Nothing>(
    State(),
    setOf(Effect.FetchSubmittalDetails),
    SubmittalDetailsUpdater,
    processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck
) {

    /**
     * Inputs to the loop; every subtype has a branch in SubmittalDetailsUpdater.next, which must
     * stay exhaustive when a new subtype is added.
     */
    sealed class Action {
        object NoAction : Action()
        /**
         * Handled by turning prioritizeAttachments off; nothing in the updater turns it back on.
         */
        object MarkAttachmentsPrioritized : Action()
        data class ClickOnTab(val selectedTab: Tab) : Action()
        /**
         * The updater turns this into Effect.ReportAttachmentOpen, adding the user and role fields
         * from the current State.
         */
        data class ReportAttachmentOpen(
            val attachmentId: String,
            val categoryId: GGSubmittalV2AttachmentModel.CategoryId
        ) : Action()

        /**
         * section is a key such as one of the DETAILS_SECTION_* constants or a value from
         * stepSectionName; the updater toggles whatever key it receives.
         */
        data class ChangeSectionExpandedState(
            val section: String
        ) : Action()

        /**
         * The updater emits two effects for this action: an analytics report and the prioritized
         * download itself.
         */
        data class PrioritizeAttachmentDownload(
            val attachment: GGSubmittalV2AttachmentModel
        ) : Action()

        /**
         * Carries a loaded result. item may be null, and the updater still replaces the user
         * fields and clears isLoading.
         */
        data class SetSubmittalDetails(
            val item: SubmittalDetails?,
            val currentAutodeskUserId: String?,
            val currentUser: UserModel.Build.User?,
            val isCurrentUserAdmin: Boolean,
            val isCurrentUserManager: Boolean,
            val currentUserRole: SubmittalsUserRole?,
            val hasReferences: Boolean
        ) : Action()
    }

    /**
     * Work for SubmittalDetailsProcessor. Each subtype is filtered into its own handler.
     */
    sealed class Effect {
        /**
         * Handled with switchMap, so a newer fetch cancels the results of one still running.
         */
        object FetchSubmittalDetails : Effect()
        /**
         * Queued only when the selected tab changes from another tab to ACTIVITY.
         */
        object ReportActivityViewed : Effect()
        /**
         * Holds a snapshot of the State fields at the moment the updater handled the action, so
         * the handler needs no access to State.
         */
        data class ReportAttachmentDownload(
            val attachmentId: String,
            val attachmentType: GGSubmittalV2AttachmentModel.CategoryId,
            val submittalDetails: SubmittalDetails?,
            val currentAutodeskUserId: String?,
            val currentUser: UserModel.Build.User?,
            val isCurrentUserAdmin: Boolean,
            val isCurrentUserManager: Boolean,
            val currentUserRole: SubmittalsUserRole?
        ) : Effect()

        data class ReportAttachmentOpen(
            val attachmentId: String,
            val attachmentType: GGSubmittalV2AttachmentModel.CategoryId,
            val submittalDetails: SubmittalDetails?,
            val currentAutodeskUserId: String?,
            val currentUser: UserModel.Build.User?,
            val isCurrentUserAdmin: Boolean,
            val isCurrentUserManager: Boolean,
            val currentUserRole: SubmittalsUserRole?
        ) : Effect()

        /**
         * Handled by PrioritizeAttachmentHandler, which produces exactly one Action per effect.
         */
        data class PrioritizeAttachmentDownload(
            val attachment: GGSubmittalV2AttachmentModel
        ) : Effect()
    }

    /**
     * Pairs an attachment with its resolved creator; creator may be null when none was resolved.
     */
    data class SubmittalAttachment(
        val attachment: GGSubmittalV2AttachmentModel,
        val creator: UserModel.Build.User?
    )

    /**
     * A task together with its resolved assignee, its custom response and the user who responded,
     * each of which may be absent.
     */
    data class SubmittalTask(
        val task: GGSubmittalTaskModel,
        val assignedTo: UserModel.Build?,
        val response: GGSubmittalCustomResponseModel?,
        val respondedBy: UserModel.Build.User?
    )

    /**
     * The assembled view of one submittal with its ids resolved to user, company or role models.
     * The updater reads state and currentStep to choose which sections start expanded.
     */
    data class SubmittalDetails(
        val detailsItem: GGSubmittalV2ItemDetailsModel,
        val response: GGSubmittalCustomResponseModel?,
        val assignedTo: List<UserModel.Build>?,
        val manager: UserModel.Build?,
        val subcontractor: UserModel.Build?,
        val respondedBy: UserModel.Build.User?,
        val submittedBy: UserModel.Build.User?,
        val sentToReviewBy: UserModel.Build.User?,
        val watchers: List<UserModel.Build>,
        val status: AcsSubmittalStatus?,
        val state: AcsSubmittalState?,
        val type: GGSubmittalCustomTypeModel?,
        val submitterNumAttachments: Int,
        val managerNumAttachments: Int,
        val tasksToAttachments: Map<GGSubmittalTaskUid, Int>,
        val responseAttachments: List<SubmittalAttachment>,
        val steps: List<GGSubmittalStepModel>?,
        val tasks: Map<GGSubmittalStepUid, List<SubmittalTask>>,
        val currentStep: GGSubmittalStepModel?,
        val viewAllClosedSubmittals: Boolean,
        val customIdentifier: CustomIdentifierDisplay
    )

    /**
     * The defaults describe the screen before the first SetSubmittalDetails: loading, no details,
     * no user and attachments still to be prioritized.
     */
    data class State(
        val isLoading: Boolean = true,
        val prioritizeAttachments: Boolean = true,
        val submittalDetails: SubmittalDetails? = null,
        val currentAutodeskUserId: String? = null,
        val currentUser: UserModel.Build.User? = null,
        val isCurrentUserAdmin: Boolean = false,
        val isCurrentUserManager: Boolean = false,
        val currentUserRole: SubmittalsUserRole? = null,
        val hasReferences: Boolean = false,
        val sectionToExpanded: Map<String, Boolean>? = null,
        val selectedTab: Tab = Tab.DETAILS
    ) {
        // A missing map or missing key counts as collapsed: with the map {submitted=true},
        // "references" returns false.
        fun isSectionExpanded(section: String) = sectionToExpanded?.get(section) ?: false
    }

    /**
     * Tabs on the details screen, each with the string resource used as its title.
     */
    enum class Tab(@StringRes val titleRes: Int) {
        DETAILS(R.string.acs_submittals_v2_details_tab_details),
        ACTIVITY(R.string.acs_submittals_v2_details_tab_activity_log)
    }

    /**
     * Works as a function from the effect stream to an action stream. Every handler is built with
     * this processor, so the handlers reach the repositories, analytics, downloader and scheduler
     * through its internal fields. itemUid is supplied at creation and the other arguments are
     * injected.
     */
    class SubmittalDetailsProcessor @AssistedInject constructor(
        @Assisted internal val itemUid: String,
        internal val itemRepository: GGSubmittalItemRepository,
        internal val responseRepository: GGSubmittalCustomResponseRepository,
        internal val specRepository: GGSubmittalSpecRepository,
        internal val customTypeRepository: GGSubmittalCustomTypeRepository,
        internal val attachmentRepository: GGSubmittalV2AttachmentRepository,
        internal val userMeRepository: GGSubmittalUserMeRepository,
        internal val rolesRepository: GGSubmittalRolesRepository,
        internal val userRepository: UserRepository,
        internal val referenceRepository: ReferenceRepository,
        internal val stepsRepository: GGSubmittalStepRepository,
        internal val tasksRepository: GGSubmittalTaskRepository,
        internal val ggSubmittalAnalytics: GGSubmittalsAnalytics,
        internal val getOxygenUid: () -> OxygenUid,
        internal val accSubmittalsDownloader: AccSubmittalsDownloader,
        internal val submittalsFeatureSettings: SubmittalsFeatureSettings,
        @DbScheduler internal val dbScheduler: Scheduler
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * switchMap keeps at most one fetch active. A repeated FetchSubmittalDetails drops the
         * earlier pipeline's pending actions.
         */
        private val fetchSubmittals: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType<Effect.FetchSubmittalDetails>()
                .switchMap { FetchSubmittalDetailsHandler(this).invoke(it) }
        }

        /**
         * map yields exactly one Action for each report effect, so these handlers run
         * synchronously on the effect thread.
         */
        private val reportAttachmentDownload: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType<Effect.ReportAttachmentDownload>()
                .map(ReportAttachmentDownloadHandler(this))
        }

        private val reportAttachmentOpen: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType<Effect.ReportAttachmentOpen>()
                .map(ReportAttachmentOpenReporter(this))
        }

        private val prioritizeAttachmentDownload: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType<Effect.PrioritizeAttachmentDownload>()
                .map(PrioritizeAttachmentHandler(this))
        }

        private val reportActivityViewed: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType<Effect.ReportActivityViewed>()
                .map(ReportActivityViewedHandler(this))
        }

        /**
         * publish shares one upstream subscription among the five branches, so each effect is seen
         * once by every filter. The Effect subtypes are distinct, so each effect is handled by a
         * single branch. Adding an Effect subtype without a branch here makes it disappear
         * silently.
         */
        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
            return effectsOnBgThread.publish { effects ->
                Observable.merge(
                    listOf(
                        effects.compose(fetchSubmittals),
                        effects.compose(reportAttachmentDownload),
                        effects.compose(reportAttachmentOpen),
                        effects.compose(prioritizeAttachmentDownload),
                        effects.compose(reportActivityViewed)
                    )
                )
            }
        }

        /**
         * Never returns null: an id missing from usersMap yields the placeholder from
         * createFormerUser, so the caller always gets a user for a non-empty id.
         */
        internal fun getUserOrFormer(autodeskId: String, usersMap: Map<String, UserModel.Build.User>): UserModel.Build.User {
            val user = usersMap[autodeskId]
            return user ?: createFormerUser(autodeskId)
        }

        /**
         * Ids are trimmed and blank ones dropped. USER ids are always kept because of the
         * placeholder fallback, while COMPANY or ROLE ids missing from their maps are dropped. For
         * example, watchers [" u1 ", "", company "c9" not in companiesMap] give [user u1].
         */
        internal fun watchersToUsersList(
            watchers: List<GGSubmittalWatcher>,
            usersMap: Map<String, UserModel.Build.User>,
            companiesMap: Map<String, UserModel.Build.Company>,
            rolesMap: Map<String, UserModel.Build.Role>
        ): List<UserModel.Build> =
            watchers.mapNotNull {
                val id = it.id.trim()
                if (id.isNotEmpty()) {
                    when (it.processedUserType) {
                        GGSubmittalWatcher.UserType.USER -> getUserOrFormer(id, usersMap)
                        GGSubmittalWatcher.UserType.COMPANY -> companiesMap[id]
                        GGSubmittalWatcher.UserType.ROLE -> rolesMap[id]
                        else -> null
                    }
                } else {
                    null
                }
            }

        private fun usersCvsToList(usersCvs: String?, usersMap: Map<String, UserModel.Build.User>): List<UserModel.Build.User> {
            return if (usersCvs != null) {
                val splittedUsersIds = usersCvs.split(",")
                splittedUsersIds.map { it.trim() }
                    .filter { it.isNotEmpty() }
                    .map {
                        getUserOrFormer(it, usersMap)
                    }
            } else {
                emptyList()
            }
        }

        /**
         * Checks roles in priority order and returns the first match: MANAGER, REVIEWER,
         * RESPONSIBLE_CONTRACTOR, WATCHER, then OTHER. A user who is both reviewer and watcher
         * gets REVIEWER.
         */
        internal fun getUserRole(
            detailsItem: GGSubmittalV2ItemDetailsModel,
            reviewers: Set<UserModel.Build>,
            watchers: List<UserModel.Build>,
            currentUser: UserModel.Build.User
        ): SubmittalsUserRole {
            val currAutodeskId = currentUser.autodeskId
            // null when the user has no company or the company has no member group id.
            val currUidString = currentUser.company?.memberGroupId?.uidString

            detailsItem.run {
                // Compares the current user against the manager id in the way managerType selects:
                // user id, company group uid, or any of the user's role group uids. Both fields
                // must be set, otherwise the result is false.
                val isManagerV2 =
                    if (manager != null && managerType != null) {
                        when (managerType) {
                            GGSubmittalAssigneeType.USER -> currAutodeskId == manager
                            GGSubmittalAssigneeType.COMPANY -> currUidString == manager
                            GGSubmittalAssigneeType.ROLE ->
                                currentUser.roles.any { it.memberGroupId?.uidString == manager }

                            else -> false
                        }
                    } else false

                // The early return skips every lower-priority check.
                if (isManagerV2) {
                    return SubmittalsUserRole.MANAGER
                }
            }

            // Each lambda returns a Boolean, so the visitor's result is one for all three kinds.
            reviewers.any {
                it.accept(
                    UserModel.Build.LambdaVisitor(
                        { user: UserModel.Build.User -> user.autodeskId == currAutodeskId },
                        { company: UserModel.Build.Company -> company.memberGroupId?.uidString == currUidString },
                        { role: UserModel.Build.Role ->
                            currentUser.roles.any { currentRole -> currentRole.memberGroupId == role.memberGroupId }
                        }
                    )
                )
            }.run {
                // this is the result of reviewers.any, so the reviewer match returns before the
                // contractor and watcher checks run.
                if (this) {
                    return SubmittalsUserRole.REVIEWER
                }
            }

            detailsItem.run {
                // The same matching as for the manager, applied to the subcontractor id and
                // subcontractorType.
                val isSubOrApprover =
                    if (subcontractor != null && subcontractorType != null) {
                        when (subcontractorType) {
                            GGSubmittalAssigneeType.USER -> currAutodeskId == subcontractor
                            GGSubmittalAssigneeType.COMPANY -> currUidString == subcontractor
                            GGSubmittalAssigneeType.ROLE ->
                                currentUser.roles.any { it.memberGroupId?.uidString == subcontractor }

                            else -> false
                        }
                    } else false

                if (isSubOrApprover) {
                    return SubmittalsUserRole.RESPONSIBLE_CONTRACTOR
                }
            }

            // Watchers are matched in the same three ways as reviewers, through
            // visitGoldenGateWith instead of accept.
            watchers.any {
                it.visitGoldenGateWith(
                    { user: UserModel.Build.User -> user.autodeskId == currAutodeskId },
                    { company: UserModel.Build.Company ->
                        company.memberGroupId?.uidString == currentUser.company?.memberGroupId?.uidString
                    },
                    { role: UserModel.Build.Role ->
                        currentUser.roles.any { currentRole -> currentRole.memberGroupId == role.memberGroupId }
                    }
                )
            }.run {
                if (this) {
                    return SubmittalsUserRole.WATCHER
                }
            }

            // Reached when none of the four checks matches, including when reviewers and watchers
            // are empty and no manager or subcontractor is set.
            return SubmittalsUserRole.OTHER
        }

        /**
         * Lets injection supply every dependency while the caller provides only itemUid.
         */
        @AssistedFactory
        interface Factory {
            fun create(itemUid: String): SubmittalDetailsProcessor
        }
    }

    /**
     * Computes the next State from currentState and the action, and queues side work through
     * addEffect instead of doing it here.
     */
    object SubmittalDetailsUpdater : NextUpdater<State, Action, Effect, Nothing> {

        override fun Next.Builder<State, Effect, Nothing>.next(action: Action): State =
            when (action) {
                is Action.SetSubmittalDetails -> {
                    // An existing map is kept, so a later SetSubmittalDetails keeps the user's
                    // expand and collapse choices. If the map is null and item is null, it stays
                    // null, and the defaults are built on the next non-null load.
                    val sectionToExpanded =
                        currentState.sectionToExpanded
                            ?: action.item?.run {
                                // Inside run, state and currentStep are fields of the loaded
                                // SubmittalDetails, not of the view model State.
                                mutableMapOf<String, Boolean>().apply {
                                    // General information section is always expanded initially
                                    put(GGSubmittalV2DetailsMobius.DETAILS_SECTION_GENERAL_INFORMATION, true)

                                    // Submitted section is expanded only when state is DRAFT, SBC1 or MGR1
                                    if (state == AcsSubmittalState.DRAFT ||
                                        state == AcsSubmittalState.SBC1 ||
                                        state == AcsSubmittalState.MGR1
                                    ) {
                                        put(GGSubmittalV2DetailsMobius.DETAILS_SECTION_SUBMITTED, true)
                                    }

                                    // Sent for review section is expanded only when state is MGR1 or REV
                                    if (state == AcsSubmittalState.MGR1 || state == AcsSubmittalState.REV) {
                                        put(GGSubmittalV2DetailsMobius.DETAILS_SECTION_SENT_FOR_REVIEW, true)
                                    }

                                    // Current step section is expanded only when state is REV
                                    if (state == AcsSubmittalState.REV) {
                                        // The key follows stepSectionName, so a current step with
                                        // stepNumber 2 expands "step_2". No step section is added
                                        // when currentStep is null.
                                        currentStep?.let { step ->
                                            put(GGSubmittalV2DetailsMobius.stepSectionName(step), true)
                                        }
                                    }
                                }
                            }

                    // Builds a fresh State with isLoading false. prioritizeAttachments and
                    // selectedTab carry over from currentState, and the other fields come from the
                    // action.
                    State(
                        isLoading = false,
                        prioritizeAttachments = currentState.prioritizeAttachments,
                        submittalDetails = action.item,
                        currentAutodeskUserId = action.currentAutodeskUserId,
                        currentUser = action.currentUser,
                        isCurrentUserAdmin = action.isCurrentUserAdmin,
                        isCurrentUserManager = action.isCurrentUserManager,
                        currentUserRole = action.currentUserRole,
                        hasReferences = action.hasReferences,
                        sectionToExpanded = sectionToExpanded,
                        selectedTab = currentState.selectedTab
                    )
                }

                is Action.PrioritizeAttachmentDownload -> {
                    // Both effects are queued and the State is left unchanged. The report uses the
                    // user fields already in State, which hold their defaults if details have not
                    // loaded yet.
                    addEffect(
                        Effect.ReportAttachmentDownload(
                            action.attachment.uid.uidString,
                            action.attachment.categoryId,
                            currentState.submittalDetails,
                            currentState.currentAutodeskUserId,
                            currentState.currentUser,
                            currentState.isCurrentUserAdmin,
                            currentState.isCurrentUserManager,
                            currentState.currentUserRole
                        )
                    )
                    addEffect(
                        Effect.PrioritizeAttachmentDownload(action.attachment)
                    )

                    // Returning the same State means the action has no visible effect on the
                    // screen, only the queued effects.
                    currentState
                }

                is Action.ReportAttachmentOpen -> {
                    addEffect(
                        Effect.ReportAttachmentOpen(
                            action.attachmentId,
                            action.categoryId,
                            currentState.submittalDetails,
                            currentState.currentAutodeskUserId,
                            currentState.currentUser,
                            currentState.isCurrentUserAdmin,
                            currentState.isCurrentUserManager,
                            currentState.currentUserRole
                        )
                    )

                    currentState
                }
                is Action.MarkAttachmentsPrioritized -> {
                    // Prevents automatic attachment prioritization from being requested again for
                    // this State.
                    currentState.copy(
                        prioritizeAttachments = false
                    )
                }

                is Action.ChangeSectionExpandedState -> {
                    // Every field except sectionToExpanded is copied. The map is copied into a new
                    // mutable map so the previous State's map is never modified. With
                    // {submitted=true}, toggling "submitted" gives false, and toggling
                    // "references" adds references=true.
                    State(
                        isLoading = currentState.isLoading,
                        prioritizeAttachments = currentState.prioritizeAttachments,
                        submittalDetails = currentState.submittalDetails,
                        currentAutodeskUserId = currentState.currentAutodeskUserId,
                        currentUser = currentState.currentUser,
                        isCurrentUserAdmin = currentState.isCurrentUserAdmin,
                        isCurrentUserManager = currentState.isCurrentUserManager,
                        currentUserRole = currentState.currentUserRole,
                        hasReferences = currentState.hasReferences,
                        sectionToExpanded = (currentState.sectionToExpanded
                            ?.toMutableMap() ?: mutableMapOf())
                            .apply {
                                // Toggle the section; a section without an entry becomes expanded
                                put(action.section, get(action.section)?.not() ?: true)
                            },
                        selectedTab = currentState.selectedTab
                    )
                }
                is Action.ClickOnTab -> {
                    // Only a change from another tab to ACTIVITY reports a view. Clicking ACTIVITY
                    // while it is already selected, or switching back to DETAILS, queues nothing.
                    if (currentState.selectedTab != Tab.ACTIVITY && action.selectedTab == Tab.ACTIVITY) {
                        addEffect(Effect.ReportActivityViewed)
                    }

                    currentState.copy(
                        selectedTab = action.selectedTab
                    )
                }
                is Action.NoAction -> currentState
            }
    }

    /**
     * Keys of the sectionToExpanded map and helpers shared by the screen.
     */
    companion object {
        /**
         * Prefix for step section keys; stepSectionName appends the step number.
         */
        const val DETAILS_SECTION_STEP = "step_"
        const val DETAILS_SECTION_GENERAL_INFORMATION = "general_information"
        const val DETAILS_SECTION_SUBMITTED = "submitted"
        const val DETAILS_SECTION_SENT_FOR_REVIEW = "sent_for_review"
        /**
         * The updater never adds this key to the defaults, so the references section starts
         * collapsed until toggled.
         */
        const val DETAILS_SECTION_REFERENCES = "references"

        /**
         * The twelve reference types named here, listed in a fixed order.
         */
        val supportedReferenceTypes = listOf(
            ReferenceType.ASSET,
            ReferenceType.DOCUMENT,
            ReferenceType.ISSUE,
            ReferenceType.PHOTO,
            ReferenceType.MEETING_ITEM,
            ReferenceType.ACS_RFI,
            ReferenceType.SHEETS,
            ReferenceType.MARKUP,
            ReferenceType.FORM,
            ReferenceType.SCHEDULE_ACTIVITY,
            ReferenceType.PLAN_TASK,
            ReferenceType.ACS_SUBMITTAL
        )

        /**
         * Builds the key for a step section, for example stepNumber 3 gives "step_3"; the updater
         * uses it to expand the current step.
         */
        fun stepSectionName(step: GGSubmittalStepModel) = "$DETAILS_SECTION_STEP${step.stepNumber}"
    }

    /**
     * Produces a ViewModelProvider factory bound to one item uid.
     */
    @AssistedFactory
    interface FactoryFactory {
        fun create(itemUid: String): Factory
    }

    /**
     * Creates the view model with a processor built for itemUid, using the injected UI scheduler
     * and the IO scheduler for effects.
     */
    class Factory @AssistedInject constructor(
        private val processorFactory: SubmittalDetailsProcessor.Factory,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
        @Assisted val itemUid: String
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a supertype of GGSubmittalV2DetailsMobius, such as
            // ViewModel. Any unrelated class throws IllegalArgumentException.
            if (!modelClass.isAssignableFrom(GGSubmittalV2DetailsMobius::class.java)) {
                throw IllegalArgumentException("modelClass must be GGSubmittalV2DetailsMobius")
            }

            // Each call builds a new processor and view model. Reusing an instance across calls is
            // left to the ViewModelProvider that calls this factory.
            return modelClass.cast(
                GGSubmittalV2DetailsMobius(
                    processorFactory.create(itemUid),
                    uiScheduler,
                    effectsScheduler
                )
            )!!
        }
    }
}
