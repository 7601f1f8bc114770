/*
 * Turns the form instance screen's stream of effects into a stream of actions for its view model,
 * and is itself a function so it can be plugged in where a transformer is expected. invoke shares
 * the incoming effects once and fans them out to one branch per effect type. Each branch filters
 * with ofType and passes matching effects to a handler or observable built with this processor,
 * which gives that handler its public repository properties and helper methods. Branches using map
 * answer each effect with one action, while branches using switchMap drop their previous inner
 * stream when a new effect of that type arrives. Three lookup helpers at the end turn assignee,
 * location and user IDs into display values, or null.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import javax.inject.Inject
import com.ixlebex.android.domain.issues.formattedParent
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.forms.domain.FormsFeatureFlags
import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel
import com.ixlebex.android.forms.domain.models.toDisplayNameModel
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRoleRepository
import com.ixlebex.pgfoundation.feature.comments.repositories.CommentRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormFieldValueRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutActionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionItemRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutTableColumnRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormSectionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableDataRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableRowRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplatePermissionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplateRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormWeatherRepository
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.reports.ReportsService
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.ixlebex.pgfoundation.sync.push.PushQueueProjectSyncActions
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import timber.log.Timber

/**
 * This class contains all the RxJava composition links between effects and actions for the
 * FormInstanceScreen
 */
