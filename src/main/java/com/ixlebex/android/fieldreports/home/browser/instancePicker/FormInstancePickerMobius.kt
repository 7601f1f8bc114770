/*
 * Runs a picker that lets the user either start a new draft of one report type or reopen one of
 * that type's recent drafts, built as a Mobius-style loop. At start the view model fires two
 * effects. The processor turns them into one-shot repository reads that come back as actions. The
 * updater folds those actions into an immutable State.Data, and stateMapper trims that state into
 * what the screen renders. Pressing Next sends a navigation event through the shared
 * FormsBrowserEvents and then emits Exit.
 */
package com.ixlebex.android.fieldreports.home.browser.instancePicker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.dmodel.dao.ProjectUsersDao
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.extensions.isLessThanAWeekOld
import com.ixlebex.android.fieldreports.home.browser.FormBrowserNavigation
import com.ixlebex.android.fieldreports.home.browser.FormsBrowserEvents
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import timber.log.Timber
import javax.inject.Inject

/**
 * The initial state has no name, no forms and the new-draft choice selected. Both loading effects
 * start together, so SetTemplateName and SetForms may arrive in either order, and each copies only
 * its own field.
 */
class FormInstancePickerMobius(
    typeUid: String,
    projectUid: String,
    fieldReportsRepository: FieldReportsRepository,
    projectUserOrGroupDao: ProjectUsersDao,
    fieldReportAnalytics: FieldReportAnalytics,
    formsBrowserEvents: FormsBrowserEvents
) : MobiusViewModel<FormInstancePickerMobius.Action, FormInstancePickerMobius.Effect, FormInstancePickerMobius.State, FormInstancePickerMobius.RenderData, FormInstancePickerMobius.Events>(
    initialState = FormInstancePickerMobius.State.Data(),
    initialEffects = setOf(FormInstancePickerMobius.Effect.GetTemplateName, FormInstancePickerMobius.Effect.GetForms),
    updater = FormInstancePickerMobius.FormInstancePickerUpdater(
        typeUid, fieldReportAnalytics, formsBrowserEvents
    ),
    processor = FormInstancePickerMobius.FormInstancePickerProcessor(
        typeUid, projectUid, fieldReportsRepository, projectUserOrGroupDao
    ),
    stateMapper = stateMapper
) {

    class Factory @Inject constructor(
        private val projectUid: ProjectUid,
        private val fieldReportsRepository: FieldReportsRepository,
        private val projectUserOrGroupDao: ProjectUsersDao,
        private val projectAnalyticsFacade: ProjectAnalyticsFacade,
        private val formsBrowserEvents: FormsBrowserEvents

    ) : ViewModelProvider.Factory {

        /**
         * Must be set by create(fragment, typeUid) before the provider asks for an instance, or
         * reading this lateinit throws. If the fragment's ViewModelStore already holds a model,
         * the provider returns it without calling the factory, so the new typeUid is not used.
         */
        private lateinit var typeUid: String

        fun create(fragment: Fragment, typeUid: String): FormInstancePickerMobius {
            this.typeUid = typeUid
            return ViewModelProvider(fragment, this).get(FormInstancePickerMobius::class.java)
        }

        /**
         * The cast is unchecked because a FormInstancePickerMobius is built whatever modelClass is
         * requested. Analytics come from the facade's fieldReport member.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                FormInstancePickerMobius(
                    typeUid = typeUid,
                    projectUid = projectUid.uidString,
                    fieldReportsRepository = fieldReportsRepository,
                    projectUserOrGroupDao = projectUserOrGroupDao,
                    fieldReportAnalytics = projectAnalyticsFacade.fieldReport,
                    formsBrowserEvents = formsBrowserEvents
                ) as T
    }

    sealed class RenderData {

        /**
         * forms is already cut to the visible entries. isShowMoreButtonVisible is true only while
         * the list is collapsed and longer than the cap.
         */
        data class Data(
            val templateName: String?,
            val forms: List<PickerData>,
            val isShowMoreButtonVisible: Boolean
        ) : RenderData()

    }

    sealed class State {
        /**
         * selectedUid starts as CREATE_A_NEW_DRAFT, so pressing Next before tapping anything
         * creates a new form.
         */
        data class Data(
            val templateName: String? = null,
            val forms: List<PickerData> = emptyList(),
            val showMore: Boolean = false,
            val selectedUid: String = CREATE_A_NEW_DRAFT
        ) : State()
    }

    sealed class Effect {
        object GetTemplateName : Effect()
        object GetForms : Effect()
    }

    sealed class Action {
        data class SetTemplateName(val templateName: String?) : Action()
        data class SetForms(val forms: List<PickerData>) : Action()
        data class SelectedItem(val uid: String) : Action()
        object NextButtonClicked : Action()
    }

    sealed class Events {
        object Exit : Events()
    }

    class FormInstancePickerUpdater(
        private val typeUid: String,
        private val fieldReportAnalytics: FieldReportAnalytics,
        private val formsBrowserEvents: FormsBrowserEvents
    ) : (State, Action) -> Next<State, Effect, Events> {
        /**
         * State has a single subclass, so the cast holds. Inside run, copy refers to the current
         * state, and each branch returns a modified copy instead of changing it in place.
         */
        override fun invoke(currentState: State, action: Action): Next<State, Effect, Events> = currentState.let {
            (it as State.Data).run {
                when (action) {
                    is Action.SetTemplateName -> Next(
                        copy(
                            templateName = action.templateName
                        )
                    )

                    is Action.SetForms -> Next(
                        copy(forms = action.forms)
                    )

                    is Action.SelectedItem -> {
                        // Tapping the view-more entry only expands the list and logs "more". It
                        // leaves selectedUid and every isSelected flag as they were.
                        val data = if (action.uid == VIEW_MORE_DRAFTS) {
                            fieldReportAnalytics.actionExistingDraftsModal("more")
                            copy(showMore = true)
                        } else {
                            // Mark only the tapped entry as selected
                            val updatedFormsList =
                                forms.map {
                                    // Every entry is rewritten, so at most one entry, the one
                                    // whose uid matches, stays flagged. If nothing matches, all
                                    // flags clear, but selectedUid still takes the tapped uid.
                                    when (it) {
                                        is PickerData.CreateANewDraft -> if (it.uid == action.uid)
                                            it.copy(isSelected = true)
                                        else
                                            it.copy(isSelected = false)
                                        is PickerData.FormInstanceData -> if (it.uid == action.uid)
                                            it.copy(isSelected = true)
                                        else
                                            it.copy(isSelected = false)
                                    }
                                }
                            copy(forms = updatedFormsList, selectedUid = action.uid)
                        }

                        Next(data)

                    }

                    Action.NextButtonClicked -> {
                        // Any selectedUid other than the new-draft constant is treated as an
                        // existing draft's uid and handed to ShowForm unchanged.
                        if(selectedUid == CREATE_A_NEW_DRAFT) {
                            fieldReportAnalytics.actionExistingDraftsModal("new")
                            formsBrowserEvents.onEvent(FormBrowserNavigation.CreateForm(typeUid))
                        } else {
                            fieldReportAnalytics.actionExistingDraftsModal("open")
                            formsBrowserEvents.onEvent(FormBrowserNavigation.ShowForm(selectedUid))
                        }
                        // The state is returned unchanged. Exit is emitted only after the
                        // navigation event has been sent.
                        Next(currentState, events = setOf(Events.Exit))

                    }
                }
            }
        }
    }

    class FormInstancePickerProcessor(
        typeUid: String,
        projectUid: String,
        fieldReportsRepository: FieldReportsRepository,
        projectUserOrGroupDao: ProjectUsersDao,
    ) : (Observable<Effect>) -> Observable<Action> {

        /**
         * switchMapSingle drops a pending lookup if another GetTemplateName arrives. firstOrError
         * reads only the current type, so later renames are not picked up, and an empty stream
         * ends as an error.
         */
        private val getName: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects
                .ofType(Effect.GetTemplateName::class.java)
                .doOnError(Timber::e)
                .switchMapSingle {
                    fieldReportsRepository.fieldReportTypeFlowable(typeUid)
                        .firstOrError()
                }
                .map {
                    Action.SetTemplateName(it.name)
                }
        }

        private val getForms: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects
                .ofType(Effect.GetForms::class.java)
                .doOnError(Timber::e)
                .switchMapSingle {
                    // combineLatest waits until both drafts and users have emitted once.
                    // firstOrError then takes that single snapshot, so edits made while the picker
                    // is open do not refresh the list. A draft whose updatedBy matches no project
                    // user gets a null user. The reportDate!! throws on a draft without a date.
                    Flowable.combineLatest(
                        fieldReportsRepository.getDrafts(typeUid),
                        projectUserOrGroupDao.currentProjectUsers(projectUid),
                        BiFunction { entities: List<FieldReportInstanceEntity>, users: List<User> ->

                            val userDictionary = users.associateBy { it.userId }

                            // Drafts from the last week, newest first
                            entities.filter { entity ->
                                entity.reportDate!!.isLessThanAWeekOld()
                            }
                            .sortedByDescending { entity -> entity.updatedAt }
                            .map { it ->
                                PickerData.FormInstanceData(
                                    it,
                                    userDictionary[it.updatedBy]
                                )
                            }
                        }
                    )
                    .firstOrError()
                }
                .map {
                    // The new-draft entry always comes first, ahead of the newest draft. A
                    // collapsed list therefore shows it plus at most five drafts.
                    val pickerData = mutableListOf<PickerData>()
                    pickerData.add(PickerData.CreateANewDraft())
                    pickerData.addAll(it)
                    Action.SetForms(pickerData)
                }
        }

        private val listOfEffects = listOf(
            getName,
            getForms
        )

        /**
         * publish shares one upstream subscription between both handlers. Each handler filters the
         * effects by its own type, and merge interleaves their resulting actions.
         */
        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<Action> =
            effectsOnBgThread.publish { effects ->
                Observable.merge(listOfEffects.map { function -> effects.compose(function) })
            }
    }

    companion object {

        /**
         * Cap on entries shown while collapsed. For example, with 8 entries (new-draft plus 7
         * drafts), 6 are shown and the button is visible because 8 > 6. After view-more, all 8
         * show and the button hides. With exactly 6 entries, all show and there is no button.
         */
        private const val MAX_COEDIT_DRAFTS = 6

        /**
         * These strings are compared against tapped uids in the updater, so they act as reserved
         * ids for the two non-draft choices.
         */
        const val VIEW_MORE_DRAFTS = "view more drafts"
        const val CREATE_A_NEW_DRAFT = "create a new draft"

        private val stateMapper: (State) -> RenderData = { state ->
            val data = state as State.Data
            val list = if (data.showMore) {
                data.forms
            } else {
                data.forms.take(MAX_COEDIT_DRAFTS)
            }
            val isMoreButtonVisible = !data.showMore && data.forms.size > MAX_COEDIT_DRAFTS
            RenderData.Data(data.templateName, list, isMoreButtonVisible)
        }
    }

}
