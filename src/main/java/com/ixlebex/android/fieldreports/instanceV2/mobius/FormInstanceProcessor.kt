package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.dmodel.repository.AnnotationRepository
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.weather.FieldReportsWeatherRepository
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.feature.forms.repositories.FormSectionRepository
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.ofType
import timber.log.Timber

/**
 * The constructor parameters declared without val are read only inside the property initializers,
 * so they are captured by the handler lambdas and never stored as fields.
 */
class FormInstanceProcessor(
    private val projectUid: ProjectUid,
    private val templateUid: FormTemplateUid,
    private val userUid: UserUid,
    private val instanceUid: FormInstanceUid,
    private val fieldReportsRepository: FieldReportsRepository,
    private val formRepository: FormRepository,
    private val resourceFetcher: ResourceFetcher,
    private val fieldReportAnalytics: FieldReportAnalytics,
    private val annotationRepository: AnnotationRepository,
    private val referenceRepository: ReferenceRepository,
    forgeApiEnvironment: ForgeAPIEnvironment,
    referenceAnalytics: ReferenceAnalytics,
    locationRepository: GGLocationRepository,
    acsRfiAnalytics: AcsRfiAnalytics,
    private val projectFlags: ProjectFlags,
    private val weatherRepository: FieldReportsWeatherRepository,
    private val projectMode: ProjectMode,
    private val formSectionRepository: FormSectionRepository
) : (Observable<FormInstanceMobius.Effect>) -> Observable<out FormInstanceMobius.Action> {

    /**
     * switchMap drops an earlier load when a newer GetTypeData arrives. combineLatest emits
     * nothing until both the form and the removable flag have emitted once, and after that it
     * emits again whenever either of them changes.
     */
    private val updateViewModel: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetTypeData>()
                .doOnError(Timber::e)
                .switchMap { effect ->
                    Flowables.combineLatest(
                        formRepository.load(projectUid, templateUid, instanceUid, userUid),
                        getParentReferenceIsRemovableFlowable(effect)
                    ) { viewModel, isParentReferenceRemovable ->
                        FormInstanceMobius.Action.TypeDataLoaded(viewModel, isParentReferenceRemovable)
                    }.toObservable()
                }
        }

    /**
     * Every daily load request from the weather repository becomes FetchWeatherSuccess. A repeated
     * subscribe effect replaces the earlier subscription.
     */
    private val subscribeToDailyWeatherRequests: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.SubscribeToDailyWeatherRequests>()
                .switchMap { weatherRepository.getDailyLoadRequests() }
                .map { FormInstanceMobius.Action.FetchWeatherSuccess(it) }
        }

    /**
     * This uses the same loader as getPdfRequest but emits the thumbnail action. A newer request
     * drops an unfinished load.
     */
    private val getPdfThumbnail: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetPdfThumbnail>()
                .doOnError(Timber::e)
                .switchMap { effect ->
                    fieldReportsRepository.loadAttachmentFileContent(effect.fileUid)
                }
                .map { content -> FormInstanceMobius.Action.OnPdfThumbnailContent(content) }
        }

    /**
     * This uses the same loader as getPdfThumbnail but emits the full-file action. A newer request
     * drops an unfinished load.
     */
    private val getPdfRequest: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetPdfRequest>()
                .doOnError(Timber::e)
                .switchMap { effect ->
                    fieldReportsRepository.loadAttachmentFileContent(effect.fileUid)
                }
                .doOnError { Timber.e(it) }
                .map { content -> FormInstanceMobius.Action.OnPdfFileContent(content) }
        }

    /**
     * The effect already carries the action to emit, so it is forwarded unchanged.
     */
    private val setPdfResponse: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.SetPdfResponse>()
                .doOnError(Timber::e)
                .map { it.data }
        }

    /**
     * The draft save is awaited inside map, so Save effects are handled one at a time and in
     * order. A thrown failure ends the merged stream.
     */
    private val updatePushValues: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.Save>()
                .doOnError(Timber::e)
                .map<FormInstanceMobius.Action> { effect ->
                    fieldReportsRepository.saveDraft(effect.data).blockingAwait()
                    FormInstanceMobius.Action.SavedLocally
                }
                .doOnError { Timber.e("error: can't save, exception: $it") }
        }

    /**
     * switchMap drops an unfinished clone when a newer Copy effect arrives. Success is tracked
     * with the clone result.
     */
    private val copyInstance: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.Copy>()
                .doOnError {
                    fieldReportAnalytics.trackCloneDraftError(
                        projectUid,
                        instanceUid
                    )
                }
                .switchMap { effect ->
                    formRepository.upgradeAndClone(formInstanceHeader = effect.data, userUid = userUid)
                        .toObservable()
                }
                .map {
                    // This runs only for clones that succeeded, so a success is never counted
                    // without a result.
                    fieldReportAnalytics.trackCloneDraftSuccess(projectUid, it)
                    FormInstanceMobius.Action.OnClone
                }
        }

    private val getUnPublishedPunches: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetUnPublishedPunches>()
                .doOnError(Timber::e)
                .switchMap {
                    annotationRepository.getUnpublishedFormAnnotations(projectUid, instanceUid).toObservable()
                }
                .map {
                    FormInstanceMobius.Action.UnPublishedPunches(
                        it
                    )
                }
        }

    /**
     * Both writes block inside map, so PunchesPublished is emitted only after the draft and the
     * annotations have both completed.
     */
    private val publishPunches: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.PublishPunches>()
                .map {
                    // andThen starts publishing the annotations only after the draft save
                    // completes. If the save fails, nothing is published and the error ends the
                    // stream.
                    fieldReportsRepository.saveDraft(it.data).andThen(
                        annotationRepository.publishAnnotations(projectUid, it.annotations)
                    ).blockingAwait()
                    FormInstanceMobius.Action.PunchesPublished
                }
        }

    private val deleteReference: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.RemoveReference>()
                .doOnError(Timber::e)
                .map {
                    // The removal blocks inside map, so ReferenceRemoved always follows a
                    // completed removal.
                    referenceRepository.removeReference(it.reference).blockingAwait()
                    FormInstanceMobius.Action.ReferenceRemoved
                }
        }

    private val saveReference: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.SaveReference>()
                .doOnError(Timber::e)
                .map {
                    // The save blocks inside map, so ReferenceSaved always follows a completed
                    // save.
                    referenceRepository.saveReference(it.reference, it.referenceParent).blockingAwait()
                    FormInstanceMobius.Action.ReferenceSaved
                }
        }

    private val savePgfReference: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.SavePgfReference>()
                .doOnError(Timber::e)
                .map {
                    // The non-null assertion on parentUid requires SavePgfReference to carry a
                    // parent uid. A null throws here and terminates the merged stream.
                    referenceRepository.saveLegacyReferences(
                        parentUid = it.parentUid!!,
                        parentMetadataModelUid = it.parentModelUid,
                        parentReferences = it.parentReferences,
                    ).blockingAwait()
                    // Analytics is recorded only after the legacy references have been saved.
                    referenceAnalytics.trackReferencesSaved(forgeApiEnvironment, it.parentReferences)
                    FormInstanceMobius.Action.ReferenceSaved
                }
        }

    private val removeFormReference: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.RemoveFormReference>()
                .doOnError(Timber::e)
                .map {
                    referenceRepository.removeFormReference(
                        projectUid = projectUid,
                        reference = it.reference
                    ).blockingAwait()
                    // The RFI deselection event is logged only for the ACS environment and only
                    // after the removal has completed.
                    if (forgeApiEnvironment == ForgeAPIEnvironment.ACS) {
                        acsRfiAnalytics.logRfiDeselectedInFormTemplate(projectUid, userUid)
                    }
                    FormInstanceMobius.Action.ReferenceRemoved
                }
        }

    private val saveFormReference: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.SaveFormReference>()
                .doOnError { event ->
                    Timber.e(
                        event
                    )
                }
                .map {
                    // The project uid comes from the effect, not from this processor's projectUid.
                    referenceRepository.saveFormReference(
                        projectUid = it.projectUid,
                        formReference = it.formReference,
                        forgeApiEnvironment = forgeApiEnvironment
                    ).blockingAwait()
                    // The saved reference is echoed back in the action.
                    FormInstanceMobius.Action.FormReferenceSaved(it.formReference)
                }
        }

    private val updateAssigneeUid: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.UpdateAssigneeUid>()
                .doOnError(Timber::e)
                .map {
                    fieldReportsRepository.setAssigneeUid(
                        it.assigneeUid,
                        instanceUid
                    )
                    FormInstanceMobius.Action.OnUpdateAssigneeUid
                }
        }

    /**
     * No I/O happens here. The effect's values are combined with this processor's project and
     * instance uids.
     */
    private val getOperationDescriptionForSetAssigneeAndType: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effect ->
            effect.ofType<FormInstanceMobius.Effect.GetOperationMessageNewAssigneeAndType>()
                .doOnError(Timber::e)
                .map {
                    FormInstanceMobius.Action.SendBackToEditor(
                        projectUid = projectUid,
                        instanceUid = instanceUid,
                        newAssigneeUid = it.newAssigneeUid,
                        newApproverType = it.newApproverType,
                        isRevision = it.isRevision
                    )
                }
        }

    private val getLocation: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetLocation>()
                .doOnError(Timber::e)
                .map {
                    // blockingGet waits for the lookup before the action is built. The
                    // intermediate holder only carries the three values into the next map step.
                    val ggLocationModel = locationRepository.getLocation(it.location).blockingGet()
                    GetLocationActionMap(it.isInitialLocation, ggLocationModel, it.operationDescription)
                }
                .map {
                    FormInstanceMobius.Action.Location(
                        it.ggLocationModel,
                        it.isInitialLocation,
                        it.operationDescription
                    )
                }
        }

    /**
     * switchMap keeps one live subscription. Each change in the unread state emits a new action
     * until another GetHasUnreadComment replaces the subscription.
     */
    private val hasUnreadComments: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetHasUnreadComment>()
                .doOnError(Timber::e)
                .switchMap {
                    fieldReportsRepository.getHasUnreadCommentFlowable(instanceUid)
                        .map { FormInstanceMobius.Action.UnreadComments(it) }
                        .toObservable()
                }
        }

    /**
     * This is a live subscription for the current instance, and a repeated effect replaces the
     * earlier one.
     */
    private val taskReferences: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetTaskReferences>()
                .doOnError(Timber::e)
                .switchMap {
                    referenceRepository.getTaskReferences(instanceUid)
                        .map { FormInstanceMobius.Action.TaskReferences(it) }
                        .toObservable()
                }
        }

    /**
     * This is a live subscription for the current instance, and a repeated effect replaces the
     * earlier one.
     */
    private val issueReferences: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetIssueReferences>()
                .doOnError(Timber::e)
                .switchMap {
                    referenceRepository.getIssueReferences(instanceUid)
                        .map { FormInstanceMobius.Action.IssueReferences(it) }
                        .toObservable()
                }
        }

    /**
     * This is a live subscription for the current instance, and a repeated effect replaces the
     * earlier one.
     */
    private val documentReferences: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetDocumentReferences>()
                .doOnError(Timber::e)
                .switchMap {
                    referenceRepository.getDocumentReferences(instanceUid)
                        .map { FormInstanceMobius.Action.DocumentReferences(it) }
                        .toObservable()
                }
        }

    /**
     * This is a live subscription for the current instance, and a repeated effect replaces the
     * earlier one.
     */
    private val snapShotReferences: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetSnapShotReferences>()
                .doOnError(Timber::e)
                .switchMap {
                    referenceRepository.getSnapShotReferences(instanceUid)
                        .map { FormInstanceMobius.Action.SnapShotReferences(it) }
                        .toObservable()
                }
        }

    /**
     * This is a live subscription for the current instance, and a repeated effect replaces the
     * earlier one.
     */
    private val assetReferences: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetAssetReferences>()
                .doOnError(Timber::e)
                .switchMap {
                    referenceRepository.getAssetReferences(instanceUid)
                        .map { FormInstanceMobius.Action.AssetReferences(it) }
                        .toObservable()
                }
        }

    /**
     * This is a live subscription for the current instance, and a repeated effect replaces the
     * earlier one.
     */
    private val assetAndSystemsReferences: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetAssetAndSystemReferences>()
                .doOnError(Timber::e)
                .switchMap {
                    referenceRepository.getAssetAndSystemReferences(instanceUid)
                        .map { FormInstanceMobius.Action.AssetAndSystemReferences(it) }
                        .toObservable()
                }
        }

    /**
     * This emits the failure action directly and performs no fetch.
     */
    private val getWeatherIfDataWasUnavailable: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetWeatherIfDataWasUnavailable>()
                .doOnError(Timber::e)
                .map {
                    FormInstanceMobius.Action.FetchWeatherFailed()
                }
        }

    /**
     * Confirmation needs no work, so it maps straight to the confirmed action.
     */
    private val confirmSendBackToEditor: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.ConfirmSendBackToEditor>()
                .map { FormInstanceMobius.Action.OnSendBackToEditorConfirmed }
        }

    private val getAllUserUidForAcsComments: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetAllUserUidForAcsComments>()
                .doOnError(Timber::e)
                .switchMap {
                    // firstOrError takes only the first emission, so the result does not follow
                    // later changes. A source that completes without emitting fails with
                    // NoSuchElementException.
                    fieldReportsRepository.getAllAcsUserUids(instanceUid)
                        .firstOrError()
                        .map {
                            FormInstanceMobius.Action.OnAcsUserUidsFetched(it)
                        }
                        .toObservable()
                }
        }

    private val getSectionsAssigned: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetSectionsAssigned>()
                .doOnError(Timber::e)
                .map {
                    // The non-null assertion requires a section list to exist for this instance.
                    // toList turns the result into a List for the action.
                    FormInstanceMobius.Action.OnSectionsAssigned(
                        instanceUid,
                        formSectionRepository.getAllSectionForInstance(instanceUid = instanceUid)!!.toList(),
                        formSectionRepository.getRecentPendingInvalidatedNextApprovalTypeForForm(
                            instanceUid = instanceUid
                        )
                    )
                }
        }

    private val sendSectionsBackToEditorsHandler: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.SendSectionsBackToEditors>()
                .doOnError { Timber.e(it) }
                .map {
                    fieldReportsRepository.sendSectionsBackToEditors(instanceUid, it.sectionsToSendBackToEditor)
                    FormInstanceMobius.Action.OnSectionsSentBackToEditor
                }
        }

    private val submitSections: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.SubmitSections>()
                .doOnError { Timber.e(it) }
                .map { effect ->
                    if (formSectionRepository.isNextApprovalTypeSubmit(effect.outputSections)) {
                        // The submitted-by-sections event is tracked only when the next approval
                        // type is submit, and it is tracked before the draft is saved locally.
                        fieldReportAnalytics.trackFieldReportSubmittedBySectionUsers(projectUid, projectMode.value, instanceUid, formSectionRepository.getSectionsSubmittedByCount(instanceUid))
                        fieldReportsRepository.saveDraft(effect.draft).blockingGet()
                    } else {
                        // Pending approvals are invalidated before the draft is saved remotely and
                        // locally.
                        formSectionRepository.invalidateNextApprovalTypeForPendingApprovals(effect.outputSections)
                        formRepository.saveRemoteAndLocally(effect.draft)
                    }
                    // The action carries the draft's nextApprovalType whichever branch ran.
                    FormInstanceMobius.Action.UpdateNextApprovalType(nextApprovalType = effect.draft.nextApprovalType)
                }
        }

    private val autoSubmitForm: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.AutoSubmitForm>()
                .doOnError { throwable -> Timber.e(throwable) }
                .map {
                    if (formSectionRepository.isNextApprovalTypeSubmit(it.sectionsToAutoSubmit)) {
                        fieldReportAnalytics.trackFieldReportSubmittedBySectionUsers(projectUid, projectMode.value, instanceUid, formSectionRepository.getSectionsSubmittedByCount(instanceUid))
                        fieldReportsRepository.saveDraft(it.draft)
                    } else {
                        formSectionRepository.invalidateNextApprovalTypeForPendingApprovals(it.sectionsToAutoSubmit)
                        // The trailing blockingGet applies to the whole if expression, so
                        // whichever branch runs is awaited before AutoSubmittedForm is emitted.
                        // Both branches must therefore return a type that has blockingGet.
                        formRepository.saveRemoteAndLocally(it.draft)
                    }.blockingGet()

                    FormInstanceMobius.Action.AutoSubmittedForm
                }
        }

    private val saveNewSectionAssignee: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.SaveNewAssigneeAndTypeToFormSection>()
                .doOnError { Timber.e(it) }
                .map {
                    formSectionRepository.saveDraft(output = it.output, sectionInstanceUid = it.sectionUid)
                    // This emits the same action as a local form save.
                    FormInstanceMobius.Action.SavedLocally
                }
        }

    private val updateDraftLastSubmittedBy: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.UpdateDraftLastSubmittedBy>()
                .doOnError { Timber.e(it) }
                .map {
                    formSectionRepository.updateDraftWithSubmitterName()
                    // This emits the same action as autoSubmitForm.
                    FormInstanceMobius.Action.AutoSubmittedForm
                }
        }

    /**
     * Every handler has to be listed here. An effect type whose handler is missing passes through
     * ofType nowhere and is dropped without any error. Order does not matter for routing because
     * each handler filters by type.
     */
    private val listOfEffects: List<(Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action>> = listOf(
        updateViewModel,
        getPdfThumbnail,
        getPdfRequest,
        setPdfResponse,
        updatePushValues,
        copyInstance,
        getUnPublishedPunches,
        publishPunches,
        deleteReference,
        saveReference,
        removeFormReference,
        saveFormReference,
        savePgfReference,
        updateAssigneeUid,
        getOperationDescriptionForSetAssigneeAndType,
        getLocation,
        hasUnreadComments,
        taskReferences,
        issueReferences,
        documentReferences,
        snapShotReferences,
        assetReferences,
        assetAndSystemsReferences,
        getWeatherIfDataWasUnavailable,
        subscribeToDailyWeatherRequests,
        confirmSendBackToEditor,
        getAllUserUidForAcsComments,
        getSectionsAssigned,
        sendSectionsBackToEditorsHandler,
        submitSections,
        autoSubmitForm,
        saveNewSectionAssignee,
        updateDraftLastSubmittedBy
    )

    // A parent reference is always removable unless the form has a parent, in which case the parent's status decides.
    private fun getParentReferenceIsRemovableFlowable(effect: FormInstanceMobius.Effect.GetTypeData): Flowable<Boolean> {
        // Either a missing or empty parent type or a missing parent uid counts as having no
        // parent.
        return if (effect.parentTypeUid.isNullOrEmpty() || effect.parentUid == null) {
            Flowable.just(true)
        } else {
            // This follows the parent's status stream, so the flag is re-emitted whenever the
            // parent's status changes.
            fieldReportsRepository.getStatusByUid(effect.parentUid)
                .map { status -> status.isEditable }
        }
    }

    /**
     * The blockingAwait and blockingGet calls in the handlers block whichever thread delivers the
     * effects, so this stream must not be delivered on the main thread.
     */
    override fun invoke(effectsOnBgThread: Observable<FormInstanceMobius.Effect>): Observable<out FormInstanceMobius.Action> {
        // publish gives every handler one shared subscription to the upstream effects, so each
        // effect is delivered once and each handler keeps only its own type through ofType.
        // Because the handlers are merged, an error from any one of them ends the whole action
        // stream.
        return effectsOnBgThread.publish { effects ->
            Observable.merge(listOfEffects.map { effect -> effects.compose(effect) })
        }
    }

    /**
     * The fields are nullable with defaults, so the holder accepts whatever the location lookup
     * returns.
     */
    private data class GetLocationActionMap(
        val isInitialLocation: Boolean? = null,
        val ggLocationModel: GGLocationModel? = null,
        val operationDescription: String? = null
    )
}
