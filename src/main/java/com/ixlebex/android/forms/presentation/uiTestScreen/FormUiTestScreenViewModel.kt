/*
 * Runs this screen as a Mobius-style loop. Actions from the UI go to the updater, which returns a
 * new State and may queue effects. The processor turns those effects into actions through
 * repository-backed transforms, and those actions go back into the updater. Only one effect runs
 * at start: loading the user, role and company uids, and the action that delivers them also fills
 * the carousel, at-a-glance and template lists from FormsMockedData. Location and assignee take
 * two steps: a uid action starts a lookup, and its result comes back as a second action. Every
 * state is turned into RenderData by stateMapper before it is rendered.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel
import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderModel
import com.ixlebex.android.forms.domain.models.common.FormListItemDisplayModel
import com.ixlebex.android.forms.domain.models.common.FormTemplateCarouselDisplayModel
import com.ixlebex.android.forms.presentation.util.FormsMockedData
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Observable
import java.time.LocalDate
import javax.inject.Inject

/**
 * Only the current user's uid is seeded into the initial State; every other field starts at its
 * default and is filled later by actions.
 */
class FormUiTestScreenViewModel(
    currentUserUid: UserUid,
    updater: FormUiTestScreenUpdater,
    processor: FormUiTestScreenProcessor,
) :
    MobiusViewModel<FormUiTestScreenViewModel.Action, FormUiTestScreenViewModel.Effect, FormUiTestScreenViewModel.State, FormUiTestScreenViewModel.RenderData, FormUiTestScreenViewModel.Event>(
        initialState = State(currentUserUid = currentUserUid),
        initialEffects = setOf(Effect.GetInitialUserRoleCompanyUids),
        updater = updater,
        processor = processor,
        stateMapper = stateMapper
    ) {

    /**
     * Each updater branch returns a copy of this state with only the fields for its action
     * changed. Lists start empty and the other optional fields start null, so the first render
     * shows an empty screen until SetInitialUserRoleCompanyUids arrives. No updater branch sets
     * sampleFormInstanceUid or sampleFormTemplateUid, so they stay null.
     */
    data class State(
        val currentUserUid: UserUid,
        val userUids: List<UserUid> = emptyList(),
        val roleUids: List<RoleUid> = emptyList(),
        val companyUids: List<CompanyUid> = emptyList(),
        val formDate: LocalDate? = null,
        val locationName: String? = null,
        val locationUid: GGLocationUid? = null,
        val description: String? = null,
        val assignee: UserRoleCompanyDisplayModel? = null,
        val dueDate: LocalDate? = null,
        val sampleFormInstanceUid: FormInstanceUid? = null,
        val sampleFormTemplateUid: FormTemplateUid? = null,
        val notes: String? = null,
        val presetSelectionValue: String? = null,
        val search : String? = null,
        val formsList : List<FormListItemDisplayModel> = emptyList(),
        val templateCarouselList: FormTemplateCarouselDisplayModel?  = null,
        val atAGlanceformsList : List<FormListItemDisplayModel> = emptyList(),
        val allFormsTemplateList : List<FormsTemplateFolderModel> = emptyList()
    )

    /**
     * Event has no subclasses, so the updater never emits one.
     */
    sealed class Event

    /**
     * Inputs to the updater, sent either by the UI or by the processor as the result of an effect.
     */
    sealed class Action {
        /**
         * Leaves the state exactly as it is.
         */
        data object None : Action()

        data class SetInitialUserRoleCompanyUids(
            val userUids: List<UserUid>,
            val roleUids: List<RoleUid>,
            val companyUids: List<CompanyUid>
        ) : Action()

        /**
         * A null uid clears both location fields. A non-null uid keeps the old name until the
         * lookup answers with SetLocationName.
         */
        data class SetLocation(val locationUid: GGLocationUid?) : Action()
        data class SetLocationName(val locationName: String?) : Action()
        data class SetDescription(val description: String?) : Action()
        /**
         * Carries only a uid and a type; the model shown on screen arrives later through
         * SetAssigneeDisplayModel.
         */
        data class SetAssignee(
            val assigneeUid: OxygenUid?,
            val assigneeType: FormAssigneeType
        ) : Action()
        data class SetAssigneeDisplayModel(val assignee: UserRoleCompanyDisplayModel?) : Action()
        data class SetFormDate(val formDate: LocalDate?) : Action()
        data class SetDueDate(val dueDate: LocalDate?) : Action()
        data class SetNotes(val notes: String?) : Action()
        /**
         * Saved unchanged in presetSelectionValue, whether it holds a key or a value.
         */
        data class SetPresetSelectionResult(val selectedKeyOrValue: String?) : Action()

        data class Search(val query: String?) : Action()

        /**
         * Only a Template item fills formsList; any other folder model empties it.
         */
        data class FormListItemClicked(val item: FormsTemplateFolderModel) : Action()
    }

    /**
     * Side-effect requests that the updater queues and the processor handles.
     */
    sealed class Effect {
        data object GetInitialUserRoleCompanyUids : Effect()
        /**
         * Queued only for a non-null uid, because the updater handles a null uid itself without a
         * lookup.
         */
        data class GetLocationName(val locationUid: GGLocationUid) : Effect()
        data class GetAssigneeDisplayModel(
            val assigneeUid: OxygenUid?,
            val assigneeType: FormAssigneeType
        ) : Effect()
    }

    /**
     * Separate from this [State] object and updated with [stateMapper] to render
     */
    data class RenderData(
        val currentUserUid: UserUid? = null,
        val userUids: List<UserUid> = emptyList(),
        val roleUids: List<RoleUid> = emptyList(),
        val companyUids: List<CompanyUid> = emptyList(),
        val formDate: LocalDate? = null,
        val locationName: String? = null,
        val locationUid: GGLocationUid? = null,
        val description: String? = null,
        val assignee: UserRoleCompanyDisplayModel? = null,
        val dueDate: LocalDate? = null,
        val sampleFormInstanceUid: FormInstanceUid? = null,
        val sampleFormTemplateUid: FormTemplateUid? = null,
        val notes: String? = null,
        val presetSelectionValue: String? = null,
        val search : String? = null,
        val formsList : List<FormListItemDisplayModel> = emptyList(),
        val templateCarouselList: FormTemplateCarouselDisplayModel?  = null,
        val atAGlanceformsList : List<FormListItemDisplayModel> = emptyList(),
        val allFormsTemplateList: List<FormsTemplateFolderModel> = emptyList()
    )

    /**
     * A pure reducer: it reads currentState and the action, and it touches the outside world only
     * by adding effects.
     */
    class FormUiTestScreenUpdater @Inject constructor() :
        NextUpdater<State, Action, Effect, Event> {

        /**
         * The Builder receiver supplies currentState and addEffect. The returned State replaces
         * the current one, and any effects added during the call go to the processor.
         */
        override fun Next.Builder<State, Effect, Event>.next(action: Action): State =
            when (action) {
                is Action.SetInitialUserRoleCompanyUids -> {
                    // Sets the three uid lists and the three FormsMockedData lists in one copy, so
                    // they all show up in the same render.
                    currentState.copy(
                        userUids = action.userUids,
                        roleUids = action.roleUids,
                        companyUids = action.companyUids,
                        templateCarouselList = FormsMockedData.formTemplateCarouselDisplayModel,
                        atAGlanceformsList =FormsMockedData.listFormListItemDisplayModel,
                        allFormsTemplateList =  FormsMockedData.listDisplayModels
                    )
                }
                is Action.SetLocation -> {
                    // Example: SetLocation(null) sets both locationUid and locationName to null at
                    // once. SetLocation(uid) stores the uid and queues GetLocationName(uid), whose
                    // answer later sets the name.
                    if (action.locationUid == null) {
                        currentState.copy(
                            locationUid = null,
                            locationName = null
                        )
                    } else {
                        // The queued effect and the stored locationUid use the same uid, so the
                        // name that comes back belongs to the location now in state.
                        addEffect(Effect.GetLocationName(action.locationUid))
                        currentState.copy(locationUid = action.locationUid)
                    }
                }
                is Action.SetLocationName -> {
                    currentState.copy(locationName = action.locationName)
                }
                is Action.SetDescription -> {
                    currentState.copy(description = action.description)
                }
                is Action.SetFormDate -> {
                    currentState.copy(formDate = action.formDate)
                }
                is Action.SetAssignee -> {
                    // A null uid clears the assignee right away. Otherwise the state is returned
                    // unchanged, so the previous assignee stays on screen until
                    // SetAssigneeDisplayModel arrives.
                    if (action.assigneeUid == null || action.assigneeType == null) {
                        currentState.copy(
                            assignee = null
                        )
                    } else {
                        addEffect(Effect.GetAssigneeDisplayModel(action.assigneeUid,action.assigneeType))
                        currentState
                    }

                }
                is Action.SetAssigneeDisplayModel-> {
                    currentState.copy(assignee = action.assignee)
                }
                is Action.SetDueDate -> {
                    currentState.copy(dueDate = action.dueDate)
                }
                is Action.SetNotes -> {
                    currentState.copy(notes = action.notes)
                }
                is Action.SetPresetSelectionResult -> {
                    currentState.copy(presetSelectionValue = action.selectedKeyOrValue)
                }
                is Action.Search->{
                    currentState.copy(search = action.query)
                }
                is Action.FormListItemClicked ->{
                    // Picks formsList from the kind of item clicked; it does not look at what the
                    // item contains.
                    when(action.item){
                        is FormsTemplateFolderModel.Template -> {
                            currentState.copy(formsList =FormsMockedData.listFormLists )
                        }
                        else -> {
                            currentState.copy(formsList = emptyList() )
                        }
                    }
                }
                is Action.None -> currentState
            }
    }

    /**
     * Works as a function from the effect stream to the action stream, built from one transform
     * per effect kind.
     */
    class FormUiTestScreenProcessor @Inject constructor(
        getOxygenUid: () -> OxygenUid?,
        userRepository: UserRepository,
        roleRepository: RoleRepository,
        companyRepository: CompanyRepository,
        locationsRepository: GGLocationRepository
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * Each transform is built once per processor. The user, role and company repositories are
         * shared between this transform and the assignee transform.
         */
        private val getInitialUserRoleCompanyUids =
            GetInitialUserRoleCompanyUidsEffects(
                userRepository = userRepository,
                roleRepository = roleRepository,
                companyRepository = companyRepository
            )

        private val getLocationName =
            GetLocationNameEffectsTransform(locationsRepository = locationsRepository)

        private val getAssigneeDisplayModel =
            GetAssigneeDisplayModelEffects(
                roleRepository = roleRepository,
                companyRepository = companyRepository,
                userRepository = userRepository,
                getOxygenUid = getOxygenUid
            )

        /**
         * Every transform in this list is attached to the effect stream; one not listed here never
         * receives effects.
         */
        private val listOfEffects = listOf(
            getInitialUserRoleCompanyUids,
            getLocationName,
            getAssigneeDisplayModel
        )

        override fun invoke(effects: Observable<Effect>): Observable<out Action> {
            // publish shares a single upstream subscription among all the transforms, so each of
            // them sees every effect. merge then joins their output, and actions come out in the
            // order they are produced.
            return effects.publish { effect ->
                Observable.merge(listOfEffects.map { effect.compose(it) })
            }
        }
    }

    companion object {
        /**
         * Copies State into RenderData field by field. A new State field must be added here and in
         * RenderData, or it never reaches the UI.
         */
        private val stateMapper: (State) -> RenderData = { state ->
            RenderData(
                currentUserUid = state.currentUserUid,
                userUids = state.userUids,
                roleUids = state.roleUids,
                companyUids = state.companyUids,
                formDate = state.formDate,
                locationName = state.locationName,
                locationUid = state.locationUid,
                description = state.description,
                assignee = state.assignee,
                dueDate = state.dueDate,
                sampleFormInstanceUid = state.sampleFormInstanceUid,
                sampleFormTemplateUid = state.sampleFormTemplateUid,
                notes = state.notes,
                presetSelectionValue = state.presetSelectionValue,
                search = state.search,
                formsList = state.formsList,
                templateCarouselList = state.templateCarouselList,
                atAGlanceformsList = state.atAGlanceformsList,
                allFormsTemplateList = state.allFormsTemplateList
            )
        }
    }

    /**
     * Holds the injected uid, updater and processor, and both create methods use them to build a
     * new view model.
     */
    class Factory @Inject constructor(
        private val currentUserUid: UserUid,
        private val updater: FormUiTestScreenUpdater,
        private val processor: FormUiTestScreenProcessor
    ) : ViewModelProvider.Factory {

        /**
         * Used when the caller wants the view model directly rather than through a
         * ViewModelProvider.
         */
        fun create(): FormUiTestScreenViewModel {
            return FormUiTestScreenViewModel(
                currentUserUid = currentUserUid,
                updater = updater,
                processor = processor
            )
        }

        /**
         * The ViewModelProvider path. It ignores modelClass and always builds a
         * FormUiTestScreenViewModel, then casts it to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FormUiTestScreenViewModel(
                currentUserUid = currentUserUid,
                updater = updater,
                processor = processor
            ) as T
    }
}
