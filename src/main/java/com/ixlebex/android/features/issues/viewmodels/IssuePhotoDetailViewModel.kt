/*
 * Exposes observable answers to whether the current user may add photos to an issue, retitle a
 * photo or remove a photo. Each answer comes from a PrivilegeEngine evaluator that combines five
 * streams: the issue, its punch, the project's group memberships, the issue assignees and the
 * project role's permissions. Each result then passes through toDistinctAndCachedOnScheduler on
 * the main thread. The memberships query and every derived stream are handed the single
 * CompositeDisposable, which onCleared clears. Instances come from obtain, which goes through
 * Factory to supply the data models and the app's DaoFactory.
 */
package com.ixlebex.android.features.issues.viewmodels

import android.app.Application
import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.dmodel.groups.PersistentGroupMembership
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.features.issues.detail.IssueDataModel
import com.ixlebex.android.features.issues.detail.StampDataModel
import com.ixlebex.android.permissions.PrivilegeEngine
import com.ixlebex.pgfoundation.ProjectUid

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlin.jvm.JvmStatic

class IssuePhotoDetailViewModel(
    application: Application,
    private val projectUid: String,
    private val taskDataModel: IssueDataModel,
    private val stampDataModel: StampDataModel,
    private val projectViewModel: ProjectViewModel,
    private val daoFactory: DaoFactory
) : AndroidViewModel(application) {

    /**
     * Lazy, so the engine is looked up only when the first permission stream is built.
     */
    private val privileges by lazy { PrivilegeEngine.obtainFrom(application) }
    private val disposables = CompositeDisposable()

    // Replays the latest memberships; the upstream subscription is tracked in disposables.
    private val memberships: Observable<List<PersistentGroupMembership>> by lazy {
        // autoConnect(0) connects at the first lazy access, before any subscriber exists, so the
        // query starts as soon as an evaluator is built; later evaluators share that one
        // connection.
        daoFactory.groupMembershipDao
            .fetchByProjectUid(projectUid)
            .toObservable()
            .replay(1)
            .autoConnect(0) { disposables.add(it) }
    }

    private val assignees = taskDataModel.assignees
    /**
     * Maps each project emission to its role's permission list; lazy means all three evaluators
     * share this one stream.
     */
    private val permissionsFlow: Flowable<List<String>> by lazy {
        projectViewModel.project
            .map { it.roleJson.permissions }
            .toDistinctAndCachedOnScheduler(disposables, scheduler = AndroidSchedulers.mainThread())
    }

    val photos: Observable<List<Photo>> = taskDataModel.photos

    /**
     * Uses the same five inputs as the edit and removal evaluators, but the engine yields one
     * Boolean stream for the whole issue rather than a per-photo function.
     */
    val canAnnotate: Observable<Boolean> by lazy {
        privileges.canWeAddPhotosToIssue(
            taskDataModel.issue.toFlowable(BackpressureStrategy.LATEST),
            stampDataModel.punch.toFlowable(BackpressureStrategy.LATEST),
            memberships.toFlowable(BackpressureStrategy.LATEST),
            assignees.toFlowable(BackpressureStrategy.LATEST),
            permissionsFlow
        ).toObservable()
            .toDistinctAndCachedOnScheduler(disposables, scheduler = AndroidSchedulers.mainThread())
    }

    /**
     * Built once and then invoked with a Photo for each query, so the shared input streams are
     * wired up a single time for all photos.
     */
    private val canWeEditPhoto by lazy {
        privileges.getIssuePhotoEditingEvaluator(
            taskDataModel.issue.toFlowable(BackpressureStrategy.LATEST),
            stampDataModel.punch.toFlowable(BackpressureStrategy.LATEST),
            memberships.toFlowable(BackpressureStrategy.LATEST),
            assignees.toFlowable(BackpressureStrategy.LATEST),
            permissionsFlow
        )
    }
    private val canWeRemovePhoto by lazy {
        privileges.getIssuePhotoRemovalEvaluator(
            taskDataModel.issue.toFlowable(BackpressureStrategy.LATEST),
            stampDataModel.punch.toFlowable(BackpressureStrategy.LATEST),
            memberships.toFlowable(BackpressureStrategy.LATEST),
            assignees.toFlowable(BackpressureStrategy.LATEST),
            permissionsFlow
        )
    }

    /**
     * Each call builds a separate cached stream from the shared evaluator; nothing is reused
     * between calls for the same photo.
     */
    fun canRemovePhoto(photo: Photo): Observable<Boolean> {
        return canWeRemovePhoto.invoke(photo).toObservable()
            .toDistinctAndCachedOnScheduler(disposables, scheduler = AndroidSchedulers.mainThread())
    }

    fun canEditPhotoTitle(photo: Photo): Observable<Boolean> {
        return canWeEditPhoto.invoke(photo).toObservable()
            .toDistinctAndCachedOnScheduler(disposables, scheduler = AndroidSchedulers.mainThread())
    }

    /**
     * clear disposes every tracked subscription, including the memberships connection, and leaves
     * the container usable.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object {

        /**
         * ViewModelProviders returns the instance already stored for this activity if one exists,
         * so the factory arguments only take effect on first creation.
         */
        @JvmStatic
        fun obtain(
            activity: AppCompatActivity,
            projectUid: ProjectUid,
            issueDataModel: IssueDataModel,
            stampDataModel: StampDataModel,
            projectViewModel: ProjectViewModel
        ): IssuePhotoDetailViewModel = ViewModelProviders.of(
            activity,
            Factory(activity, projectUid.uidString, issueDataModel, stampDataModel, projectViewModel)
        ).get(IssuePhotoDetailViewModel::class.java)
    }

    /**
     * Ignores modelClass and always builds IssuePhotoDetailViewModel, so the unchecked cast holds
     * only when that class is requested, as obtain does.
     */
    class Factory(
        private val context: Context,
        private val projectUid: String,
        private val issueDataModel: IssueDataModel,
        private val stampDataModel: StampDataModel,
        private val projectViewModel: ProjectViewModel
    ) : ViewModelProvider.Factory {

        val application: IxleBexApp by lazy { IxleBexApp.getApp(context.applicationContext) }
        /**
         * A getter, so the DaoFactory is read from the application at each create call.
         */
        private val daoFactory get() = application.daoFactory

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return IssuePhotoDetailViewModel(
                application,
                projectUid,
                issueDataModel,
                stampDataModel,
                projectViewModel,
                daoFactory
            ) as T
        }
    }
}
