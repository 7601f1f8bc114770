/*
 * Holds reactive streams about a single project: its domain model, its app-level Project, its
 * name, its current and all users, plus a one-shot load that fails if the project is missing. Each
 * stream is built lazily on first access. The cached streams are registered with one shared
 * CompositeDisposable, which onCleared empties. Factory keeps the dependencies and builds the
 * ViewModel with the default main-thread scheduler. onProjectOpen passes the open event for this
 * uid to brdManager.
 */
package com.ixlebex.android.controllers.project

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.dmodel.dao.ProjectUsersDao
import com.ixlebex.android.dmodel.dao.PushItemDao
import com.ixlebex.android.domain.extensions.toDistinctAndCached
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.repository.PGProjectRepository
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brdManager
import com.ixlebex.pgfoundation.utility.Optional

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber
import javax.inject.Inject

/**
 * Architecture component ViewModel scoped to a given project
 */
class ProjectViewModel(
    private val pgFoundationContext: PGFoundationContext,
    private val projectUid: ProjectUid,
    projectRepository: ProjectRepository,
    projectUsersDao: ProjectUsersDao,
    private val pushItemDao: PushItemDao,
    uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : ViewModel() {

    /**
     * Shared by every cached stream below. onCleared empties it, so whatever those helpers add
     * here is released with the ViewModel.
     */
    private val disposables = CompositeDisposable()

    val projectModel : Flowable<out ProjectModel> by lazy {
        projectRepository.observeProjectWithUid(projectUid).toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    /**
     * Maps the Optional lookup by uidString. Optional.None makes the map throw, so the Single
     * errors with IllegalStateException. Work runs on io, and results arrive on the Android main
     * thread rather than on the injected uiScheduler.
     */
    val projectSingle : Single<out ProjectModel> by lazy {
        projectRepository.getProjectWithUid(projectUid.uidString)
            .map {
                when(it) {
                    is Optional.Some -> return@map it.item
                    is Optional.None -> throw IllegalStateException("Expected Project not in the database: $projectUid")
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same source as projectModel, but each emission is converted with toApp before caching.
     */
    val project : Flowable<Project> by lazy {
        projectRepository.observeProjectWithUid(projectUid)
            .map { it.toApp() }
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    val currentUsers : Flowable<List<User>> by lazy {
        projectUsersDao.currentProjectUsers(projectUid.uidString).toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    val users : Flowable<List<User>> by lazy {
        projectUsersDao.projectUsers(projectUid.uidString).toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    /**
     * Built from project, so it inherits that stream's uiScheduler. For that reason it uses the
     * helper without a scheduler.
     */
    val name : Flowable<String> by lazy {
        project.map(Project::getName).toDistinctAndCached(disposables)
    }

    /**
     * Convenience form that takes both DAOs from daoFactory.
     */
    @Suppress("unused")
    constructor(
        pgFoundationContext: PGFoundationContext,
        daoFactory: DaoFactory,
        projectUid: ProjectUid,
        projectRepository: ProjectRepository,
        uiScheduler: Scheduler = AndroidSchedulers.mainThread()
    ): this(
        pgFoundationContext,
        projectUid,
        projectRepository,
        daoFactory.projectUsersDao,
        daoFactory.pushItemDao,
        uiScheduler
    )

    fun onProjectOpen () {
        Timber.d("BrdManager - ProjectViewModel - invoking onProjectOpen uid=${projectUid.uidString}")
        pgFoundationContext.brdManager().onProjectOpen(projectUid)
    }

    /**
     * clear rather than dispose leaves the container reusable while dropping everything it holds.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Keyed by userId. toMap keeps the last entry for a duplicate key, so [A(id1), B(id1)] gives
     * {id1: B}. Each call builds a new mapped Flowable over the cached users.
     */
    fun userIdToUsers() : Flowable<Map<String, User>> = users.map { it.map { u -> u.userId to u }.toMap() }


    class Factory @Inject constructor(private val pgFoundationContext: PGFoundationContext,
                  private val projectUid: ProjectUid,
                  private val projectRepository: ProjectRepository,
                  private val projectUsersDao: ProjectUsersDao,
                  private val pushItemDao: PushItemDao) : ViewModelProvider.Factory {

        /**
         * Wraps the raw string in ProjectUid and creates a new PGProjectRepository from the app.
         */
        @Suppress("unused")
        constructor(app: IxleBexApp, projectUid: String) : this(
                app.pgFoundationContext,
                ProjectUid(projectUid),
                PGProjectRepository(app),
                app.daoFactory.projectUsersDao,
                app.daoFactory.pushItemDao)

        /**
         * Ignores modelClass and always returns a ProjectViewModel cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ProjectViewModel(pgFoundationContext, projectUid, projectRepository, projectUsersDao, pushItemDao) as T
        }

        /**
         * Returns the project uid string, so factories for the same project give equal tags.
         */
        fun tag(): String {
            return projectUid.uidString
        }
    }
}
