/*
 * Turns a stream of sheet effects into actions by sharing one effect stream among five handlers
 * and merging what they emit. A load effect finds the sheet, marks it recently viewed and fetches
 * its project, then emits the sheet with its project, the thumbnail file, and either a PDF model
 * or the source file. An annotation-frame effect resolves a rectangle from the DAO or the
 * annotation repository, depending on project mode. The other handlers log a view, destroy a model
 * or pass UI effects to the relay on the UI scheduler, and emit no actions.
 */
package com.ixlebex.android.sheets.loading

import android.content.Context
import android.graphics.RectF
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.analytics.SheetAnalytics
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.dmodel.dao.AnnotationDao
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.extensions.filterPresentPgf
import com.ixlebex.android.domain.extensions.map
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.sheets.RecentlyViewedSheetsRepository
import com.ixlebex.android.domain.sheets.SheetViewableRepository
import com.ixlebex.android.domain.sheets.model.SheetType
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.sheets.SheetWithProject
import com.ixlebex.android.sheets.getPdfResourceFetcherArgs
import com.ixlebex.android.sheets.getSourceResourceFetcherArgs
import com.ixlebex.android.sheets.getThumbResourceFetcherArgs
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import java.io.File
import javax.inject.Inject

/**
 * Implements the function type itself, so an instance can be applied directly to an effect stream;
 * the UI scheduler defaults to the Android main thread unless one is injected.
 */
