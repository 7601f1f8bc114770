/*
 * Loads an issue from the database and, for stamp-based issues, its punch annotation. It exposes
 * layer titles, the sheet and a tile model for the detail screen, and applies publish, unpublish
 * and archive actions. The issue and stamp lookups are replayed to every subscriber, so each query
 * runs once. The state's Data case stores the punch as JSON, and punch and stampModel are derived
 * from that state. mutate starts database writes on dbScheduler and emits mutations at once, and
 * reduce folds those mutations into the next state.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.io.json.JsonHelper
import io.reactivex.Observable
import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.annotations.AnnotationFactory
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.dmodel.repository.AnnotationRepository
import com.ixlebex.android.domain.annotations.AnnotationVisibility
import com.ixlebex.android.domain.extensions.toDistinctAndCached
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.sheets.SheetViewableRepository
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.features.issues.dmodel.IssueLogView
import com.ixlebex.android.viewmodels.LegacyViewModelReactor
import com.ixlebex.android.views.PunchView
import com.ixlebex.android.views.PunchViewModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

// Convert object to json string and convert back.
private fun Observable<Punch>.makeCopy(): Observable<Punch> {
    // Each Punch is written with the shared mapper and read back as a new object, so only fields
    // the mapper writes and reads carry over.
    return this.map { JsonHelper.getMapper().readValue(JsonHelper.getMapper().writeValueAsString(it), Punch::class.java) }
}

/**
 * The base reactor receives an Uninitialized state and a StampFromDatabase action for stampUid.
 * Factory leaves annotationRepository and dbScheduler at their defaults, so writes run on
 * Schedulers.single(), one shared thread that runs them in turn.
 */
