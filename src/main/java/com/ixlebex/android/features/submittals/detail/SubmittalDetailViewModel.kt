/*
 * Builds the detail screen's data for one submittal package. The init block resolves repositories
 * from the app object and loads the package once. processModel then turns the package's user,
 * group and document ids into full records inside a SubmittalDetailsData. The result is exposed as
 * viewData on the Android main thread, and its subscriptions are tied to disposables, which
 * onCleared clears.
 */
package com.ixlebex.android.features.submittals.detail

import android.app.Application
import androidx.lifecycle.ViewModel
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.dmodel.dao.ProjectUserOrGroupDao
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.repository.DocumentRepository
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.asSingle
import com.ixlebex.pgfoundation.domain.models.submittal.SubmittalPackageStatusStrings
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalPackageModel
import com.ixlebex.pgfoundation.feature.submittals.repositories.SubmittalPackageRepository
import com.ixlebex.pgfoundation.projectContext
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

class SubmittalDetailViewModel(
        application: Application,
        val projectUid: String,
        submittalPackageUid: String
) : ViewModel() {

    private val submittalPackageRepository: SubmittalPackageRepository
    private val userOrGroupDao: ProjectUserOrGroupDao
    private val documentRepo: DocumentRepository
    private val submittalPackageStatusStrings: SubmittalPackageStatusStrings
    /**
     * Handed to toDistinctAndCachedOnScheduler in init and cleared in onCleared, so the viewData
     * stream lives only as long as this ViewModel.
     */
    private val disposables = CompositeDisposable()

    /**
     * Its upstream yields at most one SubmittalDetailsData, because it starts from a single
     * package lookup; an error in the lookup or in processModel ends the stream.
     */
    val viewData: Flowable<SubmittalDetailsData>

    init {
        // Requires the Application to be a IxleBexApp. Any other Application type throws
        // ClassCastException here.
        val context = application as IxleBexApp

        val pgContext = context.pgFoundationContext
        submittalPackageRepository = pgContext.projectContext(ProjectUid(projectUid))
                .objectRepository
                .submittalPackageRepository
        userOrGroupDao = context.daoFactory.projectUserOrGroupDao
        val documentDao = context.pgDatabase.documentDao
        documentRepo = DocumentRepository(documentDao)

        // Built before the lookup because packageForUid takes it as an argument; the resource
        // order must match the SubmittalPackageStatusStrings constructor.
        submittalPackageStatusStrings = SubmittalPackageStatusStrings(
                application.getString(R.string.submittal_status_awaiting_submission),
                application.getString(R.string.submittal_status_requested),
                application.getString(R.string.submittal_status_revise_resubmit),
                application.getString(R.string.submittal_status_in_review),
                application.getString(R.string.submittal_status_approved),
                application.getString(R.string.submittal_status_published),
                application.getString(R.string.submittal_status_void),
                application.getString(R.string.submittal_status_finalize_review),
                application.getString(R.string.submittal_status_awaiting_review),
                application.getString(R.string.submittal_status_unknown)
        )

        val packageModel = submittalPackageRepository.packageForUid(
                SubmittalPackageUid(submittalPackageUid),
                submittalPackageStatusStrings
        ).asSingle()
        // Chains the one-shot package lookup into processModel, converts the Single to a Flowable
        // and passes it to the extension with the main-thread scheduler.
        viewData = packageModel
                .flatMap(this::processModel)
                .toFlowable()
                .toDistinctAndCachedOnScheduler(disposables, scheduler = AndroidSchedulers.mainThread())
    }

    // Fetches every user or group referenced by the package, keyed by uid
    private fun mapUsers(model: SubmittalPackageModel): Flowable<Map<String, ProjectUserOrGroup>> =
            userOrGroupDao
                    .fetchListByUserOrGroupUids(*getAllUserIds(model).toTypedArray())
                    .flatMap { users ->
                        return@flatMap Flowable.fromIterable(users)
                                .toMap { it.uid }
                                .toFlowable()
                    }

    /**
     * Takes the first user map and the first document list, or an empty map or list if a source
     * completes without emitting, and zips them into one result. The Single fails if either side
     * fails. For example, if no users match, the user fields become null or empty but files are
     * still filled.
     */
    private fun processModel(model: SubmittalPackageModel) = mapUsers(model)
            .first(mapOf())
            .zipWith(
                    documentRepo.getByUids(projectUid, model.files.map { it.documentId })
                            .first(listOf()),
                    BiFunction { users: Map<String, ProjectUserOrGroup>, files: List<Document> ->
                        val reviewers =
                                model.reviewers.mapNotNull { reviewer ->
                                    users[reviewer.reviewerId]?.let { Pair(it, reviewer.status) }
                                }
                        // Ids missing from the user map are dropped rather than failing: manager
                        // and submitter become null and list entries are skipped. ballInCourt ids
                        // are not collected by getAllUserIds, so an entry resolves only if the
                        // same uid is also a manager, submitter, reviewer or watcher.
                        return@BiFunction SubmittalDetailsData(
                                packageModel = model,
                                manager = users[model.manager],
                                submitter = users[model.submitter],
                                watchers = model.watchers.mapNotNull { users[it] },
                                reviewers = reviewers,
                                files = files,
                                ballInCourt = model.ballInCourt.mapNotNull { users[it] },
                                shouldDisplayReviewers = model.shouldDisplayReviewers
                        )
                    }
            )

    /**
     * Collects ids in the order manager, submitter, reviewers, watchers and keeps duplicates. For
     * example, a manager who is also a watcher is sent to the DAO twice, and toMap in mapUsers
     * keeps one entry per uid.
     */
    private fun getAllUserIds(model: SubmittalPackageModel): MutableList<String> {
        val allUserIds = mutableListOf<String>()
        val manager = model.manager
        if (manager != null) {
            allUserIds.add(manager)
        }
        val submitter = model.submitter
        if (submitter != null) {
            allUserIds.add(submitter)
        }

        allUserIds.addAll(model.reviewers.map { it.reviewerId })

        allUserIds.addAll(model.watchers)
        return allUserIds
    }

    /**
     * Clearing before super.onCleared stops the subscriptions held in disposables.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
