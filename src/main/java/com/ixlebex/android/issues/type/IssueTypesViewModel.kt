/*
 * Builds the lists for picking an issue type or an issue template, and turns a pick into a new
 * issue or an annotation request. On construction it loads every category with its active types,
 * plus a recently used group read from preferences, into a types state flow. When templates are
 * enabled it does the same for templates, and it combines each full list with the search text to
 * produce filtered states. The create methods write to the repository, record analytics, move the
 * picked uid to the front of its recently used token and emit a one-shot value on events. The
 * nested Factory and FactoryFactory supply the project uid, the label and the template flag
 * through assisted injection.
 */
package com.ixlebex.android.issues.type

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.evrinex.analyticslib.IssueStatus
import com.ixlebex.android.components.issues.analytics.IssueAnalytics
import com.ixlebex.android.components.issues.models.IssueTemplateDisplay
import com.ixlebex.android.components.issues.models.IssueTypeDisplay
import com.ixlebex.android.components.issues.utils.IssueSyncOperationDescription
import com.ixlebex.android.domain.di.IoDispatcher
import com.ixlebex.android.domain.issues.IssueCategoryModel
import com.ixlebex.android.domain.issues.IssueCategoryUid
import com.ixlebex.android.domain.issues.IssueDraftModel
import com.ixlebex.android.domain.issues.IssueTemplateTypeModel
import com.ixlebex.android.domain.issues.IssueTemplateUid
import com.ixlebex.android.domain.issues.IssueTypeUid
import com.ixlebex.android.domain.issues.IssueUid
import com.ixlebex.android.domain.issues.IssuesRepository
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.utils.IssuesIntPreferences
import com.ixlebex.android.issues.utils.IssuesStringPreferences
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueStatusEnum

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

import timber.log.Timber
import dagger.assisted.AssistedFactory

/**
 * The full lists go into the private _typesViewState and _templatesViewState, and the screen reads
 * the filtered flows derived from them. All loading and writing is launched on bgDispatcher, so
 * the blockingFirst calls block a thread of that dispatcher rather than the caller's.
 */
