/*
 * Holds the state of one issue as a reactive view model. Screen inputs arrive as Action values,
 * IssueDataModelMutator turns them into Mutation values, and IssueDataModelReducer folds those
 * into a TaskState that starts as Uninitialized. The base class is handed
 * TaskFromDatabase(issueUid) as its initial action, so the stored issue is requested when the
 * model is built. Public streams are built lazily: most narrow the state to Data, convert it to an
 * Issue and map one field out, while others query DAOs directly. Every stream is handed the shared
 * disposables, which onCleared clears.
 */
package com.ixlebex.android.features.issues.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.dmodel.UserOrGroupAssociation
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.domain.extensions.toDistinctAndCached
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.helpers.rx.HelperFunctions
import com.ixlebex.android.features.issues.dao.IssueTypeDao
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.features.issues.dmodel.IssueList
import com.ixlebex.android.features.issues.entities.IssueTypeEntity
import com.ixlebex.android.features.issues.repositories.IssueRepository
import com.ixlebex.android.viewmodels.PGViewModelReactor
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.time.LocalDate

/**
 * Default arguments are evaluated left to right, so the photoRepository default can use
 * projectUid. dbScheduler defaults to Schedulers.single(), one shared thread, so database work
 * given to the mutator runs one task at a time. uiScheduler is where the lookup streams and the
 * state are delivered.
 */