class SheetLoadingProcessor @Inject constructor(
        @AppContext private val context: Context,
        private val projectMode: ProjectMode,
        private val recentlyViewedSheetsRepository: RecentlyViewedSheetsRepository,
        private val projectRepository: ProjectRepository,
        private val analytics: SheetAnalytics,
        private val annotationDao: AnnotationDao,
        private val annotationRepository: V2AnnotationRepository,
        private val sheetViewableRepository: SheetViewableRepository,
        private val resourceFetcher: ResourceFetcher,
        private val binaryResourceDownloader: BinaryResourceDownloader,
        private val uiEffectRelay: Relay<Effect.UI>,
        @UiScheduler private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()) : (Observable<Effect>) -> Observable<out Action> {

    private val resolveAnnotationFrame: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.ResolveAnnotationFrame::class.java)
                .flatMap {
                    // flatMap lets resolves for several annotations run side by side, and each one
                    // takes only the first result from its source.
                    if (projectMode == ProjectMode.IXLEBEX) {
                        // In this mode the stored frame is used unchanged, with no scaling.
                        annotationDao.fetchByUid(it.annotationUid)
                                .take(1)
                                .toObservable()
                                .map { annotation ->
                                    Action.SetAnnotationFrame(
                                            annotationUid = annotation.uid,
                                            resolvedFrame = annotation.frame!!
                                    )
                                }
                    } else {
                        annotationRepository.observePgbsAnnotationByUid(AnnotationUid(it.annotationUid))
                                .toObservable()
                                .take(1)
                                .filterPresentPgf()
                                .map { annotation: PgbsAnnotation ->
                                    val box = annotation.getBoundingBox(ScreenContext(1f), false)
                                    // Only the box position goes through the annotation transform;
                                    // the span stays as computed at screen scale 1. Example:
                                    // position (0.1, 0.2), span (0.3, 0.1) and sheet width 1000
                                    // give RectF(100, 200, 400, 300).
                                    val transformedBox = box.copy(
                                            position = box.position.transform(annotation.transform)
                                    )
                                    // Both axes are scaled by the sheet width
                                    val rectF = RectF(
                                            transformedBox.position.x * it.sheetSize.width, // xMin
                                            transformedBox.position.y * it.sheetSize.width, // yMin
                                            (transformedBox.position.x + transformedBox.span.x) * it.sheetSize.width, // xMax
                                            (transformedBox.position.y + transformedBox.span.y) * it.sheetSize.width // yMax
                                    )
                                    // The uid comes from the loaded annotation, not from the
                                    // effect.
                                    Action.SetAnnotationFrame(
                                            annotationUid = annotation.uid,
                                            resolvedFrame = rectF
                                    )
                                }
                    }
                }
    }

    /**
     * switchMap at each stage means a newer Load drops the lookups and file fetches still running
     * for the previous one, so only the latest sheet's actions get through.
     */
    private val loadSheets: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.Load::class.java)
                .switchMap { handleEffectLoad(it) }
                .switchMap { (effect, sheet) ->
                    recentlyViewedSheetsRepository.updateSheetLastViewed(sheet)
                    // The last-viewed update above runs as a side effect each time a sheet
                    // resolves. Only the first project emission is used.
                    projectRepository.observeProjectWithUidWithoutDirtySyncStateKeys(sheet.projectUid)
                            .take(1)
                            .map { project ->
                                Triple(effect, sheet, project.toApp())
                            }
                            .toObservable()
                }
                .switchMap<Action> { (effect, sheet, project) ->
                    val thumbStream = resourceFetcher.getFile(sheet.getThumbResourceFetcherArgs(context))
                            .share()
                    // Both Load subtypes carry their own options, and this when covers both of
                    // them.
                    val loadingOptions = when (effect) {
                        is Effect.Load.ByHistorySetUid -> effect.options
                        is Effect.Load.BySheetUid -> effect.options
                    }

                    // startWith makes SetSheetWithProject come before any thumb or sheet-file
                    // action. The shared thumb stream feeds both SetThumb and the PDF loader.
                    Observable
                            .merge(
                                    thumbStream.map { Action.SetThumb(it) },
                                    selectLoaderType(sheet, thumbStream, loadingOptions))
                            .startWith(Action.SetSheetWithProject(SheetWithProject(sheet, project)))
                }
    }

    /**
     * analytics.view is called synchronously for each effect, and the handler returns an empty
     * stream.
     */
    private val trackAnalyticsEvent: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects
                .ofType(Effect.TrackAnalyticsEvent::class.java)
                .switchMap {
                    analytics.view(it.sheetUid)
                    Observable.empty<Action>()
                }
    }

    /**
     * Calls destroy on the model carried by the effect. The empty flatMap keeps the output type
     * without emitting anything.
     */
    private val unloadModel: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects
                .ofType(Effect.UnloadModel::class.java)
                .doOnNext { it.model.map { model -> model.destroy() } }
                .flatMap { Observable.empty<Action>() }
    }

    /**
     * Effects arrive on a background thread, so observeOn moves the relay accept onto the UI
     * scheduler.
     */
    private val uiEffect: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.UI::class.java)
                .observeOn(uiScheduler)
                .doOnNext { uiEffectRelay.accept(it) }
                .flatMap { Observable.empty<Action>() }
    }

    /**
     * Every handler receives every effect and filters by type itself, so the order of this list
     * does not decide which handler gets which effect.
     */
    private val transformers: List<(Observable<Effect>) -> Observable<Action>> = listOf(
            resolveAnnotationFrame,
            loadSheets,
            trackAnalyticsEvent,
            unloadModel,
            uiEffect
    )

    /**
     * publish subscribes to the upstream only once and multicasts it to all handlers; without it,
     * each handler would make its own subscription.
     */
    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> =
            effectsOnBgThread.publish { effects ->
                Observable.merge(transformers.map { transformer -> effects.compose<Action> { transformer(it) } })
            }

    /**
     * Pairs the effect with the first sheet the repository emits. If the repository emits nothing,
     * there is no pair and the load stops here.
     */
    private fun handleEffectLoad(load: Effect.Load): Observable<Pair<Effect.Load, SheetViewable>> {
        return Observables.combineLatest(
                Observable.just(load),
                when (load) {
                    is Effect.Load.ByHistorySetUid -> sheetViewableRepository.getSheetByHistorySetUid(SheetHistoryUid(load.historySetUid))
                    is Effect.Load.BySheetUid -> sheetViewableRepository.getSheetByUid(SheetUid(load.sheetUid))
                }.take(1))
    }

    /**
     * The PDF model path needs all three conditions. If any one fails, the source file is fetched
     * instead and emitted as SetPug.
     */
    private fun selectLoaderType(sheet: SheetViewable, thumbStream: Observable<File>, loadingOptions: LoadingOptions): Observable<Action> {
        return if (loadingOptions.modelLoader != null &&
                loadingOptions.preferredViewer == ViewerType.ELEPHANT &&
                sheet.currentSheetType == SheetType.PDF) {
            // Emits once both the PDF and thumb files are available, and again whenever either one
            // emits. The model loader receives their absolute paths.
            Observables.combineLatest(
                    resourceFetcher.getFile(sheet.getPdfResourceFetcherArgs()!!),
                    thumbStream
            ).map<Action> { (sheetFile, thumbFile) ->
                Action.SetPdf(loadingOptions.modelLoader.invoke(sheetFile.absolutePath, thumbFile.absolutePath))
            }
        } else {
            // Reached with ELEPHANT preferred when, for example, no model loader is set. If the
            // PDF can be downloaded but has not been yet, its download is moved up while the
            // source file loads.
            if (shouldPrioritizePdfDownload(loadingOptions, sheet)) {
                sheet.pdfPath?.let {
                    // Skipped when the sheet has no pdfPath.
                    binaryResourceDownloader.prioritizeDownload(it, true)
                }
            }
            resourceFetcher.getFile(sheet.getSourceResourceFetcherArgs(context))
                    .map<Action> { Action.SetPug(it) }
        }
    }

    /**
     * True only when ELEPHANT is preferred and the PDF can be downloaded but has not been
     * downloaded yet.
     */
    private fun shouldPrioritizePdfDownload(loadingOptions: LoadingOptions, sheet: SheetViewable): Boolean =
            loadingOptions.preferredViewer == ViewerType.ELEPHANT &&
                    sheet.couldDownloadPdf &&
                    !sheet.hasDownloadedPdf

}
