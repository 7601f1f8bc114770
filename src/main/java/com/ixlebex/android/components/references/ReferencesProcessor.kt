/*
 * Turns a stream of references-screen effects into a stream of actions for a Mobius loop. Each
 * FetchReferences effect fans out to one pipeline per reference kind (issues, assets, RFIs,
 * documents, submittals, meeting items, schedule activities, plan tasks, sheets, markups, forms
 * and photos). Each pipeline is built from a mapper that is given this processor. RemoveReference
 * and AddReferences effects run their handlers as side effects instead. Project feature flags,
 * read when invoke is called, pick one of two asset pipelines and decide whether the plan-task
 * pipeline runs, and all pipelines are merged into one action stream.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.components.forms.FormReferencesRepository
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.meetings.MeetingReferenceRepository
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.repository.FormRepository
import com.ixlebex.android.domain.schedule.ScheduleReferenceRepository
import com.ixlebex.android.domain.schedule.ScheduleWorkplanReferenceRepository
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceRepository
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.photos.references.RelationshipPhotoReferencesRepository
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.LinkRepository
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Serves as the Mobius effect handler: as a Function1 from the effect stream to the action stream,
 * invoke is its only entry point. The repositories are public vals, so the mapper and handler
 * objects that receive this processor can read them.
 */