class IssueDataModel(
    app: IxleBexApp,
    internal val daoFactory: DaoFactory,
    internal val projectUid: String,
    val issueUid: String,
    issueRepository: IssueRepository = IssueRepository(),
    photoRepository: PhotoRepository = app.getProjectComponent(ProjectUid(projectUid))
        .photoRepository(),
    dbScheduler: Scheduler = Schedulers.single(),
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : PGViewModelReactor<IssueDataModel.Action, IssueDataModel.Mutation, IssueDataModel.TaskState>(
    IssueDataModel.TaskState.Uninitialized,
    IssueDataModel.Action.TaskFromDatabase(issueUid),
    IssueDataModelReducer
) {

    /**
     * Issue types come from app.pgDatabase rather than daoFactory. The DAO is fetched during
     * construction even though the types stream itself is lazy.
     */
    private val issueTypeDao: IssueTypeDao = app.pgDatabase.issueTypeDao

    /**
     * Inputs sent to the reactor. Remove carries whether the removal should be pushed to the
     * backend. TaskFromDatabase is also the initial action built in the constructor.
     */
    sealed class Action {
        data class Title(val title: String) : Action()
        data class Type(val type: String) : Action()
        data class Status(val status: String) : Action()
        data class DueDate(val dueDate: LocalDate?) : Action()
        data class TaskFromDatabase(val issueUid: String) : Action()
        data class Description(val description: String) : Action()
        data class HasCostImpact(val isChecked: Boolean) : Action()
        data class CostImpact(val costImpact: Double?) : Action()
        data class Acronym(val acronym: String?) : Action()
        data class Location(val location: String?) : Action()
        data class HasTimeImpact(val isChecked: Boolean) : Action()
        data class TimeImpact(val timeImpact: Long?) : Action()
        data class ListUid(val listUid: String?) : Action()
        data class StartDate(val startDate: LocalDate?) : Action()
        data class RootCauseUid(val rootCauseUid: String?) : Action()
        data class Remove(val pushToBackend: Boolean) : Action()
        object DisassociateSheet : Action()
    }

    /**
     * Several cases have no Action counterpart: NonExistent, Removed, AddPhotos and RemovePhoto.
     * Title takes a nullable value here, while Action.Title does not. Status can carry closedAt,
     * which defaults to null.
     */
    sealed class Mutation {
        data class Title(val title: String?) : Mutation()
        data class Type(val type: String) : Mutation()
        data class Status(val status: String, val closedAt: Instant? = null) : Mutation()
        data class DueDate(val dueDate: LocalDate?) : Mutation()
        data class TaskFromDatabase(val issue: Issue) : Mutation()
        object NonExistent : Mutation()
        object Removed : Mutation()
        data class Description(val description: String) : Mutation()
        data class HasCostImpact(val isChecked: Boolean) : Mutation()
        data class CostImpact(val costImpact: Double?) : Mutation()
        data class Acronym(val acronym: String?) : Mutation()
        data class Location(val location: String?) : Mutation()
        data class HasTimeImpact(val isChecked: Boolean) : Mutation()
        data class TimeImpact(val timeImpact: Long?) : Mutation()
        data class ListUid(val listUid: String?) : Mutation()
        data class StartDate(val startDate: LocalDate?) : Mutation()
        data class RootCauseUid(val rootCauseUid: String?) : Mutation()
        data class AddPhotos(val photos: List<Photo>) : Mutation()
        data class RemovePhoto(val photo: Photo) : Mutation()
        object DisassociateSheet : Mutation()
    }

    /**
     * Only Data feeds the issue stream. While the state is Uninitialized or NonExistent, every
     * stream derived from issue emits nothing new.
     */
    sealed class TaskState constructor() {
        /**
         * Fields without defaults (num, status, type, isArchived, isStampBased, createdByEmail,
         * createdAt, userCreatedAt) must be supplied whenever a Data is built; all the others
         * default to null.
         */
        data class Data(
            val num: Int,
            val title: String? = null,
            val dueDate: LocalDate? = null,
            val description: String? = null,
            val status: String,
            val type: String,
            val photoUids: List<String>? = null,
            val hasCostImpact: Boolean? = null,
            val costImpact: Double? = null,
            val acronym: String? = null,
            val location: String? = null,
            val hasTimeImpact: Boolean? = null,
            val timeImpact: Long? = null,
            val listUid: String? = null,
            val rootCauseUid: String? = null,
            val startDate: LocalDate? = null,
            val closedAt: Instant? = null,
            val isArchived: Boolean,
            val isStampBased: Boolean,
            val createdByEmail: String,
            val createdAt: Instant,
            val userCreatedAt: Instant
        ) : TaskState()

        object Uninitialized : TaskState()
        object NonExistent : TaskState()
    }

    /**
     * Root of the per-field streams. It drops non-Data states and converts each Data into an Issue
     * with IssueFromTaskStateMapper, which receives this model.
     */
    val issue: Observable<Issue> by lazy {
        state
            .ofType(TaskState.Data::class.java)
            .map(IssueFromTaskStateMapper(this))
            .toDistinctAndCached(disposables)
    }

    /**
     * Built during construction from the repository, dbScheduler, issue DAO and this issue's uids,
     * so actions become mutations against this one issue.
     */
    override val mutator = IssueDataModelMutator(
        app,
        projectUid,
        issueUid,
        issueRepository,
        dbScheduler,
        daoFactory.issueDao
    )

    /**
     * Each of these lazy streams is created on first read and derives one value from issue. They
     * use toDistinctAndCached without a scheduler, unlike the lookups further down, which pass
     * uiScheduler.
     */
    val hasCostImpact: Observable<Boolean> by lazy {
        issue
            .map(HasCostImpactMapper)
            .toDistinctAndCached(disposables)
    }

    val hasScheduleImpact: Observable<Boolean> by lazy {
        issue
            .map(HasScheduleImpactMapper)
            .toDistinctAndCached(disposables)
    }

    val scheduleImpactInDays: Observable<Optional<Long>> by lazy {
        issue
            .map(ScheduleImpactDaysOptionalMapper)
            .toDistinctAndCached(disposables)
    }

    val title: Observable<Optional<String>> by lazy {
        issue
            .map(IssueTitleOptional)
            .toDistinctAndCached(disposables)
    }

    val acronym: Observable<Optional<String>> by lazy {
        issue
            .map(AcronymOptionalMapper)
            .toDistinctAndCached(disposables)
    }

    val location: Observable<Optional<String>> by lazy {
        issue
            .map(LocationOptionalMapper)
            .toDistinctAndCached(disposables)
    }

    val description: Observable<Optional<String>> by lazy {
        issue
            .map(DescriptionOptionalMapper)
            .toDistinctAndCached(disposables)
    }

    /**
     * Emits an Int produced by StatusResourceMapper rather than the status string itself.
     */
    val status: Observable<Int> by lazy {
        issue
            .map(StatusResourceMapper)
            .toDistinctAndCached(disposables)
    }

    val dueDate: Observable<Optional<LocalDate>> by lazy {
        issue
            .map(DueDateOptionalMapper)
            .toDistinctAndCached(disposables)
    }

    val startDate: Observable<Optional<LocalDate>> by lazy {
        issue
            .map(StartDateOptionalMapper)
            .toDistinctAndCached(disposables)
    }

    /**
     * Maps the issue to its photo uids and starts a new repository lookup for each emission.
     * switchMap drops the previous lookup, so results for stale uids are not delivered.
     */
    val photos: Observable<List<Photo>> by lazy {
        issue
            .map(PhotoUidsMapper)
            .switchMap { PhotoListLookup(photoRepository)(it) }
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    /**
     * Skips null issues, then looks up the User for createdByEmail. A new emission replaces the
     * earlier lookup.
     */
    val createdBy: Observable<User> by lazy {
        issue
            .filter(HelperFunctions::isNotNull)
            .map { it.createdByEmail }
            .switchMap { CreatorEmailUserLookup(this)(it) }
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    /**
     * The lookup re-runs for every issue emission, and switchMap discards the earlier one.
     */
    val issueList: Observable<Optional<IssueList>> by lazy {
        issue
            .switchMap { IssueListLookup(this)(it) }
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    /**
     * Same pattern as issueList, except that app is passed to RootCauseLookup along with this
     * model.
     */
    val rootCause: Observable<Optional<TaskRootCauseModel>> by lazy {
        issue
            .switchMap { RootCauseLookup(app, this)(it) }
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    /**
     * Does not depend on the issue state. Types are queried per project, not per issue, and the
     * DAO result is converted with toObservable.
     */
    val types: Observable<List<IssueTypeEntity>> by lazy {
        issueTypeDao.fetchIssueTypes(projectUid)
            .toObservable()
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    /**
     * Assignees and followers are queried from the DAO by issueUid, not taken from TaskState.
     */
    val assignees: Observable<List<ProjectUserOrGroup>> by lazy {
        daoFactory.projectUserOrGroupDao.fetchByAssignedToIssue(
            issueUid
        )
            .toObservable()
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    val followers: Observable<List<ProjectUserOrGroup>> by lazy {
        daoFactory.projectUserOrGroupDao.fetchByWatchingIssue(
            issueUid
        )
            .toObservable()
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    /**
     * Kept private; it is exposed only through its uid projection in issuePunchUidList.
     */
    private val issuePublishedPunches: Observable<List<Annotation>> by lazy {
        daoFactory.annotationDao.publishedAnnotationsWithIssue(issueUid)
            .toObservable()
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }
    /**
     * Unlike the other single-field streams derived from issue, this one is delivered on
     * uiScheduler.
     */
    val isStampBased: Observable<Boolean> by lazy {
        issue
            .map(IsStampBasedMapper)
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    val issuePunchUidList: Observable<List<String>> by lazy {
        issuePublishedPunches
            .map(PunchUidListMapper)
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    /**
     * Hook from the base reactor. The reduced state stream goes through
     * toDistinctAndCachedOnScheduler on uiScheduler, the same treatment the lookup streams get.
     */
    override fun transformState(state: Observable<TaskState>): Observable<out TaskState> {
        return state.toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    /**
     * Maps every emission of assignees, so the answer follows later changes to the assignee list
     * rather than being computed once.
     */
    fun isAssigned(user: User): Observable<Boolean> = isAssigned(user.userId)

    private fun isAssigned(uid: String): Observable<Boolean> = assignees.map(IsAssignedPredicate(uid))

    /**
     * Works like isAssigned, but checks the followers list for the user's userId.
     */
    fun isFollower(user: User): Observable<Boolean> = isFollower(user.userId)

    private fun isFollower(uid: String): Observable<Boolean> = followers.map(IsFollowerPredicate(uid))

    /**
     * Clears the shared disposables before the base class clears itself, which ends the
     * subscriptions held by the lazy streams.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Builds the model with app.daoFactory and the default repositories and schedulers. modelClass
     * is not checked, so it always returns an IssueDataModel cast to T.
     */
    class Factory(
        private val app: IxleBexApp,
        private val projectUid: String,
        private val issueUid: String
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("unchecked_cast")
            return IssueDataModel(app, app.daoFactory, projectUid, issueUid) as T
        }

        /**
         * Returns issueUid, so the tag differs for each issue.
         */
        fun tag(): String = issueUid
    }
}