class IssueTypesViewModel(
    private val projectUid: String,
    private val recentlyUsedLabel: String,
    private val isTemplateEnabled: Boolean,
    private val repository: IssuesRepository,
    private val bgDispatcher: CoroutineDispatcher,
    private val analytics: IssueAnalytics,
    private val preferences: Preferences,
    private val syncOperationStringProvider: SyncOperationStringProvider
) : ViewModel() {

    /**
     * Holds the complete types list, with the recently used group first; only the loader started
     * in init writes it, once.
     */
    private val _typesViewState: MutableStateFlow<TypesViewState> = MutableStateFlow(NotInitialized)
    /**
     * Derived from _typesViewState and searchText by getTypesFilteredBySearch; it stays
     * NotInitialized when isTemplateEnabled is false, because that collector is only started in
     * that case.
     */
    private val _typesFilteredState: MutableStateFlow<TypesViewState> = MutableStateFlow(NotInitialized)
    val typesViewState = _typesViewState as StateFlow<TypesViewState>
    val typesFilteredState = _typesFilteredState as StateFlow<TypesViewState>

    /**
     * Holds the complete templates list; it stays private because the screen reads only the
     * filtered version.
     */
    private val _templatesViewState: MutableStateFlow<TemplatesViewState> = MutableStateFlow(NotInitialized)
    private val _templatesFilteredState: MutableStateFlow<TemplatesViewState> = MutableStateFlow(NotInitialized)
    private val templatesViewState = _templatesViewState as StateFlow<TemplatesViewState>
    val templatesFilteredState = _templatesFilteredState as StateFlow<TemplatesViewState>

    private val _issueUidState: MutableStateFlow<String> = MutableStateFlow("")
    val issueUidState = _issueUidState as StateFlow<String>

    /**
     * Holds the current search query; each change re-runs both filters through combine.
     */
    private val _searchText: MutableStateFlow<String> = MutableStateFlow("")
    val searchText = _searchText as StateFlow<String>

    /**
     * Events is a StateFlow, so emitting a value equal to the current one is dropped. setIdleEvent
     * puts it back to NotInitialized, so the same event, such as ClearSearch twice, can be
     * delivered again.
     */
    val events = MutableStateFlow<Events>(Events.NotInitialized)

    /**
     * Types load whatever the flag is; loading templates and both search collectors start only
     * when isTemplateEnabled is true. Each call launches its own coroutine, so loaders and
     * collectors run concurrently, and the collectors react to whatever state the loaders have
     * reached.
     */
    init {
        getAllTypesWithLastUsed()
        if (isTemplateEnabled) {
            getTemplatesWithLastUsed()
            getTypesFilteredBySearch()
            getTemplatesFilteredBySearch()
        }
    }

    /**
     * Flattens categories into display rows, each category row followed directly by its active
     * types, so a category whose types are all inactive still yields its header row here. It
     * blocks on the first emission of the repository stream, and filterTypesBySearch relies on
     * this header-first order.
     */
    private fun getAllIssueTypesWithCategories(): List<IssueTypeDisplay> {
        return repository.getAllIssueCategoriesWithTemplatesCount()
            .blockingFirst()
            .flatMap { category ->
                listOf(IssueTypeDisplay.from(category)) + category.types
                    .filter { it.isActive }
                    .map { IssueTypeDisplay.from(it, category) }
            }
    }


    /**
     * Emits a single TypesData: the recently used header and rows, then every category with its
     * types. With no recently used types the list is just the categories.
     */
    private fun getAllTypesWithLastUsed() = viewModelScope.launch(bgDispatcher) {
        var finalList = emptyList<IssueTypeDisplay>()
        val allTypes = getAllIssueTypesWithCategories()

        // show "Recently Used Types"
        finalList = finalList + getTypesLastUsed() + allTypes

        _typesViewState.emit(TypesData(finalList))
    }

    /**
     * Rebuilds the recently used group from the comma-separated token, most recent first.
     * mapNotNull drops uids that no longer match a type from getIssueTypes, so a token "a,x" where
     * only "a" exists yields a header plus one row.
     */
    private fun getTypesLastUsed(): List<IssueTypeDisplay> {
        val finalList = mutableListOf<IssueTypeDisplay>()
        val allTypes = repository.getIssueTypes().blockingFirst()

        val issueTypesLastUsed = getStringPreferencesInstance(PREFERENCES_STRING_TOKEN_LAST_USED)
            .getCurrentStringToken().split(STRING_SEPARATOR).mapNotNull { uid ->
                allTypes.find { it.uid == IssueTypeUid(uid) }
            }
        if (!issueTypesLastUsed.isNullOrEmpty()) {
            // A synthetic category with the fixed uid UID_STRING_TYPES_RECENTLY_USED lets the
            // filter recognise this group and hide it while searching.
            IssueCategoryModel(
                IssueCategoryUid(UID_STRING_TYPES_RECENTLY_USED),
                recentlyUsedLabel, true, issueTypesLastUsed
            ).also { category ->
                finalList.add(IssueTypeDisplay.from(category))
                val types = category.types.map {
                    IssueTypeDisplay.from(it, category)
                }
                finalList.addAll(types)
            }
        }
        return finalList
    }

    /**
     * Combines the query with the full list. Before the list loads, the state is not TypesData,
     * which gives an empty list and so NoData or NotResults; the collector runs until
     * viewModelScope is cancelled.
     */
    private fun getTypesFilteredBySearch() = viewModelScope.launch(bgDispatcher) {
        searchText.combine(typesViewState) { text, state ->
            val list = if (state is TypesData) {
                filterTypesBySearch(state.types, text)
            } else {
                emptyList()
            }
            list
        }.collect {
            // An empty list with a non-empty query means the search matched nothing (NotResults);
            // an empty list with no query means there is nothing to show at all (NoData).
            val filteredState = when {
                it.isNotEmpty() -> TypesData(it)
                it.isEmpty() && searchText.value.isNotEmpty() -> NotResults
                else -> NoData
            }
            _typesFilteredState.emit(filteredState)
        }
    }

    /**
     * For each category it keeps the header row plus the types whose name or code contains text,
     * ignoring case; a null code counts as no match. groupBy keeps first-seen order, so categories
     * stay in their original order. An empty text matches every type, so only groups with no type
     * rows disappear.
     */
    private fun filterTypesBySearch(
        typesList: List<IssueTypeDisplay>,
        text: String
    ): List<IssueTypeDisplay> {
        val filteredList = mutableListOf<IssueTypeDisplay>()
        // While a query is set, the recently used group is removed so that a matching type is not
        // listed twice.
        val filteredByCategory: Map<String, List<IssueTypeDisplay>> = typesList
            .groupBy { it.categoryUid }
            .filterNot { (key, _) ->
                text.isNotEmpty() && key == UID_STRING_TYPES_RECENTLY_USED
            }
        filteredByCategory.entries.forEach { entry ->
            val list = entry.value
                .filterNot { it.isCategory }
                .filter { type ->
                    type.name.contains(text, ignoreCase = true) ||
                            type.code?.contains(text, ignoreCase = true) ?: false
                }
            if (list.isNotEmpty()) {
                // The first row of each group is its header, which holds because both builders add
                // the category row before its types.
                filteredList.add(entry.value[0])
                filteredList.addAll(list)
            }
        }
        return filteredList
    }

    /**
     * Moves the uid to the front of the stored token and keeps at most
     * MAX_NUMBER_RECENTLY_USED_ISSUE_TYPES entries. With "a,b,c", using b removes it and gives
     * "b,a,c"; using d removes nothing, so the last entry is dropped, giving "d,a,b". With "a,b",
     * using c gives "c,a,b".
     */
    fun updateTypesLastUsed(typeUidLastUsed: String) {
        val typesLastUsed =
            getStringPreferencesInstance(PREFERENCES_STRING_TOKEN_LAST_USED)
        val lastUsedList = typesLastUsed.getCurrentStringToken().split(STRING_SEPARATOR)
            .toMutableList()
        if (lastUsedList.size >= MAX_NUMBER_RECENTLY_USED_ISSUE_TYPES) {
            if (!lastUsedList.remove(typeUidLastUsed)) {
                lastUsedList.removeLast()
            }
            lastUsedList.add(0, typeUidLastUsed)
        } else {
            lastUsedList.remove(typeUidLastUsed)
            lastUsedList.add(0, typeUidLastUsed)
        }
        typesLastUsed.updateStringToken(lastUsedList.joinToString(separator = STRING_SEPARATOR))
    }

    /**
     * Works like the types builder, but it skips inactive template types as well as inactive
     * templates and places each type header before its templates.
     */
    private fun getAllTemplates(): List<IssueTemplateDisplay> {
        return repository.getTemplateTypeModels().blockingFirst()
            .filter { it.isActive }
            .flatMap { templateType ->
                listOf(
                    IssueTemplateDisplay.from(templateType)
                ) + templateType.templates.filter { it.isActive }
                    .map {
                        IssueTemplateDisplay.from(
                            templateType,
                            it
                        )
                    }
            }
    }

    /**
     * Uses the same recently used scheme as for types, under its own token. The synthetic type
     * carries an empty templates list because its rows are built from lastUsedTemplates directly.
     */
    private fun getTemplatesLastUsed(): List<IssueTemplateDisplay> {
        val finalList = mutableListOf<IssueTemplateDisplay>()
        val templateModels =
            repository.getTemplateModels()
        val lastUsedTemplates = getStringPreferencesInstance(PREFERENCES_TOKEN_TEMPLATES_LAST_USED)
            .getCurrentStringToken().split(STRING_SEPARATOR)
            .mapNotNull { uid ->
                templateModels.find { it.uid == IssueTemplateUid(uid) }
            }
        if (lastUsedTemplates.isNotEmpty()) {
            val recentlyUsedType = IssueTemplateTypeModel(
                IssueCategoryUid(UID_STRING_TEMPLATES_CATEGORY_LAST_USED),
                recentlyUsedLabel,
                IssueTypeUid(UID_STRING_TEMPLATES_TYPE_LAST_USED),
                recentlyUsedLabel,
                true,
                emptyList()
            )
            finalList.add(IssueTemplateDisplay.from(recentlyUsedType))
            val templates = lastUsedTemplates.map {
                IssueTemplateDisplay.from(
                    recentlyUsedType,
                    it
                )
            }
            finalList.addAll(templates)
        }
        return finalList
    }

    /**
     * Emits one TemplatesData with the recently used group first.
     */
    private fun getTemplatesWithLastUsed() = viewModelScope.launch(bgDispatcher) {
        val allTemplates = getAllTemplates()
        val finalList = getTemplatesLastUsed() + allTemplates
        _templatesViewState.emit(TemplatesData(finalList))
    }

    /**
     * Mirrors getTypesFilteredBySearch for templates and emits into _templatesFilteredState.
     */
    private fun getTemplatesFilteredBySearch() = viewModelScope.launch(bgDispatcher) {
        searchText.combine(templatesViewState) { text, state ->
            val list = if (state is TemplatesData) {
                filterTemplatesBySearch(state.templates, text)
            } else {
                emptyList()
            }
            list
        }.collect {
            val filteredState = when {
                it.isNotEmpty() -> TemplatesData(it)
                it.isEmpty() && searchText.value.isNotEmpty() -> NotResults
                else -> NoData
            }
            _templatesFilteredState.emit(filteredState)
        }
    }

    /**
     * Groups rows by typeUid, which may be null, and matches on template name only; as with types,
     * the header is the group's first row.
     */
    private fun filterTemplatesBySearch(
        templatesList: List<IssueTemplateDisplay>,
        text: String
    ): List<IssueTemplateDisplay> {
        val filteredList = mutableListOf<IssueTemplateDisplay>()
        val filteredByType: Map<String?, List<IssueTemplateDisplay>> = templatesList
            .groupBy { it.typeUid }
            .filterNot { (key, _) ->
                text.isNotEmpty() && key == UID_STRING_TEMPLATES_TYPE_LAST_USED
            }
        filteredByType.entries.forEach { entry ->
            val list = entry.value
                .filterNot { it.isType }
                .filter { type ->
                    (type.name.contains(text, ignoreCase = true))
                }
            if (list.isNotEmpty()) {
                filteredList.add(entry.value[0])
                filteredList.addAll(list)
            }
        }
        return filteredList
    }

    /**
     * Applies the same move-to-front and cap as updateTypesLastUsed, using the templates token;
     * both lists share the cap of three.
     */
    private fun updateTemplatesLastUsed(templateUidLastUsed: String) {
        val templatesLastUsed =
            getStringPreferencesInstance(PREFERENCES_TOKEN_TEMPLATES_LAST_USED)
        val lastUsedList = templatesLastUsed.getCurrentStringToken().split(STRING_SEPARATOR)
            .toMutableList()
        if (lastUsedList.size >= MAX_NUMBER_RECENTLY_USED_ISSUE_TYPES) {
            if (!lastUsedList.remove(templateUidLastUsed)) {
                lastUsedList.removeLast()
            }
            lastUsedList.add(0, templateUidLastUsed)
        } else {
            lastUsedList.remove(templateUidLastUsed)
            lastUsedList.add(0, templateUidLastUsed)
        }
        templatesLastUsed.updateStringToken(lastUsedList.joinToString(separator = STRING_SEPARATOR))
    }

    /**
     * Changes only the query; the combine collectors react to the change.
     */
    fun updateSearchText(newText: String) {
        _searchText.value = newText
    }

    /**
     * Leaves searchText untouched; it only emits ClearSearch for the screen to handle.
     */
    fun clearSearchText() = viewModelScope.launch(bgDispatcher) {
        events.emit(Events.ClearSearch)
    }

    /**
     * Reads the last selected tab index from the int preferences for this project.
     */
    fun getTabLastUsed(): Int = getIntPreferencesInstance(PREFERENCES_SEQUENCE_LAST_USED_TAB).getCurrentIntSequence()

    fun setTabLastUsed(tabIndex: Int) { getIntPreferencesInstance(PREFERENCES_SEQUENCE_LAST_USED_TAB)
        .updateIntSequence(tabIndex) }

    fun setIdleEvent() = viewModelScope.launch(bgDispatcher) {
        events.emit(Events.NotInitialized)
    }

    /**
     * Looks in the filtered list for the template type header whose typeUid equals the issue
     * type's uid, so the index matches the rows as shown. Nothing happens when templates are not
     * loaded, and a miss is only logged.
     */
    fun navigateToIssueTypeInTemplateList(issueType: IssueTypeDisplay) =
        viewModelScope.launch(bgDispatcher) {
            if (templatesFilteredState.value is TemplatesData) {
                val templatesList = (templatesFilteredState.value as TemplatesData).templates
                val idx = templatesList.indexOfFirst { it.typeUid == issueType.uid && it.isType }
                if (idx >= 0) {
                    events.emit(Events.NavigateToTemplate(idx))
                } else {
                    Timber.e("Issue type: %s - %s is not found in templates list", issueType.uid, issueType.name)
                }
            }
        }

    fun sendCancelIssueCreationAnalytics() = viewModelScope
        .launch(bgDispatcher) {
            analytics.createCancel()
        }

    private fun sendIssueCreationSuccessAnalytics(
        issueUid: String,
        title: String,
        status: IssueStatus,
        type: String,
        category: String
    ) = viewModelScope
        .launch(bgDispatcher) {
            analytics.createSuccess(
                issueUid,
                title,
                status,
                type,
                category
            )
        }

    /**
     * Builds a draft titled with the type name and with status "open". The steps run in this
     * order: analytics, then the repository write, then the recently used token, then the
     * CreateIssue event carrying the draft's uid.
     */
    fun createIssue(type: IssueTypeDisplay, locationUid: String?) =
        viewModelScope.launch(bgDispatcher) {
            val issueDraft = IssueDraftModel(
                title = type.name,
                status = "OPEN".lowercase(Locale.ENGLISH),
                typeUid = IssueTypeUid(type.uid),
                locationUid = locationUid
            )

            // The lowercase status is uppercased back to "OPEN" for the enum lookup, so for the
            // draft built here this always yields IssueStatus.OPEN; UNKNOWN would also map to
            // OPEN.
            val status = when (GGIssueStatusEnum.valueOf(issueDraft.status.uppercase(Locale.ENGLISH))) {
                GGIssueStatusEnum.OPEN -> IssueStatus.OPEN
                GGIssueStatusEnum.PENDING -> IssueStatus.PENDING
                GGIssueStatusEnum.IN_REVIEW -> IssueStatus.IN_REVIEW
                GGIssueStatusEnum.CLOSED -> IssueStatus.CLOSED
                GGIssueStatusEnum.DRAFT -> IssueStatus.DRAFT
                GGIssueStatusEnum.IN_PROGRESS -> IssueStatus.IN_PROGRESS
                GGIssueStatusEnum.COMPLETED -> IssueStatus.COMPLETED
                GGIssueStatusEnum.NOT_APPROVED -> IssueStatus.NOT_APPROVED
                GGIssueStatusEnum.IN_DISPUTE -> IssueStatus.IN_DISPUTE
                GGIssueStatusEnum.UNKNOWN -> IssueStatus.OPEN
            }
            analytics.createSuccess(
                issueDraft.uid.uidString,
                issueDraft.title,
                status,
                type.name,
                type.category
            )
            repository.createIssue(
                issueDraft,
                getCreateIssueOperationDescription(issueDraft.title)
            )
            updateTypesLastUsed(type.uid)
            events.emit(Events.CreateIssue(issueDraft.uid.uidString))
        }

    /**
     * Writes nothing to the repository; it records the type as used and passes it to the screen.
     */
    fun createIssueAnnotation(type: IssueTypeDisplay) = viewModelScope
        .launch(bgDispatcher) {
            updateTypesLastUsed(type.uid)
            events.emit(Events.CreateIssueAnnotation(type))
        }

    /**
     * Generates the issue uid here so that the same value reaches the repository, analytics and
     * the CreateIssue event.
     */
    fun createIssueFromTemplate(template: IssueTemplateDisplay, locationUid: String?) =
        viewModelScope.launch(bgDispatcher) {
            val uid = UUID.randomUUID()
                .toString()
            val issueUid = IssueUid(uid)
            repository.createIssueFromTemplate(
                IssueTemplateUid(template.uid),
                issueUid,
                getCreateIssueOperationDescription(template.name),
                locationUid?.let { GGLocationUid(it) }
            )
            updateTemplatesLastUsed(template.uid)
            analytics.createIssueUsingTemplate(
                uid,
                template.uid
            )
            events.emit(Events.CreateIssue(uid))
        }

    /**
     * Generates a fresh uid and sends it with the template, but writes no issue here; only the
     * recently used templates token changes.
     */
    fun createIssueAnnotationFromTemplate(template: IssueTemplateDisplay) =
        viewModelScope.launch(bgDispatcher) {
            val issueUid = UUID.randomUUID()
                .toString()
           updateTemplatesLastUsed(template.uid)
            events.emit(Events.CreateIssueAnnotationFromTemplate(issueUid, template))
        }

    /**
     * Builds the sync operation text from the issue object label and the title.
     */
    private fun getCreateIssueOperationDescription(issueTitle: String): String =
        syncOperationStringProvider.getCreateObjectString(
            syncOperationStringProvider.getObjectString(IssueSyncOperationDescription.ISSUE.resId),
            issueTitle
        )

    /**
     * Creates a new wrapper on each call, passing projectUid along with the user preferences and
     * the given key.
     */
    private fun getIntPreferencesInstance(prefSequence: Preferences.SEQUENCE)=
        IssuesIntPreferences(projectUid, preferences.userPreferences,
                prefSequence)

    private fun getStringPreferencesInstance(prefToken: Preferences.TOKEN) =
        IssuesStringPreferences(projectUid, preferences.userPreferences,
                prefToken)

    /**
     * Lists the tabs with their title string resources.
     */
    enum class IssuesTab(
        val resource: Int
    ) {
        TYPES(R.string.issues_types_tab),
        TEMPLATES(R.string.issues_templates_tab)
    }

    /**
     * create returns an IssueTypesViewModel whatever modelClass is requested, through an unchecked
     * cast.
     */
    class Factory @AssistedInject constructor(
        @Assisted("projectUid") private val projectUid: String,
        @Assisted("recentlyUsedLabel") private val recentlyUsedLabel: String,
        @Assisted private val isTemplateEnabled: Boolean,
        private val repository: IssuesRepository,
        @IoDispatcher private val coroutineDispatcher: CoroutineDispatcher,
        private val issuesAnalytics: IssueAnalytics,
        private val preferences: Preferences,
        private val syncOperationStringProvider: SyncOperationStringProvider
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            IssueTypesViewModel(
                projectUid,
                recentlyUsedLabel,
                isTemplateEnabled,
                repository,
                coroutineDispatcher,
                issuesAnalytics,
                preferences,
                syncOperationStringProvider
            ) as T
    }

    @AssistedFactory
    interface FactoryFactory {
        fun create(
            @Assisted("projectUid") projectUid: String,
            @Assisted("recentlyUsedLabel") recentlyUsed: String,
            isTemplateEnabled: Boolean
        ): Factory
    }

    /**
     * One-shot instructions to the screen, delivered through events.
     */
    sealed interface Events {
        data class CreateIssue(val issueUid: String) : Events
        data class CreateIssueAnnotation(val issueType: IssueTypeDisplay) : Events
        data class CreateIssueAnnotationFromTemplate(
            val issueUid: String,
            val template: IssueTemplateDisplay
        ) : Events
        object ClearSearch : Events
        /**
         * positionInList is an index into the filtered templates list.
         */
        data class NavigateToTemplate(val positionInList: Int) : Events
        object NotInitialized : Events
    }

    sealed interface ViewState
    /**
     * These objects implement both the types and the templates state interfaces, so one object
     * serves both flows.
     */
    object NotInitialized : TypesViewState, TemplatesViewState, ViewState
    object NoData : TypesViewState, TemplatesViewState, ViewState
    /**
     * NotResults means a non-empty query matched nothing; NoData means an empty list with no
     * query.
     */
    object NotResults : TypesViewState, TemplatesViewState, ViewState
    sealed interface TypesViewState
    data class TypesData(val types: List<IssueTypeDisplay>) : TypesViewState
    sealed interface TemplatesViewState
    data class TemplatesData(val templates: List<IssueTemplateDisplay>) : TemplatesViewState

    companion object {
        private val PREFERENCES_STRING_TOKEN_LAST_USED =
            Preferences.TOKEN.ISSUE_TYPES_LAST_USED
        private val PREFERENCES_TOKEN_TEMPLATES_LAST_USED =
            Preferences.TOKEN.ISSUE_TEMPLATES_LAST_USED
        private val PREFERENCES_SEQUENCE_LAST_USED_TAB =
                Preferences.SEQUENCE.ISSUES_TAB_LAST_USED

        /**
         * Category uid of the synthetic recently used types group, which filterTypesBySearch also
         * checks.
         */
        private const val UID_STRING_TYPES_RECENTLY_USED = "recentlyused"
        /**
         * Cap shared by the recently used lists for types and for templates.
         */
        private const val MAX_NUMBER_RECENTLY_USED_ISSUE_TYPES = 3
        /**
         * Separator for the stored uid tokens, used both to split and to join them.
         */
        private const val STRING_SEPARATOR = ","
        /**
         * Type uid of the synthetic recently used template type; the template filter drops the
         * group keyed by it while a query is set.
         */
        const val UID_STRING_TEMPLATES_TYPE_LAST_USED = "typeLastUsed"
        private const val UID_STRING_TEMPLATES_CATEGORY_LAST_USED = "categoryLastUsed"
    }
}
