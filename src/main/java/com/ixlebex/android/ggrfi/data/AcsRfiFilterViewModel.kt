/*
 * Keeps the RFI list's filter and sort choices as one immutable RfiFilterData state that changes
 * only through actions. Public view-model methods wrap each user choice in an RfiFilterAction.
 * AcsRfiFilterUpdater folds that action into a copy of the current state, sends an analytics event
 * for most Set actions, and writes the result into the shared RfiFilterProjectScopeDataHolder. The
 * two start-up effects go to AcsRfiFilterProcessor, which loads custom fields, RFI types and the
 * project time zone and turns each result into an action for the updater. The holder also keeps a
 * backup snapshot, so backupFilters has to run before restoreFilters for a restore to return this
 * screen's earlier state.
 */
package com.ixlebex.android.ggrfi.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.enums.AcsRfiStatusWithSubStatus
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.log.RfiFilterProjectScopeDataHolder
import com.ixlebex.android.core.acsRfi.AcsRfiCategory
import com.ixlebex.android.core.acsRfi.AcsRfiCostImpact
import com.ixlebex.android.core.acsRfi.AcsRfiPriority
import com.ixlebex.android.core.acsRfi.AcsRfiScheduleImpact
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiCustomAttributePossibleValuesUid
import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCustomAttributeModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiSortType
import com.ixlebex.pgfoundation.feature.rfis.models.RfiTypeModel
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiCustomAttributeRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiTypeRepository

import io.reactivex.Observable
import javax.inject.Inject

/**
 * Starts from a default RfiFilterData and fires FetchCustomFields and FetchProjectTimeZone at
 * once. The updater and processor are built from the constructor arguments, so the view model only
 * exposes the date-range options and the action-wrapping methods.
 */
