/*
 * Turns each issue-detail action, together with the current task state, into a stream of
 * mutations. A field edit merges a storage write with a mutation that carries the new value. The
 * write goes through the repository as both local content values and backend push values. The
 * write adds no items to the stream, only completion or an error. Saving, removing and sheet
 * disassociation touch storage only when the state is Data; for any other state they complete at
 * once, so only the mutation is emitted. The issue is read from the database once, through a
 * lazily built replayed stream whose connection is held in disposables.
 */
package com.ixlebex.android.features.issues.detail

import android.content.Context
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dao.IssueDao
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.features.issues.dmodel.IssueLogView
import com.ixlebex.android.features.issues.dmodel.TaskContentValues
import com.ixlebex.android.features.issues.net.TaskPushValues
import com.ixlebex.android.features.issues.repositories.IssueRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.time.Instant

/**
 * Instances implement a function type, so callers invoke the mutator directly with an action and a
 * state.
 */
class IssueDataModelMutator(private val context: Context,
                            private val projectUid: String,
                            private val issueUid: String,
                            private val issueRepository: IssueRepository,
                            private val dbScheduler: Scheduler,
                            private val issueDao: IssueDao) : (IssueDataModel.Action, IssueDataModel.TaskState) -> Observable<out IssueDataModel.Mutation> {

    /**
     * Holds the single connection made by databaseTaskObservable; remove clears it before deleting
     * the issue.
     */
    private val disposables = CompositeDisposable()

    /**
     * Built on first access. A failed fetch becomes an empty Optional, so subscribers see
     * NonExistent instead of an error. replay(1) keeps the latest value for later subscribers.
     * autoConnect(1) connects the upstream when the first subscriber arrives and hands the
     * connection to disposables.
     */
    private val databaseTaskObservable: Observable<Optional<Issue>> by lazy {
        issueDao.fetchByUidOrFail(issueUid)
            .toObservable()
            .map { Optional.of(it) }
            .onErrorReturn { Optional.empty() }
            .replay(1)
            .autoConnect(1) { disposables.add(it) }
    }

    /**
     * The when doubles as an expression, and every branch except Status returns directly. Only a
     * status change falls through to the status handling below, with the new status string.
     */
    override fun invoke(action: IssueDataModel.Action, state: IssueDataModel.TaskState): Observable<out IssueDataModel.Mutation> {
        val status = when (action) {
            is IssueDataModel.Action.TaskFromDatabase -> return databaseTaskObservable.map { optional ->
                if (optional.isPresent) {
                    // A present Optional yields a full-task mutation; an empty one, from a failed
                    // fetch, yields NonExistent.
                    IssueDataModel.Mutation.TaskFromDatabase(optional.get())
                } else {
                    IssueDataModel.Mutation.NonExistent
                }
            }
            is IssueDataModel.Action.Status -> {
                action.status
            }
            is IssueDataModel.Action.Title -> {
                // Observable.merge subscribes to both sources. The Title mutation therefore comes
                // from the just-source, whatever the save is doing, and an error from the save
                // still ends the merged stream.
                return Observable.merge(save(TaskContentValues().setTitle(action.title),
                            TaskPushValues().setTitle(action.title),
                            state),
                    Observable.just(IssueDataModel.Mutation.Title(action.title)))
            }
            is IssueDataModel.Action.DueDate -> {
                return Observable.merge(save(TaskContentValues().setDueDate(action.dueDate),
                        TaskPushValues().setDueDate(action.dueDate),
                        state),
                        Observable.just(IssueDataModel.Mutation.DueDate(action.dueDate)))
            }
            is IssueDataModel.Action.StartDate -> return Observable.merge(save(TaskContentValues().setStartDate(action.startDate),
                    TaskPushValues().setStartDate(action.startDate),
                    state),
                    Observable.just(IssueDataModel.Mutation.StartDate(action.startDate)))
            is IssueDataModel.Action.Description -> return Observable.merge(save(TaskContentValues().setDescription(action.description),
                    TaskPushValues().setDescription(action.description),
                    state),
                    Observable.just(IssueDataModel.Mutation.Description(action.description)))
            is IssueDataModel.Action.Type -> return Observable.merge(save(TaskContentValues().setType(action.type),
                    TaskPushValues().setType(action.type),
                    state),
                    Observable.just(IssueDataModel.Mutation.Type(action.type)))
            is IssueDataModel.Action.Acronym -> return Observable.merge(save(TaskContentValues().setAcronym(action.acronym),
                    TaskPushValues().setAcronym(action.acronym),
                    state),
                    Observable.just(IssueDataModel.Mutation.Acronym(action.acronym)))
            is IssueDataModel.Action.Location -> return Observable.merge(save(TaskContentValues().setLocation(action.location),
                    TaskPushValues().setLocation(action.location),
                    state),
                    Observable.just(IssueDataModel.Mutation.Location(action.location)))
            is IssueDataModel.Action.ListUid -> return Observable.merge(save(TaskContentValues().setListUid(action.listUid),
                    TaskPushValues().setListUid(action.listUid),
                    state),
                    Observable.just(IssueDataModel.Mutation.ListUid(action.listUid)))
            is IssueDataModel.Action.RootCauseUid -> return Observable.merge(save(TaskContentValues().setRootCauseUid(action.rootCauseUid),
                    TaskPushValues().setRootCauseUid(action.rootCauseUid),
                    state),
                    Observable.just(IssueDataModel.Mutation.RootCauseUid(action.rootCauseUid)))
            is IssueDataModel.Action.TimeImpact -> return Observable.merge(save(TaskContentValues().setTimeImpactAmount(action.timeImpact),
                    TaskPushValues().setTimeImpactAmount(action.timeImpact),
                    state),
                    Observable.just(IssueDataModel.Mutation.TimeImpact(action.timeImpact)))
            is IssueDataModel.Action.CostImpact -> return Observable.merge(save(TaskContentValues().setCostImpactAmount(action.costImpact),
                    TaskPushValues().setCostImpactAmount(action.costImpact),
                    state),
                    Observable.just(IssueDataModel.Mutation.CostImpact(action.costImpact)))
            is IssueDataModel.Action.HasTimeImpact -> return Observable.merge(save(TaskContentValues().setHasTimeImpact(action.isChecked),
                    TaskPushValues().setHasTimeImpact(action.isChecked),
                    state),
                    Observable.just(IssueDataModel.Mutation.HasTimeImpact(action.isChecked)))
            is IssueDataModel.Action.HasCostImpact -> return Observable.merge(save(TaskContentValues().setHasCostImpact(action.isChecked),
                    TaskPushValues().setHasCostImpact(action.isChecked),
                    state),
                    Observable.just(IssueDataModel.Mutation.HasCostImpact(action.isChecked)))
            is IssueDataModel.Action.Remove -> return Observable.merge(remove(action.pushToBackend, state),
                                                                       Observable.just(IssueDataModel.Mutation.Removed))
            // This case is matched by equality rather than with is. The DisassociateSheet mutation
            // is emitted even when the state is not Data, because the helper then simply
            // completes.
            IssueDataModel.Action.DisassociateSheet -> return Observable.merge(removeSheetAssociation(state),
                                                                               Observable.just(IssueDataModel.Mutation.DisassociateSheet))
        }
        // Closing an issue records the moment it was closed
        val statusMutation = if (status == "closed") {
            // The timestamp is taken when invoke runs, not when the stream is subscribed. For
            // example, "closed" yields Status("closed", now), while "open" yields Status("open")
            // with no instant.
            IssueDataModel.Mutation.Status(status, Instant.now())
        } else {
            IssueDataModel.Mutation.Status(status)
        }
        // The same merge pattern as the field edits: the status is written to storage and pushed
        // to the backend, and the mutation is emitted alongside.
        return Observable.merge(save(TaskContentValues().setStatus(status),
                TaskPushValues().setStatus(status),
                state),
                Observable.just(statusMutation))
    }

    /**
     * For Data, this calls the repository with the task's title and then notifies both content
     * URIs, in that order, so observers re-query after the association is gone. The work runs on
     * dbScheduler.
     */
    private fun removeSheetAssociation(state: IssueDataModel.TaskState): Observable<IssueDataModel.Mutation> {
        val completable = when (state) {
            is IssueDataModel.TaskState.Uninitialized, IssueDataModel.TaskState.NonExistent -> Completable.complete()
            is IssueDataModel.TaskState.Data -> Completable.fromCallable {
                                                                    issueRepository.removeSheetAssociation(context, projectUid, issueUid, state.title)
                                                                    // A null observer means no registered observer is
                                                                    // excluded from the notification.
                                                                    context.contentResolver.notifyChange(IssueLogView.CONTENT_URI, null)
                                                                    context.contentResolver.notifyChange(Issue.CONTENT_URI,null)
                                                                }
                                                                .subscribeOn(dbScheduler)
        }
        return completable.toObservable()
    }

    /**
     * Reads the stored issue to choose the removal path. A stamp-based issue is removed with its
     * punches, either pushing to the backend or not, as pushToBackend says. Any other issue goes
     * through sheetless removal using its title. If no issue is present, the Maybe completes
     * empty, nothing is removed and the stream still completes.
     */
    private fun remove(pushToBackend: Boolean,
                       state: IssueDataModel.TaskState): Observable<IssueDataModel.Mutation> {
        val completable = when (state) {
            is IssueDataModel.TaskState.Uninitialized, IssueDataModel.TaskState.NonExistent -> Completable.complete()
            is IssueDataModel.TaskState.Data -> databaseTaskMaybe()
                    .doOnSuccess {
                        // This disposes the shared database connection before the rows are
                        // deleted, so the task stream stops. autoConnect does not reconnect
                        // afterwards.
                        disposables.clear()
                        if (it.isStampBased) {
                            if (pushToBackend) {
                                issueRepository.removeIssueAndPunches(context,projectUid,issueUid)
                            }
                            else {
                                issueRepository.removeIssueAndPunchesWithoutPush(context,issueUid)
                            }
                        }
                        else {
                            issueRepository.removeSheetlessIssue(context,projectUid, issueUid, it.title)
                        }
                    }.ignoreElement()
                    .subscribeOn(dbScheduler)
        }

        return completable.toObservable()
    }

    /**
     * firstOrError takes the first or replayed value, and it fails if the stream completes without
     * one. The filter turns an empty Optional into an empty Maybe, so callers get either the
     * stored issue or no value.
     */
    private fun databaseTaskMaybe(): Maybe<Issue> = databaseTaskObservable
            .firstOrError()
            .filter { it.isPresent }
            .map { it.get() }

    /**
     * In the Data case, the repository receives both value sets, the task title and dbScheduler.
     * For any other state, an edit made before loading, or on a missing issue, is not persisted,
     * though invoke still emits its mutation.
     */
    private fun save(dbValues: TaskContentValues,
                     backendValues: TaskPushValues,
                     state: IssueDataModel.TaskState): Observable<IssueDataModel.Mutation> {
        val completable = when (state) {
            is IssueDataModel.TaskState.Uninitialized, IssueDataModel.TaskState.NonExistent -> Completable.complete()
            is IssueDataModel.TaskState.Data -> issueRepository.save(context = context,
                                                                     projectUid = projectUid,
                                                                     issueUid = issueUid,
                                                                     issueTitle = state.title,
                                                                     contentValues = dbValues,
                                                                     backendValues = backendValues,
                                                                     scheduler = dbScheduler)
        }
        // The converted Completable emits no items. Merged with the mutation, it adds only its
        // completion or its error to the stream.
        return completable.toObservable()
    }

}