class StampDataModel(
    private val app: IxleBexApp,
    internal val daoFactory: DaoFactory,
    private val taskUid: String,
    stampUid: String?,
    private val annotationRepository: AnnotationRepository = AnnotationRepository(app),
    internal val sheetViewableRepository: SheetViewableRepository,
    private val uiScheduler: Scheduler,
    private val dbScheduler: Scheduler = Schedulers.single()
) : LegacyViewModelReactor<StampDataModel.Action, StampDataModel.Mutation, StampDataModel.StampState>(
    StampState.Uninitialized,
    Action.StampFromDatabase(stampUid)
) {

    /**
     * Any fetch failure becomes an empty Optional rather than an error. replay(1).autoConnect(1)
     * connects on the first subscriber and gives later ones the cached result, and it adds the
     * connection to disposables.
     */
    private val databaseTask: Observable<Optional<Issue>> by lazy {
        daoFactory.issueDao.fetchByUidOrFail(taskUid)
            .toObservable()
            .map { Optional.of(it) }
            .onErrorReturn { Optional.empty() }
            .replay(1)
            .autoConnect(1) { disposables.add(it) }
    }

    /**
     * For a stamp-based issue, the stamp is looked up by stampUid, or the issue's latest
     * annotation is used when stampUid is null. A failed lookup by uid falls back to that latest
     * annotation. A missing issue or a non-stamp issue yields empty.
     */
    private val databaseStamp: Observable<Optional<Punch>> by lazy {
        databaseTask.switchMap { taskOptional ->
            if (taskOptional.isPresent) {
                val task = taskOptional.get()
                if (task.isStampBased) {
                    val fetchStamp = if (stampUid == null) {
                        daoFactory.annotationDao.fetchLatestIssueAnnotation(task.uid)
                    } else {
                        daoFactory.annotationDao.fetchByUidOrFail(stampUid)
                    }
                    // If the fallback also fails with NoSuchElementException, the result is empty.
                    // Any other error, including a failed cast when the annotation is not a Punch,
                    // is passed on and ends the stream.
                    fetchStamp
                        .onErrorResumeNext(daoFactory.annotationDao.fetchLatestIssueAnnotation(task.uid))
                        .cast(Punch::class.java)
                        .map { Optional.of(it) }
                        .onErrorReturn { e ->
                            if (e is NoSuchElementException) {
                                Optional.empty()
                            } else {
                                throw e
                            }
                        }.toObservable()
                } else {
                    Observable.just(Optional.empty())
                }
            } else {
                Observable.just(Optional.empty())
            }
        }
            .replay(1)
            .autoConnect(1) { disposables.add(it) }
    }

    /**
     * Titles of the layers holding the punch, or empty when there is no punch.
     */
    val annotationLayers: Observable<Optional<List<String>>> by lazy {
        databaseStamp.switchMap { punchOptional ->
            if (punchOptional.isPresent) {
                daoFactory.annotationLayerDao
                    .fetchLayersForAnnotation(punchOptional.get().uid)
                    .map { it.map { it.title } }
                    .map { Optional.of(it) }
                    .toObservable()
            } else {
                Observable.just(Optional.empty())
            }
        }.toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    /**
     * The sheet is looked up by the punch's sheetUid, or is empty without a punch.
     */
    val sheet: Observable<Optional<SheetViewable>> by lazy {
        databaseStamp.switchMap { stampOptional ->
            if (stampOptional.isPresent) {
                sheetViewableRepository.getSheetByUid(SheetUid(stampOptional.get().sheetUid)).map { Optional.of(it) }
            } else {
                Observable.just(Optional.empty())
            }
        }.toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    /**
     * The model reads punch, which follows the state, rather than databaseStamp, so a publish
     * change shows as soon as reduce applies it. The cases are: a stamp-based issue with a punch
     * uses the punch's color and publish flag; a stamp-based issue without one gets an OPEN
     * placeholder with the category acronym; a non-stamp issue uses its own status; no issue gives
     * the default model.
     */
    val stampModel: Observable<PunchViewModel> by lazy {
        databaseTask
            .switchMap { taskOptional ->
                if (taskOptional.isPresent) {
                    val task = taskOptional.get()
                    if (task.isStampBased) {
                        punch.map { stampOptional ->
                            if (stampOptional.isPresent) {
                                PunchViewModel(
                                    task.status,
                                    task.categoryAcronym,
                                    false,
                                    PunchView.Size.LARGE,
                                    stampOptional.get().color,
                                    stampOptional.get().isPublished
                                )
                            } else {
                                PunchViewModel(
                                    task.categoryAcronym,
                                    PunchView.Size.LARGE,
                                    PunchViewModel.Status.OPEN,
                                    Color.parseColor("#999999") // gray
                                )
                            }
                        }
                    } else {
                        Observable.just(
                            PunchViewModel(task.status, task.categoryAcronym, false)
                        )
                    }
                } else {
                    Observable.just(PunchViewModel())
                }
            }
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    /**
     * Uninitialized, NonExistent, or JSON that does not parse to a Punch all give empty.
     */
    val punch: Observable<Optional<Punch>> by lazy {
        state
            .map { state ->
                when (state) {
                    StampState.Uninitialized, StampState.NonExistent -> Optional.empty<Punch>()
                    is StampState.Data -> {
                        val punch = AnnotationFactory.fromJson(state.json, JsonHelper.getMapper()) as? Punch
                        if (punch == null) Optional.empty() else Optional.of(punch)
                    }
                }
            }
            .toDistinctAndCached(disposables)
    }

    override fun transformState(state: Observable<StampState>): Observable<out StampState> =
        state.toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)

    sealed class Action {
        data class StampFromDatabase(val stampUid: String?) : Action()
        // shouldDisappear only counts when isPublished is false. In that case the stamp is removed
        // instead of being saved as personal.
        data class IsPublished(
            val isPublished: Boolean,
            val shouldDisappear: Boolean = false
        ) : Action()

        object Archive : Action()
    }

    sealed class StampState {
        object Uninitialized : StampState()
        object NonExistent : StampState()
        /**
         * json is the serialized punch and the source that punch parses from.
         */
        data class Data(val isPublished: Boolean, val json: String) : StampState()
    }

    sealed class Mutation {
        data class StampFromDatabase(val stamp: Optional<Punch>) : Mutation()
        data class IsPublished(val isPublished: Boolean) : Mutation()
        object Removed : Mutation()
    }

    /**
     * The issue log URI is notified only after update returns. An exception from update skips the
     * notification and fails the Completable.
     */
    private fun save(stamp: Punch) = Completable.fromCallable {
        annotationRepository.update(stamp)

        app.contentResolver.notifyChange(IssueLogView.CONTENT_URI, null)
    }
        .subscribeOn(dbScheduler)

    /**
     * Only the first emission is used. An empty one is filtered out, so callers get completion
     * with no item and skip their side effects.
     */
    private fun takeSingleDatabaseStamp(): Observable<Punch> {
        return databaseStamp
            .take(1)
            .filter(Optional<Punch>::isPresent)
            .map(Optional<Punch>::get)
    }

    /**
     * With no stamp, removeWithoutPush is never called and the Completable just completes.
     */
    private fun removeWithoutPush(): Completable {
        return takeSingleDatabaseStamp()
            .doOnNext {
                annotationRepository.removeWithoutPush(it.uid, it.sheetUid)
            }
            .ignoreElements()
            .subscribeOn(dbScheduler)
    }

    /**
     * currentState is read when mutate builds this Completable, which is before Removed is
     * reduced. Archiving therefore runs only if the state held Data at that moment.
     */
    private fun archiveStamp(): Completable {
        return when (currentState) {
            StampState.Uninitialized, StampState.NonExistent -> {
                Completable.complete()
            }
            is StampState.Data -> {
                takeSingleDatabaseStamp()
                    .doOnNext { annotationRepository.archivePunch(it) }
                    .ignoreElements()
                    .subscribeOn(dbScheduler)
            }
        }
    }

    /**
     * For example, false with shouldDisappear removes the stamp; false alone saves it as PERSONAL;
     * true saves it as MASTER. The resulting Observable emits no mutations, only completion or an
     * error.
     */
    private fun onIsPublishedAction(action: Action.IsPublished) =
        if (!action.isPublished && action.shouldDisappear) {
            removeWithoutPush()
        } else {
            // The copy keeps the visibility change off the Punch that databaseStamp replays to
            // other subscribers.
            takeSingleDatabaseStamp().makeCopy()
                .doOnNext {
                    it.visibility = if (action.isPublished) {
                        AnnotationVisibility.MASTER.string
                    } else {
                        AnnotationVisibility.PERSONAL.string
                    }
                }
                .switchMapCompletable(::save)
        }.toObservable<Mutation>()

    override fun mutate(action: Action): Observable<out Mutation> =
        when (action) {
            is Action.StampFromDatabase -> {
                // Each stored-stamp emission becomes a mutation that reduce turns into Data or
                // NonExistent.
                databaseStamp.map { Mutation.StampFromDatabase(it) }
            }
            is Action.IsPublished -> {
                // merge emits IsPublished at once without waiting for the write, so the state
                // changes before the save finishes. A write error still reaches the merged stream.
                Observable.merge(
                    onIsPublishedAction(action),
                    Observable.just(Mutation.IsPublished(action.isPublished))
                )
            }
            Action.Archive -> {
                // archiveStamp is built here, before Removed is reduced, so it still sees the
                // earlier state.
                Observable.merge(
                    archiveStamp().toObservable(),
                    Observable.just(Mutation.Removed)
                )
            }
        }

    /**
     * Before Data exists, only StampFromDatabase is applied. For example, an IsPublished arriving
     * while NonExistent is logged and leaves NonExistent. From Data, a database stamp replaces the
     * state and Removed leads to NonExistent.
     */
    override fun reduce(previousState: StampState, mutation: Mutation): StampState =
        when (previousState) {
            StampState.Uninitialized, StampState.NonExistent -> {
                when (mutation) {
                    is Mutation.StampFromDatabase -> dataStateFromDatabaseMutation(mutation)
                    else -> {
                        Timber.e("There shouldn't be mutations before it is initialized")
                        previousState
                    }
                }
            }
            is StampState.Data -> {
                // If the stored JSON does not parse, fromJson gives null and the old JSON is kept,
                // while isPublished still changes.
                when (mutation) {
                    is Mutation.StampFromDatabase -> dataStateFromDatabaseMutation(mutation)
                    // The JSON takes the matching visibility too, since punch is parsed from it.
                    is Mutation.IsPublished -> previousState.copy(
                        isPublished = mutation.isPublished,
                        json = AnnotationFactory.fromJson(previousState.json, JsonHelper.getMapper())?.apply {
                            visibility = if (mutation.isPublished) {
                                AnnotationVisibility.MASTER.string
                            } else {
                                AnnotationVisibility.PERSONAL.string
                            }
                        }?.toJSON() ?: previousState.json
                    )
                    Mutation.Removed -> StampState.NonExistent
                }
            }
        }

    /**
     * A present stamp becomes Data with its own isPublished flag and JSON; an empty one becomes
     * NonExistent.
     */
    private fun dataStateFromDatabaseMutation(mutation: Mutation.StampFromDatabase) =
        if (mutation.stamp.isPresent) {
            mutation.stamp.get().run {
                StampState.Data(
                    isPublished,
                    toJSON()
                )
            }
        } else {
            StampState.NonExistent
        }

    /**
     * Uses the app's DAOs, the project's sheet repository, and the main thread as uiScheduler.
     */
    class Factory(
        private val projectUid: ProjectUid,
        private val app: IxleBexApp,
        private val taskUid: String,
        private val stampUid: String?
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is not checked, so the cast to T holds only when StampDataModel is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return StampDataModel(
                app = app,
                daoFactory = app.daoFactory,
                taskUid = taskUid,
                stampUid = stampUid,
                sheetViewableRepository = app.getProjectComponent(projectUid).sheetViewableRepository,
                uiScheduler = AndroidSchedulers.mainThread()
            ) as T
        }
    }
}
