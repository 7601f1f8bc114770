/*
 * Drives a form-instance screen as a Mobius-style view model. It passes MobiusViewModel a
 * NotInitialized state holding the user name, a startup set of two effects
 * (SubscribeToDailyWeatherRequests and UpdateDraftLastSubmittedBy), the injected
 * FormInstanceUpdater, a FormInstanceProcessor and a companion mapper from State to RenderData.
 * Around that loop it turns results from shared picker relays (assets, issues, nested-element
 * locations, role/company assignees and section assignees) into dispatched Actions, so a picker
 * shown elsewhere can feed its choice back into this form. The location, role and section bindings
 * live in pickerEventDisposable and are dropped and rebuilt as the current fragment changes, while
 * the asset and issue bindings each have their own container. The nested Factory must receive the
 * project, template and instance uids through create(fragment, ...) before ViewModelProvider
 * builds the instance.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import android.content.res.Resources
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.components.assets.events.AssetsReferencePickerEvents
import com.ixlebex.android.components.assets.events.AssetsReferenceSelectionEvents
import com.ixlebex.android.components.issues.IssueReferencePickerEvents
import com.ixlebex.android.components.issues.IssueReferencesSelectionEvents
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.fieldreports.instanceV2.FormInstanceFragment
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChange
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents
import com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog.SectionAssigneeSelectionEvents
import com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog.AssigneeSelection
import com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog.FormUserRoleCompanySelectionEvents
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import com.ixlebex.android.fieldreports.pgf.SchemaReferences
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormTemplateUid
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.dmodel.repository.AnnotationRepository
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.SectionAssigneeData
import com.ixlebex.android.fieldreports.instanceV2.UserName
import com.ixlebex.android.fieldreports.permissions.FormTypePermissions
import com.ixlebex.android.fieldreports.weather.FieldReportsWeatherRepository
import com.ixlebex.android.nettasks.PGFoundationNetwork
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.feature.forms.repositories.FormSectionRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.ixlebex.android.fieldreports.fragments.ExportEvent
import com.ixlebex.android.fieldreports.instanceV2.AssetReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.DialogData
import com.ixlebex.android.fieldreports.instanceV2.DocumentReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.IssueReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.MissingReferenceData
import com.ixlebex.android.fieldreports.instanceV2.PhotoReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.SnapshotReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.TaskReferenceInfo
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.weather.WeatherLayoutModel
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import java.io.File
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.controllers.PdfOpenRequest
import com.ixlebex.android.controllers.PdfOpenResponse
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.fieldreports.PgfValues
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.fieldreports.references.itemlevel.ItemLevelData
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.fieldreports.instance.FieldReportInstancePushValues
import com.ixlebex.android.photos.PhotoCreationResult
import com.ixlebex.android.fieldreports.pgfV2.ReferenceViewModel
import io.reactivex.Scheduler
import com.ixlebex.android.domain.issues.IssueModel
import javax.inject.Inject
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.fieldreports.instanceV2.FormInstanceViewModel
import com.ixlebex.android.fieldreports.instanceV2.PollingDataClass
import com.ixlebex.android.fieldreports.instanceV2.ReferenceData

/**
 * userName is used only to seed the initial NotInitialized state, and updater and processor go
 * straight to the superclass without being kept as fields. projectUid and instanceUid are kept for
 * the cancel analytics sent by the asset binding.
 */
