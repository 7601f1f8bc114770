/*
 * Holds values that form screens hand to one another, plus one-off notices about them, in a
 * Mobius-style view model. Each Action goes to FormsUpdater, which returns the next State and may
 * add an Event. The processor has no effect handlers and Effect has no subtypes, so no Effects are
 * ever produced or handled. stateMapper copies each State into RenderData field for field for
 * rendering.
 */
package com.ixlebex.android.forms.presentation.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.forms.domain.models.FormAssigneeDisplayModel
import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.FormFieldPresetSelectorArg
import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.FormFieldPresetSelectorResult
import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.PresetSelectorSourceId
import com.ixlebex.android.forms.presentation.formSignatureScreen.FormSignatureArg
import com.ixlebex.android.forms.presentation.formSignatureScreen.FormSignatureResult
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.UserUid
import io.reactivex.Observable
import io.reactivex.ObservableSource
import javax.inject.Inject

/**
 * Starts from State(), so every selectable list is empty and every arg, result and field uid is
 * null until an Action sets it.
 */
class FormsViewModel(
    updater: FormsUpdater,
    processor: FormsProcessor
) :
    MobiusViewModel<FormsViewModel.Action, FormsViewModel.Effect, FormsViewModel.State, FormsViewModel.RenderData, FormsViewModel.Event>(State(), updater = updater, processor = processor, stateMapper = stateMapper) {

    /**
     * Each call to either create method builds a new view model around the same injected updater
     * and processor; nothing is cached here.
     */
    class Factory @Inject constructor(
        private val updater: FormsUpdater,
        private val processor: FormsProcessor
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The requested class is not checked; a FormsViewModel is returned cast to T.
            return FormsViewModel(updater, processor) as T
        }

        fun create(): FormsViewModel {
            return FormsViewModel(updater, processor)
        }
    }

    /**
     * Events are one-off notices that the updater emits alongside the new state, not values held
     * in State.
     */
    sealed class Event {
        /**
         * The two assignee events differ only in whether a section uid and section number come
         * with the assignee.
         */
        sealed class UserRoleCompanySelectionChanged : Event() {
            data class FormAssigneeSelected(val assignee: FormAssigneeDisplayModel) :
                UserRoleCompanySelectionChanged()

            data class FormSectionAssigneeSelected(
                val assignee: FormAssigneeDisplayModel,
                val sectionUid: FormSectionUid,
                val sectionNumber: Int
            ) : UserRoleCompanySelectionChanged()
        }

        data class SetFormFieldPresetSelectorArgDone(
            val presetSelectorSourceId: PresetSelectorSourceId
        ) : Event()

        /**
         * formFieldUid is null whenever the signature arg was null or not a QuestionAnswer.
         */
        data class SetFormSignatureArgDone(val formFieldUid: FormFieldUid?) : Event()
        data object SetFormSignatureResultDone : Event()
        data object NoOp : Event()
    }

    sealed class Action {
        data class FormAssigneeUserRoleCompanySelected(val assignee: FormAssigneeDisplayModel) : Action()
        data class FormSectionAssigneeUserRoleCompanySelected(
            val assignee: FormAssigneeDisplayModel,
            val sectionUid: FormSectionUid,
            val sectionNumber: Int
        ) : Action()
        data class SetFormFieldPresetSelectorArg(val arg: FormFieldPresetSelectorArg) : Action()
        data class SetFormFieldPresetSelectorResult(val result: FormFieldPresetSelectorResult) : Action()
        data class SetFormSignatureArg(val arg: FormSignatureArg?) : Action()
        data class SetFormSignatureResult(val result: FormSignatureResult?) : Action()
        data class SetLastAnsweredQuestionFormFieldUid(val formFieldUid: FormFieldUid?) : Action()
    }

    /**
     * With no subtypes, no Effect can be created, so the updater never dispatches one.
     */
    sealed class Effect

    /**
     * No updater branch touches the three selectable lists, so they keep their empty defaults.
     */
    data class State(
        val selectableUserUids: List<UserUid> = listOf(),
        val selectableRoleUids: List<RoleUid> = listOf(),
        val selectableCompanyUids: List<CompanyUid> = listOf(),
        val formFieldPresetSelectorArg: FormFieldPresetSelectorArg? = null,
        val formFieldPresetSelectorResult: FormFieldPresetSelectorResult? = null,
        val formSignatureArg: FormSignatureArg? = null,
        val formSignatureResult: FormSignatureResult? = null,
        val lastAnsweredQuestionFormFieldUid: FormFieldUid? = null
    )

    /**
     * Mirrors State field for field; stateMapper fills it positionally.
     */
    data class RenderData(
        val selectableUserUids: List<UserUid> = listOf(),
        val selectableRoleUids: List<RoleUid> = listOf(),
        val selectableCompanyUids: List<CompanyUid> = listOf(),
        val formFieldPresetSelectorArg: FormFieldPresetSelectorArg? = null,
        val formFieldPresetSelectorResult: FormFieldPresetSelectorResult? = null,
        val formSignatureArg: FormSignatureArg? = null,
        val formSignatureResult: FormSignatureResult? = null,
        val lastAnsweredQuestionFormFieldUid: FormFieldUid? = null
    )

    class FormsProcessor @Inject constructor() : Function1<Observable<Effect>, Observable<out Action>> {
        /**
         * Empty, so the merged action stream below emits no actions.
         */
        private val listOfEffects: List<Function1<Observable<Effect>, ObservableSource<Action>>> =
            listOf()

        // Shares the effect stream among all effect handlers and merges their actions
        override fun invoke(effects: Observable<Effect>): Observable<out Action> {
            // publish shares one upstream subscription among all handlers; merging an empty list
            // of handler streams gives no actions.
            return effects.publish { effect ->
                Observable.merge(listOfEffects.map { handler -> effect.compose<Action> { handler(it) } })
            }
        }
    }

    class FormsUpdater @Inject constructor() : NextUpdater<State, Action, Effect, Event> {
        override fun Next.Builder<State, Effect, Event>.next(
            action: Action
        ): State {
            // The when is exhaustive over the sealed Action, so adding an Action subtype requires
            // a new branch here.
            return when (action) {
                is Action.FormAssigneeUserRoleCompanySelected -> {
                    addEvent(
                        Event.UserRoleCompanySelectionChanged.FormAssigneeSelected(
                            action.assignee
                        )
                    )
                    // The assignee is not stored; it is only forwarded as an event, and the state
                    // is returned unchanged.
                    currentState
                }

                is Action.FormSectionAssigneeUserRoleCompanySelected -> {
                    addEvent(
                        Event.UserRoleCompanySelectionChanged.FormSectionAssigneeSelected(
                            action.assignee,
                            action.sectionUid,
                            action.sectionNumber
                        )
                    )
                    currentState
                }

                is Action.SetFormFieldPresetSelectorArg -> {
                    // The event carries only the arg's sourceId, so observers can tell which
                    // source the stored arg belongs to without reading it.
                    addEvent(Event.SetFormFieldPresetSelectorArgDone(action.arg.sourceId))
                    currentState.copy(formFieldPresetSelectorArg = action.arg)
                }

                is Action.SetFormFieldPresetSelectorResult ->
                    currentState.copy(formFieldPresetSelectorResult = action.result)

                is Action.SetFormSignatureArg -> {
                    // For a QuestionAnswer arg holding field uid X, the event is
                    // SetFormSignatureArgDone(X); any other arg, or null, gives
                    // SetFormSignatureArgDone(null). The arg is stored either way.
                    val formFieldUid =
                        (action.arg as? FormSignatureArg.QuestionAnswer)?.formFieldUid
                    addEvent(Event.SetFormSignatureArgDone(formFieldUid))
                    currentState.copy(formSignatureArg = action.arg)
                }

                is Action.SetFormSignatureResult -> {
                    // The event carries no result; observers read the stored result, possibly
                    // null, from the new state.
                    addEvent(Event.SetFormSignatureResultDone)
                    currentState.copy(formSignatureResult = action.result)
                }

                is Action.SetLastAnsweredQuestionFormFieldUid ->
                    currentState.copy(lastAnsweredQuestionFormFieldUid = action.formFieldUid)

            }
        }
    }

    companion object {
        /**
         * Arguments are passed by position, so their order must match the RenderData constructor;
         * reordering fields in either class would shift values silently where types coincide.
         */
        private val stateMapper: (State) -> RenderData = {
            RenderData(
                it.selectableUserUids,
                it.selectableRoleUids,
                it.selectableCompanyUids,
                it.formFieldPresetSelectorArg,
                it.formFieldPresetSelectorResult,
                it.formSignatureArg,
                it.formSignatureResult,
                it.lastAnsweredQuestionFormFieldUid
            )
        }
    }
}