class ReferencesProcessor @Inject constructor(
    val referenceRepository: ReferenceRepository,
    val submittalsRepository: GGSubmittalReferenceRepository,
    val meetingReferenceRepository: MeetingReferenceRepository,
    val scheduleReferenceRepository: ScheduleReferenceRepository,
    val workplanReferenceRepository: ScheduleWorkplanReferenceRepository,
    val sheetRepository: SheetListItemRepository,
    val markupRepository: AnnotationRepository,
    val linkRepository: LinkRepository,
    val formReferencesRepository: FormReferencesRepository,
    val photoReferencesRepository: RelationshipPhotoReferencesRepository,
    val formRepository: FormRepository,
    private val syncOperationStringProvider: SyncOperationStringProvider,
    val forge: ForgeAPIEnvironment,
    private val projectFlags: ProjectFlags
) : Function1<Observable<ReferencesMobius.Effect>, Observable<out ReferencesMobius.Action>> {

    /**
     * Only FetchReferences effects that pass FetchFormsSelector start a forms fetch. Effects that
     * fail the filter never reach switchMap, so they do not cancel a forms fetch that is already
     * running.
     */
    private val fetchForms: (Observable<ReferencesMobius.Effect>) -> Observable<ReferencesMobius.Action> =
        { effects ->
            effects.ofType(ReferencesMobius.Effect.FetchReferences::class.java)
                .filter(FetchFormsSelector::invoke)
                .switchMap(FetchFormsEffectMapper(this)::invoke)
        }

    /**
     * Unlike fetchForms, every FetchReferences effect starts a photo fetch. switchMap drops the
     * inner stream of the previous effect, so only the latest request can emit actions.
     */
    private val fetchPhotos: (Observable<ReferencesMobius.Effect>) -> Observable<ReferencesMobius.Action> =
        { effects ->
            effects.ofType(ReferencesMobius.Effect.FetchReferences::class.java)
                .switchMap(FetchPhotosEffectMapper(this)::invoke)
        }

    /**
     * The map step comes after switchMap, so SetIssuesMapper turns only values from the current
     * inner stream into actions.
     */
    private val fetchIssues: (Observable<ReferencesMobius.Effect>) -> Observable<ReferencesMobius.Action> =
        { effects ->
            effects.ofType(ReferencesMobius.Effect.FetchReferences::class.java)
                .switchMap(FetchIssuesEffectMapper(this)::invoke)
                .map(SetIssuesMapper::invoke)
        }

    /**
     * Used only when the ASSETS_SYSTEMS project flag is off. Otherwise fetchAssetsAndSystems takes
     * its place in invoke, so exactly one asset pipeline is active.
     */
    private val fetchAssets: (Observable<ReferencesMobius.Effect>) -> Observable<ReferencesMobius.Action> =
        { effects ->
            effects.ofType(ReferencesMobius.Effect.FetchReferences::class.java)
                .switchMap(FetchAssetsEffectHandler(this)::invoke)
                .map(SetAssetsMapper::invoke)
        }

    /**
     * Replaces fetchAssets when ASSETS_SYSTEMS is on. Its values go through SetAssetsAction
     * instead of SetAssetsMapper.
     */
    private val fetchAssetsAndSystems: (Observable<ReferencesMobius.Effect>) -> Observable<ReferencesMobius.Action> =
        { effects ->
            effects.ofType(ReferencesMobius.Effect.FetchReferences::class.java)
                .switchMap(FetchAssetsAndSystemsEffectHandler(this)::invoke)
                .map(SetAssetsAction::invoke)
        }

    private val fetchRfis: (Observable<ReferencesMobius.Effect>) -> Observable<ReferencesMobius.Action> =
        { effects ->
            effects.ofType(ReferencesMobius.Effect.FetchReferences::class.java)
                .switchMap(FetchRfisEffect(this)::invoke)
                .map(RfiListToAction::invoke)
        }

    /**
     * One handler is created each time this lambda runs, and every RemoveReference effect in that
     * subscription shares it. The handler runs in doOnNext, before flatMap. Unlike switchMap,
     * flatMap does not cancel an earlier effect's inner source when a later effect arrives.
     */
    private val removeReference: (Observable<ReferencesMobius.Effect>) -> Observable<ReferencesMobius.Action> =
        { effects ->
            val handler = RemoveReferenceEffect(this)
            effects.ofType(ReferencesMobius.Effect.RemoveReference::class.java)
                .doOnNext(handler::invoke)
                .flatMap(EmptyObservableSource::invoke)
        }

    /**
     * Built the same way as removeReference, with one AddReferencesEffectHandler shared by every
     * AddReferences effect in the subscription.
     */
    private val addReferences: (Observable<ReferencesMobius.Effect>) -> Observable<ReferencesMobius.Action> =
        { effects ->
            val handler = AddReferencesEffectHandler(this)
            effects.ofType(ReferencesMobius.Effect.AddReferences::class.java)
                .doOnNext(handler::invoke)
                .flatMap(EmptyObservableSource::invoke)
        }

    /**
     * As with the other fetches, a new FetchReferences cancels the document fetch started for the
     * previous one.
     */
    private val fetchDocuments: (Observable<ReferencesMobius.Effect>) -> Observable<ReferencesMobius.Action> =
        { effects ->
            effects.ofType(ReferencesMobius.Effect.FetchReferences::class.java)
                .switchMap(FetchDocumentsEffectMapper(this)::invoke)
        }

    private val fetchSubmittals: (Observable<ReferencesMobius.Effect>) -> Observable<ReferencesMobius.Action> =
        { effects ->
            effects.ofType(ReferencesMobius.Effect.FetchReferences::class.java)
                .switchMap(FetchSubmittalsEffect(this)::invoke)
        }

    private val fetchMeetingItems: (Observable<ReferencesMobius.Effect>) -> Observable<ReferencesMobius.Action> =
        { effects ->
            effects.ofType(ReferencesMobius.Effect.FetchReferences::class.java)
                .switchMap(FetchMeetingItemsEffectMapper(this)::invoke)
        }

    private val fetchMarkups: (Observable<ReferencesMobius.Effect>) -> Observable<ReferencesMobius.Action> =
        { effects ->
            effects.ofType(ReferencesMobius.Effect.FetchReferences::class.java)
                .switchMap(FetchMarkupsEffectMapper(this)::invoke)
        }

    private val fetchSheets: (Observable<ReferencesMobius.Effect>) -> Observable<ReferencesMobius.Action> =
        { effects ->
            effects.ofType(ReferencesMobius.Effect.FetchReferences::class.java)
                .switchMap(FetchSheetsEffect(this)::invoke)
        }

    private val fetchScheduleActivities: (Observable<ReferencesMobius.Effect>) -> Observable<ReferencesMobius.Action> =
        { effects ->
            effects.ofType(ReferencesMobius.Effect.FetchReferences::class.java)
                .switchMap(FetchScheduleActivitiesEffect(this)::invoke)
        }

    /**
     * Subscribed only when SCHEDULE_WORKPLAN_TASK_REFERENCES is on. Otherwise invoke merges an
     * empty observable in its place, so no plan-task actions are produced.
     */
    private val fetechPlanTasks: (Observable<ReferencesMobius.Effect>) -> Observable<ReferencesMobius.Action> =
        { effects ->
            effects.ofType(ReferencesMobius.Effect.FetchReferences::class.java)
                .switchMap(FetchPlanTasksEffect(this)::invoke)
        }

    /**
     * Both flags are read here, once per call. A flag that changes after the loop is connected
     * does not switch pipelines until invoke runs again.
     */
    override fun invoke(effects: Observable<ReferencesMobius.Effect>): Observable<out ReferencesMobius.Action> {
        // mergeArray subscribes to every pipeline, and each pipeline subscribes to effects
        // separately. One FetchReferences effect therefore reaches all fetch pipelines, and their
        // actions arrive interleaved in the order the fetches emit. An error from any pipeline
        // ends the merged stream.
        return Observable.mergeArray(
            fetchIssues(effects),
            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.ASSETS_SYSTEMS)) {
                fetchAssetsAndSystems(effects)
            } else {
                fetchAssets(effects)
            },
            fetchRfis(effects),
            fetchDocuments(effects),
            removeReference(effects),
            addReferences(effects),
            fetchSubmittals(effects),
            fetchMeetingItems(effects),
            fetchScheduleActivities(effects),
            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.SCHEDULE_WORKPLAN_TASK_REFERENCES)) {
                fetechPlanTasks(effects)
            } else {
                Observable.empty<ReferencesMobius.Action>()
            },
            fetchSheets(effects),
            fetchMarkups(effects),
            fetchForms(effects),
            fetchPhotos(effects)
        )
    }
}
