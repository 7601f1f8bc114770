/*
 * Turns a stream of viewer effects into a stream of viewer actions by routing each effect subtype
 * to its own transformer. invoke shares one upstream subscription among all transformers and
 * merges what they emit. A few transformers produce actions: loading viewable data, checking for
 * markups, showing properties and replaying a preselected element. The rest only make analytics or
 * logging calls and emit nothing. The transformer fields must be initialized before the
 * transformers list that references them, and the Factory builds a new processor from injected
 * dependencies.
 */
package com.ixlebex.android.lmv

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.FileViewerType
import com.evrinex.analyticslib.ObjectSelectionAction
import com.ixlebex.android.bim.properties.BIMCategory
import com.ixlebex.android.bim.properties.BIMObject
import com.ixlebex.android.bim.properties.BIMProperty
import com.ixlebex.android.bim.properties.PDBWrapper
import com.ixlebex.android.components.elephant.analytics.ViewerAnalytics
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.domain.documents.model.getFileExtension
import com.ixlebex.android.domain.exceptions.AttemptedToOpenViewableWithNullHashes
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationRepository
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository
import io.reactivex.Observable
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements the effect-to-action function type, so an instance can be called directly on an
 * effect stream.
 */
class LmvProcessor(
    private val objectRepository: ProjectObjectRepository,
    private val analytics: ViewerAnalytics,
    private val projectFlags: ProjectFlags,
    private val viewableRepository: ViewableRepository,
    private val remoteAnalyticsDatasource: RemoteAnalyticsDatasource,
    private val annotationRepository: AnnotationRepository
) : (Observable<Effect>) -> Observable<out Action> {

    /**
     * Handles two effect types, and each incoming effect produces exactly one action
     * synchronously.
     */
    private val initDB: (Observable<Effect>) -> Observable<Action> = { innerEffects ->
        Observable.mergeArray(
                innerEffects.ofType(Effect.LoadViewableData::class.java)
                        .switchMap {
                            // An IllegalArgumentException from reading the PDB paths or building
                            // the wrapper yields a null wrapper, so the viewer still loads without
                            // properties; any other exception thrown here reaches the merged
                            // stream as an error.
                            val pdbWrapper: PDBWrapper? = try {
                                PDBWrapper(objectRepository.viewableRepository.getPDBFilePaths(it.ownerUid))
                            } catch (e: IllegalArgumentException) {
                                null
                            }

                            val document: DocumentModel? =
                                    objectRepository.documentRepository.getDocumentByUid(DocumentUid(it.ownerUid)).maybe()
                            // Short-circuit order matters: when no document is found the result is
                            // true without consulting the project flag; otherwise the flag is
                            // checked only if the document is not relevant to the 3D viewer
                            // experience.
                            val shouldShowMarkup =
                                document == null ||
                                document.isRelevantToAEC3DViewerExperience() ||
                                projectFlags.isEnabled(IxleBexProjectFeatureFlag.MODEL_FEATURES_FOR_ALL_TYPES)
                            Observable.just(Action.ViewableDataLoaded(shouldShowMarkup, pdbWrapper))
                        },
                innerEffects.ofType(Effect.CheckForMissingMarkups::class.java)
                        .switchMap {
                            // The action carries whether annotations exist for this document UID
                            // and viewable GUID.
                            val markupsExist = annotationRepository.annotationsExistOnDocument(
                                    DocumentUid(it.documentUid),
                                    it.viewableGuid
                            )
                            Observable.just(Action.SetMarkupsMissing(markupsExist))
                        }
        )
    }

    /**
     * Runs only as a side effect: each effect triggers a health check in doOnNext, then flatMap
     * replaces it with an empty stream, so this transformer never emits an action.
     */
    private val checkMissingResources: (Observable<Effect>) -> Observable<Action> = { innerEffects ->
        innerEffects.ofType(Effect.CheckMissingResources::class.java)
                .ofType(Effect.CheckMissingResources::class.java)
                .doOnNext {
                    with(it) {
                        val viewableHealthCheckInfo =
                                viewableRepository.getViewableHealthCheckForLatestVersionOfSourceOwner(documentUid)
                        // Reporting happens only for a positive count; for example, 3 null-data
                        // hashes logs an event with 3 and an error line, while 0 does nothing. The
                        // count is narrowed with toInt, so values beyond the Int range wrap.
                        if (viewableHealthCheckInfo.numHashesWithNullData > 0L) {
                            remoteAnalyticsDatasource.logAnalyticsEvent(
                                    AnalyticsEvents.ViewablesOpenWithNullHashes(
                                            documentUid,
                                            viewableHealthCheckInfo.numHashesWithNullData.toInt()
                                    )
                            )
                            // The error is logged with an exception instance so the report carries
                            // a stack trace; the message includes both the null-data and
                            // non-zero-length counts.
                            Timber.e(
                                    AttemptedToOpenViewableWithNullHashes(documentUid),
                                    "Tried to open a model but it had " +
                                            viewableHealthCheckInfo.numHashesWithNullData +
                                            " hashes with null data (" +
                                            viewableHealthCheckInfo.numHashesWithNonZeroLenData +
                                            " hashes with non-zero data)"
                            )
                        }
                    }
                }
                .flatMap { Observable.empty<Action>() }
    }


    /**
     * Each effect expands into focus, isolate and show actions in that order. concatMap delays
     * each one by 333 ms after the previous, so they arrive at about 333, 666 and 999 ms, and a
     * later effect's actions queue behind earlier ones. The delay moves emission onto RxJava's
     * computation scheduler.
     */
    private val handlePreselectedElement: (Observable<Effect>) -> Observable<Action> = { innerEffects ->
        innerEffects.ofType(Effect.HandlePreselectedElement::class.java)
                .flatMapIterable {
                    listOf<Action>(
                            Action.FocusPreselectedElement(it.elementId),
                            Action.IsolatePreselectedElement(it.elementId),
                            Action.ShowPreselectedElement(it.elementId))
                }
                .concatMap { item ->
                    Observable.just(item)
                            .delay(333, TimeUnit.MILLISECONDS)
                }
    }

    /**
     * Records a properties-shown analytics event for every effect, even when no properties are
     * found, then looks up properties for the single model part id with the given remap setting.
     */
    private val fetchProperties: (Observable<Effect>) -> Observable<Action> = { innerEffects ->
        innerEffects.ofType(Effect.FetchProperties::class.java)
                .switchMap {
                    analytics.objectPropertiesShown(FileViewerType.LMV)
                    // Copies each returned object into new BIMObject, BIMCategory and BIMProperty
                    // instances field by field, keeping the category icon and the property name,
                    // value and type.
                    it.pdbWrapper.getPropertiesForDbIds(listOf(it.modelPartId), it.remap).map { bimObject ->
                        BIMObject(
                                bimObject.dbId,
                                bimObject.name,
                                bimObject.externalId,
                                bimObject.categories.map { category ->
                                    BIMCategory(
                                            category.name,
                                            category.properties.map { property ->
                                                BIMProperty(property.name, property.value, property.type)
                                            },
                                            category.icon)
                                })

                    }.let { objects ->
                        if (objects.isNotEmpty()) {
                            // Only the first object is shown; an empty lookup result emits no
                            // action, so the previous properties display is left unchanged.
                            Observable.just(Action.ShowObjectProperties(objects[0]))
                        } else {
                            Observable.empty<Action>()
                        }
                    }
                }
    }


    /**
     * Logs the file extension taken from the title; a null title skips the analytics call, and no
     * action is emitted either way.
     */
    private val trackDocumentView: (Observable<Effect>) -> Observable<Action> = { innerEffects ->
        innerEffects.ofType(Effect.TrackDocumentView::class.java)
                .switchMap {
                    it.documentTitle?.let { title ->
                        analytics.documentViewed(getFileExtension(title))
                    }
                    Observable.empty<Action>()
                }
    }


    /**
     * Reports an opened menu on object selection, always tagged with the LMV viewer type; emits no
     * action.
     */
    private val trackObjectSelection: (Observable<Effect>) -> Observable<Action> = { innerEffects ->
        innerEffects.ofType(Effect.TrackObjectSelection::class.java)
                .switchMap {
                    analytics.objectSelected(ObjectSelectionAction.MENU_OPENED, FileViewerType.LMV)
                    Observable.empty<Action>()
                }
    }


    /**
     * Forwards the effect's action and source to analytics with the LMV viewer type; emits no
     * action.
     */
    private val trackObjectVisibilityChange: (Observable<Effect>) -> Observable<Action> = { innerEffects ->
        innerEffects.ofType(Effect.TrackObjectVisibilityChange::class.java)
                .switchMap {
                    analytics.objectVisibilityChanged(it.action, it.from, FileViewerType.LMV)
                    Observable.empty<Action>()
                }
    }


    /**
     * Session start and end are reported only as analytics calls; neither emits an action.
     */
    private val trackSessionStart: (Observable<Effect>) -> Observable<Action> = { innerEffects ->
        innerEffects.ofType(Effect.TrackSessionStart::class.java)
                .switchMap {
                    analytics.sessionStarted(FileViewerType.LMV)
                    Observable.empty<Action>()
                }
    }


    private val trackSessionEnd: (Observable<Effect>) -> Observable<Action> = { innerEffects ->
        innerEffects.ofType(Effect.TrackSessionEnd::class.java)
                .switchMap {
                    analytics.sessionEnded(FileViewerType.LMV)
                    Observable.empty<Action>()
                }
    }


    /**
     * Reports a home button click for the LMV viewer; emits no action.
     */
    private val trackHomeButtonClick: (Observable<Effect>) -> Observable<Action> = { innerEffects ->
        innerEffects.ofType(Effect.TrackHomeButtonClick::class.java)
                .switchMap {
                    analytics.homeButtonClicked(FileViewerType.LMV)
                    Observable.empty<Action>()
                }
    }


    /**
     * Reports the same properties-shown event that fetchProperties logs, so a button click
     * followed by a fetch records it twice.
     */
    private val trackPropertiesButtonClick: (Observable<Effect>) -> Observable<Action> = { innerEffects ->
        innerEffects.ofType(Effect.TrackPropertiesButtonClick::class.java)
                .switchMap {
                    analytics.objectPropertiesShown(FileViewerType.LMV)
                    Observable.empty<Action>()
                }
    }

    // Declared after the transformers above so that they are initialized first.
    private val transformers: List<(Observable<Effect>) -> Observable<Action>> = listOf(
            fetchProperties,
            checkMissingResources,
            initDB,
            trackDocumentView,
            trackObjectSelection,
            trackObjectVisibilityChange,
            trackSessionStart,
            trackSessionEnd,
            trackHomeButtonClick,
            trackPropertiesButtonClick,
            handlePreselectedElement
    )

    /**
     * publish subscribes to the upstream once and multicasts each effect to every transformer,
     * instead of subscribing once per transformer. merge interleaves their outputs, so actions
     * from different transformers are not ordered relative to one another.
     */
    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
        return effectsOnBgThread.publish { effects ->
            Observable.merge(transformers.map { effects.compose(it) })
        }
    }


    /**
     * Receives the six dependencies through injection and passes them to a new processor on each
     * create call; processors created this way share only those dependencies.
     */
    class Factory @Inject constructor(
        private val objectRepository: ProjectObjectRepository,
        private val analytics: ViewerAnalytics,
        private val projectFlags: ProjectFlags,
        private val viewableRepository: ViewableRepository,
        private val remoteAnalyticsDatasource: RemoteAnalyticsDatasource,
        private val annotationRepository: AnnotationRepository
    ) {
        fun create(): LmvProcessor {
            return LmvProcessor(
                    objectRepository,
                    analytics,
                    projectFlags,
                    viewableRepository,
                    remoteAnalyticsDatasource,
                    annotationRepository
            )
        }
    }
}