class AcsRfiFilterViewModel(
    filtersProcessor: AcsRfiFilterProcessor,
    filterHolder: RfiFilterProjectScopeDataHolder,
    analytics: AcsRfiAnalytics,
    private val flagBearer: AcsRfiFlagBearer
) : MobiusViewModel<AcsRfiFilterViewModel.RfiFilterAction, AcsRfiFilterViewModel.RfiFilterEffect, RfiFilterProjectScopeDataHolder.RfiFilterData, RfiFilterProjectScopeDataHolder.RfiFilterData, Nothing>(
    initialState = RfiFilterProjectScopeDataHolder.RfiFilterData(),
    initialEffects = setOf(RfiFilterEffect.FetchCustomFields, RfiFilterEffect.FetchProjectTimeZone),
    updater =  AcsRfiFilterUpdater(filterHolder, analytics, flagBearer),
    processor = filtersProcessor
) {
    private val statusesAndSubStatuses = listOf(
        AcsRfiStatusWithSubStatus.DRAFT,
        AcsRfiStatusWithSubStatus.OPEN_SUBMISSION,
        AcsRfiStatusWithSubStatus.OPEN_REVIEW,
        AcsRfiStatusWithSubStatus.OPEN_ANSWERED,
        AcsRfiStatusWithSubStatus.CLOSED
    )

    /**
     * Created-at options look back from today with Last windows, and end with Custom. Unlike the
     * due-date list, this list has no Overdue entry and builds its windows from the RFI_
     * constants.
     */
    val dateRangeSelectionsCreatedAt: List<DateRangeSelection> = listOf(
        DateRangeSelection.RfiToday,
        DateRangeSelection.Last(DateRangeSelection.RFI_WEEK),
        DateRangeSelection.Last(DateRangeSelection.RFI_TWO_WEEKS),
        DateRangeSelection.Last(DateRangeSelection.RFI_MONTH),
        DateRangeSelection.Custom
    )

    /**
     * Due-date options start with Overdue and look forward with Next windows built from the
     * non-RFI constants. Custom is the last entry, as in the created-at list.
     */
    val dateRangeSelectionsDueDate: List<DateRangeSelection> = listOf(
        DateRangeSelection.Overdue,
        DateRangeSelection.RfiToday,
        DateRangeSelection.Next(DateRangeSelection.WEEK),
        DateRangeSelection.Next(DateRangeSelection.TWO_WEEKS),
        DateRangeSelection.Next(DateRangeSelection.MONTH),
        DateRangeSelection.Custom
    )

    /**
     * Each public method below only wraps its arguments in an RfiFilterAction and hands it to
     * action(). The state change itself happens in AcsRfiFilterUpdater.next. This method replaces
     * the whole created-by list.
     */
    fun setCreatedByUsers(users: List<UserModel>) = action(RfiFilterAction.SetCreatedByUsers(users))

    /**
     * Passing isFiltered = true appends the user and false removes one occurrence;
     * updateFilterList shows how duplicates behave.
     */
    fun setCreatedByUser(value: UserModel.Build.User, isFiltered: Boolean) = action(
        RfiFilterAction.SetCreatedByUser(value, isFiltered)
    )

    fun setBallInCourtUsers(users: List<UserModel>) = action(
        RfiFilterAction.SetBallInCourtUsers(users)
    )

    fun setBallInCourtUser(value: UserModel.Build.User, isFiltered: Boolean) = action(
        RfiFilterAction.SetBallInCourtUser(value, isFiltered)
    )

    /**
     * A null range clears the due date just as clearDueDate does. This call also sends a DUE_DATE
     * analytics event, while clearDueDate sends none.
     */
    fun setDueDateRange(dateRange: FilterDateRange?) = action(RfiFilterAction.SetDueDateRange(dateRange))

    fun setCreatedAtRange(dateRange: FilterDateRange?) = action(RfiFilterAction.SetCreatedAtRange(dateRange))

    /**
     * Toggles one status in or out of the selection. setStatusesList replaces the whole list
     * instead and sends no analytics event.
     */
    fun setStatuses(statusChecked: AcsRfiStatusWithSubStatus) = action(RfiFilterAction.SetStatuses(statusChecked))

    fun setStatusesList(statusChecked: List<AcsRfiStatusWithSubStatus>) = action(RfiFilterAction.SetStatusesList(statusChecked))

    fun setPriorities(priorityChecked: AcsRfiPriority) = action(RfiFilterAction.SetPriorities(priorityChecked))

    fun setCategories(categoryChecked: AcsRfiCategory) = action(RfiFilterAction.SetCategories(categoryChecked))

    fun setResponseType(responseTypesChecked: RfiOfficialResponseStatus) = action(
        RfiFilterAction.SetResponseType(responseTypesChecked)
    )

    fun setDisciplines(disciplineChecked: RfiDiscipline) = action(RfiFilterAction.SetDisciplines(disciplineChecked))

    fun setCostImpact(costImpactChecked: AcsRfiCostImpact) = action(RfiFilterAction.SetCostImpact(costImpactChecked))

    fun setScheduleImpact(scheduleImpactChecked: AcsRfiScheduleImpact) = action(
        RfiFilterAction.SetScheduleImpact(scheduleImpactChecked)
    )

    fun setCustomFields(value: RfiCustomAttributePossibleValuesUid) = action(
        RfiFilterAction.SetCustomFields(value)
    )

    /**
     * Chooses which custom field later setCustomFields and clearCurrentCustomFieldValues calls act
     * on. Until it is called, those two calls leave the selection unchanged.
     */
    fun setCurrentCustomField(value: RfiCustomAttributeUid) = action(
        RfiFilterAction.SetupCurrentCustomField(value)
    )

    fun setRfiType(value: RfiTypeUid) = action(
        RfiFilterAction.SetRfiType(value)
    )

    fun setSortType(rfiSortType: RfiSortType) = action(
        RfiFilterAction.SetSortType(rfiSortType)
    )
    fun setSortOrder(isAscending: Boolean) = action(
        RfiFilterAction.SetSortOrder(isAscending)
    )

    /**
     * Sets the flag to the given value; it does not flip the stored one.
     */
    fun toggleShowVoid(showVoid: Boolean) = action(
        RfiFilterAction.ToggleShowVoid(showVoid)
    )

    fun clearStatuses() = action(RfiFilterAction.ClearStatuses)

    fun clearPriorities() = action(RfiFilterAction.ClearPriorities)

    fun clearCategories() = action(RfiFilterAction.ClearCategories)

    fun clearResponseType() = action(RfiFilterAction.ClearResponseType)

    fun clearDisciplines() = action(RfiFilterAction.ClearDisciplines)

    fun clearCostImpact() = action(RfiFilterAction.ClearCostImpact)

    fun clearScheduleImpact() = action(RfiFilterAction.ClearScheduleImpact)

    fun clearDueDate() = action(RfiFilterAction.ClearDueDate)

    fun clearCreatedAt() = action(RfiFilterAction.ClearCreatedAt)

    fun clearCreatedBy() = action(RfiFilterAction.ClearCreatedBy)

    fun clearBallInCourt() = action(RfiFilterAction.ClearBallInCourt)

    fun clearCurrentCustomFieldValues() = action(RfiFilterAction.ClearCurrentCustomFieldValues)

    fun clearRfiTypes() = action(RfiFilterAction.ClearRfiTypes)

    /**
     * Resets every filter and sort choice while keeping the loaded custom fields, RFI types and
     * time zone.
     */
    fun clearAllFilters() = action(RfiFilterAction.ClearAllFilters)

    /**
     * Copies the current state into filterHolder.backupFilter. A later restoreFilters replaces the
     * state with that copy, loaded lists included.
     */
    fun backupFilters() = action(RfiFilterAction.Backupfilters)

    fun restoreFilters() = action(RfiFilterAction.RestoreFilters)

    /**
     * Side effects that the processor turns into Load actions. FetchCustomFields drives both the
     * custom-field load and the RFI-type load.
     */
    sealed class RfiFilterEffect {
        object FetchCustomFields: RfiFilterEffect()
        object FetchRfiTypes: RfiFilterEffect()

        object FetchProjectTimeZone: RfiFilterEffect()
    }

    /**
     * Load actions come back from the processor; all the others come from the public methods
     * above. Set actions for multi-choice filters toggle a single value, the clear objects empty
     * one filter, and the backup and restore objects move whole states through the holder.
     */
    sealed class RfiFilterAction {
        data class LoadCustomFields(val customFields: List<RfiCustomAttributeModel>) : RfiFilterAction()
        data class LoadRfiTypes(val rfiTypess: List<RfiTypeModel>) : RfiFilterAction()
        data class LoadProjectTimeZone(val projectTimeZone: String?): RfiFilterAction()
        data class SetCreatedByUsers(val users: List<UserModel>) : RfiFilterAction()
        data class SetCreatedByUser(val value: UserModel, val isFiltered: Boolean) : RfiFilterAction()
        data class SetBallInCourtUsers(val users: List<UserModel>) : RfiFilterAction()
        data class SetBallInCourtUser(val value: UserModel, val isFiltered: Boolean) : RfiFilterAction()
        data class SetDueDateRange(val dateRange: FilterDateRange?) : RfiFilterAction()
        data class SetCreatedAtRange(val dateRange: FilterDateRange?) : RfiFilterAction()
        data class SetStatuses(val statusChecked: AcsRfiStatusWithSubStatus) : RfiFilterAction()
        data class SetStatusesList(val statusChecked: List<AcsRfiStatusWithSubStatus>) : RfiFilterAction()
        data class SetPriorities(val priorityChecked: AcsRfiPriority) : RfiFilterAction()
        data class SetResponseType(val responsesChecked: RfiOfficialResponseStatus) : RfiFilterAction()
        data class SetDisciplines(val disciplineChecked: RfiDiscipline) : RfiFilterAction()
        data class SetCategories(val categoryChecked: AcsRfiCategory) : RfiFilterAction()
        data class SetCostImpact(val costImpactChecked: AcsRfiCostImpact) : RfiFilterAction()
        data class SetScheduleImpact(val scheduleImpactChecked: AcsRfiScheduleImpact) : RfiFilterAction()
        data class SetCustomFields(val value: RfiCustomAttributePossibleValuesUid) : RfiFilterAction()
        data class SetupCurrentCustomField(val customAttributeFilter: RfiCustomAttributeUid) : RfiFilterAction()
        data class SetRfiType(val value: RfiTypeUid) : RfiFilterAction()
        data class SetSortType(val rfiSortType: RfiSortType) : RfiFilterAction()
        data class SetSortOrder(val isAscending: Boolean) : RfiFilterAction()
        data class ToggleShowVoid(val showVoid: Boolean) : RfiFilterAction()
        object ClearStatuses : RfiFilterAction()
        object ClearPriorities : RfiFilterAction()
        object ClearCategories : RfiFilterAction()
        object ClearResponseType : RfiFilterAction()
        object ClearDisciplines : RfiFilterAction()
        object ClearCostImpact : RfiFilterAction()
        object ClearScheduleImpact : RfiFilterAction()
        object ClearDueDate : RfiFilterAction()
        object ClearCreatedAt : RfiFilterAction()
        object ClearCreatedBy : RfiFilterAction()
        object ClearBallInCourt : RfiFilterAction()
        object ClearCurrentCustomFieldValues : RfiFilterAction()
        object ClearRfiTypes : RfiFilterAction()
        object ClearAllFilters : RfiFilterAction()
        object Backupfilters : RfiFilterAction()
        object RestoreFilters : RfiFilterAction()
    }

    /**
     * Turns the effect stream into a stream of Load actions. The repositories are internal, so the
     * Fetch*Observable helpers, which receive this processor, can reach them.
     */
    class AcsRfiFilterProcessor @Inject constructor(
        internal val rfiCustomAttributeRepository: RfiCustomAttributeRepository,
        internal val rfiTypeRepository: RfiTypeRepository,
        internal val ptzRepo: AcsRfiProjectTimeZoneRepository,
        private val projectUid: ProjectUid
    ) : (Observable<RfiFilterEffect>) -> Observable<out RfiFilterAction> {

        /**
         * Reacts only to FetchProjectTimeZone. switchMap drops a time-zone fetch that is still
         * running when the same effect arrives again, so only the newest result becomes an action.
         */
        private val fetchProjectTimeZone:  (Observable<RfiFilterEffect>) -> Observable<RfiFilterAction> = { effects ->
            effects
                .ofType(RfiFilterEffect.FetchProjectTimeZone::class.java)
                .switchMap { FetchProjectTimeZoneObservable(this).invoke(it) }
                .map { ProjectTimeZoneToLoadAction(it) }
        }

        /**
         * Reacts only to FetchCustomFields and keeps just the newest fetch through switchMap. Each
         * result is mapped to an action for the updater.
         */
        private val fetchCustomFields: (Observable<RfiFilterEffect>) -> Observable<RfiFilterAction> = { effects ->
            effects
                .ofType(RfiFilterEffect.FetchCustomFields::class.java)
                .switchMap { FetchCustomFieldsObservable(this).invoke(it) }
                .map { CustomFieldsToLoadAction(it) }
        }

        // RFI types are loaded on the same effect as the custom fields
        private val fetchRfiTypes: (Observable<RfiFilterEffect>) -> Observable<RfiFilterAction> = { effects ->
            effects
                .ofType(RfiFilterEffect.FetchCustomFields::class.java)
                .switchMap { FetchRfiTypesObservable(this).invoke(it) }
                .map { RfiTypesToLoadAction(it) }
        }

        /**
         * The order of this list does not decide the order of results, because the outputs are
         * merged and each one emits whenever its fetch completes.
         */
        private val effectToActionTransformers = listOf(
            fetchCustomFields,
            fetchProjectTimeZone,
            fetchRfiTypes
        )

        /**
         * publish shares one subscription to the effect stream among all three transformers, so
         * each effect reaches every transformer. merge then joins their actions into one stream
         * for the updater.
         */
        override fun invoke(
            effectsOnBgThread: Observable<RfiFilterEffect>
        ) = effectsOnBgThread.publish { sharedEffects ->
            Observable.merge(
                effectToActionTransformers.map { transformer ->
                    sharedEffects.compose { transformer(it) }
                }
            )
        }

    }

    /**
     * Pure state folding plus two side effects per action: an optional analytics event, and a
     * write of the new state to filterHolder through getFilterActionNext.
     */
    class AcsRfiFilterUpdater(
        private val filterHolder: RfiFilterProjectScopeDataHolder,
        private val analytics: AcsRfiAnalytics,
        private val flagBearer: AcsRfiFlagBearer
    ) : NextUpdater<RfiFilterProjectScopeDataHolder.RfiFilterData, RfiFilterAction, RfiFilterEffect, Nothing> {

        /**
         * Each branch returns the next RfiFilterData, built by copying currentState. The when
         * covers every RfiFilterAction subtype, so adding a subtype needs a branch here.
         */
        override fun Next.Builder<RfiFilterProjectScopeDataHolder.RfiFilterData, RfiFilterEffect, Nothing>.next(
            action: RfiFilterAction
        ) =
            when (action) {
                is RfiFilterAction.LoadCustomFields -> {
                    // Load and setup branches return the copy directly, without
                    // getFilterActionNext. Loaded data and the current custom field therefore
                    // reach filterHolder only when a later filter action writes the whole state.
                    currentState.copy(
                        allCustomFields = action.customFields
                    )
                }
                is RfiFilterAction.LoadRfiTypes -> {
                    currentState.copy(
                        allRfiTypes = action.rfiTypess
                    )
                }

                is RfiFilterAction.SetCreatedByUsers -> {
                    // The analytics event is sent before the state is built, and it is sent even
                    // when the new list equals the old one.
                    sendAnalyticsFilterEvent(RfiAttribute.CREATED_BY)
                    getFilterActionNext(
                        currentState.copy(
                            createdByUsers = action.users
                        )
                    )
                }

                is RfiFilterAction.SetCreatedByUser -> {
                    sendAnalyticsFilterEvent(RfiAttribute.CREATED_BY)
                    // Example: createdByUsers [A] with isFiltered = true for B gives [A, B]; a
                    // second true for A gives [A, B, A].
                    val modifiedList = updateFilterList(currentState.createdByUsers, action.value, action.isFiltered)
                    getFilterActionNext(
                        currentState.copy(
                            createdByUsers = modifiedList
                        )
                    )
                }

                is RfiFilterAction.SetBallInCourtUsers -> {
                    sendAnalyticsFilterEvent(RfiAttribute.ASSIGNED_TO)
                    getFilterActionNext(
                        currentState.copy(
                            ballInCourtUsers = action.users
                        )
                    )
                }

                is RfiFilterAction.SetBallInCourtUser -> {
                    sendAnalyticsFilterEvent(RfiAttribute.ASSIGNED_TO)
                    val modifiedList = updateFilterList(currentState.ballInCourtUsers, action.value, action.isFiltered)
                    getFilterActionNext(
                        currentState.copy(
                            ballInCourtUsers = modifiedList
                        )
                    )
                }

                is RfiFilterAction.SetDueDateRange -> {
                    sendAnalyticsFilterEvent(RfiAttribute.DUE_DATE)
                    getFilterActionNext(
                        currentState.copy(
                            dueDateRange = action.dateRange
                        )
                    )
                }

                is RfiFilterAction.SetCreatedAtRange -> {
                    sendAnalyticsFilterEvent(RfiAttribute.CREATED_AT)
                    getFilterActionNext(
                        currentState.copy(
                            createdAtRange = action.dateRange
                        )
                    )
                }

                is RfiFilterAction.SetStatuses -> {
                    sendAnalyticsFilterEvent(RfiAttribute.STATUS)
                    // toMutableList gives a fresh copy, so the toggle helper never changes
                    // currentState. Example: statuses [DRAFT, CLOSED] with DRAFT gives [CLOSED];
                    // with OPEN_REVIEW it gives [DRAFT, CLOSED, OPEN_REVIEW].
                    val modifiedList = checkIfDataIsInCollection(
                        currentState.statuses.toMutableList(),
                        action.statusChecked
                    )
                    getFilterActionNext(currentState.copy(statuses = modifiedList))
                }

                is RfiFilterAction.SetStatusesList -> {
                    // Replaces the selection wholesale, with no toggle and no analytics event. An
                    // empty list has the same effect as ClearStatuses.
                    getFilterActionNext(currentState.copy(statuses = action.statusChecked))
                }

                is RfiFilterAction.SetPriorities -> {
                    sendAnalyticsFilterEvent(RfiAttribute.PRIORITY)
                    val modifiedList = checkIfDataIsInCollection(
                        currentState.priorities.toMutableList(),
                        action.priorityChecked
                    )
                    getFilterActionNext(currentState.copy(priorities = modifiedList))
                }

                is RfiFilterAction.SetCategories -> {
                    sendAnalyticsFilterEvent(RfiAttribute.CATEGORY)
                    val modifiedList = checkIfDataIsInCollection(
                        currentState.categories.toMutableList(),
                        action.categoryChecked
                    )
                    getFilterActionNext(currentState.copy(categories = modifiedList))
                }

                is RfiFilterAction.SetDisciplines -> {
                    sendAnalyticsFilterEvent(RfiAttribute.DISCIPLINE)
                    val modifiedList = checkIfDataIsInCollection(
                        currentState.disciplines.toMutableList(),
                        action.disciplineChecked
                    )
                    getFilterActionNext(currentState.copy(disciplines = modifiedList))
                }

                is RfiFilterAction.SetCostImpact -> {
                    sendAnalyticsFilterEvent(RfiAttribute.COST_IMPACT)
                    val modifiedList = checkIfDataIsInCollection(
                        currentState.costImpacts.toMutableList(),
                        action.costImpactChecked
                    )
                    getFilterActionNext(currentState.copy(costImpacts = modifiedList))
                }

                is RfiFilterAction.SetScheduleImpact -> {
                    sendAnalyticsFilterEvent(RfiAttribute.SCHEDULE_IMPACT)
                    val modifiedList = checkIfDataIsInCollection(
                        currentState.scheduleImpacts.toMutableList(),
                        action.scheduleImpactChecked
                    )
                    getFilterActionNext(currentState.copy(scheduleImpacts = modifiedList))
                }

                is RfiFilterAction.SetRfiType -> {
                    sendAnalyticsFilterEvent(RfiAttribute.RFI_TYPE_ID)
                    // Same toggle as the enum filters, applied to type uids. Example: [t1] with t2
                    // gives [t1, t2]; with t1 again it gives [].
                    val modifiedList = checkIfDataIsInCollection(currentState.selectedRfiTypes.toMutableList(), action.value)

                    getFilterActionNext(currentState.copy(
                        selectedRfiTypes = modifiedList
                    ))
                }

                is RfiFilterAction.SetCustomFields -> {
                    // Values are stored per custom field in selectedCustomFieldsMap, keyed by the
                    // field chosen through SetupCurrentCustomField.
                    val currentCustomField = currentState.currentCustomField
                    // With no current field, the elvis branch writes the unchanged state to the
                    // holder and sends no analytics event.
                    currentCustomField?.let {
                        sendAnalyticsFilterEvent(RfiAttribute.CUSTOM_ATTRIBUTES)
                        // A field with no entry starts from an empty list through orEmpty.
                        // Toggling out the last value leaves an empty list under that key; the key
                        // itself is not removed.
                        val selectedCustomFields = currentState.selectedCustomFieldsMap.toMutableMap().apply {
                            put(
                                currentCustomField,
                                checkIfDataIsInCollection(
                                    currentState.selectedCustomFieldsMap[currentCustomField].orEmpty().toMutableList(),
                                    action.value
                                )
                            )
                        }
                        getFilterActionNext(
                            currentState.copy(
                                selectedCustomFieldsMap = selectedCustomFields
                            )
                        )
                    } ?: getFilterActionNext(currentState)
                }

                is RfiFilterAction.SetSortType -> {
                    // A sort-type change reports the new type with the existing order and marks
                    // the attribute as changed.
                    sendAnalyticsSortEvent(action.rfiSortType, currentState.sortOrderAscending, true)
                    getFilterActionNext(
                        currentState.copy(sortType = action.rfiSortType)
                    )
                }
                is RfiFilterAction.SetSortOrder -> {
                    // An order change reports the existing type with the new order, with
                    // isAttributeChanged false.
                    sendAnalyticsSortEvent(currentState.sortType, action.isAscending, false)
                    getFilterActionNext(
                        currentState.copy(sortOrderAscending = action.isAscending)
                    )
                }
                is RfiFilterAction.ToggleShowVoid -> {
                    sendAnalyticsFilterEvent(RfiAttribute.VOID)
                    getFilterActionNext(
                        currentState.copy(showVoidRfis = action.showVoid)
                    )
                }
                is RfiFilterAction.ClearStatuses -> {
                    // Clear branches send no analytics event, and each resets only its own field
                    // to an empty list or null.
                    getFilterActionNext(
                        currentState.copy(statuses = emptyList())
                    )
                }

                is RfiFilterAction.ClearPriorities -> {
                    getFilterActionNext(
                        currentState.copy(priorities = emptyList())
                    )
                }

                is RfiFilterAction.ClearDisciplines -> {
                    getFilterActionNext(
                        currentState.copy(disciplines = emptyList())
                    )
                }

                is RfiFilterAction.ClearCategories -> {
                    getFilterActionNext(
                        currentState.copy(categories = emptyList())
                    )
                }

                is RfiFilterAction.ClearScheduleImpact -> {
                    getFilterActionNext(
                        currentState.copy(scheduleImpacts = emptyList())
                    )
                }

                is RfiFilterAction.ClearCostImpact -> {
                    getFilterActionNext(
                        currentState.copy(costImpacts = emptyList())
                    )
                }

                is RfiFilterAction.ClearDueDate -> {
                    getFilterActionNext(
                        currentState.copy(dueDateRange = null)
                    )
                }

                is RfiFilterAction.ClearCreatedAt -> {
                    getFilterActionNext(
                        currentState.copy(createdAtRange = null)
                    )
                }

                is RfiFilterAction.ClearCreatedBy -> {
                    getFilterActionNext(
                        currentState.copy(createdByUsers = emptyList())
                    )
                }

                is RfiFilterAction.ClearBallInCourt -> {
                    getFilterActionNext(
                        currentState.copy(ballInCourtUsers = emptyList())
                    )
                }

                // Object subtypes can be matched by equality without is; the result is the same as
                // the is branches.
                RfiFilterAction.ClearRfiTypes -> {
                    getFilterActionNext(
                        currentState.copy(
                            selectedRfiTypes = emptyList()
                        )
                    )
                }

                is RfiFilterAction.ClearCurrentCustomFieldValues -> {
                    // Unlike SetCustomFields, this removes the current field's key entirely rather
                    // than leaving an empty list. With no current field, the unchanged state is
                    // still written to the holder.
                    currentState.currentCustomField?.let {
                        val selectedCustomFields = currentState.selectedCustomFieldsMap.toMutableMap().apply {
                            remove(it)
                        }
                        getFilterActionNext(
                            currentState.copy(
                                selectedCustomFieldsMap = selectedCustomFields
                            )
                        )
                    } ?: getFilterActionNext(currentState)
                }

                is RfiFilterAction.ClearAllFilters -> {
                    // Starts from a default state, keeping only the loaded custom fields, RFI types and time zone
                    getFilterActionNext(
                        RfiFilterProjectScopeDataHolder.RfiFilterData(
                            allCustomFields = currentState.allCustomFields,
                            allRfiTypes = currentState.allRfiTypes,
                            projectTimeZone = currentState.projectTimeZone
                        )
                    )
                }
                is RfiFilterAction.SetupCurrentCustomField -> {
                    // Only chooses the field that later value toggles apply to; the filter itself
                    // does not change, and no analytics event is sent.
                    currentState.copy(currentCustomField = action.customAttributeFilter)
                }
                is RfiFilterAction.Backupfilters -> {
                    // The holder keeps only one backup, so each backup overwrites the previous
                    // one.
                    filterHolder.backupFilter = currentState
                    getFilterActionNext(currentState)
                }
                is RfiFilterAction.RestoreFilters -> {
                    // The backup becomes the whole new state, including allCustomFields,
                    // allRfiTypes and projectTimeZone as they were at backup time, and is written
                    // back as the current filter.
                    getFilterActionNext(filterHolder.backupFilter)
                }
                is RfiFilterAction.LoadProjectTimeZone -> {
                    // A null time zone is stored as it arrives.
                    currentState.copy(
                        projectTimeZone = action.projectTimeZone
                    )
                }
                RfiFilterAction.ClearResponseType -> {
                    getFilterActionNext(
                        currentState.copy(
                            responseTypes = emptyList()
                        )
                    )
                }
                is RfiFilterAction.SetResponseType -> {
                    // Toggles one official-response status, the same way the other enum filters
                    // do.
                    sendAnalyticsFilterEvent(RfiAttribute.OFFICIAL_RESPONSE_STATUS)
                    getFilterActionNext(
                        currentState.copy(
                            responseTypes = checkIfDataIsInCollection(
                                currentState.responseTypes.toMutableList(),
                                action.responsesChecked
                            )
                        )
                    )
                }
            }

        /**
         * Toggles data in the given collection and returns an immutable snapshot of it. Callers
         * pass a fresh mutable copy, because the collection is changed in place. remove drops only
         * one occurrence if duplicates exist.
         */
        private fun <T> checkIfDataIsInCollection(collection: MutableCollection<T>, data: T): List<T> {
            collection.apply {
                if (contains(data)) {
                    remove(data)
                } else {
                    add(data)
                }
            }

            return collection.toList()
        }

        /**
         * List.plus always appends, even when value is already there, and List.minus drops only
         * the first occurrence. Example: [A] plus A gives [A, A], and minus A then gives [A].
         */
        private fun <T> updateFilterList(filterList: List<T>, value: T, isFiltered: Boolean): List<T> =
            if (isFiltered) filterList.plus(value) else filterList.minus(value)


        /**
         * Every filter-changing branch returns through here, so filterHolder always holds the same
         * state the updater returns.
         */
        private fun getFilterActionNext(newFilter: RfiFilterProjectScopeDataHolder.RfiFilterData) = newFilter.also {
            filterHolder.updateFilter(it)
        }

        private fun sendAnalyticsFilterEvent(attribute: RfiAttribute) {
            analytics.rfiFilterEvent(attribute)
        }

        /**
         * The when is an expression over the enum, so a new RfiSortType fails to compile until it
         * gets a mapping.
         */
        private fun sendAnalyticsSortEvent(sortType: RfiSortType, isAscending: Boolean, isAttributeChanged: Boolean) {
            analytics.rfiSortEvent(
                when (sortType) {
                    RfiSortType.DUE_DATE -> RfiAttribute.DUE_DATE
                    RfiSortType.ID -> RfiAttribute.CUSTOM_IDENTIFIER
                    RfiSortType.STATUS -> RfiAttribute.STATUS
                    RfiSortType.TITLE -> RfiAttribute.TITLE
                    RfiSortType.BALL_IN_COURT -> RfiAttribute.ASSIGNED_TO
                    // IMPORTANCE has no matching attribute and is reported as NONE.
                    RfiSortType.IMPORTANCE -> RfiAttribute.NONE
                },
                isAscending,
                isAttributeChanged
            )
        }
    }

    /**
     * Builds the filter view model from injected, project-scoped dependencies.
     */
    class Factory @Inject constructor(
        private val holder: RfiFilterProjectScopeDataHolder,
        private val filtersProcessor: AcsRfiFilterProcessor,
        private val analytics: AcsRfiAnalytics,
        private val flagBearer: AcsRfiFlagBearer
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AcsRfiFilterViewModel(filtersProcessor, holder, analytics, flagBearer) as T
        }
    }
}