class FormInstanceMobius(
    private val projectUid: ProjectUid,
    private val instanceUid: FormInstanceUid,
    userName: String?,
    private val referenceAnalytics: ReferenceAnalytics,
    updater: FormInstanceUpdater,
    processor: FormInstanceProcessor,
    private val formUserRoleCompanySelectionEvents: FormUserRoleCompanySelectionEvents,
    private val sectionAssigneeSelectionEvents: SectionAssigneeSelectionEvents
) : MobiusViewModel<FormInstanceMobius.Action, FormInstanceMobius.Effect,
        FormInstanceMobius.State, FormInstanceMobius.RenderData, FormInstanceMobius.Events>(
    State.NotInitialized(userName),
    setOf(
        Effect.SubscribeToDailyWeatherRequests,
        Effect.UpdateDraftLastSubmittedBy
    ),
    updater,
    processor,
    stateMapper
) {
    companion object {
        /**
         * Held in the companion because a superclass constructor argument cannot reference members
         * of the instance still being built. The lambda returns StateMapper(state) for each state,
         * so every render is derived from the State value alone.
         */
        private val stateMapper: (State) -> RenderData = { state -> StateMapper(state) }
    }

    /**
     * Assigned by setAssetEvents just before bindToAssetEvents reads it; reading it before that
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var assetsReferencePickerEvents: AssetsReferencePickerEvents
    /**
     * The subscription to fragment-change events made in setEvents. It stays null until setEvents
     * runs, which the safe call in unsubscribeFromEvents allows for, and only
     * unsubscribeFromEvents disposes it.
     */
    private var fragmentEventDisposable: Disposable? = null
    /**
     * Assigned by setIssueEvents right before bindToIssueEvents reads it.
     */
    private lateinit var issueReferencePickerEvents: IssueReferencePickerEvents
    /**
     * Assigned in setEvents; bindToLocationEvents dereferences it, so bindToEvents must not run
     * before setEvents has stored it.
     */
    private lateinit var locationPickerEvents: NestedElementsPickerEvents
    /**
     * Collects the location, role/company and section-assignee subscriptions. clear() disposes
     * them but leaves the container reusable, which lets a later bindToEvents add fresh ones when
     * the form fragment becomes current again.
     */
    internal val pickerEventDisposable = CompositeDisposable()
    /**
     * Kept apart from pickerEventDisposable so that fragment switches, which clear only that
     * container, leave issue selections bound; only unsubscribeFromIssueEvents clears it.
     */
    private val issuePickerEventDisposable = CompositeDisposable()
    /**
     * Kept apart for the same reason as the issue container: fragment switches do not touch it,
     * and only unsubscribeFromAssetEvents clears it.
     */
    private val assetPickerEventDisposable = CompositeDisposable()

    /**
     * Subscribes to the asset picker relay only when the relay has no observers at all, so calling
     * setAssetEvents again while a binding exists adds nothing. Because the check is on the relay
     * itself, any other observer of the same relay also causes the binding to be skipped. Both
     * subscriptions log errors through Timber.
     */
    private fun bindToAssetEvents(originalFragmentResources: Resources) {
        with(assetsReferencePickerEvents.eventsRelay) {
            if (!hasObservers()) {
                // Asset selection finished
                ofType(AssetsReferenceSelectionEvents.OnSelectionFinished::class.java)
                    .subscribe({ event ->
                        dispatch(
                            Action.SavePgfReference(
                                event.selectedAssetsUids.map {
                                    // Each selected asset uid becomes one ASSET reference item.
                                    // Selecting three assets dispatches one SavePgfReference
                                    // carrying three items; an empty selection still dispatches
                                    // the action, with an empty list.
                                    ReferenceRepository.ReferenceItem(
                                        it.uidString,
                                        ReferenceType.ASSET
                                    )
                                }
                            )
                        )

                    }, Timber.Forest::e)
                    .addTo(assetPickerEventDisposable)

                // Asset picker Cancelled
                ofType(AssetsReferenceSelectionEvents.Cancel::class.java)
                    .subscribe(
                        {
                            // A cancel dispatches nothing to the loop; it only records an ASSET
                            // cancel for this project and instance, with FIELD_REPORT as the
                            // reference source.
                            referenceAnalytics.addCancel(
                                projectUid.uidString,
                                ReferenceAnalytics.ReferenceSource.FIELD_REPORT,
                                instanceUid.uidString,
                                ReferenceAnalytics.ReferenceType.ASSET
                            )
                        }, Timber.Forest::e
                    )
                    .addTo(assetPickerEventDisposable)
            }
        }
    }

    /**
     * Uses the same guard as the asset binding: it subscribes only when the issue relay has no
     * observers, and only to finished selections, with no cancel handler.
     */
    private fun bindToIssueEvents(originalFragmentResources: Resources) {
        with(issueReferencePickerEvents.eventsRelay) {
            if (!hasObservers()) {
                // Issue selection finished
                ofType(IssueReferencesSelectionEvents.OnSelectionFinished::class.java)
                    .subscribe({ event ->
                        if (event.referrerType == ReferrerType.FORM) {
                            // The relay serves several referrers, so a selection whose
                            // referrerType is anything but FORM is ignored and nothing is
                            // dispatched for it.
                            dispatch(
                                Action.SavePgfReference(
                                    event.issueUids.map {
                                        // Issue uids are already strings and are used as they are,
                                        // each tagged as an ISSUE reference.
                                        ReferenceRepository.ReferenceItem(
                                            it,
                                            ReferenceType.ISSUE
                                        )
                                    }
                                )
                            )
                        }
                    }, Timber.Forest::e)
                    .addTo(issuePickerEventDisposable)
            }
        }
    }

    /**
     * Wires this view model to the fragment that shows the form. Later CurrentFragment events
     * compare the shown fragment with originalFragment by identity, rebinding the picker relays
     * when they match and clearing pickerEventDisposable when they don't. The location relay is
     * stored first, and then the three picker bindings are made once right away, so they are live
     * without waiting for a fragment-change event.
     */
    fun setEvents(
        originalFragment: FormInstanceFragment,
        fragmentEvents: FragmentChangeEvents,
        locationEvents: NestedElementsPickerEvents
    ) {
        // Only CurrentFragment events are taken from the relay; other FragmentChange types never
        // reach this handler.
        fragmentEventDisposable =
            fragmentEvents.eventsRelay.ofType(FragmentChange.CurrentFragment::class.java)
                .subscribe(
                    { currentFragment ->
                        // Picker events are only listened to while the form fragment is shown
                        if (currentFragment.fragment === originalFragment) {
                            // The comparison above uses identity (===), so a new fragment
                            // instance, even of the same class, counts as a different fragment and
                            // clears the bindings instead of rebinding them.
                            bindToEvents()
                        } else {
                            // clear() is used rather than dispose() so the container still accepts
                            // new subscriptions when the form fragment is current again; after
                            // dispose(), anything added would be disposed immediately.
                            pickerEventDisposable.clear()
                        }
                    },
                    Timber.Forest::e
                )
        // Must be stored before bindToEvents below, because bindToLocationEvents reads this
        // lateinit field.
        locationPickerEvents = locationEvents
        bindToEvents()
    }

    /**
     * Stores the issue relay and binds to it. A second call with a relay that already has
     * observers stores the relay but subscribes nothing.
     */
    fun setIssueEvents(
        issueEvents: IssueReferencePickerEvents,
        originalFragmentResources: Resources
    ) {
        issueReferencePickerEvents = issueEvents
        bindToIssueEvents(originalFragmentResources)
    }

    /**
     * Stores the asset relay and binds to it, under the same hasObservers guard as the issue
     * relay.
     */
    fun setAssetEvents(
        assetEvents: AssetsReferencePickerEvents,
        originalFragmentResources: Resources
    ) {
        assetsReferencePickerEvents = assetEvents
        bindToAssetEvents(originalFragmentResources)
    }

    /**
     * Stops the location, role and section bindings and the fragment-change subscription, so no
     * later CurrentFragment event can rebind them. The issue and asset bindings are left alone and
     * need their own unsubscribe calls.
     */
    fun unsubscribeFromEvents() {
        pickerEventDisposable.clear()
        fragmentEventDisposable?.dispose()
    }

    /**
     * Clearing rather than disposing keeps the container reusable. It also removes this view
     * model's observers from the relay, so a later setIssueEvents can pass its hasObservers guard
     * and subscribe again.
     */
    fun unsubscribeFromIssueEvents() {
        issuePickerEventDisposable.clear()
    }

    /**
     * Works like the issue counterpart: it clears the asset subscriptions so a later
     * setAssetEvents can subscribe again through its hasObservers guard.
     */
    fun unsubscribeFromAssetEvents() {
        assetPickerEventDisposable.clear()
    }

    /**
     * Unlike the issue and asset bindings there is no hasObservers guard here, so each call adds
     * another set of three subscriptions to pickerEventDisposable. The fragment-change handler
     * clears that container whenever another fragment is shown.
     */
    internal fun bindToEvents() {
        bindToLocationEvents()
        bindToFormUserRoleSelectionEvents()
        bindToSectionAssigneeSelectionEvents()
    }

    /**
     * Maps nested-element picker results onto location actions. Counter, multiple-selection and
     * Initial events are deliberately ignored by returning Unit.
     */
    private fun bindToLocationEvents() {
        locationPickerEvents.eventsRelay
            .subscribe({ event ->
                when (event) {
                    // Counter and multiple-selection events don't change the location
                    is NestedElementsPicker.NestedElementsSelectionEvents.OnCounterReady,
                    is NestedElementsPicker.NestedElementsSelectionEvents.OnMultipleSelectionFinished -> Unit
                    // Clearing sends SetLocation with a null model and an empty operation
                    // description. A finished selection instead asks for the location to be looked
                    // up by its element id, which is null when no nested element came with the
                    // event.
                    NestedElementsPicker.NestedElementsSelectionEvents.OnClearFinished ->
                        dispatch(Action.SetLocation(null, ""))
                    is NestedElementsPicker.NestedElementsSelectionEvents.OnSelectionFinished ->
                        dispatch(Action.GetLocation(event.nestedElement?.id))
                    is NestedElementsPicker.NestedElementsSelectionEvents.Initial -> Unit
                }
            }, Timber.Forest::e)
            .addTo(pickerEventDisposable)
    }

    /**
     * Forwards each role/company choice as a request for the operation message. The assignee type
     * is passed as its type string, or as null when the selection carries no assignee type.
     */
    private fun bindToFormUserRoleSelectionEvents() {
        formUserRoleCompanySelectionEvents.eventsRelay
            .subscribe { selection: AssigneeSelection ->
                dispatch(
                    Action.GetOperationMessageNewAssigneeAndType(
                        selection.uid,
                        selection.assigneeType?.type
                    )
                )
            }
            .addTo(pickerEventDisposable)
    }

    /**
     * Forwards each section-assignee choice field for field into SaveFormSectionReassignment, with
     * no filtering or deduplication.
     */
    private fun bindToSectionAssigneeSelectionEvents() {
        sectionAssigneeSelectionEvents.eventsRelay
            .subscribe { selection ->
                dispatch(
                    Action.SaveFormSectionReassignment(
                        selection.formSectionUid,
                        selection.sectionNumber,
                        selection.formSectionAssigneeId,
                        selection.formSectionAssigneeType
                    )
                )
            }
            .addTo(pickerEventDisposable)
    }

    /**
     * Inputs to the loop, dispatched both by the relay bindings above and by other callers.
     * Subclasses of PushOperation carry an operationDescription alongside their payload; the rest
     * are data classes, objects or plain classes.
     */
    sealed class Action {
        /**
         * Single form of adding an operation uid. Each of the three data states keeps an
         * operationUids list.
         */
        data class AddOperationUid(val operationUid: OperationUid) : Action()

        data class AddOperationUids(val operationUids: List<OperationUid>) : Action()

        object Nothing : Action()
        object HasPolled : Action()
        /**
         * Carries a nullable id, because the location binding sends null when a selection finishes
         * without a nested element.
         */
        data class GetLocation(val locationId: String?) : Action()
        data class GetUnPublishedPunches(val selectedUids: Set<String>) : Action() // selected punch UIDs
        object ExportClicked : Action()
        object NegativeDialogClick : Action()
        /**
         * formSectionAssigneeId is nullable here, while SaveFormSectionReassignment requires a
         * non-null id and type.
         */
        data class BrowseSectionAssignment(val sectionNumber: Int, val formSectionUid: FormSectionUid, val formSectionAssigneeId: String?) : Action()
        /**
         * Both collections are nullable and have the same types as the matching fields of
         * Effect.Copy.
         */
        data class CopyInstance(val signatureSchemas: Set<String>?, val schemasWithReferences: List<SchemaReferences>?) : Action()
        data class GetUpdatedDailyWeather(val projectUid: ProjectUid, val instanceUid: FormInstanceUid, val weatherId: Int, val isRetry: Boolean) : Action()
        data class GetPdfThumbnail(val instanceUid: FormInstanceUid) : Action()
        object Exit : Action()
        /**
         * The unit is given as seconds. State.SetEntity.pollingIncrement starts at 0.
         */
        data class ChangePollingIncrement(val incrementInSeconds: Long) : Action()
        /**
         * Dispatched by the role/company binding; type is null when the selection has no assignee
         * type.
         */
        data class GetOperationMessageNewAssigneeAndType(val assigneeUid: String, val type: String?) : Action()
        data class GetUpdatedWeatherId(val projectUid: ProjectUid, val templateTypeUid: FormTemplateUid, val instanceUid: FormInstanceUid) : Action()

        object PositiveDialogClick : Action()

        /**
         * Open, non-data base class. Its subclasses below are ordinary classes, so two instances
         * with equal fields are not equal under ==, and each dispatch is a distinct value.
         */
        open class PushOperation(val operationDescription: String) : Action()

        /**
         * Apart from entity, its fields line up with State.InstanceOnly's formUid,
         * formLevelDescription, numberOfSections and hasSectionAssignees. parentTypeUid and
         * parentUid match the parameters of Effect.GetTypeData.
         */
        data class OnInstanceUpdate(
                val formUid: FormUid?,
                val entity: FieldReportInstanceEntity,
                val parentTypeUid: String?,
                val parentUid: String?,
                val formLevelDescription: String?,
                val numberOfSections: Int,
                val hasSectionAssignees: Boolean
        ) : Action()

        data class RemoveOperationUid(
                val operationUid: OperationUid
        ) : Action()

        data class OnError(
                val throwable: Throwable
        ) : Action()

        object ResetRequiredSchema: Action()

        /**
         * templateTypeUid is nullable here and in Events.OpenFormInstance, while formInstanceUid
         * is always required.
         */
        data class OpenFormInstance(
                val projectUid: ProjectUid,
                val templateTypeUid: FormTemplateUid?,
                val formInstanceUid: FormInstanceUid
        ) : Action()

        data class OpenTask(
                val taskUid: String,
                val isEditable: Boolean
        ) : Action()

        data class OpenPdf(val displayString: String, val isEditable: Boolean) : Action()
        data class PdfRequest(val pdfOpenRequest: PdfOpenRequest) : Action()
        data class PdfResponse(val pdfOpenResponse: PdfOpenResponse) : Action()
        data class SaveFormReference(
                val formReferenceData: FormReferenceData,
                val instanceUid: FormInstanceUid
        ) : Action()

        /**
         * Plain subclass of PushOperation, not a data class, so it has no copy function or
         * structural equals.
         */
        class SetNewAssignee(
            val assigneeUid: String,
            operationDescription: String,
        ) : PushOperation(
            operationDescription = operationDescription,
        )

        /**
         * Compared with SetNewAssignee, this variant adds a nullable type string.
         */
        class SetNewAssigneeAndType(
            val assigneeUid: String,
            val type: String?,
            operationDescription: String,
        ) : PushOperation(
            operationDescription = operationDescription,
        )

        class SetFormName(
            val formName: String,
            operationDescription: String,
        ) : PushOperation(
            operationDescription = operationDescription,
        )

        /**
         * locationModel may be null; the location binding relies on that, with an empty
         * description, to clear the location.
         */
        class SetLocation(
            val locationModel: GGLocationModel?,
            operationDescription: String,
        ) : PushOperation(
            operationDescription = operationDescription,
        )

        /**
         * The due date is nullable, whereas SetDateLong below requires a value.
         */
        class SetDueDate(
            val newDueDateLong: Long?,
            operationDescription: String,
        ) : PushOperation(
            operationDescription = operationDescription,
        )

        class SetDescription(
            val description: String,
            operationDescription: String,
        ) : PushOperation(
            operationDescription = operationDescription,
        )

        class SetDateLong(
            val newDateLong: Long,
            operationDescription: String,
        ) : PushOperation(
            operationDescription = operationDescription,
        )

        /**
         * pgfValues may be null, matching the optional pgfValues field on Effect.Save.
         */
        class SavePgfValues(
            val pgfValues: PgfValues?,
            operationDescription: String,
        ) : PushOperation(
            operationDescription = operationDescription,
        )

        /**
         * Takes asset references, whereas SavePgfReference below takes reference items.
         */
        data class SaveReference(
            val assets: List<AssetReference>,
        ) : Action()

        /**
         * Receives every asset and issue selection from the picker bindings.
         * Effect.SavePgfReference adds a nullable formItemSchemaUid that this action does not
         * carry.
         */
        data class SavePgfReference(
            val references: List<ReferenceRepository.ReferenceItem>,
        ) : Action()

        /**
         * A plain class dispatched by the section-assignee binding; all four fields are non-null.
         */
        class SaveFormSectionReassignment(
            val formSectionUid: FormSectionUid,
            val sectionNumber: Int,
            val formSectionAssigneeId: String,
            val formSectionAssigneeType: String,
        ) : Action()

        /**
         * Holds two descriptions, one for section status and one for form status, matching
         * Effect.SendSectionsBackToEditors.
         */
        data class SendSectionsBackToEditors(
            val updateSectionStatusOperationDescription: String,
            val updateFormStatusOperationDescription: String,
        ) : Action()

        data class SetLastSyncedValue(
            val lastSyncedValue: Long,
        ) : Action()

        data class SetHasUnreadComments(
            val hasUnreadComments: Boolean,
        ) : Action()

        data class SetInitialFormLocation(
            val locationModel: GGLocationModel?,
        ) : Action()

        data class SetAssetReferenceList(
            val assetReferenceInfo: AssetReferenceInfo,
        ) : Action()

        data class SetDocumentReferenceList(
            val documentReferenceInfo: DocumentReferenceInfo,
        ) : Action()

        data class SetIssueReferenceList(
            val issueReferenceInfo: IssueReferenceInfo,
        ) : Action()

        object ShowAssigneeModal : Action()
        /**
         * Status changes go through PushOperation, so they carry an operation description like the
         * other edits.
         */
        class SetStatus(val status: Status, operationDescription: String) : PushOperation(operationDescription)
        object ShowComments : Action()
        data class SetUnPublishedPunches(val selectedPunches: List<Annotation>) : Action()
        /**
         * allPermissionedUsers is a PermissionGrouping, the same type as
         * State.SetEntity.reviewersAndSubmitters.
         */
        data class SetTypeData(
            val typeEntity: FieldReportTypeEntity,
            val userUid: UserUid,
            val formTypePermissions: FormTypePermissions,
            val allPermissionedUsers: PermissionGrouping,
            val parentFormReferenceIsRemovable: Boolean
        ) : Action()
        data class ShowAssetEntity(val entity: UIAssetListModel) : Action()
        data class SetTaskReferenceList(val taskReferenceInfo: TaskReferenceInfo) : Action()
        /**
         * A plain class, so it lacks structural equality; State.SetEntity keeps the list as
         * allPermissionedUsersForAcsComments.
         */
        class SetUidsForAcsComments(val uidsForAcsComments: List<String>) : Action()
        data class SetSyncReferencesData(val missingReferenceData: MissingReferenceData) : Action()
        /**
         * As a data object it gets a readable toString, like the two picker objects below.
         */
        data object ShowAssetsSelectorPicker : Action()
        data object ShowAssetSystemsPicker : Action()
        data object ShowAssetPicker : Action()
        data class SetPhotoReferenceList(val photoReferenceInfo: PhotoReferenceInfo) : Action()
        data class SetSnapshotReferenceList(val snapshotReferenceInfo: SnapshotReferenceInfo) : Action()
        /**
         * The file is nullable here, while RenderView exposes the thumbnail as an Optional
         * instead.
         */
        data class SetPdfThumbnailFile(val pdfThumbnailFile: File?) : Action()
        /**
         * A title change is another PushOperation, so it carries its own operation description.
         */
        class SetTitle(val title: String, operationDescription: String) : PushOperation(operationDescription)

        data class ShowDialog(val dialogData: DialogData?) : Action()

        object ShowDueDate : Action()

        object ShowReportDate : Action()

        object ShowGridPickerFragment : Action()

        object ShowLocationDialog : Action()

        /**
         * Compared with Events.ShowSignatureFragment, this action lacks potentialNameToDisplay.
         */
        data class ShowSignatureFragment(
            val signatureSvg: String,
            val signatureName: String,
            val signatureUpdatedBy: String?,
            val signatureValueRow: PgfValuesRow,
            val operationDescription: String
        ) : Action()

        data class ShowPgfRowDetailActivity(
            val pgfVersion: Float,
            val valueRowUid: String,
            val layoutElementJson: LayoutElementJson,
            val title: String?
        ) : Action()

        data class ShowItemLevelReferencesFragment(
            val itemLevelData: ItemLevelData,
            val operationDescriptionRow: String,
            val operationDescriptionNotes: String
        ) : Action()

        data class ShowDocument(val document: DocumentDetailItem) : Action()

        object ShowDocumentPicker : Action()

        data class ShowDocumentRemovalDialog(val documentDetailItem: DocumentDetailItem) : Action()

        data class ShowIssue(val issueUid: String, val isEditable: Boolean) : Action()

        object ShowIssuePicker : Action()

        data class ShowMemberFragment(
            val instanceEntityUid: String,
            val typeUid: String?
        ) : Action()

        data class UpdateSectionsAssigned(
            val sectionAssigneesList: List<SectionAssigneeData>,
            val isCurrentUserTemplateManager: Boolean,
        ): Action()

        /**
         * closeRequest and isCheckedOrClosed are two separate flags for one section, which is
         * identified by both its number and its uid.
         */
        data class UpdateSectionStates(
            val sectionNumber: Int,
            val sectionUid: FormSectionUid,
            val closeRequest: Boolean,
            val isCheckedOrClosed: Boolean,
            val updateSectionStatusOperationDescription: String
        ): Action()

        data class ShowSnapshot(val snapshotUid: String, val isEditable: Boolean): Action()

        data class ShowWeatherLayout(val weatherLayoutModel: WeatherLayoutModel): Action()

        object ShowTaskPicker: Action()

        /**
         * exportEvent may be null; State.SetEntity and RenderView each hold a nullable exportEvent
         * too.
         */
        data class WaitingOnExport(val exportEvent: ExportEvent?): Action()

        object ShowSnapshotPicker: Action()

        object SignAndSubmit: Action()
    }

    /**
     * One-off outputs, separate from RenderData, that ask the screen to open pickers, dialogs and
     * fragments or to show messages. Several carry the reference info held in State.SetEntity,
     * which may still be null.
     */
    sealed class Events {

        /**
         * Counts for the progress widget. status is nullable, while permissions and
         * sectionAssigneesList are required.
         */
        data class UpdateProgressWidget(
            val permissions: FormTypePermissions,
            val status: Status?,
            val numberOfSections: Int,
            val numberOfSectionsAssignedToCurrentUser: Int,
            val numberOfSectionsClosed: Int,
            val numberOfSectionsSelected: Int,
            val numberOfSectionsCompletedByCurrentUser: Int,
            val sectionAssigneesList: List<SectionAssigneeData>
        ) : Events()
        data class UpdateSectionHeader(
            val sectionAssigneesList: List<SectionAssigneeData>,
            val canCurrentUserManageTemplate: Boolean
        ) : Events()

        data class OpenFormInstance(val projectUid: ProjectUid, val templateUid: FormTemplateUid?, val formInstanceUid: FormInstanceUid) : Events()
        data class OpenPdf(val pdfOpenRequest: PdfOpenRequest) : Events()
        data class ShowAssetPicker(val assetReferenceInfo: AssetReferenceInfo?) : Events()
        data class ShowAssetSystemsPicker(val assetReferenceInfo: AssetReferenceInfo?) : Events()
        data class ShowAsset(val assetUid: String) : Events()
        data class HandleExportClick(val canExport: Boolean) : Events()
        object AllAssignedSectionsComplete : Events()
        data class MakeToastSectionReassigned(val sectionNumber: Int) : Events()
        /**
         * Carries the same three uids as Action.GetUpdatedWeatherId.
         */
        data class GetUpdatedWeatherId(
            val projectUid: ProjectUid,
            val templateTypeUid: FormTemplateUid,
            val instanceUid: FormInstanceUid
        ) : Events()
        /**
         * weatherId defaults to null and isRetry to false, so a first request can be built from
         * the uids alone.
         */
        data class GetDailyAndHourlyWeather(
            val projectUid: ProjectUid,
            val instanceUid: FormInstanceUid,
            val weatherId: Int? = null,
            val isRetry: Boolean = false
        ) : Events()
        data class ErrorMessage(val throwable: Throwable) : Events()

        data class ShowComments(val isPdf: Boolean) : Events()
        data class ShowAttachmentRequieredItem(val referenceViewModel: ReferenceViewModel) : Events()
        data class ShowDocument(val document : DocumentDetailItem): Events()
        data class ShowDocumentRemovalDialog(val document : DocumentDetailItem, val documentReferenceInfo: DocumentReferenceInfo?): Events()
        data class ShowDocumentPicker(val documentReferenceInfo: DocumentReferenceInfo?): Events()
        data class ShowDueDatePicker(val dueDate: Long?) : Events()
        data object ShowAssetsSelectorPicker : Events()
        data class ShowAssigneeModal(val currentUserUid: UserUid, val listOfUserUids: List<String>): Events()
        /**
         * submitters and managers are single PermissionGroup values, while State holds the whole
         * set as a PermissionGrouping.
         */
        data class ShowGGAssigneeModal(val submitters: PermissionGroup, val managers: PermissionGroup, val hasPdf: Boolean): Events()
        /**
         * formSectionAssigneeId is nullable, as in Action.BrowseSectionAssignment. The current
         * user uid and both permission groups travel with it.
         */
        data class ShowFormSectionReassignment(
            val sectionNumber: Int,
            val formSectionUid: FormSectionUid,
            val formSectionAssigneeId: String?,
            val currentUserUid: UserUid,
            val editors: PermissionGroup,
            val managers: PermissionGroup): Events()

        /**
         * issueList is nullable and typeUid optional.
         */
        data class ShowIssuePicker(val issueList:List<IssueModel>?,val typeUid: String?): Events()
        data class ShowMemberFragment(val instanceEntityUid:String, val typeUid: String?) : Events()
        data class ShowLocationDialog(val locationId:String?) :Events()
        data class ShowReportDatePicker(val reportTime: Long?) :Events()
        data class ShowIssueDetailFragment(val issueUid:String, val isEditable: Boolean) : Events()
        data class ShowGridPickerFragment(val photoReferenceInfo: PhotoReferenceInfo?) : Events()
        data class ShowPgfRowDetailActivity(val pgfVersion: Float, val valueRowUid: String, val layoutElementJson: LayoutElementJson, val title: String?) : Events()
        data class ShowItemLevelReferencesFragment(
            val itemLevelData: ItemLevelData,
            val operationDescriptionRow: String,
            val operationDescriptionNotes: String
        ) : Events()
        object ShowItemLevelPhotoPicker : Events()

        data class ShowSnapshotPicker(
          val snapshotReferenceInfo: SnapshotReferenceInfo?
        ): Events()

        data class ShowSnapshot(
          val snapshotUid: String,
          val isEditable: Boolean
        ): Events()

        data class ShowTaskPicker(
          val taskReferenceInfo: TaskReferenceInfo?
        ): Events()

        data class ShowTask(
          val taskUid: String,
          val isEditable: Boolean
        ): Events()

        data class ShowSystem(
          val system: UIAssetListModel
        ): Events()

        data class ShowSignatureFragment(
          val signatureSvg: String,
          val signatureName: String,
          val signatureUpdatedBy: String?,
          val signatureValueRow: PgfValuesRow,
          val potentialNameToDisplay: String?,
          val operationDescription: String
        ): Events()

        data class ShowUnPublishedPunches(
          val unpublishedPunches: List<Annotation>
        ): Events()

        /**
         * Carries only the display name and a form operation identifier, unlike
         * ShowSignatureFragment, which carries the signature itself.
         */
        data class ShowSignatureFragmentThenSubmit(
          val potentialNameToDisplay: String?,
          val formOpIdentifier: String
        ): Events()
    }

    /**
     * Builds FormInstanceMobius through ViewModelProvider. Callers use create(fragment, ...),
     * because it stores the uids that create(modelClass) reads; reaching create(modelClass) first
     * would hit uninitialized lateinit fields.
     */
    class Factory @Inject constructor(
        private val userUid: UserUid,
        private val fieldReportsRepository: FieldReportsRepository,
        @UserName private val userName: String?,
        private val resourceFetcher: ResourceFetcher,
        private val annotationRepository: AnnotationRepository,
        private val referenceRepository: ReferenceRepository,
        private val pgFoundationNetwork: PGFoundationNetwork,
        private val analytics: ProjectAnalyticsFacade,
        private val locationRepository: GGLocationRepository,
        private val acsRfiAnalytics: AcsRfiAnalytics,
        private val formRepository: FormRepository,
        private val updater: FormInstanceUpdater,
        private val projectFlags: ProjectFlags,
        private val formUserRoleCompanySelectionEvents: FormUserRoleCompanySelectionEvents,
        private val sectionAssigneeSelectionEvents: SectionAssigneeSelectionEvents,
        private val weatherRepository: FieldReportsWeatherRepository,
        private val projectMode: ProjectMode,
        private val formSectionRepository: FormSectionRepository
    ) : ViewModelProvider.Factory {

        // Set by create(fragment, ...) before the view model provider calls create(modelClass).
        private lateinit var instanceUid: FormInstanceUid
        private lateinit var projectUid: ProjectUid
        /**
         * Passed only to FormInstanceProcessor; the view model itself never receives the template
         * uid.
         */
        private lateinit var templateUid: FormTemplateUid

        fun create(
            fragment: Fragment,
            projectUid: ProjectUid,
            templateUid: FormTemplateUid,
            instanceUid: FormInstanceUid
        ): FormInstanceMobius {
            this.projectUid = projectUid
            this.templateUid = templateUid
            this.instanceUid = instanceUid
            // The provider is scoped to the fragment's ViewModelStore and only calls
            // create(modelClass) when no FormInstanceMobius is stored there yet. When one exists
            // it is returned unchanged, and the uids just stored are not applied to it.
            return ViewModelProvider(fragment, this).get(FormInstanceMobius::class.java)
        }

        /**
         * modelClass is not consulted: every call builds a FormInstanceMobius and casts it to T. A
         * fresh FormInstanceProcessor is built each time, while the injected updater and
         * selection-event relays are handed on as the same objects, and
         * analytics.referenceAnalytics goes to both the view model and the processor.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FormInstanceMobius(
                projectUid,
                instanceUid,
                userName,
                analytics.referenceAnalytics,
                updater,
                FormInstanceProcessor(
                    projectUid,
                    templateUid,
                    userUid,
                    instanceUid,
                    fieldReportsRepository,
                    formRepository,
                    resourceFetcher,
                    analytics.fieldReport,
                    annotationRepository,
                    referenceRepository,
                    pgFoundationNetwork.forgeEnvironment,
                    analytics.referenceAnalytics,
                    locationRepository,
                    acsRfiAnalytics,
                    projectFlags,
                    weatherRepository,
                    projectMode,
                    formSectionRepository
                ),
                formUserRoleCompanySelectionEvents,
                sectionAssigneeSelectionEvents
            ) as T
        }
    }

    /**
     * There are four states. NotInitialized is the initial state and holds only the user name and
     * operation uids. InstanceOnly holds an entity but no type entity or permissions. SetEntity
     * adds type data, permissions, references and feature flags, and Exit carries no data.
     */
    sealed class State {
        // State that carries the loaded form entity together with its permissions,
        // references and section assignment settings.
        data class SetEntity(
            val formUid: FormUid?,
            val entity: FieldReportInstanceEntity,
            val typeEntity: FieldReportTypeEntity,
            val userUid: UserUid,
            val formTypePermissions: FormTypePermissions,
            val reviewersAndSubmitters: PermissionGrouping,
            val userName: String?,
            val projectMode: ProjectMode,
            val dialogData: DialogData? = null,
            val parentFormReferenceIsRemovable: Boolean = false,
            val weatherLayoutModel: WeatherLayoutModel? = null,
            val pdfThumbnailFile: File? = null,
            val exportEvent: ExportEvent? = null,
            val photoReferenceInfo: PhotoReferenceInfo? = null,
            val taskReferenceInfo: TaskReferenceInfo? = null,
            val documentReferenceInfo: DocumentReferenceInfo? = null,
            val snapshotReferenceInfo: SnapshotReferenceInfo? = null,
            val issueReferenceInfo: IssueReferenceInfo? = null,
            val assetReferenceInfo: AssetReferenceInfo? = null,
            val lastSyncedValue: Long? = null,
            val isLocalStatusUpdate: Boolean = false,
            val missingReferenceData: MissingReferenceData? = null,
            val requiredReferenceSchema: String? = null,
            val locationModel: GGLocationModel? = null,
            val pollingIncrement: Long = 0,
            val hasPolled: Boolean = false,
            val hasUnreadComments: Boolean = false,
            val operationUids: List<OperationUid> = emptyList(),
            val isFormsForceUpdateEnabled: Boolean = false,
            val isStatusExpansionEnabled: Boolean = false,
            val isFormDueDateEnabled: Boolean = false,
            val isSectionAssignmentEnabled: Boolean = false,
            val isSectionReassignmentEnabled: Boolean = false,
            val isAttachmentComponentEnabled: Boolean = false,
            val formLevelDescription: String? = null,
            val numberOfSections: Int = 0,
            val numberOfSectionsAssignedToCurrentUser: Int = 0,
            val numberOfSectionsCompletedByCurrentUser: Int = 0,
            val sectionsSelected: Set<FormSectionUid> = setOf(),
            val sectionsClosed: Set<FormSectionUid> = setOf(),
            val allPermissionedUsersForAcsComments: List<String> = listOf(),
            val hasSectionAssignees: Boolean = false,
            val sectionAssigneesList: List<SectionAssigneeData> = listOf(),
            val canCurrentUserManageTemplate: Boolean = false,
            val sendingBackToEditors: Boolean = false,
            val allSectionsCompleteToastShown: Boolean = false,
            val blockSectionAssignmentAutoSubmit: Boolean = false,
            val projectFlags: ProjectFlags,
            val isFormsManagerPdfSequentialEnabled: Boolean
        ) : State()

        object Exit : State()

        /**
         * The initial state given to the super constructor, with operationUids empty by default.
         */
        data class NotInitialized(
            val userName: String?,
            val operationUids: List<OperationUid> = emptyList()
        ) : State()

        /**
         * operationUids has no default here, unlike NotInitialized and SetEntity, so every
         * construction must supply it.
         */
        data class InstanceOnly(
            val formUid: FormUid?,
            val entity: FieldReportInstanceEntity,
            val userName: String?,
            val operationUids: List<OperationUid>,
            val formLevelDescription: String? = null,
            val numberOfSections: Int = 0,
            val hasSectionAssignees: Boolean = false,
            val sectionAssigneesList: List<SectionAssigneeData> = emptyList()
        ) : State()
    }

    /**
     * Side-effect requests for the loop. SubscribeToDailyWeatherRequests and
     * UpdateDraftLastSubmittedBy form the startup set passed to the super constructor.
     */
    sealed class Effect {
        /**
         * instanceUid is a plain String here, while most other effects use FormInstanceUid.
         */
        data class AutoSubmitForm(val allowFormInReviewStatus: Boolean, val instanceUid: String): Effect()

        data class Copy(val entity: FieldReportInstanceEntity,
                        val signatureSchemas: Set<String>?,
                        val schemasWithReferences: List<SchemaReferences>?): Effect()

        data class ConfirmSendBackToEditor(val operationDescription: String): Effect()

        /**
         * GetDocumentReferences takes the project mode, while the asset, issue and task lookups
         * below are parameterless objects.
         */
        data class GetDocumentReferences(val projectMode: ProjectMode) : Effect()
        object GetAssetReferences : Effect()
        object GetIssueReferences : Effect()
        object GetTaskReferences : Effect()
        data class GetAllUserUidForAcsComments(val templateTypeUid: String?) : Effect()
        object GetHasUnreadComment : Effect()
        data class GetTypeData(val parentTypeUid: String?, val parentUid: String?) : Effect()
        data class GetLocation(val locationId: String?, val isInitialLocation: Boolean) : Effect()
        object GetSnapShotReferences : Effect()
        data class GetUnPublishedPunches(val selectedUids: Set<String>) : Effect()
        data class GetPdfRequest(
            val fieldReportInstanceJson: FieldReportInstanceJson,
            val displayString: String,
            val isEditable: Boolean
        ) : Effect()
        data class GetOperationMessageNewAssigneeAndType(val assigneeUid: String, val type: String?) : Effect()
        data object GetAssetAndSystemReferences : Effect()
        /**
         * Requires a non-null FormUid, while State.SetEntity.formUid and InstanceOnly.formUid are
         * nullable.
         */
        data class GetSectionsAssigned(val formUid: FormUid, val typeEntity: FieldReportTypeEntity) :
            Effect()
        data class GetWeatherIfDataWasUnavailable(val formDate: Long?) : Effect()
        data class GetPdfThumbnail(val instanceUid: FormInstanceUid) : Effect()

        /**
         * Only entity, pushValues, the three boolean flags and operationDescription are required.
         * pgfValues, field and saveType default to null, and deleteWeatherRelationship defaults to
         * false.
         */
        data class Save(
                val entity: FieldReportInstanceEntity,
                val pushValues: FieldReportInstancePushValues,
                val isReOpening: Boolean,
                val isLocalOnly: Boolean,
                val isExiting: Boolean,
                val operationDescription: String,
                val pgfValues: PgfValues? = null,
                val field: FieldReportAnalytics.Field? = null,
                val saveType: SaveType? = null,
                val deleteWeatherRelationship: Boolean = false
        ) : Effect()

        data class PublishPunches(
                val selectedPunches: List<Annotation>
        ) : Effect()

        data class OnPhotoCreation(
                val photoCreationResults: List<PhotoCreationResult.Success>,
                val formItemSchemaUid: String?
        ) : Effect()

        data class SaveFormReference(
                val formReferenceData: FormReferenceData,
                val instanceUid: FormInstanceUid
        ) : Effect()

        data class RemoveFormReference(
                val formReferenceData: FormReferenceData,
                val instanceUid: FormInstanceUid
        ) : Effect()

        data class RemoveReference(
                val typeUid: String,
                val instanceUid: String,
                val assetType: AssetReference.AssetType,
                val assetUid: String
        ) : Effect()

        /**
         * Has a single value, Assignee; Save.saveType stays null when no type is given.
         */
        enum class SaveType {
            Assignee
        }

        data class SaveNewAssigneeAndTypeToFormSection(val formInstanceUid: FormInstanceUid, val formUid: FormUid, val formSectionUid: FormSectionUid, val sectionNumber: Int, val formSectionAssigneeId: String, val formSectionAssigneeType: String) : Effect()
        /**
         * sectionUids is a Set, the same type as sectionsSelected and sectionsClosed in
         * State.SetEntity, so a uid appears at most once.
         */
        data class SubmitSections(val formUid: FormUid, val sectionUids: Set<FormSectionUid>, val updateSectionStatusOperationDescription: String) : Effect()
        /**
         * Carries both the section-status and form-status descriptions from
         * Action.SendSectionsBackToEditors together with the form uid and the sections.
         */
        data class SendSectionsBackToEditors(val formUid: FormUid, val sectionUids: Set<FormSectionUid>, val updateSectionStatusOperationDescription: String, val updateFormStatusOperationDescription: String) : Effect()
        data class UpdateAssigneeUid(val assigneeUid: String?) : Effect()
        data class SaveReference(val saveReference: List<AssetReference>) : Effect()
        data class SetPdfResponse(val openResponse: PdfOpenResponse) : Effect()
        data class SavePgfReference(val references: List<ReferenceRepository.ReferenceItem>, val formItemSchemaUid: String?) : Effect()
        /**
         * One of the two effects in the startup set passed to the super constructor.
         */
        object SubscribeToDailyWeatherRequests : Effect()

        /**
         * The other startup effect; as a data object it needs no arguments.
         */
        data object UpdateDraftLastSubmittedBy : Effect()
    }

    /**
     * Output of the companion stateMapper, with one case for each screen condition: not
     * initialized, exit, or a full render.
     */
    sealed class RenderData {
        object NotInitialized : RenderData()

        object Exit : RenderData()

        /**
         * pdfThumbnailFile is an Optional defaulting to empty, where State.SetEntity uses a
         * nullable File. exportEvent and requiredReferenceSchema default to null, while every
         * other field must be given.
         */
        data class RenderView(
            val viewModel: FormInstanceViewModel,
            val dialogData: DialogData?,
            val weatherLayoutModel: WeatherLayoutModel?,
            val pdfThumbnailFile: Optional<File> = Optional.empty(),
            val exportEvent: ExportEvent? = null,
            val referenceData: ReferenceData,
            val lastSyncedValue: Long?,
            val missingReferenceData: MissingReferenceData?,
            val requiredReferenceSchema: String? = null,
            val pollingData: PollingDataClass
        ) : RenderData()
    }
}
