/*
 * Backs an issue details screen: it loads one issue and its related lists into observable state,
 * and turns user edits into repository writes. initialize records the issue uid and feature flags,
 * then starts coroutines that fill the issue, type, root cause, user, permission, markup and
 * watcher state. Most edit methods record analytics first, then pass the repository a sync
 * operation description built from the issue identifier; they run on a non-cancellable background
 * context, so a started write finishes even after the screen closes. Field ordering and
 * required-field checks read the issue type's field metadata and the feature flags set in
 * initialize.
 */
package com.ixlebex.android.issues.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.evrinex.analyticslib.EditableIssueFields
import com.evrinex.analyticslib.IssueWatcherType
import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.android.components.issues.analytics.IssueAnalytics
import com.ixlebex.android.components.issues.models.IssueTypeDisplay
import com.ixlebex.android.components.issues.models.IssuesUserModelDisplay
import com.ixlebex.android.components.issues.models.RootCauseDisplay
import com.ixlebex.android.components.issues.utils.IssueSyncOperationDescription
import com.ixlebex.android.components.locations.geoLocation.GpsCoordinates
import com.ixlebex.android.domain.di.IoDispatcher
import com.ixlebex.android.domain.extensions.isGoldenGateUser
import com.ixlebex.android.domain.extensions.toDisplayString
import com.ixlebex.android.domain.issues.IssueFieldMetaDataModel
import com.ixlebex.android.domain.issues.IssueFieldModel
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.issues.IssuePlacementType
import com.ixlebex.android.domain.issues.IssueTypeModel
import com.ixlebex.android.domain.issues.IssueTypeUid
import com.ixlebex.android.domain.issues.IssueUid
import com.ixlebex.android.domain.issues.IssuesRepository
import com.ixlebex.android.domain.issues.LocationUid
import com.ixlebex.android.domain.issues.RootCauseUid
import com.ixlebex.android.domain.issues.OrderableField
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.issues.elephant.MarkupUpdateViewModel
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.issues.models.Filter
import com.ixlebex.pgfoundation.feature.issues.models.FilterField
import com.ixlebex.pgfoundation.feature.issues.models.FilterOperator
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldDefinitionModel
import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueFieldMetaDataTypeEnum
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoEntityCoodinates
import com.ixlebex.pgfoundation.models.mentions.MentionsHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

/**
 * Call initialize before any other member that reads _issueUid, since that property is lateinit
 * and reading it unset throws UninitializedPropertyAccessException. The Factory at the end of the
 * class is what supplies these constructor arguments.
 */
