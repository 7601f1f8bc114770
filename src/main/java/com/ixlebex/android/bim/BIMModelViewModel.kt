/*
 * Turns a project uid and a sheet uid, pushed in through setProjectUid and setSheetUid, into
 * reactive streams of the project, its BIM model and the model's sheet binding, read from the DAOs
 * on app.pgDatabase. These streams are joined into one configuration stream that fetches the model
 * file and writes a ResourceManager.Config into resourceManager for each distinct combination.
 * Nothing reaches resourceManager until both uids have been set, because every combined stream
 * waits on both relays. The single subscription is held in disposables and cleared in onCleared.
 */
package com.ixlebex.android.bim

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.bim.bridge.JS
import com.ixlebex.android.bim.resources.ResourceManager
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.filesystem.ResourceFetcherArgsFactory
import com.ixlebex.android.room.entities.BimModelBindingWithSheetSize
import com.ixlebex.android.room.entities.BimModelEntity
import com.ixlebex.android.room.entities.ProjectEntity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class BIMModelViewModel(
        val app: IxleBexApp,
        private val resourceFetcher: ResourceFetcher,
        private val fileSystem: FileSystem,
        resourceManager: ResourceManager = ResourceManager(app),
        jsGenerator: JS.Generator = JS.Generator(jacksonObjectMapper())
) : ViewModel() {

    val resourceManager = resourceManager
    val jsGenerator = jsGenerator
    /**
     * PublishRelay replays nothing, so a subscriber only sees uids accepted after it subscribes.
     */
    private val projectUidRelay = PublishRelay.create<String>()
    private val sheetUidRelay = PublishRelay.create<String>()
    /**
     * Builds a new BIMProjectFiles for each project uid, and distinctUntilChanged uses
     * BIMProjectFiles equality to drop repeats.
     */
    private val rawBimProjectFilesObservable: Observable<BIMProjectFiles> =
            projectUidRelay
                    .map { BIMProjectFiles(it, fileSystem) }
                    .distinctUntilChanged()
    /**
     * switchMap cancels the previous project's query when the uid changes. The DAO's element type
     * is nullable, but an Rx stream never carries null, so every element is a project.
     */
    private val projectEntityObservable: Observable<ProjectEntity> =
            projectUidRelay.switchMap { app.pgDatabase.projectDao.getByUid(it).toObservable().map { project -> project!! } }
                    .distinctUntilChanged()
    /**
     * combineLatest waits until each relay has emitted once and then re-queries on every change of
     * either uid; switchMap drops the query for the previous pair.
     */
    val bimModelObservable: Observable<BimModelEntity> = Observables.combineLatest(
        projectUidRelay,
        sheetUidRelay
    )
        .switchMap { (projectUid, sheetUid) ->
            app.pgDatabase.bimModelDao.getModelForSheet(projectUid, sheetUid).toObservable()
        }
        .distinctUntilChanged()

    /**
     * Has the same shape as currentBimModelBindingObservable but reads getModelBindingForAnySheet;
     * it does not feed the resource configuration.
     */
    val bimModelBindingObservable: Observable<Optional<BimModelBindingWithSheetSize>> =
        Observables
            .combineLatest(projectUidRelay, sheetUidRelay)
            .switchMap { (projectUid, sheetUid) ->
                app.pgDatabase.bimModelDao.getModelBindingForAnySheet(projectUid, sheetUid)
                    .map {
                        // An empty list becomes Optional.empty() and one row is wrapped. Two or
                        // more rows throw, which reaches subscribers as an error and ends this
                        // stream.
                        when (it.size) {
                            0 -> Optional.empty()
                            1 -> Optional.of(it[0])
                            else -> throw IllegalStateException("More than 1 model binding for a single sheet")
                        }
                    }
                    .toObservable()
            }
            .distinctUntilChanged()

    /**
     * This stream, not bimModelBindingObservable, feeds resourceConfigObservable, so only a change
     * here triggers a new config.
     */
    val currentBimModelBindingObservable: Observable<Optional<BimModelBindingWithSheetSize>> =
        Observables
            .combineLatest(projectUidRelay, sheetUidRelay)
            .switchMap { (projectUid, sheetUid) ->
                app.pgDatabase.bimModelDao.getModelBindingForCurrentSheet(projectUid, sheetUid)
                    .map {
                        when (it.size) {
                            0 -> Optional.empty()
                            1 -> Optional.of(it[0])
                            else -> throw IllegalStateException("More than 1 model binding for a single sheet")
                        }
                    }
                    .toObservable()
            }
            .distinctUntilChanged()

    /**
     * Holds the subscription made in configureResourceManager until onCleared.
     */
    private val disposables = CompositeDisposable()

    /***
     * The quad contains the data necessary to set up the ResourceManager config.
     *
     * We want a tuple containing four non-null values so that we only send along new
     * configurations when we get good values.
     */
    private val resourceConfigObservable =
        Observables.combineLatest(
            projectEntityObservable,
            rawBimProjectFilesObservable,
            bimModelObservable,
            currentBimModelBindingObservable
        ) { project, files, model, binding -> Quadruple(project, files, model, binding) }
            .distinctUntilChanged()
            .switchMap {
                // Fetches the model file for the project (a) and model (c), paired with the
                // quadruple that produced it; switchMap discards a pending fetch when a newer
                // quadruple arrives.
                resourceFetcher
                    .getFile(
                        ResourceFetcherArgsFactory.createBimModelArgs(
                            app,
                            false,
                            it.a,
                            it.c
                        )
                    )
                    .map { file -> file to it }
            }
            .observeOn(Schedulers.io())
            .distinctUntilChanged()

    /**
     * Emits only after a file fetch. Because the chain is not shared, each subscriber runs its own
     * copy of the upstream DAO queries and fetch.
     */
    val bimProjectFilesObservable: Observable<BIMProjectFiles> =
        resourceConfigObservable.map { it.second.b }

    init {
        // Subscribing here, before any uid can be set, ensures the config subscriber sees the
        // first uids accepted by the relays.
        configureResourceManager()
    }

    fun setProjectUid(uid: String) {
        // Accepting the same uid again re-runs the project query, but the distinctUntilChanged
        // steps drop equal results.
        projectUidRelay.accept(uid)
    }

    fun setSheetUid(uid: String) {
        // Has no effect on resourceManager until a project uid has also been set.
        sheetUidRelay.accept(uid)
    }

    private fun configureResourceManager() {
        // After any error, such as the multiple-binding exception or a failed fetch, this
        // subscription ends and resourceManager keeps its last config.
        resourceConfigObservable
            .map { (file, quad) ->
                val (_, bimProjectFiles, modelEntity) = quad
                // A missing file is only logged; the config is still built and applied.
                if (!file.exists()) {
                    Timber.e(
                        IllegalStateException("Missing or unable to find SVF for project"),
                        "Project %s is unable to find or is missing SVF file",
                        bimProjectFiles.projectUid
                    )
                }
                // If projectSvfWebPath returns null for the model uid, modelPath becomes the empty
                // string while webRoot and modelRoot are still set.
                ResourceManager.Config(
                    webRoot = bimProjectFiles.bimWebRoot,
                    modelRoot =
                    bimProjectFiles.modelExtractionDir(modelEntity.uid),
                    modelPath =
                    bimProjectFiles.projectSvfWebPath(modelEntity.uid) ?: ""
                )
            }
            .subscribe(
                { newConfig ->
                    resourceManager.config = newConfig
                    Timber.d("Updated resource config: %s", newConfig)
                },
                { error -> Timber.e(error, "Error while updating resource config") }
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        // clear disposes the config subscription so it stops writing to resourceManager, and
        // leaves the container reusable.
        disposables.clear()
    }

    /**
     * Builds the view model with new ResourceFetcher and FileSystem instances and the default
     * ResourceManager and JS.Generator.
     */
    class Factory(private val app: IxleBexApp) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST") // This is safe as we know we're returning BIMModelViewModel.
            return BIMModelViewModel(app, ResourceFetcher(app), FileSystem(app)) as T
        }
    }
}
