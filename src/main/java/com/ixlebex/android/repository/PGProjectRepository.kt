/*
 * Turns two project sources into RxJava streams and singles of domain ProjectModel values: IxleBex
 * projects held in ProjectDao, and Build projects read from PGFoundation through
 * ProjectListRepository and the injected getLocalAcsProjects function. Most list streams wrap
 * results and errors in RemoteData, so one failing side becomes a Failure value instead of ending
 * a combined stream. Lookups by uid try the PGFoundation side first and fall back to the DAO when
 * that side is switched off, empty or failing. fetchAndSaveProjects waits for one local Build
 * snapshot, then runs the downloader and passes each IxleBex response, together with this
 * repository, to ProjectsMapper. Size and pending-upload queries add the DAO-side size function to
 * PGFoundation's binary data totals, or filter CrudMapper rows by the project_uid column.
 */
package com.ixlebex.android.repository

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.ProjectsMapper
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.model.BuildProjectModel
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.projects.interactors.ProjectInteractors
import com.ixlebex.android.domain.projects.toProjectMode
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.extensions.toDomain
import com.ixlebex.android.extensions.toEntity
import com.ixlebex.android.io.preferences.PreferenceInteractors
import com.ixlebex.android.nettasks.ProjectsDownloader
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.room.daos.ProjectDao
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.asSingle
import com.ixlebex.pgfoundation.brdManager
import com.ixlebex.pgfoundation.flowable
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.admin.models.project.PgfProjectModel
import com.ixlebex.pgfoundation.feature.admin.repositories.ProjectListRepository
import com.ixlebex.pgfoundation.feature.binarydata.project.TotalStorageSize
import com.ixlebex.pgfoundation.projectContext
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * Repository that merges IxleBex projects stored through ProjectDao with Build projects read from
 * PGFoundation. The PGFoundation sources are consulted only when appMode.isAcsUnified() is true.
 */