class FormInstanceScreenProcessor @Inject constructor(
    val formTemplateRepository: FormTemplateRepository,
    val formLayoutRepository: FormLayoutRepository,
    val formLayoutSectionRepository: FormLayoutSectionRepository,
    val formLayoutSectionItemRepository: FormLayoutSectionItemRepository,
    private val formLayoutTableColumnRepository: FormLayoutTableColumnRepository,
    val formLayoutActionRepository: FormLayoutActionRepository,
    val formInstanceRepository: FormInstanceRepository,
    val formTemplatePermissionRepository: FormTemplatePermissionRepository,
    val formTableRowRepository: FormTableRowRepository,
    val formTableDataRepository: FormTableDataRepository,
    val formFieldValueRepository: FormFieldValueRepository,
    val formWeatherRepository: FormWeatherRepository,
    private val roleRepository: RoleRepository,
    val userRoleRepository: UserRoleRepository,
    private val companyRepository: CompanyRepository,
    val userRepository: UserRepository,
    val currentUserRepository: CurrentUserRepository,
    private val locationsRepository: GGLocationRepository,
    val formSectionRepository: FormSectionRepository,
    val networkState: NetworkState,
    val pushQueue: PushQueueProjectSyncActions,
    val reportsService: ReportsService,
    val commentRepository: CommentRepository,
    val referenceRepository: ReferenceRepository,
    val forgeAPIEnvironment: ForgeAPIEnvironment,
    val projectFeatureFlagsStore: ProjectFeatureFlagsStore,
    val formsFeatureFlags: FormsFeatureFlags

) : Function1<Observable<FormInstanceScreenViewModel.Effect>, Observable<out FormInstanceScreenViewModel.Action>> {

    // Pattern shared by every branch below: ofType keeps one Effect subtype, so an effect reaches
    // only the branches typed for it, and a subtype with no branch produces no action. doOnError
    // sits before the handler, so it sees errors from the effects stream itself, not ones thrown
    // by the handler, and it only logs; the error still travels on. The handler is built each time
    // invoke wires the branches and is then reused for every matching effect.
    private val loadInitialData = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.LoadInitialData>()
            .doOnError(Timber.Forest::e)
            .map(LoadInitialDataEffectHandler(this))
    }

    // A map branch like the one above: one LoadNativeFormLayoutPager effect in, one action out,
    // handled synchronously as the effect is delivered.
    private val loadNativeFormLayoutPager = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.LoadNativeFormLayoutPager>()
            .doOnError(Timber.Forest::e)
            .map(LoadNativeFormLayoutPagerEffectHandler(this))
    }

    // switchMap means a later ObserveNativeFormInstance effect disposes the stream started by the
    // earlier one, so only the newest observation keeps emitting; each value it emits becomes an
    // action through NativeFormInstanceToAction.
    private val observeNativeFormInstance = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.ObserveNativeFormInstance>()
            .doOnError(Timber.Forest::e)
            .switchMap(NativeFormInstanceEffectObservable(this)::invoke)
            .map(NativeFormInstanceToAction::invoke)
    }

    // Same shape as the native form branch, for PDF form instances: a new ObservePdfFormInstance
    // effect replaces the previous observation, and PdfFormInstanceToAction maps each emission.
    private val observePdfFormInstance = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.ObservePdfFormInstance>()
            .doOnError(Timber.Forest::e)
            .switchMap(PdfFormInstanceEffectObservable(this)::invoke)
            .map(PdfFormInstanceToAction::invoke)
    }

    // Only the weather stream for the latest ObserveFormWeather effect stays live;
    // DailyAndHourlyWeatherToAction needs no processor, so it maps emissions without repository
    // access.
    private val observeFormWeather = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.ObserveFormWeather>()
            .doOnError(Timber.Forest::e)
            .switchMap(FormWeatherEffectObservable(this)::invoke)
            .map(DailyAndHourlyWeatherToAction::invoke)
    }

    // Replaces the sections observation on each ObserveFormSections effect; every emitted sections
    // result becomes a set action.
    private val observeFormSections = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.ObserveFormSections>()
            .doOnError(Timber.Forest::e)
            .switchMap(ObserveFormSectionsEffectMapper(this)::invoke)
            .map(FormSectionsToSetAction::invoke)
    }

    // A new ObserveFormLayoutPage effect, for example after moving to another page, cancels the
    // observation of the previous page before the new one starts emitting.
    private val observeFormLayoutPage = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.ObserveFormLayoutPage>()
            .doOnError(Timber.Forest::e)
            .switchMap(ObserveFormLayoutPageEffectMapper(this)::invoke)
            .map(FormLayoutPageResultToAction::invoke)
    }

    // Comment observation also restarts on each effect, and its emissions are mapped to
    // unread-comment actions.
    private val observeFormComments = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.ObserveFormComments>()
            .doOnError(Timber.Forest::e)
            .switchMap(ObserveFormCommentsEffectHandler(this)::invoke)
            .map(UnreadCommentsToAction::invoke)
    }

    // The handler receives this processor, so getAssigneeDisplayModel below is available to it.
    private val loadAssigneeDisplayModel = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.LoadAssigneeModel>()
            .doOnError(Timber.Forest::e)
            .map(LoadAssigneeModelHandler(this))
    }

    // One LoadLocationDisplayName effect yields one action; getLocationDisplayName below is
    // reachable through the processor passed in.
    private val loadLocationDisplayName = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.LoadLocationDisplayName>()
            .doOnError(Timber.Forest::e)
            .map(LoadLocationDisplayNameEffectHandler(this))
    }

    private val loadLastSubmittedByDisplayName = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.LoadLastSubmittedByDisplayName>()
            .doOnError(Timber.Forest::e)
            .map(LoadLastSubmittedByDisplayNameEffectHandler(this))
    }

    // Synchronous branch: the table section items handler returns its action before the next
    // effect is delivered.
    private val loadFormTableSectionItems = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.LoadFormTableSectionItems>()
            .doOnError(Timber.Forest::e)
            .map(FormTableSectionItemsHandler(this))
    }

    // Form-level and section-level submit validation are split into two branches, so each effect
    // type is checked only by its own handler.
    private val validateFormSubmitAttempt = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.ValidateFormSubmitAttempt>()
            .doOnError(Timber.Forest::e)
            .map(ValidateFormSubmitAttemptEffectHandler(this))
    }

    private val validateSectionSubmitAttempt =
        { effects: Observable<FormInstanceScreenViewModel.Effect> ->
            effects
                .ofType<FormInstanceScreenViewModel.Effect.ValidateSectionSubmitAttempt>()
                .doOnError(Timber.Forest::e)
                .map(ValidateSectionSubmitAttemptEffectHandler(this))
        }

    // CopyFormInstanceAction is used as the mapping function itself, so every CopyFormInstance
    // effect yields exactly one action.
    private val copyFormInstance = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.CopyFormInstance>()
            .doOnError(Timber.Forest::e)
            .map(CopyFormInstanceAction(this))
    }

    // No map step follows, so the observable from FetchFormInstanceAndSectionsAction must already
    // emit Action values to merge into invoke's result; a new fetch effect disposes any fetch
    // still running.
    private val fetchFormInstanceAndSections = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.FetchFormInstanceAndSections>()
            .doOnError(Timber.Forest::e)
            .switchMap(FetchFormInstanceAndSectionsAction(this)::invoke)
    }

    // PollDelayObservableFactory is called without the processor, so the delay stream needs no
    // repositories. switchMap restarts it on each PollDelay effect, cancelling a delay still
    // pending, and only its emissions reach PollDelayFinishedMapper, which does receive the
    // processor.
    private val pollDelay = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.PollDelay>()
            .doOnError(Timber.Forest::e)
            .switchMap(PollDelayObservableFactory::invoke)
            .map(PollDelayFinishedMapper(this)::invoke)
    }

    // A new FetchWeather effect cancels a fetch still running; FetchWeatherDoneMapper turns each
    // result into an action without processor access.
    private val fetchWeather = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.FetchWeather>()
            .doOnError(Timber.Forest::e)
            .switchMap(FetchWeatherAction(this)::invoke)
            .map(FetchWeatherDoneMapper::invoke)
    }

    // As with the fetch branch, the report observable emits actions directly, and a new
    // GenerateReport effect disposes the previous one.
    private val generateReport = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.GenerateReport>()
            .doOnError(Timber.Forest::e)
            .switchMap(GenerateReportHandler(this)::invoke)
    }

    // The push branches from here to the end use map, so each push effect is handled on the thread
    // delivering effects and answered with exactly one action. Because every branch shares one
    // published source, a slow handler here holds up delivery of later effects to the other
    // branches.
    private val pushFormQuestionValue = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.PushFormQuestionValue>()
            .doOnError(Timber.Forest::e)
            .map(PushFormQuestionValueEffectHandler(this))
    }

    // A status push yields one action per effect, with no cancellation of earlier pushes.
    private val pushFormStatus = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.PushFormStatus>()
            .doOnError(Timber.Forest::e)
            .map(PushFormStatusEffectHandler(this))
    }

    private val pushFormName = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.PushFormName>()
            .doOnError(Timber.Forest::e)
            .map(PushFormNameEffectMapper(this))
    }

    private val pushFormDate = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.PushFormDate>()
            .doOnError(Timber.Forest::e)
            .map(PushFormDateEffectMapper(this))
    }

    private val pushFormLocation = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.PushFormLocation>()
            .doOnError(Timber.Forest::e)
            .map(PushFormLocationEffectMapper(this))
    }

    private val pushFormDescription = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.PushFormDescription>()
            .doOnError(Timber.Forest::e)
            .map(PushFormDescriptionEffectMapper(this))
    }

    private val pushFormDueDate = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.PushFormDueDate>()
            .doOnError(Timber.Forest::e)
            .map(PushFormDueDateEffectMapper(this))
    }

    private val pushFormAssignee = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.PushFormAssignee>()
            .doOnError(Timber.Forest::e)
            .map(PushFormAssigneeEffectMapper(this))
    }

    private val pushFormNotes = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.PushFormNotes>()
            .doOnError(Timber.Forest::e)
            .map(PushFormNotesEffectHandler(this))
    }

    // Row additions are handled one effect at a time in arrival order, since map never overlaps
    // calls.
    private val pushAddRowToTable = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.PushAddRowToTable>()
            .doOnError(Timber.Forest::e)
            .map(PushAddRowToTableEffectMapper(this))
    }

    // Submitting a section and sending sections back to editors are separate effect types and so
    // separate handlers.
    private val pushSubmitSection = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.PushSubmitSection>()
            .doOnError(Timber.Forest::e)
            .map(PushSubmitSectionEffectHandler(this))
    }

    private val pushSendSectionsBackToEditors = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.PushSendSectionsBackToEditors>()
            .doOnError(Timber.Forest::e)
            .map(PushSendSectionsBackToEditorsEffectHandler(this))
    }

    private val pushFormSectionAssignee = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.PushFormSectionAssignee>()
            .doOnError(Timber.Forest::e)
            .map(PushFormSectionAssigneeEffectHandler(this))
    }

    // Last branch; like the others it only runs if it is also listed in listOfEffects.
    private val pushRemoveReference = { effects: Observable<FormInstanceScreenViewModel.Effect> ->
        effects
            .ofType<FormInstanceScreenViewModel.Effect.PushRemoveReference>()
            .doOnError(Timber.Forest::e)
            .map(PushRemoveReferenceEffectHandler(this))
    }

    // A branch defined above but left out of this list is never subscribed and never runs; this
    // list holds all 33. Property initialisers run top to bottom, so this list must stay below the
    // lambdas it collects.
    private val listOfEffects = listOf(
        loadInitialData,
        loadNativeFormLayoutPager,
        observeNativeFormInstance,
        observePdfFormInstance,
        observeFormWeather,
        observeFormSections,
        observeFormLayoutPage,
        observeFormComments,
        loadAssigneeDisplayModel,
        loadLocationDisplayName,
        loadLastSubmittedByDisplayName,
        loadFormTableSectionItems,
        validateFormSubmitAttempt,
        validateSectionSubmitAttempt,
        copyFormInstance,
        fetchFormInstanceAndSections,
        pollDelay,
        fetchWeather,
        generateReport,
        pushFormQuestionValue,
        pushFormStatus,
        pushFormName,
        pushFormDate,
        pushFormLocation,
        pushFormDescription,
        pushFormDueDate,
        pushFormAssignee,
        pushFormNotes,
        pushAddRowToTable,
        pushSubmitSection,
        pushSendSectionsBackToEditors,
        pushFormSectionAssignee,
        pushRemoveReference
    )

    // The returned stream follows merge rules: it fails on the first error from any branch, which
    // ends all branches together, and it completes only after every branch completes.
    override fun invoke(effects: Observable<FormInstanceScreenViewModel.Effect>): Observable<out FormInstanceScreenViewModel.Action> {
        // publish gives all branches one shared subscription to effects instead of 33 separate
        // ones, so each effect is delivered once and upstream work runs once. The selector form
        // connects only after the merged result is subscribed, so no branch misses an early
        // effect.
        return effects.publish { e: Observable<FormInstanceScreenViewModel.Effect> ->
            Observable.merge(listOfEffects.map { it(e) })
        }
    }

    // Resolves an assignee ID by looking it up in the repository that matches assigneeType; every
    // miss returns null after a Timber warning, so callers must handle null.
    fun getAssigneeDisplayModel(
        assigneeUid: String,
        assigneeType: FormAssigneeType?
    ): UserRoleCompanyDisplayModel? {
        // when is used as an expression over a nullable enum, so it must cover null plus the four
        // constants handled here; a new FormAssigneeType constant will not compile until it gets a
        // branch.
        return when (assigneeType) {
            // A null type cannot choose a repository, so nothing is looked up.
            null -> {
                Timber.w("Assignee type is null")
                null
            }
            FormAssigneeType.USER -> {
                // The same assigneeUid string is wrapped as an OxygenUid in all three lookups:
                // here as a user ID, below as a role's or company's member group ID. For example,
                // USER with "u1" looks up OxygenUid("u1") and, if found, converts that user.
                userRepository.getUserByOxygenUid(OxygenUid(assigneeUid)).maybe()
                    ?.let {
                        // The current user is read only inside let, so a missing assignee never
                        // triggers that lookup.
                        it.toDisplayNameModel(
                            currentUserAutodeskId = currentUserRepository.currentUser().single().autodeskId
                        )
                    }
                    ?: run {
                        Timber.w("User with Oxygen UID '$assigneeUid' not found")
                        null
                    }
            }
            // For ROLE, a miss makes ?. yield null, and the elvis run block logs and returns that
            // null.
            FormAssigneeType.ROLE -> {
                roleRepository.byMemberGroupId(OxygenUid(assigneeUid)).maybe()
                    ?.toDisplayNameModel() ?: run {
                    Timber.w("Role with member group ID '$assigneeUid' not found")
                    null
                }

            }
            // COMPANY mirrors ROLE, using the company repository's member group lookup.
            FormAssigneeType.COMPANY -> {
                companyRepository.byMemberGroupId(OxygenUid(assigneeUid)).maybe()
                    ?.toDisplayNameModel() ?: run {
                    Timber.w("Company with member group ID '$assigneeUid' not found")
                    null
                }
            }
            // UNDEFINED is handled like a null type: nothing is looked up and null is returned
            // after a warning.
            FormAssigneeType.UNDEFINED -> {
                Timber.w("Assignee type is UNDEFINED")
                null
            }
        }
    }

    // Returns the formattedParent text of the location found for locationUid, or null with a
    // warning when the lookup yields nothing.
    fun getLocationDisplayName(locationUid: GGLocationUid): String? {
        // The ">" argument is passed to ggGraphForUid unchanged.
        return locationsRepository.ggGraphForUid(locationUid, ">").maybe()
            ?.let { it.formattedParent() } ?: run {
            Timber.w("Location with UID '$locationUid' not found")
            null
        }
    }

    // Uses the same user lookup as the USER assignee branch but returns only displayName, without
    // involving the current user.
    fun getUserDisplayName(userAutodeskId: OxygenUid): String? {
        // If a user is found but its displayName is null, the elvis branch still runs, so the same
        // warning is written in that case too.
        return userRepository.getUserByOxygenUid(userAutodeskId).maybe()
            ?.displayName ?: run {
            Timber.w("User with Oxygen UID '$userAutodeskId' not found")
            null
        }
    }

}
