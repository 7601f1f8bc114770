/*
 * Drives a project's issue list screen: it keeps the search, sort and filter options in one
 * StateFlow and republishes the issue list as an IssueViewState whenever those options or the
 * repository data change. `useNewFilters` picks one of two pipelines at construction. The legacy
 * path combines the full repository list with the options through SearchResultsCombiner and fills
 * `issuesList`. The new path turns the options into repository query parameters in
 * `getIssues(options)`, switches queries with flatMapLatest and fills `issuesLightList`. Selection
 * is tracked as one selected uid, a multi-select flag and a set of selected uids, which the new
 * pipeline clears when the selected issues drop out of the results; one-off navigation events go
 * out on `issuesLogEvents`.
 */
package com.ixlebex.android.issues

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.evrinex.analyticslib.EditableIssueFields
import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.android.components.issues.analytics.IssueAnalytics
import com.ixlebex.android.components.issues.filter.mobius.CustomFieldFilter
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterSelected
import com.ixlebex.android.components.issues.filter.mobius.IssueSortType
import com.ixlebex.android.components.issues.models.IssuePublishState
import com.ixlebex.android.components.issues.models.IssueTypeDisplay
import com.ixlebex.android.components.issues.models.RootCauseDisplay
import com.ixlebex.android.components.issues.models.SearchSortFilterOptions
import com.ixlebex.android.components.issues.models.UserModelDisplay
import com.ixlebex.android.components.issues.utils.IssueSyncOperationDescription
import com.ixlebex.android.components.issues.utils.toCreateDate
import com.ixlebex.android.components.issues.utils.toDueDate
import com.ixlebex.android.components.issues.utils.toStartDate
import com.ixlebex.android.domain.di.IoDispatcher
import com.ixlebex.android.domain.issues.IssueCategoryModel
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.issues.IssuesRepository
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.issues.export.IssueExport
import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateRange
import com.ixlebex.pgfoundation.feature.issues.models.Format
import com.ixlebex.pgfoundation.feature.issues.models.IssueLightListModel
import com.ixlebex.pgfoundation.models.shared.Template

import java.time.LocalDate
import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.withContext

import timber.log.Timber
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * `useNewFilters` is fixed for the instance's lifetime and decides which pipeline runs and which
 * list in IssueViewState.Data is filled; the other list is always empty.
 */
