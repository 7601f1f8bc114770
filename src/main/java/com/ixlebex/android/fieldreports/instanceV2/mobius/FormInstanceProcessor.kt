/*
 * Turns one stream of form-instance effects into one stream of actions. invoke shares the incoming
 * effects, passes the shared stream to every transformer in listOfEffects and merges what they
 * emit. Each transformer keeps only its own effect type through ofType and ignores the rest.
 * Transformers built on switchMap cancel their earlier inner work when a newer effect of the same
 * type arrives, while those built on map run their handler synchronously, one effect at a time and
 * in arrival order. Handlers receive the processor itself and read its internal ids, repositories
 * and flags.
 */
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
 * The class is itself a function from an effect stream to an action stream. Constructor values
 * marked internal are read by the handler classes that receive this. forgeApiEnvironment,
 * referenceAnalytics, locationRepository and acsRfiAnalytics are plain parameters, so only the
 * property initializers below that name them can capture them.
 */
class FormInstanceProcessor(
    internal val projectUid: ProjectUid,
    internal val templateUid: FormTemplateUid,
    internal val userUid: UserUid,
    internal val instanceUid: FormInstanceUid,
    internal val fieldReportsRepository: FieldReportsRepository,
    internal val formRepository: FormRepository,
    private val resourceFetcher: ResourceFetcher,
    internal val fieldReportAnalytics: FieldReportAnalytics,
    internal val annotationRepository: AnnotationRepository,
    internal val referenceRepository: ReferenceRepository,
    forgeApiEnvironment: ForgeAPIEnvironment,
    referenceAnalytics: ReferenceAnalytics,
    locationRepository: GGLocationRepository,
    acsRfiAnalytics: AcsRfiAnalytics,
    internal val projectFlags: ProjectFlags,
    internal val weatherRepository: FieldReportsWeatherRepository,
    internal val projectMode: ProjectMode,
    internal val formSectionRepository: FormSectionRepository
) : (Observable<FormInstanceMobius.Effect>) -> Observable<out FormInstanceMobius.Action> {

    /**
     * switchMap drops an earlier load when a newer GetTypeData arrives, so older type data stops
     * flowing.
     */
    private val updateViewModel: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetTypeData>()
                .doOnError(UpdateViewModelErrorLogger(Timber.Forest)::invoke)
                .switchMap(GetTypeDataToObservable(this)::invoke)
        }

    /**
     * Every daily load request from the weather repository becomes GetUpdatedDailyWeather. A
     * repeated subscribe effect replaces the earlier subscription.
     */
    private val subscribeToDailyWeatherRequests: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.SubscribeToDailyWeatherRequests>()
                .switchMap(SubscribeToDailyWeatherRequestsObservable(this)::invoke)
                .map(DailyWeatherRequestToAction::invoke)
        }

    /**
     * A newer request drops an unfinished thumbnail load.
     */
    private val getPdfThumbnail: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetPdfThumbnail>()
                .doOnError(PdfThumbnailErrorLogger(Timber.Forest)::invoke)
                .switchMap(PdfThumbnailEffectHandler(this)::invoke)
                .map(PdfThumbnailFileMapper::invoke)
        }

    /**
     * A newer request drops an unfinished open request.
     */
    private val getPdfRequest: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetPdfRequest>()
                .doOnError(PdfRequestErrorLogger(Timber.Forest)::invoke)
                .switchMap(PdfRequestEffectHandler(this)::invoke)
                .map(PdfRequestActionMapper::invoke)
        }

    /**
     * The explicit type argument widens the result to Action. The lambda form builds a new
     * SetPdfResponseHandler for each effect, while a bound reference such as Handler(this)::invoke
     * builds one handler each time the transformer is composed.
     */
    private val setPdfResponse: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.SetPdfResponse>()
                .doOnError(SetPdfResponseErrorHandler(Timber.Forest)::invoke)
                .map<FormInstanceMobius.Action> { SetPdfResponseHandler(this)(it) }
        }

    /**
     * The save runs inside map, so Save effects are handled one at a time and in order. A thrown
     * failure ends the merged stream.
     */
    private val updatePushValues: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.Save>()
                .doOnError(UpdatePushValuesErrorLogger(Timber.Forest)::invoke)
                .map(SaveEffectToAction(this)::invoke)
                .doOnError(UpdatePushValuesOnError::invoke)
        }

    /**
     * switchMap drops an unfinished copy when a newer Copy effect arrives.
     */
    private val copyInstance: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.Copy>()
                .doOnError(CopyInstanceErrorHandler(this)::invoke)
                .switchMap(CopyInstanceEffectHandler(this)::invoke)
                .map(CopyInstanceResultMapper(this)::invoke)
        }

    /**
     * The switchMap drops an unfinished unpublished-punch lookup when a newer
     * GetUnPublishedPunches effect arrives, and UnPublishedPunchesMapper turns each result into an
     * action.
     */
    private val getUnPublishedPunches: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetUnPublishedPunches>()
                .doOnError(UnPublishedPunchesErrorHandler(Timber.Forest)::invoke)
                .switchMap(UnPublishedPunchesEffectHandler(this)::invoke)
                .map(UnPublishedPunchesMapper::invoke)
        }

    /**
     * No error logger sits on this chain. An exception from the handler inside map reaches
     * Observable.merge in invoke, and merge then ends the whole action stream.
     */
    private val publishPunches: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.PublishPunches>()
                .map(PublishPunchesEffectHandler(this)::invoke)
        }

    /**
     * The doOnError sits above map, so it only sees errors from the shared effect stream. A
     * failure inside RemoveReferenceEffectHandler passes below it and into the merge.
     */
    private val deleteReference: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.RemoveReference>()
                .doOnError(DeleteReferenceErrorLogger(Timber.Forest)::invoke)
                .map(RemoveReferenceEffectHandler(this)::invoke)
        }

    /**
     * A new SaveReferenceHandler is created per SaveReference effect, and saves run one after
     * another because map does not overlap them.
     */
    private val saveReference: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.SaveReference>()
                .doOnError(SaveReferenceErrorHandler(Timber.Forest)::invoke)
                .map<FormInstanceMobius.Action> { SaveReferenceHandler(this)(it) }
        }

    /**
     * Captures forgeApiEnvironment and referenceAnalytics from the constructor and passes them,
     * with the processor, to a new handler for every SavePgfReference effect.
     */
    private val savePgfReference: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.SavePgfReference>()
                .doOnError(SavePgfReferenceErrorHandler(Timber.Forest)::invoke)
                .map<FormInstanceMobius.Action> { SavePgfReferenceHandler(this, forgeApiEnvironment, referenceAnalytics)(it) }
        }

    /**
     * The handler is built once, when the transformer is composed, and reused for every
     * RemoveFormReference effect that follows. It gets the environment and acsRfiAnalytics in
     * addition to the processor.
     */
    private val removeFormReference: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.RemoveFormReference>()
                .doOnError(RemoveFormReferenceErrorHandler(Timber.Forest)::invoke)
                .map(RemoveFormReferenceEffectHandler(this, forgeApiEnvironment, acsRfiAnalytics)::invoke)
        }

    /**
     * Like saveReference, but the handler also receives forgeApiEnvironment and is rebuilt for
     * each SaveFormReference effect.
     */
    private val saveFormReference: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.SaveFormReference>()
                .doOnError(SaveFormReferenceErrorHandler(Timber.Forest)::invoke)
                .map<FormInstanceMobius.Action> { SaveFormReferenceHandler(this, forgeApiEnvironment)(it) }
        }

    /**
     * Each UpdateAssigneeUid effect yields exactly one action, produced synchronously by
     * UpdateAssigneeUidToAction.
     */
    private val updateAssigneeUid: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.UpdateAssigneeUid>()
                .doOnError(UpdateAssigneeUidErrorLogger(Timber.Forest)::invoke)
                .map(UpdateAssigneeUidToAction(this)::invoke)
        }

    /**
     * Listens for GetOperationMessageNewAssigneeAndType effects, not for an effect named after
     * this property. Each one is mapped synchronously to a single action.
     */
    private val getOperationDescriptionForSetAssigneeAndType: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetOperationMessageNewAssigneeAndType>()
                .doOnError(SetAssigneeAndTypeErrorLogger(Timber.Forest)::invoke)
                .map(SetAssigneeAndTypeEffectHandler(this)::invoke)
        }

    /**
     * The lookup runs inside map; the intermediate holder only carries the three values into the
     * next map step.
     */
    private val getLocation: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetLocation>()
                .doOnError(LocationErrorLogger(Timber.Forest)::invoke)
                .map(LocationActionMapper(this, locationRepository)::invoke)
                .map(SetLocationActionMapper::invoke)
        }

    /**
     * switchMap keeps one live subscription. Each change in the comments emits a new action until
     * another GetHasUnreadComment replaces the subscription.
     */
    private val hasUnreadComments: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetHasUnreadComment>()
                .doOnError(UnreadCommentsErrorHandler(Timber.Forest)::invoke)
                .switchMap(UnreadCommentsEffectHandler(this)::invoke)
        }

    /**
     * The switchMap keeps only the newest GetTaskReferences subscription. Whatever its observable
     * emits flows out directly, with no extra mapping step.
     */
    private val taskReferences: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetTaskReferences>()
                .doOnError(TaskReferencesErrorLogger(Timber.Forest)::invoke)
                .switchMap(GetTaskReferencesToObservable(this)::invoke)
        }

    /**
     * Same shape as taskReferences, for issue references: a newer GetIssueReferences replaces the
     * live subscription.
     */
    private val issueReferences: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetIssueReferences>()
                .doOnError(IssueReferencesErrorHandler(Timber.Forest)::invoke)
                .switchMap(IssueReferencesEffectHandler(this)::invoke)
        }

    /**
     * A newer GetDocumentReferences effect cancels the previous document reference stream before
     * the new one starts.
     */
    private val documentReferences: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetDocumentReferences>()
                .doOnError(DocumentReferencesErrorLogger(Timber.Forest)::invoke)
                .switchMap(DocumentReferencesEffectHandler(this)::invoke)
        }

    /**
     * A newer GetSnapShotReferences effect cancels the previous snapshot reference stream before
     * the new one starts.
     */
    private val snapShotReferences: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetSnapShotReferences>()
                .doOnError(SnapShotReferencesErrorHandler(Timber.Forest)::invoke)
                .switchMap(SnapShotReferencesHandler(this)::invoke)
        }

    /**
     * A newer GetAssetReferences effect cancels the previous asset reference stream before the new
     * one starts.
     */
    private val assetReferences: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetAssetReferences>()
                .doOnError(AssetReferencesErrorLogger(Timber.Forest)::invoke)
                .switchMap(AssetReferencesEffectHandler(this)::invoke)
        }

    /**
     * Asset-and-system references get their own transformer, separate from assetReferences, so
     * cancelling one does not touch the other.
     */
    private val assetAndSystemsReferences: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetAssetAndSystemReferences>()
                .doOnError(AssetAndSystemsReferencesErrorLogger(Timber.Forest)::invoke)
                .switchMap(AssetAndSystemsReferencesEffectHandler(this)::invoke)
        }

    /**
     * The handler runs inside map, so each GetWeatherIfDataWasUnavailable effect produces exactly
     * one action and blocks later effects of this type until it returns.
     */
    private val getWeatherIfDataWasUnavailable: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetWeatherIfDataWasUnavailable>()
                .doOnError(WeatherIfDataWasUnavailableErrorHandler(Timber.Forest)::invoke)
                .map(WeatherIfDataUnavailableEffectHandler(this)::invoke)
        }

    /**
     * Confirmation needs no work, so it maps straight to the status action.
     */
    private val confirmSendBackToEditor: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> = ConfirmSendBackEffects

    /**
     * Collects user uids for ACS comments. A newer GetAllUserUidForAcsComments effect drops the
     * unfinished lookup.
     */
    private val getAllUserUidForAcsComments: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetAllUserUidForAcsComments>()
                .doOnError(AcsCommentsErrorLogger(Timber.Forest)::invoke)
                .switchMap(AcsCommentsEffectHandler(this)::invoke)
        }

    /**
     * Each GetSectionsAssigned effect is answered synchronously with one action.
     */
    private val getSectionsAssigned: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.GetSectionsAssigned>()
                .doOnError(SectionsAssignedErrorHandler(Timber.Forest)::invoke)
                .map(SectionsAssignedEffectHandler(this)::invoke)
        }

    /**
     * The error handler here is an object reference, not a logger built with Timber.Forest. A new
     * SendSectionsBackToEditorsHandler is built per effect.
     */
    private val sendSectionsBackToEditorsHandler: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.SendSectionsBackToEditors>()
                .doOnError(SendSectionsBackToEditorsErrorHandler::invoke)
                .map<FormInstanceMobius.Action> { SendSectionsBackToEditorsHandler(this)(it) }
        }

    /**
     * A new SubmitSectionsHandler is built per SubmitSections effect. Submissions do not overlap
     * because map runs them in sequence.
     */
    private val submitSections: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.SubmitSections>()
                .doOnError(SubmitSectionsErrorHandler::invoke)
                .map<FormInstanceMobius.Action> { SubmitSectionsHandler(this)(it) }
        }

    /**
     * One handler instance serves every AutoSubmitForm effect for this composition, each mapped to
     * one action.
     */
    private val autoSubmitForm: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.AutoSubmitForm>()
                .doOnError(AutoSubmitErrorHandler::invoke)
                .map(AutoSubmitFormEffectHandler(this)::invoke)
        }

    /**
     * Saves the new assignee and type to a form section. A failure thrown by the handler ends the
     * merged stream.
     */
    private val saveNewSectionAssignee: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.SaveNewAssigneeAndTypeToFormSection>()
                .doOnError(SaveNewSectionAssigneeErrorHandler::invoke)
                .map(SaveNewSectionAssigneeHandler(this)::invoke)
        }

    /**
     * Each UpdateDraftLastSubmittedBy effect becomes one action through a handler built once per
     * composition.
     */
    private val updateDraftLastSubmittedBy: (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> =
        { effects ->
            effects.ofType<FormInstanceMobius.Effect.UpdateDraftLastSubmittedBy>()
                .doOnError(UpdateDraftLastSubmittedByOnError::invoke)
                .map(UpdateDraftLastSubmittedByToAction(this)::invoke)
        }

    /**
     * Property initializers run top to bottom, so this list must stay below every transformer it
     * names; one declared after it would still be null here. A transformer missing from this list
     * is never subscribed, and effects of its type then produce no action. All 33 transformers are
     * listed.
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
    internal fun getParentReferenceIsRemovableFlowable(effect: FormInstanceMobius.Effect.GetTypeData): Flowable<Boolean> {
        // Both a non-empty parentTypeUid and a non-null parentUid are needed to consult the
        // parent. For example, parentTypeUid "x" with parentUid null still takes this branch.
        return if (effect.parentTypeUid.isNullOrEmpty() || effect.parentUid == null) {
            // Emits true once and completes, so no repository call happens without a parent.
            Flowable.just(true)
        } else {
            // parentUid is known to be non-null here. One removability flag is emitted for each
            // status the repository emits for that parent.
            fieldReportsRepository.getStatusByUid(effect.parentUid)
                .map { status -> ParentReferenceRemovableMapper(status) }
        }
    }

    /**
     * Builds a fresh chain for each effect stream it is given, so per-composition handlers belong
     * to that stream.
     */
    override fun invoke(effectsOnBgThread: Observable<FormInstanceMobius.Effect>): Observable<out FormInstanceMobius.Action> {
        // publish gives all 33 transformers one shared upstream subscription and connects only
        // after merge has subscribed to every branch, so no transformer misses an early effect.
        return effectsOnBgThread.publish { effects ->
            Observable.merge(listOfEffects.map { effect -> effects.compose(effect) })
        }
    }

    /**
     * Every field is nullable with a null default, so an instance can be built with only the
     * values already known. Being a data class, it compares by value and supports copy.
     */
    data class GetLocationActionMap(
        val isInitialLocation: Boolean? = null,
        val ggLocationModel: GGLocationModel? = null,
        val operationDescription: String? = null
    )
}