class PGProjectRepository(
    private val downloader: ProjectsDownloader,
    private val projectDao: ProjectDao,
    private val appMode: AppMode,
    private val getLocalAcsProjects: () -> Flowable<RemoteData<List<BuildProjectModel>>>,
    private val getProjectsDbSize: (projectUid: ProjectUid) -> Long,
    private val projectListRepository: ProjectListRepository,
    private val pgFoundationContext: PGFoundationContext,
    private val getProjectMode: (ProjectUid) -> ProjectMode?,
    internal val projectsMapper: ProjectsMapper,
    private val localFlags: LocalFlags,
    private val crudMapper: CrudMapper<PushItem>,
    @DbScheduler private val dbScheduler: Scheduler,
    @IoScheduler private val ioScheduler: Scheduler
) : ProjectRepository {

    /**
     * Builds every dependency from the app's components; getProjectMode is passed by name but
     * still sits in its positional slot, so reordering the primary constructor's parameters means
     * moving it too. The same dbScheduler instance feeds provideGetLocalAcsProjects and the
     * dbScheduler field.
     */
    constructor(app: IxleBexApp) : this(
        ProjectsDownloader(app),
        app.pgDatabase.projectDao,
        app.environmentComponent.appMode,
        ProjectInteractors.provideGetLocalAcsProjects(
            app.environmentComponent.appMode,
            app.environmentComponent.globalObjectRepository.projectListRepository,
            ProjectInteractors.provideGetDirtyToken(app.environmentComponent.pgFoundationContext),
            PreferenceInteractors.provideIsProjectOnDevice(app.appComponent.preferences),
            app.appComponent.dbScheduler()
        ),
        ProjectInteractors.provideGetProjectsDbSize(
            app,
            app.environmentComponent.pgFoundationContext
        ),
        app.environmentComponent.globalObjectRepository.projectListRepository,
        app.environmentComponent.pgFoundationContext,
        getProjectMode = { projectUid ->
            app.pgFoundationContext.projectContext(
                projectUid
            ).projectType.toProjectMode()
        },
        ProjectsMapper(app),
        app.environmentComponent.localFlags,
        CrudMapper(app.applicationContext, PushItem.EMPTY),
        app.appComponent.dbScheduler(),
        app.appComponent.ioScheduler()
    )

    /**
     * Reduces each old Build project to its uid string while keeping the RemoteData state, e.g.
     * Success of two projects becomes Success of their two uid strings. Loading and NotAsked are
     * rebuilt because their type parameter changes. The current ACS list and this repository are
     * passed along unchanged.
     */
    override fun removeDeletedAcsProjectData(
        oldAcsProjects: RemoteData<List<BuildProjectModel>>,
        acs: RemoteData<List<ProjectModel.Build>>
    ) = projectsMapper.removeDeletedAcsProjectData(
        when (oldAcsProjects) {
            is RemoteData.Success -> RemoteData.Success(oldAcsProjects.data.map { it.pgfProjectModel.uid.uidString })
            is RemoteData.Failure -> RemoteData.Failure(oldAcsProjects.e)
            is RemoteData.Loading -> RemoteData.Loading()
            is RemoteData.NotAsked -> RemoteData.NotAsked()
        },
        acs,
        this
    )

    override fun observeAcsProjectsChanges(): Flowable<RemoteData<List<ProjectModel.Build>>> {
        // When ACS unified mode is off, the stream emits a single Success(empty list) and
        // completes.
        return if (appMode.isAcsUnified()) {
            acsProjectsFromPGF()
        } else {
            Flowable.just(RemoteData.Success(emptyList()))
        }
    }

    /**
     * This pairs the IxleBex projects from the DAO with the ACS projects into one response per
     * change on either side.
     */
    override fun observeLocalProjectChanges(): Flowable<ProjectRepository.ProjectResponse> {
        return projectDao.observeIxleBexProjects()
            .map { entities -> entities.map { it.toDomain() as ProjectModel.IxleBex } }
            .map<RemoteData<List<ProjectModel.IxleBex>>> { RemoteData.Success(it) }
            // Errors become a Failure value so the combined stream keeps emitting
            .onErrorReturn { RemoteData.Failure(it) }
            .let { rDPgProjects ->

                val incomingACSProjects: Flowable<RemoteData<List<ProjectModel.Build>>> = if (appMode.isAcsUnified()) {
                    // Gated by the same isAcsUnified() check as observeAcsProjectsChanges, so both
                    // methods see the same ACS stream.
                    acsProjectsFromPGF()
                } else {
                    Flowable.just(RemoteData.Success(emptyList()))
                }

                // combineLatest emits nothing until both sides have emitted at least once, then
                // re-emits on each change from either side. With ACS off, the ACS side is one
                // Success(empty), so every DAO emission pairs with it.
                Flowable.combineLatest(
                    rDPgProjects,
                    incomingACSProjects,

                    { incomingIxleBexProjects, incomingAcsProjects ->
                        ProjectRepository.ProjectResponse(
                            incomingIxleBexProjects,
                            incomingAcsProjects
                        )
                    }
                )
            }
    }

    private fun upsertPGProject(project: ProjectModel.IxleBex) {
        // The domain model is converted to its entity before the DAO upsert.
        projectDao.insertOrUpdate(project.toEntity())
    }

    private fun upsertACSProject(project: ProjectModel.Build) {
        TODO("implement in PGF")
    }

    override fun getAllProjects(): Single<ProjectRepository.ProjectResponse> {
        // Takes only the first combined response; if the combined stream completes without
        // emitting, the default Failure response carrying this exception is returned instead.
        return observeLocalProjectChanges()
            .first(ProjectRepository.ProjectResponse.failure(ProjectRepository.Exception("Unable to retrieve local projects.")))
    }

    override fun getProjectWithUid(uid: String): Single<Optional<ProjectModel>> {
        return if (appMode.isAcsUnified()) {
            // In unified mode, one project snapshot and the first list of dirty download sync keys
            // are zipped into a BuildProjectModel; zip fails if either side fails.
            Single.zip(
                projectListRepository.getByUidWithVersion(ProjectUid(uid)).asSingle(dbScheduler),
                pgFoundationContext.projectContext(ProjectUid(uid)).objectRepository
                    .projectDownloadSyncStateRepository
                    .fetchDirtySyncStateKeys().flowableList(dbScheduler)
                    .firstOrError(),
                BiFunction<PgfProjectModel, List<DownloadSyncStateKey>, BuildProjectModel> { projectModel, dirtySyncStates ->
                    BuildProjectModel(
                        projectModel,
                        dirtySyncStates
                    )
                }
            )
        } else {
            // This error is never surfaced: it routes non-unified mode into the DAO fallback
            // below.
            Single.error<BuildProjectModel>(ProjectRepository.Exception("No project with uid $uid in PGFoundation"))
        }.map {
            // Any error in the chain above switches to the DAO lookup, and a DAO error there gives
            // Optional.None, so callers get an empty Optional rather than an error.
            Optional.of<ProjectModel>(it.toDomain())
        }.onErrorResumeNext { _: Throwable ->
            projectDao.getSingleByUid(uid).map { Optional.of<ProjectModel>(it.toDomain()) }
                .onErrorReturnItem(Optional.None)
        }
    }

    /**
     * Delegates to the ProjectUid overload, which also follows dirty sync state keys.
     */
    override fun observeProjectWithUid(uid: String): Flowable<out ProjectModel> =
        observeProjectWithUid(ProjectUid(uid))

    @Suppress("UNCHECKED_CAST")
    override fun observeProjectWithUidWithoutDirtySyncStateKeys(uid: ProjectUid): Flowable<out ProjectModel> {
        // The cast unifies the two branch types; it is unchecked, so both branches must keep
        // emitting Optional<BuildProjectModel>.
        return (if (appMode.isAcsUnified()) {
            (projectListRepository.getByUidWithVersion(uid)).flowableOptional(dbScheduler)
                .map {
                    // The dirty sync keys list is left empty here, so the Build model never
                    // reports pending download sync state.
                    when (it) {
                        is Optional.None -> Optional.None
                        is Optional.Some -> Optional.of(
                            BuildProjectModel(
                                it.item,
                                listOf()
                            )
                        )
                    }
                }
        } else {
            Flowable.just(Optional.None)
        } as Flowable<Optional<BuildProjectModel>>).switchMap {
            // switchMap drops the previous inner stream on each new Optional: Some emits one Build
            // model, while None switches to the DAO record for the same uid. When a PGFoundation
            // project disappears, output moves to the DAO record.
            when (it) {
                is Optional.Some -> Flowable.just<ProjectModel>(
                    ProjectModel.Build(
                        it.item.pgfProjectModel.uid.uidString,
                        it.item.pgfProjectModel.name,
                        it.item.pgfProjectModel.userVersion.toInt(),
                        it.item.dirtySyncStateKeys,
                        it.item.pgfProjectModel.lastSync,
                        it.item.pgfProjectModel.mfaBlocked
                    )
                )
                is Optional.None -> projectDao.getByUid(uid.uidString).map { pg ->
                    pg.toDomain()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeProjectWithUid(uid: ProjectUid): Flowable<out ProjectModel> {
        return (if (appMode.isAcsUnified()) {
            // Emits only after both the project optional and the dirty key list have emitted, then
            // rebuilds the Build model whenever either one changes. A changed key list yields a
            // new Build value even when the project row is unchanged.
            Flowable.combineLatest(
                (projectListRepository.getByUidWithVersion(uid)).flowableOptional(dbScheduler),
                (pgFoundationContext.projectContext(uid).objectRepository
                    .projectDownloadSyncStateRepository.fetchDirtySyncStateKeys())
                    .flowableList(dbScheduler),
                BiFunction<Optional<PgfProjectModel>, List<DownloadSyncStateKey>, Optional<BuildProjectModel>> { projectModelOptional, dirtySyncStates ->
                    when (projectModelOptional) {
                        is Optional.None -> Optional.None
                        is Optional.Some -> Optional.of(
                            BuildProjectModel(
                                projectModelOptional.item,
                                dirtySyncStates
                            )
                        )
                    }
                }
            )
        } else {
            // Outside unified mode the Optional is always None, so output always comes from the
            // DAO.
            Flowable.just(Optional.None)
        } as Flowable<Optional<BuildProjectModel>>).switchMap { acs ->
            when (acs) {
                is Optional.Some -> Flowable.just<ProjectModel>(
                    ProjectModel.Build(
                        acs.item.pgfProjectModel.uid.uidString,
                        acs.item.pgfProjectModel.name,
                        acs.item.pgfProjectModel.userVersion.toInt(),
                        acs.item.dirtySyncStateKeys,
                        acs.item.pgfProjectModel.lastSync,
                        acs.item.pgfProjectModel.mfaBlocked
                    )
                )
                is Optional.None -> projectDao.getByUid(uid.uidString).map { pg -> pg.toDomain() }
            }
        }
    }

    override fun insertOrUpdateProject(project: ProjectModel) {
        // Dispatches on the sealed subtype; IxleBex projects go to the DAO upsert.
        when (project) {
            is ProjectModel.IxleBex -> upsertPGProject(project)
            is ProjectModel.Build -> upsertACSProject(project)
        }
    }

    override fun getLocalCurrentAcsProjects(): Flowable<RemoteData<List<BuildProjectModel>>> {
        // Returns the injected stream as is, with no RemoteData conversion or error mapping.
        return getLocalAcsProjects.invoke()
    }

    override fun fetchAndSaveProjects(): Observable<ProjectRepository.ProjectResponse> {
        // Captured once per call and copied into every response this call emits.
        val shouldUseGlobalSync = appMode == AppMode.ACS_UNIFIED

        // firstOrError waits for the first local Build snapshot before the download starts. An
        // error at this stage is outside the inner onErrorReturn and reaches the subscriber as an
        // Observable error.
        return getLocalAcsProjects.invoke().firstOrError().flatMapObservable { localBuildProjects ->

            downloader.fetchAndSaveAllProjects()
                .doOnNext { ixleBexResponse: RemoteData<List<ProjectModel.IxleBex>> ->
                    val app = when (ixleBexResponse) {
                        is RemoteData.Success -> RemoteData.Success(ixleBexResponse.data.map { it.toApp() }.toMutableList())
                        is RemoteData.Failure -> RemoteData.Failure(ixleBexResponse.e)
                        is RemoteData.Loading -> RemoteData.Loading()
                        is RemoteData.NotAsked -> RemoteData.NotAsked()
                    }
                    // Runs as a side effect before map, so the mapper sees each download result,
                    // converted to app models in a mutable list, before the response is emitted. A
                    // download error skips this and becomes one response with both sides Failure,
                    // then completion.
                    projectsMapper.updateLegacyProjectList(app, this@PGProjectRepository)
                }.map { pg ->
                    val acs = RemoteData.Success(emptyList<ProjectModel.Build>())

                    // The ACS side of these responses is always Success(empty). Only the IxleBex
                    // side carries downloaded data.
                    ProjectRepository.ProjectResponse(
                        pg,
                        acs,
                        useGlobalSync = shouldUseGlobalSync
                    )
                }.onErrorReturn { error ->
                    ProjectRepository.ProjectResponse(
                        RemoteData.Failure(error),
                        RemoteData.Failure(error),
                        useGlobalSync = shouldUseGlobalSync
                    )
                }

        }

    }

    /**
     * This is the same IxleBex stream used inside observeLocalProjectChanges, without the ACS
     * side.
     */
    override fun observeIxlebexProjectsChanges(): Flowable<RemoteData<List<ProjectModel.IxleBex>>> {
        // After a DAO error the stream emits one Failure and then completes, so later DAO changes
        // are not delivered.
        return projectDao.observeIxleBexProjects()
            .map { entities -> entities.map { it.toDomain() as ProjectModel.IxleBex } }
            .map<RemoteData<List<ProjectModel.IxleBex>>> { RemoteData.Success(it) }
            .onErrorReturn { RemoteData.Failure(it) }
    }

    /**
     * Deletes the matching DAO rows only; PGFoundation data for those uids is not touched here.
     */
    override fun deletePGProjectsByUid(uids: Collection<String>) = projectDao.deleteByUid(uids)

    override fun getProjectSize(uid: ProjectUid): Observable<Long> {
        // Both sizes are computed when this method is called, not on subscription, and on the
        // caller's thread; e.g. a 1000-byte DB size plus 250 bytes of binary storage emits 1250
        // once.
        return Observable.just(
            getProjectsDbSize(uid) +
                pgFoundationContext.brdManager().projectTotalStorageSize(uid).toLong()
        )
    }

    @Suppress("DEPRECATION")
    override fun getProjectSizeObservable(uid: ProjectUid): Observable<Long> =
        pgFoundationContext.brdManager().projectTotalStorageSizeQuery(uid)
            ?.flowable(dbScheduler)
            ?.toObservable()
            ?.map { totalStorage: TotalStorageSize ->
                getProjectsDbSize(uid) +
                    (totalStorage.totalStorageSize?.toLong() ?: 0L)
            }
            ?: Observable.just(
                getProjectsDbSize(uid)
            ).subscribeOn(ioScheduler)

    /**
     * The secondary constructor supplies this by reading the project type from the uid's
     * PGFoundation project context.
     */
    override fun getProjectModeForUid(uid: ProjectUid): ProjectMode? = getProjectMode(uid)

    /**
     * Counts pending push rows whose project_uid column equals the uid string. It runs
     * synchronously on the caller's thread.
     */
    override fun getPGProjectPendingUploadsCount(uid: ProjectUid): Long = crudMapper.count(
        SqlQuery.withWhere(
            BasicSelection.`is`("project_uid", uid.uidString)
        )
    )

    override fun deletePGProjectPendingUploads(uid: ProjectUid) {
        // Removes the same rows getPGProjectPendingUploadsCount counts, using the same project_uid
        // filter.
        crudMapper.delete(
            BasicSelection.`is`("project_uid", uid.uidString)
        )
    }

    private fun acsProjectsFromPGF(): Flowable<RemoteData<List<ProjectModel.Build>>> {
        return getLocalAcsProjects.invoke().map<RemoteData<List<ProjectModel.Build>>> {
            when (it) {
                is RemoteData.Success -> RemoteData.Success(
                    it.data.map {
                        it.toDomain()
                    }
                )
                is RemoteData.Failure -> RemoteData.Failure(it.e)
                is RemoteData.Loading -> RemoteData.Loading()
                is RemoteData.NotAsked -> RemoteData.NotAsked()
            }
        }.onErrorReturn {
            // An upstream error emits one Failure and then ends the stream.
            RemoteData.Failure(it)
        }
    }
}
