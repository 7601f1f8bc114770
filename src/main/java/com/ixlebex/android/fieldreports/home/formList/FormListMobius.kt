/*
 * Runs the form list screen as a Mobius loop: it starts in NotInitialized and at once emits
 * GetForms for the given template. FormListProcessor turns effects into actions by sharing the
 * effect stream between the load and new-form handlers. FormListUpdater folds each action into the
 * next State, plus any effects and one-off Events. StateMapper is the mapper handed to
 * MobiusViewModel for RenderData. Filters survive the first load and an UnInitialized reset, while
 * choosing another template clears them and reloads.
 */
package com.ixlebex.android.fieldreports.home.formList

import android.util.ArrayMap
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.dmodel.dao.ProjectUsersDao
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.home.filter.FormFilters
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The forms of one template, grouped under headers by the sort type of the current filters.
 * Starts by loading the forms of typeUid; a null typeUid leaves the list not initialized.
 */
class FormListMobius(
    typeUid: String?,
    updater: FormListUpdater,
    processor: FormListProcessor
) : MobiusViewModel<FormListMobius.Action, FormListMobius.Effect, FormListMobius.State, FormListMobius.RenderData, FormListMobius.Events>(
    initialState = State.NotInitialized(),
    initialEffects = setOf(Effect.GetForms(typeUid)),
    updater = updater,
    processor = processor,
    stateMapper = StateMapper
) {

    /**
     * One ViewModel per fragment; typeUid is read only when the ViewModel is first created.
     */
    class Factory @Inject constructor(
        private val updater: FormListUpdater,
        private val processor: FormListProcessor
    ) : ViewModelProvider.Factory {

        /**
         * Holds the typeUid of the latest create(fragment, typeUid) call until ViewModelProvider
         * asks for a new instance; it is not cleared afterwards.
         */
        private var typeUid: String? = null

        /**
         * The field must be written before get, because get calls create(modelClass) synchronously
         * when the fragment has no FormListMobius yet; if one already exists, the stored value
         * goes unused.
         */
        fun create(fragment: Fragment, typeUid: String?): FormListMobius {
            this.typeUid = typeUid
            return ViewModelProvider(fragment, this).get(FormListMobius::class.java)
        }

        /**
         * The cast is unchecked because this factory builds FormListMobius whatever modelClass is
         * asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FormListMobius(typeUid, updater, processor) as T
    }

    /**
     * Sort types of the list: comparator orders the forms, keySelector names each form's group.
     * Ties are broken by the most recently updated form.
     */
    enum class Sort(
        val comparator: Comparator<FormListItemData>,
        val keySelector: (FormListItemData) -> String
    ) {
        /**
         * Orders forms ascending by the natural order of status, then applies the updated-at
         * tie-break.
         */
        STATUS(UpdatedAtDescendingComparator(compareBy<FormListItemData> { it.status }), StatusKey),
        DATE(UpdatedAtDescendingComparator(ReportDateDescendingComparator()), ReportDateKey),
        CREATOR(UpdatedAtDescendingComparator(CreatedByNameComparator()), CreatedByNameKey),
        DUE_DATE(UpdatedAtDescendingComparator(DueDateComparator()), DueDateKey)
    }

    /** Due date groups, in the order DueDateKey tests them. */
    enum class DueDateRange {
        OVERDUE,
        TODAY,
        NEXT_7_DAYS,
        NEXT_14_DAYS,
        NEXT_30_DAYS,
        BEYOND_30_DAYS,
        NO_DUE_DATE
    }

    /**
     * Both subtypes carry formFilters, so a filter change is kept in either state; only Data has
     * the loaded forms and template.
     */
    sealed class State {
        /** Filters set before the forms arrive are kept for when they do. */
        data class NotInitialized(val formFilters: FormFilters = FormFilters()) : State()

        /**
         * hideList holds the group keys (keySelector output) of the collapsed headers.
         */
        data class Data(
            val formListItem: List<FormListItemData>,
            val typeEntity: FieldReportTypeEntity,
            val canCreateInstances: Boolean,
            val largeDataUIds: ArrayMap<String, String>,
            val formFilters: FormFilters = FormFilters(),
            val hideList: Set<String> = emptySet()
        ) : State()
    }

    sealed class RenderData {
        object NotInitialized : RenderData()

        data class Data(
            val displayList: Map<FormListHeaderType, List<FormListItemData>>,
            val templateTitle: String,
            val canCreateInstances: Boolean,
            val typeStatus: String,
            val largeDataUIds: ArrayMap<String, String>
        ) : RenderData() {
            /** The data the new-form menu item is shown from. */
            fun renderDataOf(): Data = this
        }
    }

    /**
     * ToggledHeader flips the key's membership in hideList: with {"A"}, toggling "A" gives an
     * empty set and toggling "B" gives {"A", "B"}; it is ignored before the forms load.
     */
    sealed class Action {
        data class SetFormsAndTypeEntity(
            val formListItems: List<FormListItemData>,
            val typeEntity: FieldReportTypeEntity,
            val canCreateInstances: Boolean,
            val largeDataUIds: ArrayMap<String, String>
        ) : Action()

        /** No template is selected. */
        object UnInitialized : Action()

        /**
         * Handled only once forms are loaded; before that the updater drops it, since ShowForm
         * needs the template uid.
         */
        data class SelectedForm(val instanceUid: String) : Action()

        /** The group key of the header that was tapped. */
        data class ToggledHeader(val header: String) : Action()

        /**
         * Applied in both states, so filters chosen before the first load are held in
         * NotInitialized and copied into Data when the forms arrive.
         */
        data class SetFilter(val formFilters: FormFilters) : Action()

        data class SelectedTemplateType(val typeUid: String?) : Action()

        object NewForm : Action()
    }

    sealed class Effect {
        /**
         * Carries typeUid unchanged, null included, to the GetForms handler.
         */
        data class GetForms(val typeUid: String?) : Effect()

        data class NewForm(val fieldReportTypeEntity: FieldReportTypeEntity) : Effect()
    }

    sealed class Events {
        /**
         * projectUid comes from the updater's injected ProjectUid, and typeUid comes from the
         * loaded template.
         */
        data class ShowForm(val projectUid: String, val typeUid: String, val instanceUid: String) : Events()

        object ResetFilters : Events()
    }

    class FormListUpdater @Inject constructor(
        private val projectUid: ProjectUid
    ) : (State, Action) -> Next<State, Effect, Events> {
        /**
         * Each branch returns the next State, the effects to run and at most one Event. Actions
         * that need loaded data return the state unchanged while NotInitialized. A reload into
         * Data keeps the current filters and collapsed headers.
         */
        override fun invoke(state: State, action: Action): Next<State, Effect, Events> = when (action) {
            is Action.SetFormsAndTypeEntity -> Next(
                when (state) {
                    is State.NotInitialized -> State.Data(
                        action.formListItems, action.typeEntity, action.canCreateInstances,
                        action.largeDataUIds, state.formFilters
                    )
                    is State.Data -> state.copy(
                        formListItem = action.formListItems,
                        typeEntity = action.typeEntity,
                        canCreateInstances = action.canCreateInstances,
                        largeDataUIds = action.largeDataUIds
                    )
                }
            )
            // Drops the forms and template but keeps the filters, so a later load still applies
            // them.
            Action.UnInitialized -> Next(State.NotInitialized(state.formFilters()))
            is Action.SetFilter -> Next(
                when (state) {
                    is State.NotInitialized -> state.copy(formFilters = action.formFilters)
                    is State.Data -> state.copy(formFilters = action.formFilters)
                }
            )
            is Action.ToggledHeader -> Next(
                when (state) {
                    is State.NotInitialized -> state
                    is State.Data -> state.copy(
                        hideList = if (action.header in state.hideList) state.hideList - action.header
                        else state.hideList + action.header
                    )
                }
            )
            // Another template starts with its own forms and cleared filters.
            is Action.SelectedTemplateType -> Next(
                State.NotInitialized(),
                setOf(Effect.GetForms(action.typeUid)),
                Events.ResetFilters
            )
            is Action.SelectedForm -> when (state) {
                is State.Data -> Next(
                    state,
                    emptySet(),
                    Events.ShowForm(projectUid.uidString, state.typeEntity.uid, action.instanceUid)
                )
                is State.NotInitialized -> Next(state)
            }
            // Starts the NewForm effect with the loaded template; before loading there is no
            // template, so nothing happens.
            Action.NewForm -> when (state) {
                is State.Data -> Next(state, Effect.NewForm(state.typeEntity))
                is State.NotInitialized -> Next(state)
            }
        }

        /**
         * Reads formFilters from either subtype, so UnInitialized can carry them over without
         * matching on the state itself.
         */
        private fun State.formFilters() = when (this) {
            is State.NotInitialized -> formFilters
            is State.Data -> formFilters
        }
    }

    /**
     * Loads the forms of a template (GetForms) and creates new ones (NewForm). The flags below are
     * read by the effect handlers.
     */
    class FormListProcessor @Inject constructor(
        private val userUid: UserUid,
        projectUid: ProjectUid,
        private val fieldReportsRepository: FieldReportsRepository,
        private val formRepository: FormRepository,
        private val projectUserOrGroupDao: ProjectUsersDao,
        private val locationRepository: GGLocationRepository,
        val projectFlags: ProjectFlags,
        val projectMode: ProjectMode,
        private val fieldReportAnalytics: FieldReportAnalytics,
        private val projectFeatureFlags: ProjectFlags
    ) : (Observable<Effect>) -> Observable<Action> {

        /**
         * The project uid kept as its uidString for the effect handlers.
         */
        val projectUid: String = projectUid.uidString

        /**
         * Each of these three flags needs BUILD mode as well as its project flag, so in any other
         * ProjectMode it is false whatever the flag says. All three are computed once, when the
         * processor is built.
         */
        val isStatusExpansionEnabled: Boolean = projectMode == ProjectMode.BUILD &&
            projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION)

        val isFormRenameEnable: Boolean = projectMode == ProjectMode.BUILD &&
            projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_RENAME)

        val isSectionAssignmentEnabled: Boolean = projectMode == ProjectMode.BUILD &&
            projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_SECTION_ASSIGNMENT)

        /**
         * publish gives both handlers one shared subscription to the effect stream, so each effect
         * reaches both without subscribing upstream twice. merge then interleaves the actions they
         * emit as they arrive. Passing this lets the handlers read projectUid and the flags above.
         */
        override fun invoke(effects: Observable<Effect>): Observable<Action> =
            effects.publish { shared ->
                Observable.merge(
                    GetFormsEffects(
                        formRepository,
                        projectUserOrGroupDao,
                        this,
                        fieldReportsRepository,
                        projectFeatureFlags,
                        locationRepository
                    )(shared),
                    NewFormEffects(fieldReportAnalytics, this, fieldReportsRepository)(shared)
                )
            }
    }
}
