/*
 * Backs a screen for picking issues to reference. It streams issues from IssuesRepository, filters
 * and sorts them with SearchSortFilterOptions and publishes the result as IssueState. Construction
 * starts loading permissions and the issue stream right away. The stream holds either all issues
 * or, when typeUid is given and resolves to a known type, only issues of that type. Each filter
 * setter replaces the options state, and because the issue stream is combined with that state,
 * every change filters the latest issue list again. Type lookups and issue creation report through
 * formSettings.
 */
package com.ixlebex.android.components.issues

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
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
import com.ixlebex.android.domain.issues.IssueDraftModel
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.issues.IssueTypeUid
import com.ixlebex.android.domain.issues.IssueUid
import com.ixlebex.android.domain.issues.IssuesRepository
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssuePermissionModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import java.time.LocalDate
import timber.log.Timber
import java.util.Locale
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class IssuesReferencesViewModel(
    private val app: Application,
    private val issuesRepository: IssuesRepository,
    private val projectUid: String,
    private val typeUid: String?,
    private val oxygenUserUid: () -> OxygenUid,
    private val bgDispatcher: CoroutineDispatcher,
    private val analytics: IssueAnalytics,
    private val syncOperationStringProvider: SyncOperationStringProvider,
) : AndroidViewModel(app) {

    /**
     * Holds issue uids that updateNewAndSelectedIssues toggles in and out, kept in insertion
     * order; a uid already in the list is removed rather than added again, so the list never holds
     * duplicates.
     */
    private val _newAndSelectedIssuesState = MutableStateFlow<List<String>>(emptyList())
    val newAndSelectedIssuesState: StateFlow<List<String>>
        get() = _newAndSelectedIssuesState

    /**
     * Stays null until loadUserPermissions has fetched and emitted the permissions.
     */
    private val _userPermissions = MutableStateFlow<GGIssuePermissionModel?>(null)
    val userPermissions: StateFlow<GGIssuePermissionModel?>
        get() = _userPermissions

    /**
     * A default instance means no search, filter or custom sort. isSearchFilterCleared compares
     * against a fresh default, so any setter that stores a non-default value makes that check
     * return false.
     */
    private val _searchSortFilterOptionsState = MutableStateFlow(SearchSortFilterOptions())

    private val searchSortFilterOptionsState: StateFlow<SearchSortFilterOptions>
        get() = _searchSortFilterOptionsState

    /**
     * Stays NotInitialized until the combined issue stream emits for the first time.
     */
    private val _issuesState: MutableStateFlow<IssuesReferencesViewModel.IssueState> =
        MutableStateFlow(IssuesReferencesViewModel.IssueState.NotInitialized)
    val issuesState: StateFlow<IssuesReferencesViewModel.IssueState> get() = _issuesState

    private val _formSettings: MutableStateFlow<FormSettingState> =
        MutableStateFlow(FormSettingState.NotInitialized)
    val formSettings: StateFlow<FormSettingState> get() = _formSettings

    /**
     * Both calls launch coroutines on bgDispatcher and return at once, so loading permissions and
     * issues runs concurrently and does not block construction.
     */
    init {
        loadUserPermissions()
        if (typeUid != null) {
            getFilteredIssues(typeUid)
        } else {
            getIssues()
        }
    }
    /**
     * Returns an empty string when no query is set or the query was cleared with null.
     */
    fun currentSearchedText() = searchSortFilterOptionsState.value.searchQuery ?: ""
    private fun loadUserPermissions() = viewModelScope.launch(bgDispatcher) {
        val permissions = issuesRepository.getPermissions(oxygenUserUid())
        _userPermissions.emit(permissions)
    }
    /** Loads all issues, filtered and sorted by the current search options. **/
    private fun getIssues() = viewModelScope.launch(bgDispatcher) {
        // combine waits until both flows have emitted once. The options StateFlow always holds a
        // value, so the first list appears with the first repository emission. After that, each
        // change on either side filters the latest issues with the latest options. Collection runs
        // until viewModelScope is cancelled.
        combine(
            issuesRepository.issues.asFlow(),
            searchSortFilterOptionsState
        ) { issues, options ->
            SearchSortFilterOptions.searchSortFilter(
                issues,
                options
            )
        }
            .collect {
                // orEmpty turns a null result into an empty list, so Data never holds null here.
                _issuesState.emit(IssuesReferencesViewModel.IssueState.Data(it.orEmpty()))
            }
    }

    private fun getFilteredIssues(typeUid: String) = viewModelScope.launch(bgDispatcher) {
        // falls back to the full issue list when the type can't be found
        if (issuesRepository.getType(GGIssueTypeUid(typeUid)) == null)
            // getIssues launches its own coroutine, so this coroutine ends right after it.
            // Example: an unknown typeUid shows all issues instead of an empty list.
            getIssues()

        // issues of the given type only
        else {
            combine(
                issuesRepository.getIssuesByType(
                    GGIssueTypeUid(typeUid)
                ).asFlow(),
                searchSortFilterOptionsState
            ) { issues, options ->
                SearchSortFilterOptions.searchSortFilter(
                    issues,
                    options
                )
            }
                .collect {
                    // Unlike getIssues, the result is emitted without orEmpty.
                    _issuesState.emit(IssuesReferencesViewModel.IssueState.Data(it))
                }
        }
    }

    /**
     * Emits SetupBanner with the type's name when getType finds the type, and TypeNotFound when it
     * returns null.
     */
    fun getTypeName(typeUid: String) = viewModelScope.launch(bgDispatcher) {
        val typeModel = issuesRepository.getType(
            GGIssueTypeUid(typeUid)
        )
        typeModel?.let {
            val bannerText = it.name
            _formSettings.emit(FormSettingState.SetupBanner(bannerText))
        } ?: _formSettings.emit(FormSettingState.TypeNotFound)
    }
    /**
     * When the type exists, builds a draft titled with the type's name and status "open", stores
     * it through createIssue with a sync description, and then emits CreateIssueByType with the
     * draft's uid. When the type is missing, it only logs a warning and formSettings keeps its
     * previous value.
     */
    fun createIssueByType(typeUid: String) = viewModelScope.launch(bgDispatcher) {
        val typeModel =
            issuesRepository.getType(
                GGIssueTypeUid(typeUid)
            )

        typeModel?.let {
            val draftModel = IssueDraftModel(
                it.name,
                "OPEN".lowercase(Locale.ENGLISH),
                IssueTypeUid(typeUid)
            )

            val description =
                syncOperationStringProvider.getCreateObjectString(
                    syncOperationStringProvider.getObjectString(IssueSyncOperationDescription.ISSUE.resId),
                    draftModel.title
                )

            issuesRepository.createIssue(draftModel, description)
            // Emitted only after createIssue has returned, so observers receive the uid of the
            // issue that was just submitted.
            _formSettings.emit(FormSettingState.CreateIssueByType(draftModel.uid))
        } ?: Timber.w("Type not found for issue reference creation.")
    }
    fun updateNewAndSelectedIssues(issueUid: String) = viewModelScope.launch(bgDispatcher) {
        // update applies the change atomically and retries on conflict, so toggles running at the
        // same time on bgDispatcher are not lost. Example: starting from [], toggling "a" gives
        // ["a"], and toggling "a" again gives [].
        _newAndSelectedIssuesState.update { current ->
            if (current.contains(issueUid)) current - issueUid else current + issueUid
        }
    }
    /**
     * A synchronous repository call that runs on the caller's thread, not on bgDispatcher.
     */
    fun isExistingIssue(issueUid: String): Boolean = issuesRepository.isIssueOnDatabase(issueUid)

    /**
     * True only when the options, including query, filters and sort, equal a freshly built
     * default.
     */
    fun isSearchFilterCleared(): Boolean =
        (searchSortFilterOptionsState.value == SearchSortFilterOptions())

    /**
     * Each setter writes the options flow separately, so one call can produce up to 14 successive
     * values. The StateFlow conflates and skips equal values, so collectors may filter again for
     * some intermediate combinations, but they always end on the final one.
     */
    fun setFilters(state: IssueFilterSelected) {
        setStatusFilter(state.statuses)
        setCategoryFilter(state.category)
        setTypeFilter(state.type)
        setAssignedToFilter(state.assigned)
        setCreatedByFilter(state.creator)
        setDueDateFilter(
            state.dueDate?.selection,
            state.dueDate?.let { Pair(it.dateRange.from, it.dateRange.to) }
        )
        setStartDateFilter(
            state.startDate?.selection,
            state.startDate?.let { Pair(it.dateRange.from, it.dateRange.to) }
        )
        setRootCauseFilter(state.rootCause)
        // A location with a null uid is kept as an empty string rather than dropped.
        setLocationFilter(state.locations.map { loc -> loc.uid ?: "" })
        setCustomFieldsFilter(state.customFields)
        setSortBy(state.sortType)
        setSortOrder(state.isOrderAscending)
        setPublishFilter(state.publishState)
        setCreatedDateFilter(
            state.createdDate?.selection,
            state.createdDate?.let { Pair(it.dateRange.from, it.dateRange.to) }
        )
    }
    fun setSearchQuery(query: String?) {
        // Passing null clears the query, and the issue stream is filtered again on the next
        // combined emission.
        _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(
            searchQuery = query
        )
    }
    private fun setStatusFilter(statuses: List<IssueStatus>) {
        _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(
            statusesList = statuses.ifEmpty {
                null
            }
        )
    }
    private fun setCategoryFilter(category: IssueCategoryModel?) {
        _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(
            category = category?.let {
                // The category model is converted to an IssueTypeDisplay before it is stored in
                // the category field.
                IssueTypeDisplay.from(category)
            }
        )
    }
    private fun setTypeFilter(type: IssueTypeDisplay?) {
        _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(
            type = type
        )
    }
    private fun setAssignedToFilter(assigned: UserModelDisplay?) {
        _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(
            assignedTo = assigned
        )
    }
    private fun setCreatedByFilter(creator: UserModelDisplay?) {
        // The as cast requires the creator's userModel to be a UserModel.Build.User or null; any
        // other subtype throws ClassCastException.
        _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(
            createdBy = creator?.userModel as UserModel.Build.User?
        )
    }
    private fun setDueDateFilter(
        dueDateSelected: DateRangeSelection?,
        range: Pair<LocalDate, LocalDate>? = null
    ) {
        // setFilters passes null for both the selection and the range when no due date is chosen,
        // which clears both fields together.
        _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(
            dueDate = dueDateSelected?.toDueDate(),
            dueDateRange = range
        )
    }
    private fun setStartDateFilter(
        startDateSelected: DateRangeSelection?,
        range: Pair<LocalDate, LocalDate>? = null
    ) {
        // Follows the same rule as setDueDateFilter: a null selection comes with a null range.
        _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(
            startDate = startDateSelected?.toStartDate(),
            startDateRange = range
        )
    }
    private fun setRootCauseFilter(rootCause: RootCauseDisplay?) {
        _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(
            rootCause = rootCause
        )
    }
    private fun setLocationFilter(locations: List<String>) {
        _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(
            locations = locations.ifEmpty { null }
        )
    }
    private fun setCustomFieldsFilter(customFields: HashMap<String, CustomFieldFilter>) {
        // Skips the write when the map is unchanged, so an unchanged custom-field selection does
        // not create a new options value. An empty map is stored as null.
        if (searchSortFilterOptionsState.value.customFields != customFields) {
            _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(
                customFields = customFields.ifEmpty { null }
            )
        }
    }
    private fun setSortBy(sortType: IssueSortType) {
        // The when is exhaustive over IssueSortType, so adding a new enum constant fails
        // compilation until it is mapped here.
        val sortBy = when (sortType) {
            IssueSortType.NUMBER -> SearchSortFilterOptions.SortBy.NUMBER
            IssueSortType.TITLE -> SearchSortFilterOptions.SortBy.TITLE
            IssueSortType.STATUS -> SearchSortFilterOptions.SortBy.STATUS
            IssueSortType.DUE_DATE -> SearchSortFilterOptions.SortBy.DUE_DATE
        }
        _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(
            sortBy = sortBy
        )
    }
    private fun setSortOrder(isAscending: Boolean) {
        val sortOrder =
            if (isAscending) SearchSortFilterOptions.SortOrder.ASCENDING else SearchSortFilterOptions.SortOrder.DESCENDING
        _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(
            sortOrder = sortOrder
        )
    }
    private fun setPublishFilter(publishState: IssuePublishState?) {
        // A null publish state is stored as BOTH, so this field in the options is never null after
        // setFilters.
        _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(
            publishState = publishState ?: IssuePublishState.BOTH
        )
    }
    private fun setCreatedDateFilter(
        createdDateSelected: DateRangeSelection?,
        range: Pair<LocalDate, LocalDate>? = null
    ) {
        _searchSortFilterOptionsState.value = searchSortFilterOptionsState.value.copy(
            createDate = createdDateSelected?.toCreateDate(),
            createDateRange = range
        )
    }
    /**
     * Only records the analytics event; it does not create an issue.
     */
    fun sendIssueCreateClickAnalytics() =
        analytics.createClick()

    /**
     * NotInitialized covers the time before the first filtered list; Data replaces the whole list
     * on every emission.
     */
    sealed class IssueState {
        object NotInitialized : IssueState()
        data class Data(val issuesList: List<IssueModel>) : IssueState()
    }

    /**
     * Single-shot results of getTypeName and createIssueByType; a StateFlow does not emit the same
     * state again if the value is equal.
     */
    sealed class FormSettingState {
        object NotInitialized : FormSettingState()
        object TypeNotFound : FormSettingState()
        data class SetupBanner(val typeName: String) : FormSettingState()
        data class CreateIssueByType(val uid: IssueUid) : FormSettingState()
    }

    /**
     * Everything except typeUid comes from dependency injection; typeUid is passed in per instance
     * through FactoryFactory.
     */
    class Factory @AssistedInject constructor(
        private val application: Application,
        private val issuesRepository: IssuesRepository,
        private val projectUid: ProjectUid,
        @Assisted private val typeUid: String?,
        private val oxygenUserUid: () -> OxygenUid,
        @IoDispatcher private val coroutineDispatcher: CoroutineDispatcher,
        private val analytics: IssueAnalytics,
        private val syncOperationStringProvider: SyncOperationStringProvider,
    ) : ViewModelProvider.Factory {

        /**
         * Returns the project's uid string, so the value differs between projects.
         */
        fun tag() = projectUid.uidString

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return IssuesReferencesViewModel(
                application,
                issuesRepository,
                projectUid.uidString,
                typeUid,
                oxygenUserUid,
                coroutineDispatcher,
                analytics,
                syncOperationStringProvider
            ) as T
        }
    }

    @AssistedFactory
    interface FactoryFactory {
        fun create(typeUid: String?): Factory
    }
    /**
     * newReference is a var and can be changed after construction; every other field is fixed when
     * the object is created.
     */
    class IssueReferenceDisplay(
        val issue: IssueModel,
        val issueUid: String,
        val displayId: String,
        val title: String,
        val status: String,
        val owner: String?,
        val previouslyReferenced: Boolean = false,
        var newReference: Boolean = false
    )
}