class IssuesViewModel(
    private val projectUid: ProjectUid,
    private val repository: IssuesRepository,
    private val oxygenUserUid: OxygenUid,
    private val bgDispatcher: CoroutineDispatcher,
    internal val analytics: IssueAnalytics,
    private val export: IssueExport,
    private val syncOperationStringProvider: SyncOperationStringProvider,
    private val useNewFilters: Boolean
) : ViewModel() {

    /**
     * Uid of the issue whose details are open, or null. onIssueClicked sets it only when asked to,
     * and clearSelectedIssueAndCloseDetails resets it.
     */
    private val _selectedIssueUid = MutableStateFlow<String?>(null)
    val selectedIssueUid: StateFlow<String?>
        get() = _selectedIssueUid

    /**
     * Filled once from the repository during init and not refreshed afterwards.
     */
    private val _currentUserState = MutableStateFlow<UserModel.Build.User?>(null)
    val currentUserState: StateFlow<UserModel.Build.User?>
        get() = _currentUserState

    /**
     * Single source of truth for the query; every setter replaces it with a copy, and each
     * distinct new value makes the active pipeline recompute the list. Assigning a value equal to
     * the current one does not emit, because StateFlow compares values with equals.
     */
    internal val _searchSortFilterOptionsState = MutableStateFlow(SearchSortFilterOptions())

    internal val searchSortFilterOptionsState: StateFlow<SearchSortFilterOptions>
        get() = _searchSortFilterOptionsState

    /**
     * Stays NotInitialized until the first list arrives, so the readers below treat that case as
     * an empty list.
     */
    internal val _issuesState: MutableStateFlow<IssueViewState> =
        MutableStateFlow(IssueViewState.NotInitialized)
    val issuesState: StateFlow<IssueViewState>
        get() = _issuesState

    /**
     * Empty before the first load and always empty in new-filter mode, because that pipeline
     * stores an empty `issuesList`.
     */
    private val issuesList: List<IssueModel>
        get() {
            return when (val issuesData = issuesState.value) {
                is IssueViewState.NotInitialized -> emptyList()
                is IssueViewState.Data -> issuesData.issuesList
            }
        }

    /**
     * Mirror of `issuesList`: empty before the first load and always empty in legacy mode.
     */
    private val issuesLightList: List<IssueLightListModel>
        get() {
            return when (val issuesData = issuesState.value) {
                is IssueViewState.NotInitialized -> emptyList()
                is IssueViewState.Data -> issuesData.issuesLightList
            }
        }

    private val _isIssueMultiSelectModeState = MutableStateFlow(false)
    val isIssueMultiSelectModeState: StateFlow<Boolean>
        get() = _isIssueMultiSelectModeState

    /**
     * Uids picked in multi-select mode; toggleIssueSelected replaces the set with a new one so the
     * flow emits on every change.
     */
    private val _issuesSelectedState = MutableStateFlow<Set<String>>(emptySet())
    val issuesSelectedState: StateFlow<Set<String>>
        get() = _issuesSelectedState

    /**
     * Counts the selection whenever selecting is active or something is selected, and otherwise
     * counts the whole visible list of the active mode. For example, 3 selected out of 40 gives 3,
     * while 0 selected outside multi-select mode gives 40.
     */
    val selectedIssuesCount get() = if (isMultiSelectMode || hasSelectedIssues) {
        issuesSelectedState.value.size
    } else {
        if (useNewFilters) {
            issuesLightList.size
        } else {
            issuesList.size
        }
    }

    val isMultiSelectMode get() = isIssueMultiSelectModeState.value

    private val hasSelectedIssues get() = issuesSelectedState.value.isNotEmpty()

    var shouldResetListPosition: Boolean = false

    /**
     * Created with no replay and no buffer, so emit suspends until every current collector has
     * taken the event, and an event emitted while nobody collects is lost.
     */
    val issuesLogEvents: MutableSharedFlow<IssuesLogEvent> = MutableSharedFlow()

    /**
     * NotInitialized is the state before the first result; Data carries both list shapes so one
     * state type serves both pipelines.
     */
    sealed class IssueViewState {
        object NotInitialized : IssueViewState()

        data class Data(val issuesList: List<IssueModel>, val issuesLightList: List<IssueLightListModel>) :
            IssueViewState()
    }

    /**
     * One-shot navigation commands for the screen; they go through the shared flow rather than
     * state so they are not replayed to a new collector.
     */
    sealed interface IssuesLogEvent {
        data class NavigateToIssueDetails(val issueUid: String) : IssuesLogEvent
        object CloseIssueDetails : IssuesLogEvent
    }

    /**
     * The current user is loaded synchronously before the list pipeline starts, and exactly one of
     * the two pipelines is launched.
     */
    init {
        getCurrentUser()
        if (useNewFilters) {
            getIssuesList_2()
        } else {
            getIssues()
        }
    }

    private fun isIssueOnDatabaseDummy() = Unit

    /**
     * Calls the repository directly on the caller's thread with no dispatcher switch.
     */
    fun isIssueFromDeeplinkOnDatabase(issueUid: String): Boolean {
        return repository.isIssueOnDatabase(issueUid)
    }

    /**
     * The repository list is searched, filtered and sorted locally by the current options, again on
     * every options change.
     */
    private fun getIssues() = viewModelScope.launch(bgDispatcher) {
        // combine emits only after both sources have produced a value, and then again on each new
        // value from either one, so an option change re-filters the last repository list without
        // reloading it.
        combine(
            repository.issues.asFlow(),
            searchSortFilterOptionsState,
        ) { issuesList, options -> SearchResultsCombiner()(issuesList, options) }
            .collect { issuesList ->
                _issuesState.value = IssueViewState.Data(
                    issuesList = issuesList,
                    issuesLightList = emptyList(),
                )
            }
    }

    /**
     * flatMapLatest cancels the previous repository query as soon as new options arrive, so only
     * results for the latest options reach the collector.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun getIssuesList_2() = viewModelScope.launch(bgDispatcher) {
        // Reset inside flatMapLatest on each options change, so the log below measures the time
        // from the latest request to its result.
        var timeIssuesListRequested = System.currentTimeMillis()
        searchSortFilterOptionsState
            .flatMapLatest { options ->
                timeIssuesListRequested = System.currentTimeMillis()
                getIssues(options)
            }
            .flowOn(bgDispatcher)
            .collect { sortedIssues ->
                val selectedIssueUid = selectedIssueUid.value
                // The open issue is no longer in the result, for example after a filter excludes
                // it, so the details pane is closed and the selection cleared.
                if (selectedIssueUid != null && sortedIssues.none { it.uid.uidString == selectedIssueUid }) {
                    clearSelectedIssueAndCloseDetails()
                }

                // Multi-select survives only while at least one selected uid is still in the
                // result. An empty selection also counts as none, so turning the mode on with
                // nothing selected is switched off again by the next emission.
                _isIssueMultiSelectModeState.value =
                    if (sortedIssues.none { it.uid.uidString in issuesSelectedState.value }) {
                        clearSelectedUids()
                        false
                    } else {
                        true
                    }

                Timber.d("Issues list loaded in %d ms", System.currentTimeMillis() - timeIssuesListRequested)

                // New mode keeps the legacy list empty; readers such as selectedIssuesCount and
                // createIssueReport pick the list by `useNewFilters`.
                _issuesState.value = IssueViewState.Data(
                    issuesList = emptyList(),
                    issuesLightList = sortedIssues,
                )
            }
    }

    /**
     * Turns the option object into repository arguments. Each single-valued option becomes a list
     * of zero or one element, and an unset option becomes an empty list.
     */
    internal fun getIssues(options: SearchSortFilterOptions): Flow<List<IssueLightListModel>> {
        val issuesTypeUidFilter = options.type?.let { listOf(GGIssueTypeUid(it.uid)) } ?: emptyList()
        val issuesCategoryUidFilter = options.category?.let { listOf(GGIssueCategoryUid(it.categoryUid)) }
            ?: emptyList()
        // listOfNotNull drops a creator whose oxygenId is null, so that case sends an empty
        // creator list just as an unset creator does.
        val issuesCreatedByFilter = options.createdBy?.let { listOfNotNull(it.oxygenId) } ?: emptyList()
        val issuesRootCauseUidFilter = options.rootCause?.let { listOf(GGRootCauseUid(it.uid)) }
            ?: emptyList()
        val issueLocationsUidFilter =
            options.locations?.map { location -> GGLocationUid(location) }
                ?: emptyList()
        // Status enum names are lowercased with Locale.ROOT so the result does not depend on the
        // device locale; for example, IN_PROGRESS becomes "in_progress".
        val issueStatusFilter = options.statusesList
            ?.map { status -> status.name.lowercase(Locale.ROOT) }
            ?: emptyList()

        // The date conversions are member extensions of SearchSortFilterOptions, so they need
        // `options` in scope.
        val (startDateAfter, startDateBefore) = with(options) {
            // When startDate is null the safe call yields null and toRelativeDates is still called
            // on it, so it takes a nullable receiver and still returns a destructurable pair.
            startDate?.toDateFilterOptions(startDateRange).toRelativeDates()
        }

        val (dueDateAfter, dueDateBefore) = with(options) {
            dueDate?.toDateFilterOptions(dueDateRange).toRelativeDates()
        }

        // Unlike the start and due dates, the create date is not split into after and before
        // values; it is converted into one absolute range below.
        val createDateFilter = with(options) {
            options.createDate?.toDateFilterOptions(createDateRange)
        }

        val createDatePGFDateRange: AbsoluteDateRange? = with(options) {
            createDateFilter.toPGFAbsoluteDateRange()
        }

        // Only ASCENDING maps to true; every other order is sent as descending.
        val ascending = options.sortOrder == SearchSortFilterOptions.SortOrder.ASCENDING

        // BOTH is passed as null, so the repository gets no published value to match for that
        // choice.
        val isPublished = when (options.publishState) {
            IssuePublishState.PUBLISHED -> true
            IssuePublishState.UNPUBLISHED -> false
            IssuePublishState.BOTH -> null
        }

        // The sort choice is passed as one of the string keys in the companion object.
        val sortBy = when (options.sortBy) {
            SearchSortFilterOptions.SortBy.NUMBER -> SORT_BY_DISPLAYID
            SearchSortFilterOptions.SortBy.TITLE -> SORT_BY_TITLE
            SearchSortFilterOptions.SortBy.STATUS -> SORT_BY_STATUS
            SearchSortFilterOptions.SortBy.DUE_DATE -> SORT_BY_DUE_DATE
        }

        // The assignee is encoded as "<oxygenId>:<TYPE>"; a user with oxygenId "abc" becomes
        // "abc:USER". A display entry without a user model gives null and thus an empty assignee
        // list.
        val assignee = options.assignedTo?.userModel?.let {
            val assigneeType = when (it) {
                is UserModel.Build.User -> ":$ASSIGNEE_TYPE_USER"
                is UserModel.Build.Role -> ":$ASSIGNEE_TYPE_ROLE"
                is UserModel.Build.Company -> ":$ASSIGNEE_TYPE_COMPANY"
            }

            "${it.oxygenId}$assigneeType"
        }

        // Each emission from either the query or the users map rebuilds the list. Each raw
        // assignee is cut at the separator, its first part is looked up in the users map, and the
        // field is replaced by that entry's name. So "u1<ISSUES_PARAMS_SEPARATOR>x" becomes the
        // name stored under "u1", or null when "u1" is not in the map.
        return combine(
            repository.getIssuesLightList(
                options.searchQuery,
                issueStatusFilter,
                issuesCategoryUidFilter,
                issuesTypeUidFilter,
                issuesCreatedByFilter,
                issuesRootCauseUidFilter,
                issueLocationsUidFilter,
                assignee?.run { listOf(this) } ?: emptyList(),
                isPublished,
                dueDateAfter,
                dueDateBefore,
                startDateAfter,
                startDateBefore,
                createDatePGFDateRange,
                ascending,
                sortBy,
                options.viewableGuid
            ).asFlow(),
            repository.usersRolesAndCompaniesMap.asFlow(),
        ) { sortedIssuesLightList, users ->
            val updatedIssuesLightList =
                sortedIssuesLightList.map { issue ->
                    issue.copy(
                        assignee = issue.assignee?.split(ISSUES_PARAMS_SEPARATOR)?.first()?.let { users[it] }?.name
                    )
                }
            // Same check as in the collector of getIssuesList_2, done here as well while the list
            // is built.
            if (selectedIssueUid.value != null &&
                updatedIssuesLightList.find { it.uid.uidString == selectedIssueUid.value } == null
            ) {
                clearSelectedIssueAndCloseDetails()
            }
            updatedIssuesLightList
        }
    }

    private fun getCurrentUser() {
        _currentUserState.value = repository.getCurrentUserModel()
    }

    /**
     * The repository call runs on the background dispatcher; missing permissions are logged and
     * treated as no create permission.
     */
    suspend fun canCreateIssues(): Boolean {
        return withContext(bgDispatcher) {
            repository.getPermissions(oxygenUserUid)?.permissionLevels?.contains(CREATE_ISSUE_PERMISSION)
                ?: run {
                    Timber.w("Issue permissions are null")
                    false
                }
        }
    }

    /**
     * The selection takes precedence; otherwise every uid in the active mode's list is reported.
     */
    fun createIssueReport(title: String, format: Format, template: Template) {
        val currentFiltersUids: Collection<String>
        // selected issues take precedence over the whole list
        if (isMultiSelectMode || hasSelectedIssues) {
            currentFiltersUids = issuesSelectedState.value
        } else {
            currentFiltersUids =
                if (useNewFilters) {
                    issuesLightList.map { it.uid.uidString }
                } else {
                    issuesList.map { it.uid.uidString }
                }
        }
        // This comes after the uids are captured, because it empties the selected set that
        // `currentFiltersUids` may point to.
        cancelMultiSelectMode()

        // The options are read when the coroutine runs, not when this method is called, so a
        // change in between goes into the report.
        viewModelScope.launch(bgDispatcher) {
            repository.createIssueReport(
                projectUid,
                title,
                format = format,
                template = template,
                filters = export.getCurrentFiltersForReport(
                    currentFiltersUids,
                    _searchSortFilterOptionsState.value
                ),
                sort = export.getCurrentSortForReport(_searchSortFilterOptionsState.value),
                operationDescription = syncOperationStringProvider.getCreateObjectString(
                    syncOperationStringProvider.getObjectString(IssueSyncOperationDescription.REPORT.resId),
                    title
                )
            )
        }
    }

    fun closeIssueDetails() {
        viewModelScope.launch {
            issuesLogEvents.emit(IssuesLogEvent.CloseIssueDetails)
        }
    }

    /**
     * In multi-select mode a tap only toggles selection. Otherwise the navigation event is emitted
     * first, and because emit waits for collectors, the selected uid is set after the screen has
     * received it.
     */
    fun onIssueClicked(issueUid: String, selectIssueUid: Boolean = false) {
        if (isMultiSelectMode) {
            toggleIssueSelected(issueUid)
        } else {
            viewModelScope.launch {
                issuesLogEvents.emit(IssuesLogEvent.NavigateToIssueDetails(issueUid))
                if (selectIssueUid) {
                    _selectedIssueUid.emit(issueUid)
                }
            }
        }
    }

    /**
     * Compares against the default options, so a changed sort order or a search query alone
     * already counts as not clean.
     */
    fun isFilterClean(): Boolean {
        return searchSortFilterOptionsState.value == SearchSortFilterOptions()
    }

    fun clearSearchQuery() {
        _searchSortFilterOptionsState.value = _searchSortFilterOptionsState
            .value
            .copy(searchQuery = null)
    }

    fun setSearchQuery(newQuery: String?) {
        _searchSortFilterOptionsState.value = _searchSortFilterOptionsState
            .value
            .copy(searchQuery = newQuery)
    }

    /**
     * Returns false before the first load; otherwise it asks the repository about the list that
     * the active mode fills.
     */
    fun hasIssuesWithGpsCoordinates(): Boolean {
        val issuesData = issuesState.value
        if (issuesData !is IssueViewState.Data) return false
        return if (useNewFilters) {
            repository.hasIssuesLightListWithGpsCoordinates(issuesData.issuesLightList)
        } else {
            repository.hasIssuesWithGpsCoordinates(issuesData.issuesList)
        }
    }

    /**
     * Existing geo entities are removed before the current list is saved, so only the issues now
     * shown remain stored.
     */
    fun updateGeoEntities() {
        val issuesData = issuesState.value
        if (issuesData !is IssueViewState.Data) return
        repository.deleteAll()
        if (useNewFilters) {
            repository.saveLightListGeoEntities(issuesData.issuesLightList)
        } else {
            repository.saveGeoEntities(issuesData.issuesList)
        }
    }

    /**
     * Collects one analytics label per active filter. A set is used because some pairs, such as a
     * status and a status list or a date and its range, map to the same label.
     */
    fun getFiltersApplyNames(context: Context): Set<String> {
        val filterEventNamesSet = mutableSetOf<String>()
        val filterValues = _searchSortFilterOptionsState.value
        with(filterValues) {
            searchQuery?.let { filterEventNamesSet.add(context.getString(R.string.issues_search_filter_apply_analytics)) }
            status?.let { filterEventNamesSet.add(context.getString(R.string.issues_status_filter_apply_analytics)) }
            statusesList?.let { filterEventNamesSet.add(context.getString(R.string.issues_status_filter_apply_analytics)) }
            category?.let { filterEventNamesSet.add(context.getString(R.string.issues_category_filter_apply_analytics)) }
            type?.let { filterEventNamesSet.add(context.getString(R.string.issues_type_filter_apply_analytics)) }
            assignedTo?.let { filterEventNamesSet.add(context.getString(R.string.issues_assignedTo_filter_apply_analytics)) }
            createdBy?.let { filterEventNamesSet.add(context.getString(R.string.issues_createdBy_filter_apply_analytics)) }
            dueDate?.let { filterEventNamesSet.add(context.getString(R.string.issues_dueDate_filter_apply_analytics)) }
            dueDateRange?.let { filterEventNamesSet.add(context.getString(R.string.issues_dueDate_filter_apply_analytics)) }
            startDate?.let { filterEventNamesSet.add(context.getString(R.string.issues_startDate_filter_apply_analytics)) }
            startDateRange?.let { filterEventNamesSet.add(context.getString(R.string.issues_startDate_filter_apply_analytics)) }
            createDate?.let { filterEventNamesSet.add(context.getString(R.string.issues_createdAt_filter_apply_analytics)) }
            createDateRange?.let { filterEventNamesSet.add(context.getString(R.string.issues_createdAt_filter_apply_analytics)) }
            customFields?.let { filterEventNamesSet.add(context.getString(R.string.issues_customAttributes_filter_apply_analytics)) }
            rootCause?.let { filterEventNamesSet.add(context.getString(R.string.issues_rootCause_filter_apply_analytics)) }
            locations?.let { filterEventNamesSet.add(context.getString(R.string.issues_locations_filter_apply_analytics)) }
            // publishState is not nullable, so the published label is always in the result, even
            // at its default value.
            publishState.let {
                filterEventNamesSet.add(context.getString(R.string.issues_published_filter_apply_analytics))
            }
        }
        return filterEventNamesSet
    }

    /**
     * Each setter writes the options separately, so the pipeline sees several intermediate states.
     * The due and start date setters send their analytics from a coroutine on `bgDispatcher`.
     */
    fun setFilters(filterState: IssueFilterSelected) {
        // The setters run one after another and each writes the state separately, so collectors
        // may see partly applied filters; setStatusesFilter also clears the legacy single
        // `status`.
        setStatusesFilter(filterState.statuses)
        setCategoryFilter(filterState.category)
        setTypeFilter(filterState.type)
        setAssignedToFilter(filterState.assigned)
        setCreatorFilter(filterState.creator?.userModel as UserModel.Build.User?)
        // Only the selection and the date range are passed, and the analytics label argument keeps
        // its null default.
        setDueDateFilter(
            filterState.dueDate?.selection,
            filterState.dueDate?.let { Pair(it.dateRange.from, it.dateRange.to) }
        )
        setStartDateFilter(
            filterState.startDate?.selection,
            filterState.startDate?.let { Pair(it.dateRange.from, it.dateRange.to) }
        )
        setRootCauseFilter(filterState.rootCause)
        // A location without a uid is kept as an empty string rather than dropped.
        setLocationsFilter(filterState.locations.map { locationState -> locationState.uid ?: "" })
        setCustomFieldsFilter(filterState.customFields)
        setSortType(filterState.sortType)
        setSortOrder(filterState.isOrderAscending)
        setPublishStateFilter(filterState.publishState)
        setCreatedDateFilter(
            filterState.createdDate?.selection,
            filterState.createdDate?.let { Pair(it.dateRange.from, it.dateRange.to) }
        )
        setViewableGuid(filterState.viewableGuid)
    }

    /**
     * Builds a baseline that keeps the current sort, order, viewable guid and custom field keys
     * but clears every custom field selection. Filters count as enabled only if the live options
     * differ from it, so re-sorting alone returns false.
     */
    fun isFiltersEnabled(): Boolean {
        val emptyFilters = SearchSortFilterOptions(
            sortBy = searchSortFilterOptionsState.value.sortBy,
            sortOrder = searchSortFilterOptionsState.value.sortOrder,
            viewableGuid = searchSortFilterOptionsState.value.viewableGuid,
            customFields = HashMap<String, CustomFieldFilter>().apply {
                searchSortFilterOptionsState.value.customFields?.map {
                    // Each custom field keeps its definition, and only its selected values are
                    // emptied.
                    it.key to it.value.copy(selectedValues = LinkedHashSet())
                }?.toMap()?.let { emptyFilterAttrs -> putAll(emptyFilterAttrs) }
            }.takeIf { searchSortFilterOptionsState.value.customFields != null }
        )
        return _searchSortFilterOptionsState.value != emptyFilters
    }

    private fun setViewableGuid(viewableGuid: String?) {
        _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(viewableGuid = viewableGuid)
    }

    /**
     * Analytics and the state write happen only when the list changed. An empty list is stored as
     * null, which the query turns into an empty status filter.
     */
    private fun setStatusesFilter(statuses: List<IssueStatus>) {
        if (statuses != searchSortFilterOptionsState.value.statusesList) {
            if (statuses.isNotEmpty()) {
                // Known statuses are reported as the numeric codes below and joined with commas;
                // for example, OPEN and CLOSED give "1,5".
                analytics.filterApplied(
                    EditableIssueFields.STATUS, statuses.joinToString(
                        separator = ",",
                        transform = {
                            when (it) {
                                IssueStatus.OPEN -> "1"
                                IssueStatus.ASSIGNED -> "2"
                                IssueStatus.RESOLVED -> "3"
                                IssueStatus.VOID -> "4"
                                IssueStatus.CLOSED -> "5"
                                IssueStatus.SENT_FOR_REVIEW -> "6"
                                IssueStatus.IN_PROGRESS -> "7"
                                // Statuses without a legacy analytics code are reported by their
                                // stored key.
                                else -> it.key
                            }
                        }
                    )
                )
            }

            _searchSortFilterOptionsState.value =
                searchSortFilterOptionsState.value.copy(
                    statusesList = statuses.takeIf { it.isNotEmpty() },
                    status = null
                )
        }
    }

    /**
     * The model is converted to its display form first, because the stored option and the
     * comparison use IssueTypeDisplay.
     */
    private fun setCategoryFilter(category: IssueCategoryModel?) {
        val issueCategoryDisplay: IssueTypeDisplay? = category?.let {
            IssueTypeDisplay.from(category)
        }

        if (issueCategoryDisplay != searchSortFilterOptionsState.value.category) {
            // Clearing the category (null) changes state but sends no analytics.
            issueCategoryDisplay?.apply {
                analytics.filterApplied(EditableIssueFields.CATEGORY, this.name)
            }

            _searchSortFilterOptionsState.value =
                searchSortFilterOptionsState.value.copy(
                    category = issueCategoryDisplay,
                )
        }
    }

    private fun setTypeFilter(type: IssueTypeDisplay?) {
        if (type != searchSortFilterOptionsState.value.type) {
            type?.apply {
                analytics.filterApplied(EditableIssueFields.TYPE, this.name)
            }

            _searchSortFilterOptionsState.value =
                searchSortFilterOptionsState.value.copy(type = type)
        }
    }

    private fun setAssignedToFilter(user: UserModelDisplay?) {
        if (user != searchSortFilterOptionsState.value.assignedTo) {
            user?.apply {
                // A display entry without a user model is reported with an empty uid.
                analytics.filterApplied(EditableIssueFields.ASSIGNEE, this.userModel?.uid ?: "")
            }
            _searchSortFilterOptionsState.value =
                searchSortFilterOptionsState.value.copy(assignedTo = user)
        }
    }

    private fun setCreatorFilter(user: UserModel.Build.User?) {
        if (user != searchSortFilterOptionsState.value.createdBy) {
            user?.apply {
                analytics.filterApplied(CREATED_BY_FILTER, this.autodeskId)
            }
            _searchSortFilterOptionsState.value =
                searchSortFilterOptionsState.value.copy(createdBy = user)
        }
    }

    /**
     * A change to either the relative option or the explicit range triggers the update, and both
     * are written together so they stay in step.
     */
    private fun setDueDateFilter(
        dueDateSelected: DateRangeSelection?,
        dueDateRange: Pair<LocalDate, LocalDate>?,
        dueDate: String? = null
    ) {
        val dateTimeFilterOption = dueDateSelected?.toDueDate()
        if (dueDateRange != searchSortFilterOptionsState.value.dueDateRange ||
            dateTimeFilterOption != searchSortFilterOptionsState.value.dueDate
        ) {
            // The analytics call runs on the background dispatcher, separate from the synchronous
            // state write below, so the two are not ordered.
            viewModelScope.launch(bgDispatcher) {
                dueDate?.let {
                    analytics.filterApplied(
                        EditableIssueFields.DUE_DATE,
                        it
                    )
                }
            }

            _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(
                dueDate = dateTimeFilterOption,
                dueDateRange = dueDateRange
            )
        }
    }

    private fun setStartDateFilter(
        startDateSelected: DateRangeSelection?,
        startDateRange: Pair<LocalDate, LocalDate>?,
        startDate: String? = null
    ) {
        val dateTimeFilterOption = startDateSelected?.toStartDate()

        // Same rule as the due date: either part changing rewrites both.
        if (startDateRange != searchSortFilterOptionsState.value.startDateRange ||
            dateTimeFilterOption != searchSortFilterOptionsState.value.startDate
        ) {
            viewModelScope.launch(bgDispatcher) {
                startDate?.let {
                    analytics.filterApplied(
                        EditableIssueFields.START_DATE,
                        it
                    )
                }
            }

            _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(
                startDate = dateTimeFilterOption,
                startDateRange = startDateRange
            )
        }
    }

    /**
     * Unlike the other date setters there is no change check and no analytics; an unchanged value
     * still emits nothing because StateFlow skips equal values.
     */
    private fun setCreatedDateFilter(
        createdDateSelected: DateRangeSelection?,
        createDateRange: Pair<LocalDate, LocalDate>? = null
    ) {
        val dateTimeFilterOption = createdDateSelected?.toCreateDate()

        _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(
            createDate = dateTimeFilterOption,
            createDateRange = createDateRange
        )
    }

    private fun setRootCauseFilter(rootCause: RootCauseDisplay?) {
        if (rootCause != searchSortFilterOptionsState.value.rootCause) {
            rootCause?.apply {
                analytics.filterApplied(EditableIssueFields.ROOT_CAUSE, this.name)
            }

            _searchSortFilterOptionsState.value =
                searchSortFilterOptionsState.value.copy(rootCause = rootCause)
        }
    }

    /**
     * An empty list is stored as null, so the query sends an empty location list.
     */
    private fun setLocationsFilter(locations: List<String>) {
        if (locations != searchSortFilterOptionsState.value.locations) {
            _searchSortFilterOptionsState.value =
                searchSortFilterOptionsState.value.copy(
                    locations = locations.takeIf { list -> list.isNotEmpty() }
                )
        }
    }

    /**
     * The map is stored as given when non-empty and as null when empty.
     */
    private fun setCustomFieldsFilter(customFields: HashMap<String, CustomFieldFilter>) {
        if (searchSortFilterOptionsState.value.customFields != customFields) {
            _searchSortFilterOptionsState.value =
                searchSortFilterOptionsState.value.copy(customFields = customFields.takeIf { it.isNotEmpty() })
        }
    }

    /**
     * A one-to-one mapping from the filter screen's sort enum to the options enum.
     */
    private fun setSortType(sortTypeFilter: IssueSortType) {
        val sortType = when (sortTypeFilter) {
            IssueSortType.NUMBER -> SearchSortFilterOptions.SortBy.NUMBER
            IssueSortType.TITLE -> SearchSortFilterOptions.SortBy.TITLE
            IssueSortType.STATUS -> SearchSortFilterOptions.SortBy.STATUS
            IssueSortType.DUE_DATE -> SearchSortFilterOptions.SortBy.DUE_DATE
        }
        _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(sortBy = sortType)
    }

    private fun setSortOrder(isAscendingOrder: Boolean) {
        val sortOrder = if (isAscendingOrder) SearchSortFilterOptions.SortOrder.ASCENDING
        else SearchSortFilterOptions.SortOrder.DESCENDING

        _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(sortOrder = sortOrder)
    }

    private fun setPublishStateFilter(publishState: IssuePublishState) {
        _searchSortFilterOptionsState.value =
            searchSortFilterOptionsState.value.copy(publishState = publishState)
    }

    fun sendLogViewAnalytics() {
        analytics.logView()
    }

    fun sendCreateClickAnalytics() {
        analytics.createClick()
    }

    fun sendSearchClickAnalytics(queryText: String) {
        analytics.searchClick(queryText)
    }

    fun getCurrentSearchedText(): String {
        return searchSortFilterOptionsState.value.searchQuery ?: ""
    }

    /**
     * In new-filter mode the pipeline turns this back off on its next emission if no selected uid
     * is in the list.
     */
    fun toggleIssueMultiSelectMode() {
        _isIssueMultiSelectModeState.value = !_isIssueMultiSelectModeState.value
    }

    fun cancelMultiSelectMode() {
        _isIssueMultiSelectModeState.value = false
        clearSelectedUids()
    }

    fun clearSelectedUids() {
        _issuesSelectedState.value = emptySet()
    }

    /**
     * Adds the uid if absent and removes it if present, assigning a new set each time.
     */
    fun toggleIssueSelected(issueUid: String) {
        _issuesSelectedState.value =
            if (issuesSelectedState.value.contains(issueUid)) {
                _issuesSelectedState.value - issueUid
            } else {
                _issuesSelectedState.value + issueUid
            }
    }

    /**
     * The close event is emitted first; the selected uid is reset only after collectors have
     * received it, and then the multi-select set is cleared.
     */
    fun clearSelectedIssueAndCloseDetails() {
        viewModelScope.launch {
            issuesLogEvents.emit(IssuesLogEvent.CloseIssueDetails)
            _selectedIssueUid.emit(null)
            clearSelectedUids()
        }
    }

    companion object {
        private const val CREATED_BY_FILTER = "created_by"

        private const val SORT_BY_DUE_DATE = "dueDate"
        private const val SORT_BY_TITLE = "title"
        private const val SORT_BY_STATUS = "status"
        private const val SORT_BY_DISPLAYID = "displayId"

        /**
         * Raw assignee values hold the key for `usersRolesAndCompaniesMap` before this separator;
         * only that first part is used.
         */
        private const val ISSUES_PARAMS_SEPARATOR = "<ISSUES_PARAMS_SEPARATOR>"

        private const val CREATE_ISSUE_PERMISSION = "create"

        /**
         * Appended after a colon to the assignee's oxygenId to form the assignee argument of the
         * repository query.
         */
        private const val ASSIGNEE_TYPE_USER = "USER"
        private const val ASSIGNEE_TYPE_ROLE = "ROLE"
        private const val ASSIGNEE_TYPE_COMPANY = "COMPANY"
    }

    /**
     * `oxygenUserUid` is a provider that is called only when a view model is created, so the uid
     * is read at that moment. The result is cast to T whatever `modelClass` was requested.
     */
    class Factory @AssistedInject constructor(
        private val projectUid: ProjectUid,
        private val repository: IssuesRepository,
        private val oxygenUserUid: () -> OxygenUid,
        @IoDispatcher private val coroutineDispatcher: CoroutineDispatcher,
        private val analytics: IssueAnalytics,
        private val export: IssueExport,
        private val syncOperationStringProvider: SyncOperationStringProvider,
        @Assisted private val useNewFilters: Boolean
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return IssuesViewModel(
                projectUid,
                repository,
                oxygenUserUid(),
                coroutineDispatcher,
                analytics,
                export,
                syncOperationStringProvider,
                useNewFilters
            ) as T
        }
    }

    /**
     * Lets callers supply `useNewFilters` at runtime while Dagger provides every other dependency
     * of the Factory.
     */
    @AssistedFactory
    interface FactoryFactory {
        fun create(useNewFilters: Boolean): Factory
    }
}