@Suppress("TooManyFunctions")
class IssueDetailsViewModel(
    internal val repository: IssuesRepository,
    private val oxygenUserUid: OxygenUid,
    private val bgDispatcher: CoroutineDispatcher,
    internal val analytics: IssueAnalytics,
    internal val syncOperationStringProvider: SyncOperationStringProvider,
    internal val markupEventViewModel: MarkupUpdateViewModel,
) : ViewModel() {

    companion object {
        /**
         * Quiet period for watcher edits: a watcher list is passed on only after 600 ms with no
         * newer list.
         */
        private const val WATCHER_DEBOUNCE_TIME_MS = 600L

        private const val ISSUE_UID = "issueUid"
        private const val REQUIRED_FIELDS = "requiredFields"
        private const val SHOW_TYPE_REF = "showTypeRef"
        private const val ISSUE_OPERATION_DESCRIPTION = "issueOperationDescription"
        private const val HIDE_AND_REORDER = "hideAndReorder"
    }

    /**
     * Set only by initialize. Every repository call, analytics event and fallback identifier for
     * this screen uses it.
     */
    internal lateinit var _issueUid: String

    /**
     * Adding NonCancellable replaces the viewModelScope job as the parent of coroutines launched
     * with this context. Cancelling the scope when the ViewModel is cleared therefore does not
     * stop them.
     */
    private val bgNonCancellableDispatcher = bgDispatcher + NonCancellable

    /**
     * Compared with a user's autodeskId in getCurrentUser, and with creator and assignee ids in
     * canUnpublishIssue.
     */
    val currentUserUid: String = oxygenUserUid.uidString
    internal var issuePreviousState: IssueModel? = null

    /**
     * One-shot navigation request. After the screen opens the document,
     * setIdleStateOnAssociatedDocumentEvents puts it back to Idle.
     */
    sealed class AssociatedDocumentEvents {
        object Idle : AssociatedDocumentEvents()
        /**
         * viewableGuid is null when the document is looked up by URN, and comes from the
         * repository when it is looked up by annotation uid.
         */
        data class OpenAssociatedDocument(
            val document: DocumentModel,
            val viewableGuid: String?,
        ) : AssociatedDocumentEvents()
    }

    /**
     * Stays null until the repository's issue flow emits for the first time. Readers such as
     * getIssueIdentifier and the update methods must handle that null.
     */
    internal val _issueState: MutableStateFlow<IssueModel?> = MutableStateFlow(null)
    val issueState: StateFlow<IssueModel?>
        get() = _issueState

    private val _issueTypesState: MutableStateFlow<List<IssueTypeDisplay>> = MutableStateFlow(emptyList())
    val issueTypesState: StateFlow<List<IssueTypeDisplay>>
        get() = _issueTypesState

    private val _activeRootCausesState: MutableStateFlow<List<RootCauseDisplay>> = MutableStateFlow(emptyList())
    val activeRootCausesState: StateFlow<List<RootCauseDisplay>>
        get() = _activeRootCausesState

    /**
     * Internal so that the collector classes launched from this ViewModel can write to it.
     */
    internal val _usersRolesCompaniesState = MutableStateFlow<List<IssuesUserModelDisplay>>(emptyList())
    val usersRolesCompaniesState: StateFlow<List<IssuesUserModelDisplay>>
        get() = _usersRolesCompaniesState

    /**
     * Created with no replay and no buffer, so a list emitted while nothing is collecting is
     * dropped. Collection starts only after subscribeIssueWatchers has run.
     */
    private val _watchersUpdateEvent = MutableSharedFlow<List<UserModel.Build>>()

    /**
     * A null name is the starting value, used before any location has been resolved.
     */
    class IssueLocationDisplay(val name: String? = null)

    internal val _locationState: MutableStateFlow<IssueLocationDisplay> = MutableStateFlow(IssueLocationDisplay())
    val locationState: StateFlow<IssueLocationDisplay>
        get() = _locationState

    private val _unreadCommentsState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val unreadCommentsState: StateFlow<Boolean>
        get() = _unreadCommentsState

    /**
     * Stays null until getCurrentUser finds a matching entry, and goes back to null if a later
     * list has no match.
     */
    private val _currentUserState = MutableStateFlow<UserModel.Build.User?>(null)
    val currentUserState: StateFlow<UserModel.Build.User?> = _currentUserState

    /**
     * Ordered standard and custom fields for the form. setFieldsOrder replaces the whole list each
     * time.
     */
    private val _issueFieldsOrder = MutableStateFlow<List<IssueFieldModel>>(emptyList())
    val issueFieldsOrder: StateFlow<List<IssueFieldModel>>
        get() = _issueFieldsOrder

    /**
     * Holds the ids of required fields the UI reports as empty. A Set, so reporting the same id
     * twice has no extra effect.
     */
    private val _requiredFieldsSet = MutableStateFlow<Set<String>>(emptySet())
    val requiredFieldsSet: StateFlow<Set<String>>
        get() = _requiredFieldsSet

    private val _associatedDocumentEvent: MutableStateFlow<AssociatedDocumentEvents> =
        MutableStateFlow(AssociatedDocumentEvents.Idle)
    val associatedDocumentEvent: StateFlow<AssociatedDocumentEvents>
        get() = _associatedDocumentEvent

    /**
     * Stays null until the permission lookup finishes, and also when the repository returns no
     * permissions.
     */
    private val _currentUserPermissionLevelNumber = MutableStateFlow<Long?>(null)
    val currentUserPermissionLevelNumber: StateFlow<Long?>
        get() = _currentUserPermissionLevelNumber

    /**
     * True only while the required-fields feature is on and the model has at least one empty
     * required field. See setStatusFieldReadOnly.
     */
    private val _areEmptyRequiredFieldsInModel = MutableStateFlow(false)
    val areEmptyRequiredFieldsInModel: StateFlow<Boolean>
        get() = _areEmptyRequiredFieldsInModel

    /**
     * Public and mutable. A StateFlow does not re-deliver a value equal to its current one, so it
     * must be reset to Idle (setIdleStateOnRequiredFieldEvents) before the same event can fire
     * again.
     */
    val requiredFieldsEvent: MutableStateFlow<RequiredFieldEvents> =
        MutableStateFlow(RequiredFieldEvents.Idle)

    sealed class RequiredFieldEvents {
        object Idle : RequiredFieldEvents()
        object ShowRedMessageInFields : RequiredFieldEvents()
        data class ShowBannerRequiredFields(val isShowing: Boolean) : RequiredFieldEvents()
        object ShowAlertDialog : RequiredFieldEvents()
        object ShowToastIssueSetOpen : RequiredFieldEvents()
        object ShowToastRequiredType : RequiredFieldEvents()
    }

    /**
     * This flag and the next one keep their default false until initialize sets them.
     */
    private var isHideAndReorderEnabled: Boolean = false

    private var isRequiredFieldsFeatureEnabled: Boolean = false

    /**
     * Cleared after the first ShowToastRequiredType event, so the toast fires at most once per
     * ViewModel.
     */
    private var isShowingissuesTypeToast: Boolean = true // shown only the first time

    private var showTypeRefToast: Boolean = false

    /**
     * Picks a label for sync descriptions. A positive display id wins, for example 42 gives "42".
     * With a display id of 0 or null the title is used, and with no title a warning is logged and
     * the raw uid is returned.
     */
    fun getIssueIdentifier(): String {
        val displayId = _issueState.value?.displayId
        return when {
            displayId != null && displayId > 0L -> displayId.toString()
            else -> _issueState.value?.title ?: run {
                Timber.w("Display id and title were not found in issue %s", _issueUid)
                _issueUid
            }
        }
    }

    /**
     * Localized word for "issue", used as the object part of each sync operation description.
     */
    internal fun getIssueOperationDescription() =
        syncOperationStringProvider.getObjectString(IssueSyncOperationDescription.ISSUE.resId)

    internal fun getIssueUid() = IssueUid(_issueUid)

    /**
     * Meant to be called once per ViewModel; calling it again starts a second set of collectors.
     * Each set... call launches its own coroutine, so they run at the same time and may finish in
     * any order.
     */
    fun initialize(
        issueUid: String,
        showTypeRefToast: Boolean = false,
        isHideAndReorderEnabled: Boolean = false,
        isRequiredFieldsEnabled: Boolean = false,
    ) {
        // Assigned before the loaders start because several of them read _issueUid right away.
        this._issueUid = issueUid
        this.showTypeRefToast = showTypeRefToast
        this.isHideAndReorderEnabled = isHideAndReorderEnabled
        this.isRequiredFieldsFeatureEnabled = isRequiredFieldsEnabled

        // Every call from here to subscribeIssueWatchers returns at once. No state is filled in
        // when initialize returns.
        setIssueTypes()
        setActiveRootCauses()
        setUsersRolesCompanies()
        setIssueState()
        setUserPermissionLevelNumber()
        setupMarkupsIssueListener()
        subscribeIssueWatchers()
    }

    private fun setUserPermissionLevelNumber() {
        // The current user's permission level is read once, not observed.
        viewModelScope.launch(bgDispatcher) {
            val permissions = repository.getPermissions(oxygenUserUid)
            _currentUserPermissionLevelNumber.value = permissions?.permissionLevelNumber
        }
    }

    private fun setupMarkupsIssueListener() {
        // Launched without a dispatcher, so it uses viewModelScope's default main dispatcher and
        // follows every issue emission until the ViewModel is cleared.
        viewModelScope.launch {
            issueState
                .collect(SetupMarkupsIssueListenerCollector(this, this@IssueDetailsViewModel))
        }
    }

    /**
     * Collects the repository's issue flow on the background dispatcher for as long as
     * viewModelScope is active.
     */
    private fun setIssueState() = viewModelScope.launch(bgDispatcher) {
        repository.getIssue(_issueUid)
            .collect(SetIssueStateCollector(this@IssueDetailsViewModel))
    }

    /**
     * Finds the first entry that passes isGoldenGateUser and whose autodeskId equals
     * currentUserUid. The && is evaluated left to right, so the cast to User happens only after
     * isGoldenGateUser returns true. With no match, null is emitted.
     */
    internal suspend fun getCurrentUser(usersRolesCompanies: List<IssuesUserModelDisplay>) {
        val currentUser = usersRolesCompanies.firstOrNull {
            it.userModel?.isGoldenGateUser() == true &&
                (it.userModel as UserModel.Build.User).autodeskId == currentUserUid
        }
        _currentUserState.emit(currentUser?.userModel as UserModel.Build.User?)
    }

    private fun subscribeIssueWatchers() {
        // Watcher lists emitted within 600 ms of each other collapse into the last one, so only
        // the final selection is passed to IssueWatchersCollector. The source ends when the
        // ViewModel is cleared; the collector runs on the non-cancellable context, so a pending
        // list is still saved and the collector then stops.
        viewModelScope.launch(bgNonCancellableDispatcher) {
            // The inner launch belongs to viewModelScope, not to this producer block. Without join
            // the block would return at once, closing the channel, and later sends would fail.
            channelFlow<List<UserModel.Build>> {
                viewModelScope.launch(bgDispatcher) { _watchersUpdateEvent.collect { send(it) } }.join()
            }
                .debounce(WATCHER_DEBOUNCE_TIME_MS)
                .collect(SubscribeIssueWatchersCollector(this@IssueDetailsViewModel))
        }
    }

    /**
     * blockingFirst blocks a background thread until the Rx source yields its first item. If the
     * source completes without one, it throws NoSuchElementException.
     */
    private fun setIssueTypes() =
        viewModelScope.launch(bgDispatcher) {
            _issueTypesState.emit(
                IssueTypeDisplay.from(repository.getIssueCategories().blockingFirst()),
            )
        }

    /**
     * Fires only when initialize enabled the toast and it has not been shown yet.
     */
    internal fun showTypeIssueReferenceToast() =
        viewModelScope.launch(bgDispatcher) {
            if (showTypeRefToast && isShowingissuesTypeToast) {
                requiredFieldsEvent.emit(RequiredFieldEvents.ShowToastRequiredType)
                // Reset after the emit. A second call after this point does nothing.
                isShowingissuesTypeToast = false
            }
        }

    /**
     * Loaded once, the same way as the issue types, with the same blockingFirst behavior.
     */
    private fun setActiveRootCauses() =
        viewModelScope.launch(bgDispatcher) {
            _activeRootCausesState.emit(
                RootCauseDisplay.from(repository.getRootCauses().blockingFirst()),
            )
        }

    /**
     * Turns the repository's reactive-streams publisher into a Flow. Collection keeps going for as
     * long as the scope is active.
     */
    private fun setUsersRolesCompanies() =
        viewModelScope.launch(bgDispatcher) {
            repository.usersRolesAndCompanies.asFlow()
                .collect(SetUsersRolesCompaniesCollector(this@IssueDetailsViewModel))
        }

    /**
     * A one-time check of the unread state for the given issue uid, not an ongoing observation.
     */
    internal fun setUnreadComments(issueUid: IssueUid) =
        viewModelScope.launch(bgDispatcher) {
            _unreadCommentsState.emit(repository.hasUnreadComments(issueUid.uidString))
        }

    /**
     * Passes the location uid, which may be null, and this ViewModel to
     * SetLocationDisplayCoroutine and runs it on the background dispatcher.
     */
    internal fun setLocationDisplay(locationUid: String?) = viewModelScope.launch(
        bgDispatcher,
        block = { SetLocationDisplayCoroutine(locationUid, this@IssueDetailsViewModel).invokeSuspend() },
    )

    /**
     * Matches the issue's type uid against the repository's issue types. If the type is not found,
     * the metadata is null and buildOrderedFieldsList falls back to the default field order.
     */
    internal fun setFieldsOrder(issueModel: IssueModel) = viewModelScope.launch(bgDispatcher) {
        val definitions = issueModel.customFieldDefinitions
        val issueTypes = (repository.getIssueTypes().blockingFirst())

        val fieldMetaData = issueTypes.find { it.uid == issueModel.type?.uid }

        // first() is enough because the flow built here emits exactly one list.
        buildOrderedFieldsList(
            definitions,
            fieldMetaData?.fieldMetaData,
        ).first().run { _issueFieldsOrder.emit(this) }
    }

    /**
     * Builds a list of ordered fields (IssueFieldModel) using issue metadata and custom
     * field definitions. The method determines how to structure the field order based
     * on whether hide and reorder capability is enabled
     *
     * @param customFieldDefinitionsModel List of custom field definitions associated to the issue.
     * @param fieldMetadataList List of issue field metadata, which provides visibility and ordering information.
     * @return A Flow emitting the ordered list of issue field models.
     *
     * Note: It is not necessary to consume the output as flow. See [getOldFieldsOrder] or [getReorderableFields]
     * for more details
     */
    private fun buildOrderedFieldsList(
        customFieldDefinitionsModel: List<GGIssueCustomFieldDefinitionModel>?,
        fieldMetadataList: List<IssueFieldMetaDataModel>?,
    ): Flow<List<IssueFieldModel>> {
        // True for both a null list and an empty one. It must be worked out before the default
        // order replaces the empty list below.
        val isMetaDataEmpty = fieldMetadataList?.isEmpty() ?: true
        // Both inputs are single-value flowOf sources, so combine emits exactly once. The branch
        // is chosen by the isHideAndReorderEnabled flag set in initialize.
        return combine(
            flowOf(
                fieldMetadataList?.ifEmpty { OrderableField.DEFAULT_FIELDS_ORDER }
                    ?: OrderableField.DEFAULT_FIELDS_ORDER,
            ),
            flowOf(customFieldDefinitionsModel ?: emptyList()),
        ) { metadata, definitions ->
            if (isHideAndReorderEnabled) {
                getReorderableFields(isMetaDataEmpty, metadata, definitions)
            } else {
                getOldFieldsOrder(metadata, definitions)
            }
        }
    }

    /**
     * Walks the metadata in its given order. STANDARD entries become FieldMetaData. Any other
     * entry becomes a CustomFieldDefinition only when a definition's uid string equals its
     * fieldId; it keeps that entry's visible and required flags, and an entry with no match is
     * dropped.
     */
    private fun getReorderableFields(
        isMetaDataListEmpty: Boolean,
        fieldMetadataModels: List<IssueFieldMetaDataModel>,
        definitionModels: List<GGIssueCustomFieldDefinitionModel>,
    ): List<IssueFieldModel> {
        val fieldsAdded = mutableListOf<IssueFieldModel>()

        fieldMetadataModels.mapNotNull { fieldMetaData ->
            if (fieldMetaData.type == GGIssueFieldMetaDataTypeEnum.STANDARD) {
                fieldsAdded.add(IssueFieldModel.FieldMetaData(fieldMetaData))
            } else {
                // Looks up the definition by comparing the uid string with the metadata fieldId.
                val definition = definitionModels.find { it.uid.uidString == fieldMetaData.fieldId }
                definition?.let {
                    fieldsAdded.add(
                        IssueFieldModel.CustomFieldDefinition(
                            it,
                            fieldMetaData.visible,
                            fieldMetaData.requiredField,
                        ),
                    )
                }
            }
        }

        // without metadata, all custom fields are shown as visible before the last field
        if (isMetaDataListEmpty) {
            // Worked example: default order [A, B, C] with definitions [X, Y] becomes [A, B, X, Y,
            // C]. If the list were empty, removeLast would throw NoSuchElementException.
            val placementField = fieldsAdded.removeLast()
            definitionModels.forEach {
                fieldsAdded.add(IssueFieldModel.CustomFieldDefinition(it, visible = true))
            }
            fieldsAdded.add(placementField)
        } else {
            (fieldsAdded.filterIsInstance<IssueFieldModel.CustomFieldDefinition>())
                .run {
                    // With metadata present, any definition not already placed from the metadata
                    // is added at the end as visible. For example, metadata that places X, with
                    // definitions [X, Y], gives [..., X, ..., Y].
                    val categoryCustomFields = getCategoryCustomFields(
                        definitionModels,
                        this,
                    )
                    fieldsAdded.addAll(categoryCustomFields)
                }
        }
        return fieldsAdded
    }

    /**
     * Return a list of custom fields associated to the corresponding issue category
     * that are not found in the list of fields already added. They are always visible
     */
    private fun getCategoryCustomFields(
        customFieldDefinitionModels: List<GGIssueCustomFieldDefinitionModel>,
        customFieldsAddedList: List<IssueFieldModel.CustomFieldDefinition>,
    ): List<IssueFieldModel.CustomFieldDefinition> {
        // Compares definitions with equals. A definition is added only when no field already
        // placed holds an equal definition.
        return buildList {
            customFieldDefinitionModels.forEach { definition ->
                val isFieldPresent = customFieldsAddedList.any { it.definition == definition }
                if (!isFieldPresent) {
                    add(IssueFieldModel.CustomFieldDefinition(definition, visible = true))
                }
            }
        }
    }

    /**
     * Used when hide and reorder is off. Every metadata entry is added as FieldMetaData, whatever
     * its type or visibility. buildOrderedFieldsList swaps an empty list for the default order, so
     * removeLast has an element whenever that default is non-empty.
     */
    private fun getOldFieldsOrder(
        fieldMetadataModels: List<IssueFieldMetaDataModel>,
        definitionModels: List<GGIssueCustomFieldDefinitionModel>,
    ): List<IssueFieldModel> {
        val fieldsAdded = mutableListOf<IssueFieldModel>()

        fieldMetadataModels.forEach { model ->
            fieldsAdded.add(IssueFieldModel.FieldMetaData(model))
        }

        // custom fields go before the last field
        val placementField = fieldsAdded.removeLast()
        definitionModels.forEach { definition ->
            fieldsAdded.add(IssueFieldModel.CustomFieldDefinition(definition, visible = true))
        }
        fieldsAdded.add(placementField)
        return fieldsAdded
    }

    /**
     * The analytics flag only checks comment != null, so an empty string still counts as a comment
     * being given.
     */
    fun deleteIssue(comment: String? = null) = viewModelScope.launch(bgNonCancellableDispatcher) {
        analytics.deleteConfirmation(_issueUid, comment != null)
        repository.deleteIssue(
            issueUid = getIssueUid(),
            operationDescription = syncOperationStringProvider.getDeleteObjectString(
                getIssueOperationDescription(),
                getIssueIdentifier(),
            ),
            optionalDeleteNoteText = comment,
        )
    }

    /**
     * Records analytics only. Deleting happens in deleteIssue.
     */
    fun deleteClick() = viewModelScope.launch(bgNonCancellableDispatcher) {
        analytics.deleteClick()
    }

    fun deleteCancel() = viewModelScope.launch(bgNonCancellableDispatcher) {
        analytics.deleteCancel()
    }

    /**
     * Sets the pattern the later edit methods follow. The old value comes from the current issue
     * state, or "" if there is none, and analytics is recorded before the repository write. The
     * description names the field, the object and getIssueIdentifier.
     */
    fun updateTitle(newTitle: String) = viewModelScope.launch(bgNonCancellableDispatcher) {
        val oldValue = _issueState.value?.title ?: ""
        analytics.editSave(
            _issueUid,
            field = EditableIssueFields.TITLE,
            oldValue = oldValue,
            newValue = newTitle,
        )
        repository.updateTitle(
            getIssueUid(),
            newTitle,
            syncOperationStringProvider.getEditObjectOnObjectString(
                syncOperationStringProvider.getObjectString(IssueSyncOperationDescription.TITLE.resId),
                getIssueOperationDescription(),
                getIssueIdentifier(),
            ),
        )
    }

    /**
     * The old value is the stored status key, while analytics receives the enum name as the new
     * value. The repository is given status.key.
     */
    fun updateStatus(status: IssueStatus) = viewModelScope.launch(bgNonCancellableDispatcher) {
        val oldValue = _issueState.value?.status ?: ""
        analytics.editSave(
            _issueUid,
            field = EditableIssueFields.STATUS,
            oldValue = oldValue,
            newValue = status.name,
        )
        repository.updateStatus(
            getIssueUid(),
            status.key,
            syncOperationStringProvider.getEditObjectOnObjectString(
                syncOperationStringProvider.getObjectString(IssueSyncOperationDescription.STATUS.resId),
                getIssueOperationDescription(),
                getIssueIdentifier(),
            ),
        )
    }

    /**
     * Runs directly on the caller's thread. There is no coroutine, no analytics and no sync
     * description.
     */
    fun updateGeoEntityStatus(status: String) {
        repository.updateGeoEntityStatus(_issueUid, status)
    }

    /**
     * Analytics compares type names, while the repository receives the uid of the selected type.
     */
    fun updateType(type: IssueTypeDisplay) = viewModelScope.launch(bgNonCancellableDispatcher) {
        val oldValue = _issueState.value?.type?.name ?: ""
        analytics.editSave(
            _issueUid,
            field = EditableIssueFields.TYPE,
            oldValue = oldValue,
            newValue = type.name,
        )
        repository.updateType(
            getIssueUid(),
            IssueTypeUid(type.uid),
            syncOperationStringProvider.getEditObjectOnObjectString(
                syncOperationStringProvider.getObjectString(IssueSyncOperationDescription.TYPE.resId),
                getIssueOperationDescription(),
                getIssueIdentifier(),
            ),
        )
    }

    fun updateDescription(
        newDescription: String,
    ) = viewModelScope.launch(bgNonCancellableDispatcher) {
        val oldValue = _issueState.value?.description ?: ""
        analytics.editSave(
            _issueUid,
            field = EditableIssueFields.DESCRIPTION,
            oldValue = oldValue,
            newValue = newDescription,
        )
        // An empty string is sent as null, so clearing the text clears the description.
        repository.updateDescription(
            getIssueUid(),
            newDescription.ifEmpty { null },
            syncOperationStringProvider.getEditObjectOnObjectString(
                syncOperationStringProvider.getObjectString(IssueSyncOperationDescription.DESCRIPTION.resId),
                getIssueOperationDescription(),
                getIssueIdentifier(),
            ),
        )
    }

    @Suppress("MaxLineLength")
    fun updateAssignedTo(newAssignee: UserModel.Build?) = viewModelScope.launch(bgNonCancellableDispatcher) {
        // Only the first assignee's oxygenId is logged as the old value, even when there are
        // several assignees.
        val oldValue = _issueState.value?.assignees?.firstOrNull()?.user?.oxygenId ?: ""
        val newValue = newAssignee?.oxygenId ?: ""
        analytics.editSave(
            _issueUid,
            field = EditableIssueFields.ASSIGNEE,
            oldValue = oldValue,
            newValue = newValue,
        )
        // A null assignee is sent as a null list.
        repository.updateAssignedTo(
            getIssueUid(),
            newAssignee?.let {
                listOf(it)
            },
            syncOperationStringProvider.getEditObjectOnObjectString(
                syncOperationStringProvider.getObjectString(IssueSyncOperationDescription.ASSIGNEE.resId),
                getIssueOperationDescription(),
                getIssueIdentifier(),
            ),
        )
    }

    fun updateStartDate(newStartDate: RelativeDate?) = viewModelScope.launch(bgNonCancellableDispatcher) {
        // toDisplayString is called on a date that may be null, so a missing start date still
        // produces a string.
        val oldValue = _issueState.value?.startDate?.date.toDisplayString()
        val newValue = newStartDate?.date.toDisplayString()
        analytics.editSave(
            _issueUid,
            field = EditableIssueFields.START_DATE,
            oldValue = oldValue,
            newValue = newValue,
        )
        repository.updateStartDate(
            getIssueUid(),
            newStartDate,
            syncOperationStringProvider.getEditObjectOnObjectString(
                syncOperationStringProvider.getObjectString(IssueSyncOperationDescription.START_DATE.resId),
                getIssueOperationDescription(),
                getIssueIdentifier(),
            ),
        )
    }

    fun updateDueDate(newDueDate: RelativeDate?) = viewModelScope.launch(bgNonCancellableDispatcher) {
        val oldValue = _issueState.value?.dueDate?.date.toDisplayString()
        val newValue = newDueDate?.date.toDisplayString()
        analytics.editSave(
            _issueUid,
            field = EditableIssueFields.DUE_DATE,
            oldValue = oldValue,
            newValue = newValue,
        )
        repository.updateDueDate(
            getIssueUid(),
            newDueDate,
            syncOperationStringProvider.getEditObjectOnObjectString(
                syncOperationStringProvider.getObjectString(IssueSyncOperationDescription.DUE_DATE.resId),
                getIssueOperationDescription(),
                getIssueIdentifier(),
            ),
        )
    }

    /**
     * Runs synchronously on the caller's thread and records no analytics, unlike most edit
     * methods.
     */
    fun updateLocation(newLocationUid: LocationUid?) {
        repository.updateLocation(
            getIssueUid(),
            newLocationUid,
            syncOperationStringProvider.getEditObjectOnObjectString(
                syncOperationStringProvider.getObjectString(IssueSyncOperationDescription.LOCATION.resId),
                getIssueOperationDescription(),
                getIssueIdentifier(),
            ),
        )
    }

    @Suppress("MaxLineLength")
    fun updateLocationDetails(newLocationDetails: String) = viewModelScope.launch(bgNonCancellableDispatcher) {
        val oldValue = _issueState.value?.locationDetails ?: ""
        analytics.editSave(
            _issueUid,
            field = EditableIssueFields.LOCATION_DETAILS,
            oldValue = oldValue,
            newValue = newLocationDetails,
        )
        repository.updateLocationDetails(
            getIssueUid(),
            newLocationDetails.ifEmpty { null },
            syncOperationStringProvider.getEditObjectOnObjectString(
                syncOperationStringProvider.getObjectString(IssueSyncOperationDescription.LOCATION_DETAILS.resId),
                getIssueOperationDescription(),
                getIssueIdentifier(),
            ),
        )
    }

    /**
     * The uid sent to the repository may be null. Analytics logs the old root cause title next to
     * the newRootCauseUid string.
     */
    fun updateRootCause(
        rootCauseUid: RootCauseUid?,
        newRootCauseUid: String,
    ) = viewModelScope.launch(bgNonCancellableDispatcher) {
        val oldValue = _issueState.value?.rootCause?.title ?: ""
        val newValue = newRootCauseUid
        analytics.editSave(
            _issueUid,
            field = EditableIssueFields.ROOT_CAUSE,
            oldValue = oldValue,
            newValue = newValue,
        )
        repository.updateRootCause(
            getIssueUid(),
            rootCauseUid,
            syncOperationStringProvider.getEditObjectOnObjectString(
                syncOperationStringProvider.getObjectString(IssueSyncOperationDescription.ROOT_CAUSE.resId),
                getIssueOperationDescription(),
                getIssueIdentifier(),
            ),
        )
    }

    /**
     * Runs UpdateIsPublishedCoroutine on the non-cancellable background context.
     */
    fun updateIsPublished(isPublished: Boolean) =
        viewModelScope.launch(
            bgNonCancellableDispatcher,
            block = { UpdateIsPublishedCoroutine(isPublished, this@IssueDetailsViewModel)() },
        )

    /**
     * Does not write anything itself. The list goes into the debounced stream set up in
     * subscribeIssueWatchers, so quick successive edits produce a single save.
     */
    fun updateWatchers(watchers: List<UserModel.Build>) {
        viewModelScope.launch(bgNonCancellableDispatcher) {
            _watchersUpdateEvent.emit(watchers)
        }
    }

    /**
     * Records analytics only. The watcher change itself goes through updateWatchers.
     */
    fun sendWatcherAddedAnalytics(
        watcher: String,
        oldValue: String,
        newValue: String,
        watcherTypes: List<IssueWatcherType>,
    ) = viewModelScope.launch(bgNonCancellableDispatcher) {
        analytics.editSave(
            _issueUid,
            field = EditableIssueFields.WATCHER_ADDED,
            oldValue = oldValue,
            newValue = newValue,
            watcher = watcher,
            watcherTypes = watcherTypes,
        )
    }

    fun sendWatcherRemovedAnalytics(
        watcher: String,
        oldValue: String,
        newValue: String,
        watcherTypes: List<IssueWatcherType>,
    ) = viewModelScope.launch(bgNonCancellableDispatcher) {
        analytics.editSave(
            _issueUid,
            field = EditableIssueFields.WATCHER_REMOVED,
            oldValue = oldValue,
            newValue = newValue,
            watcher = watcher,
            watcherTypes = watcherTypes,
        )
    }

    /**
     * Passes the changed definition, old and new values and newId to UpdateCustomFieldsCoroutine,
     * on the non-cancellable background context.
     */
    fun updateCustomFields(
        oldValue: String,
        newValue: String?,
        alteredCustomFieldDefinitionModel: GGIssueCustomFieldDefinitionModel,
        newId: String?,
    ) = viewModelScope.launch(
        bgNonCancellableDispatcher,
        block = {
            UpdateCustomFieldsCoroutine(
                alteredCustomFieldDefinitionModel,
                this@IssueDetailsViewModel,
                oldValue,
                newValue,
                newId,
            )()
        },
    )

    /**
     * Keeps the entries whose requiredField is exactly true, so null counts as not required. GPS
     * coordinates, references, placement and attachments are excluded. A null list gives an empty
     * result.
     */
    internal fun getExpectedRequiredFieldsFromIssueModel(
        fieldMetadataList: List<IssueFieldMetaDataModel>?,
    ) = fieldMetadataList?.filter {
        it.requiredField == true
            && it.fieldId != OrderableField.GPS_COORDINATES.id
            && it.fieldId != OrderableField.REFERENCES.id
            && it.fieldId != OrderableField.PLACEMENT.id
            && it.fieldId != OrderableField.ATTACHMENTS.id
    } ?: emptyList()

    /**
     * getIssueIdentifier is passed twice: once as the name of the removed item and once for the
     * issue.
     */
    fun removeSheetAssociation(sheetUid: String, annotationUid: AnnotationUid) = viewModelScope.launch(
        bgNonCancellableDispatcher,
    ) {
        analytics.issuesRemoveIssueAnnotation(_issueUid, sheetUid)
        val syncDescription =
            syncOperationStringProvider.getRemoveObjectFromObjectString(
                syncOperationStringProvider.getObjectString(
                    IssueSyncOperationDescription.ISSUE_MARKUP.resId,
                ),
                getIssueIdentifier(),
                getIssueOperationDescription(),
                getIssueIdentifier(),
            )

        repository.deleteIssueSheetAssociation(syncDescription, annotationUid)
    }

    fun removeDocumentAssociation(
        documentAssociatedUid: DocumentUid?,
        annotationUid: AnnotationUid,
    ) = viewModelScope.launch(
        bgNonCancellableDispatcher,
    ) {
        // A null document uid is logged as an empty string.
        analytics.issuesRemoveIssueAnnotation(_issueUid, documentUid = documentAssociatedUid?.uidString.orEmpty())
        val syncDescription =
            syncOperationStringProvider.getRemoveObjectFromObjectString(
                syncOperationStringProvider.getObjectString(
                    IssueSyncOperationDescription.ISSUE_MARKUP.resId,
                ),
                getIssueIdentifier(),
                getIssueOperationDescription(),
                getIssueIdentifier(),
            )

        // Uses the same repository call as removeSheetAssociation. Only the analytics differ.
        repository.deleteIssueSheetAssociation(syncDescription, annotationUid)
    }

    fun sendGeoLocationAnalytics() = viewModelScope.launch(bgNonCancellableDispatcher) {
        analytics.geoLocation(_issueUid)
    }

    fun getDocumentByUrn(urn: String) = viewModelScope.launch(bgDispatcher) {
        // first() suspends until the repository flow emits, and throws if the flow completes
        // without emitting.
        val model = repository.getDocumentByUrns(setOf(urn)).first()
        _associatedDocumentEvent.emit(
            AssociatedDocumentEvents.OpenAssociatedDocument(
                model,
                null,
            ),
        )
    }

    fun getDocumentByAnnotationUid(annotationUid: AnnotationUid) = viewModelScope.launch(bgDispatcher) {
        // A null result only logs an error, and the event keeps its current value.
        val documentAndVersionGuid = repository.getDocumentByAnnotationUid(annotationUid)
        if (documentAndVersionGuid != null) {
            _associatedDocumentEvent.emit(
                AssociatedDocumentEvents.OpenAssociatedDocument(
                    documentAndVersionGuid.document,
                    documentAndVersionGuid.viewableGuid,
                ),
            )
        } else {
            Timber.e("No document found for AnnotationUid: %s", annotationUid.toString())
        }
    }

    fun setIdleStateOnAssociatedDocumentEvents() = viewModelScope.launch(bgDispatcher) {
        _associatedDocumentEvent.emit(AssociatedDocumentEvents.Idle)
    }

    /**
     * Forwards the reference id, type and optional form ids to DeleteReferenceCoroutine, on the
     * non-cancellable background context.
     */
    fun deleteReference(
        referenceOtherId: String,
        type: ReferenceType,
        formUid: String? = null,
        formTypeUid: String? = null,
    ) = viewModelScope.launch(
        bgNonCancellableDispatcher,
        block = { DeleteReferenceCoroutine(type, formUid, formTypeUid, this@IssueDetailsViewModel, referenceOtherId).invokeSuspend() },
    )

    /**
     * Runs on the cancellable background dispatcher, so clearing the ViewModel can stop the
     * request before it is sent.
     */
    fun createIssueReportForSingleIssue(projectUid: ProjectUid, shouldShowLocation: Boolean, title: String) =
        viewModelScope.launch(bgDispatcher) {
            repository.createIssueReport(
                projectUid = projectUid,
                title = title,
                shouldShowLocation = shouldShowLocation,
                filters = getFilterForReport(_issueUid),
                operationDescription = syncOperationStringProvider.getCreateObjectString(
                    syncOperationStringProvider.getObjectString(IssueSyncOperationDescription.REPORT.resId),
                    title,
                ),
            )
        }

    /**
     * A single ID IN filter holding only this issue uid, so the report covers this issue alone.
     */
    private fun getFilterForReport(issueUid: String): List<Filter> {
        return listOf(
            Filter(
                FilterField.ID.field,
                FilterOperator.IN.operator,
                issueUid,
            ),
        )
    }

    /**
     * True in creation mode, when the current user created the issue, or when the current uid
     * matches an assignee. Users are matched by autodeskId; roles and companies are matched by
     * memberGroupId. With no issue loaded, only creation mode can make it true.
     */
    fun canUnpublishIssue(
        isCreationMode: Boolean,
    ): Boolean {
        val isAssignedToIssue = _issueState.value?.assignees?.map { assignee ->
            when (val user = assignee?.user) {
                is UserModel.Build.User -> user.autodeskId
                is UserModel.Build.Role -> user.memberGroupId?.uidString
                is UserModel.Build.Company -> user.memberGroupId?.uidString
                else -> null
            }
        }?.contains(oxygenUserUid.uidString) ?: false
        return isCreationMode || oxygenUserUid.uidString == _issueState.value?.createdBy || isAssignedToIssue
    }

    /**
     * Runs synchronously on the caller's thread. Each entry is formatted as "id,type", for example
     * "<memberGroupId>,<ROLE value>". It returns an empty list when no issue is loaded or the
     * issue uid is empty.
     */
    fun getMentioneesForComments(): List<String> {
        return _issueState.value?.let { issue ->
            if (issue.uid.uidString.isNotEmpty()) {
                repository.getMentionCommentsUsers(issue.uid.uidString).map {
                    when (it) {
                        is UserModel.Build.Company -> {
                            "${it.memberGroupId},${MentionsHelper.MentionType.COMPANY.value}"
                        }

                        is UserModel.Build.Role -> {
                            "${it.memberGroupId},${MentionsHelper.MentionType.ROLE.value}"
                        }

                        is UserModel.Build.User -> {
                            "${it.autodeskId},${MentionsHelper.MentionType.USER.value}"
                        }
                    }
                }
            } else {
                emptyList<String>()
            }
        } ?: emptyList()
    }

    /**
     * A null value is passed through as null coordinates. Otherwise latitude and longitude are
     * copied into GeoEntityCoodinates.
     */
    fun updateGpsCoordinates(
        gpsCoordinates: GpsCoordinates?,
    ) = viewModelScope.launch(bgNonCancellableDispatcher) {
        val syncDescription = syncOperationStringProvider.getEditObjectOnObjectString(
            syncOperationStringProvider.getObjectString(IssueSyncOperationDescription.GPS_LOCATION.resId),
            getIssueOperationDescription(),
            getIssueIdentifier(),
        )
        repository.updateGpsCoordinates(
            getIssueUid(),
            gpsCoordinates?.let { GeoEntityCoodinates(it.latitude, it.longitude) },
            syncDescription,
        )
    }

    /**
     * Returns its answer synchronously, and also passes it to
     * ShouldShowRequiredFieldsAlertDialogCoroutine in the background. It is true only when the
     * feature is on, the issue is DRAFT, and at least one required field is empty in both the
     * model and the UI.
     */
    fun shouldShowRequiredFieldsAlertDialog(fieldValuesUI: List<Pair<*, *>>): Boolean {
        val emptyRequiredFields = getEmptyRequiredFieldsFromUIAndModel(fieldValuesUI)
        val shouldShowRequiredFieldsAlertDialog =
            isRequiredFieldsFeatureEnabled &&
                emptyRequiredFields.isNotEmpty() &&
                _issueState.value?.status == IssueStatus.DRAFT.key
        viewModelScope.launch(
            bgDispatcher,
            block = { ShouldShowRequiredFieldsAlertDialogCoroutine(shouldShowRequiredFieldsAlertDialog, this@IssueDetailsViewModel).invokeSuspend() },
        )
        return shouldShowRequiredFieldsAlertDialog
    }

    /**
     * True only on the change from some empty required fields to none while the issue is still
     * DRAFT, with the feature on. For example, previous [DESCRIPTION] and current [] gives true.
     */
    internal fun canTriggerAutoOpenIssue(
        status: String?,
        emptyRequiredFieldsList: List<IssueFieldMetaDataModel>,
        emptyRequiredFieldsListOnPreviousState: List<IssueFieldMetaDataModel>,
    ) = isRequiredFieldsFeatureEnabled &&
        status == IssueStatus.DRAFT.key &&
        emptyRequiredFieldsList.isEmpty() && emptyRequiredFieldsListOnPreviousState.isNotEmpty()

    /**
     * Shares updateStatus's analytics and sync description.
     */
    fun setAutoOpenIssue() =
        updateStatus(IssueStatus.OPEN)

    /**
     * Always false when the feature is off, whatever the list holds.
     */
    internal fun setStatusFieldReadOnly(emptyRequiredFieldsList: List<IssueFieldMetaDataModel>) {
        _areEmptyRequiredFieldsInModel.value = isRequiredFieldsFeatureEnabled &&
            emptyRequiredFieldsList.isNotEmpty()
    }

    /**
     * A null issue gives an empty list, so "nothing loaded" looks the same as "nothing missing".
     */
    internal fun getEmptyRequiredFieldsFromIssueModel(
        requiredFieldsList: List<IssueFieldMetaDataModel>,
        issue: IssueModel?,
    ): List<IssueFieldMetaDataModel> {
        if (issue == null) { return emptyList() }

        return requiredFieldsList
            .filter { isEmptyRequiredFieldFromIssueModel(issue, it.fieldId) }
    }

    @Suppress("CyclomaticComplexMethod")
    private fun isEmptyRequiredFieldFromIssueModel(issue: IssueModel, fieldId: String?): Boolean = when {
        fieldId == OrderableField.DESCRIPTION.id -> issue.description.isNullOrEmpty()
        fieldId == OrderableField.ASSIGNED_TO.id -> issue.assignees.isNullOrEmpty()
        fieldId == OrderableField.WATCHERS.id -> issue.watcherObjects.isNullOrEmpty()
        fieldId == OrderableField.START_DATE.id -> issue.startDate == null
        fieldId == OrderableField.DUE_DATE.id -> issue.dueDate == null
        fieldId == OrderableField.LOCATION.id -> issue.locationUid.isNullOrEmpty()
        fieldId == OrderableField.LOCATION_DETAILS.id -> issue.locationDetails.isNullOrEmpty()
        fieldId == OrderableField.ROOT_CAUSE.id -> issue.rootCause == null
        fieldId != null -> (
            issue.customFields?.get(
                GGIssueCustomFieldDefinitionUid(
                    fieldId,
                ),
            )?.value.isNullOrEmpty()
            )
        else -> { false }
    }

    /**
     * A field counts as empty only if both the model and the UI value are empty. The second part
     * of each UI pair must be a String or null, or the cast throws. It returns an empty list when
     * no issue is loaded.
     */
    private fun getEmptyRequiredFieldsFromUIAndModel(
        uiFields: List<Pair<*, *>>,
    ): List<IssueFieldMetaDataModel> {
        val issue = _issueState.value ?: return emptyList()
        val expectedRequiredFields = getExpectedRequiredFieldsFromIssueModel(issue.type?.fieldMetaData)
        val emptyRequiredFields = mutableListOf<IssueFieldMetaDataModel>()
        expectedRequiredFields.forEach { metaData ->
            val value = uiFields.firstOrNull { field -> field.first == metaData.fieldId }?.second as String?
            if (isEmptyRequiredFieldFromIssueModel(issue, metaData.fieldId) && value.isNullOrEmpty()) {
                emptyRequiredFields.add(metaData)
            }
        }
        return emptyRequiredFields.toList()
    }

    fun setIdleStateOnRequiredFieldEvents() = viewModelScope.launch(bgDispatcher) {
        requiredFieldsEvent.emit(RequiredFieldEvents.Idle)
    }

    /**
     * Copies the current set before changing it, so update always gets a new Set and the StateFlow
     * emits the change.
     */
    fun updateRequiredFieldList(isEmptyAndRequiredField: Boolean, fieldId: String) =
        viewModelScope.launch(bgDispatcher) {
            _requiredFieldsSet.update { current ->
                val requiredFieldsSet: MutableSet<String> = current.toMutableSet()
                if (isEmptyAndRequiredField) {
                    requiredFieldsSet.add(fieldId)
                } else {
                    requiredFieldsSet.remove(fieldId)
                }
                requiredFieldsSet
            }
        }

    /**
     * True when the feature is on, a type is given, and either the flag is false while the status
     * is not DRAFT, or the flag is true while the status is DRAFT. These are the same two cases
     * updateStatusOnTypeChanged acts on.
     */
    internal fun canUpdateStatusOnTypeChanged(
        isEmptyRequiredFields: Boolean,
        issueStatus: String?,
        issueType: IssueTypeModel?,
    ) = isRequiredFieldsFeatureEnabled &&
        issueType != null && (
        (!isEmptyRequiredFields && issueStatus != IssueStatus.DRAFT.key) ||
            (isEmptyRequiredFields && issueStatus == IssueStatus.DRAFT.key)
        )

    /**
     * The two conditions below cannot both hold, so at most one updateStatus call is made.
     */
    internal fun updateStatusOnTypeChanged(isEmptyRequiredFields: Boolean, issueStatus: String?) {
        // update to draft in case required fields are empty when a new issue type is selected
        if (isRequiredFieldsFeatureEnabled &&
            !isEmptyRequiredFields &&
            issueStatus != IssueStatus.DRAFT.key
        ) {
            updateStatus(IssueStatus.DRAFT)
        }

        // update to open status in case required fields are filled in when issue type is selected
        if (isRequiredFieldsFeatureEnabled &&
            isEmptyRequiredFields &&
            issueStatus == IssueStatus.DRAFT.key
        ) {
            updateStatus(IssueStatus.OPEN)
        }
    }

    /**
     * Synchronous, unlike updateRequiredFieldList, so it takes effect before any pending
     * background update to the set.
     */
    fun clearRequiredFieldList() {
        _requiredFieldsSet.value = emptySet()
    }

    /**
     * Runs on the caller's thread rather than in a coroutine.
     */
    fun sendDrawerViewAnalytics(
        issueUid: String,
        placementType: IssuePlacementType,
        origin: IssueAnalytics.IssueDetailsOrigin,
    ) {
        analytics.drawerView(issueUid, placementType, origin)
    }

    /**
     * oxygenUserUid is a function, called once in each create, so each ViewModel is given the uid
     * that applies when it is made.
     */
    class Factory @Inject constructor(
        private val markupEventViewModel: MarkupUpdateViewModel,
        private val repository: IssuesRepository,
        private val oxygenUserUid: () -> OxygenUid,
        @IoDispatcher private val coroutineDispatcher: CoroutineDispatcher,
        private val analytics: IssueAnalytics,
        private val syncOperationStringProvider: SyncOperationStringProvider,
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds an IssueDetailsViewModel. The unchecked cast only
         * succeeds when this class is the one requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return IssueDetailsViewModel(
                repository,
                oxygenUserUid.invoke(),
                coroutineDispatcher,
                analytics,
                syncOperationStringProvider,
                markupEventViewModel,
            ) as T
        }
    }
}
