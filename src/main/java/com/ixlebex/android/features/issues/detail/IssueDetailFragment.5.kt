package com.ixlebex.android.features.issues.detail

import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.view.clicks
import com.ixlebex.android.features.issues.IssueListPickerCallbacks
import com.ixlebex.android.interfaces.LocationPickerCallbacks
import com.ixlebex.android.interfaces.PunchPickerCallbacks
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import timber.log.Timber

class IssueDetailFragment : Fragment(), PunchPickerCallbacks, IssueListPickerCallbacks, LocationPickerCallbacks {

    private fun bindViewModelDependentClicks(): Disposable {
        // Disposing the returned composite cancels every subscription made here at once.
        return CompositeDisposable(
        permissionsViewModel.canWeEditIssue.subscribe({ canEditIssue ->
                if (canEditIssue) {
                    binding.type.setClickListener(TypeClickListener(this))
                }
            },
            { err -> Timber.v("DEBUGGING: bindViewModelDependentClicks").also { onCriticalModelError(err) } }),
        permissionsViewModel.canWeCloseIssue.subscribe { can ->
            enableStatusClickListeners(can)
        },
        permissionsViewModel.canWeEditIssueLists.subscribe {
            // The listener is rebuilt on every emission so it carries the latest issue-list edit
            // permission.
            binding.issueList.setClickListener(IssueListClickListener(this, it))
        },
        permissionsViewModel.onSaveFollowersEvents.subscribe { event ->
                onRequestSaveFollowers(event)
        },
        permissionsViewModel.onSaveAssigneesEvents.subscribe { event ->
                onRequestSaveAssignees(event)
        })
    }

    private fun bindPermissionsViewModelData(): Disposable {
        // These streams only feed permissionsViewModel its inputs. Its permission streams are
        // consumed elsewhere.
        return CompositeDisposable(
            projectViewModel.project
            .subscribe { project -> permissionsViewModel.setProject(project) },
            dataModel.issue
            .subscribe { issue -> permissionsViewModel.setIssue(issue) },
            stampDataModel.punch.subscribe { punch -> permissionsViewModel.setPunch(punch)},
            dataModel.issuePunchUidList.subscribe { permissionsViewModel.setPublishedPunchUids(it)})
    }

    private fun bindPermissionsViewModelSaveEvents(): Disposable {
        return CompositeDisposable(
            dataModel.assignees.subscribe { permissionsViewModel.setAssignees(it) },
            dataModel.followers.subscribe { permissionsViewModel.setFollowers(it) })
    }

    private fun bindNavigationAnalytics(): Disposable {
        val intent = requireActivity().intent
        // The event needs both extras. Without them an empty composite is returned, so callers can
        // always dispose the result.
        return if (null != intent && intent.hasExtra("source") && intent.hasExtra("type")) {
            CompositeDisposable(
            dataModel.issue
                .take(1)
                .subscribe({ issue -> // once the Issue has been loaded, send the navigation analytics event
                    analytics.notification.onNavigationSuccessIntent(projectUid, intent)
                    // The extras are removed from the activity's own intent, so a later call on
                    // the same activity finds them missing and sends no second navigation event.
                    intent.removeExtra("source")
                    intent.removeExtra("type")
                }, { err -> Timber.v("DEBUGGING: bindNavigationAnalytics").also { onCriticalModelError(err) } }))
        } else {
            CompositeDisposable()
        }
    }

    // Combines the publish click handling with the publish button's checked and enabled state.
    private fun bindPublishButton(): Disposable {

        return CompositeDisposable(
            setupPublishClickListener(),
            bindPublishState()
        )
    }

    private fun setupPublishClickListener(): Disposable {
        return Observables.combineLatest(stampDataModel.punch,
            permissionsViewModel.willPunchDisappearIfUnpublished.toObservable())
            .switchMap { (punch, willPunchDisappearIfUnpublished) ->
                binding.detailButtonBar.publish.clicks()
                    .filter(PublishClickFilter(punch))
                    .map(PublishClickMapper(punch, willPunchDisappearIfUnpublished))
            }
            .subscribe { (isPublished, willDisappear) ->
                onClickPublish(isPublished, willDisappear)
            }
    }

    private fun bindPublishState(): Disposable {
        return Observables.combineLatest(dataModel.isStampBased(), stampDataModel.punch)
            .switchMap { (isStampBased, punchOpt) ->
                when {
                    // Issues that are not stamp-based show publish as checked but never enabled.
                    isStampBased.not() -> {
                        binding.detailButtonBar.publish.apply {
                            isChecked = true
                        }
                        Observable.just(false)
                    }
                    punchOpt.isPresent -> {
                        val published = punchOpt.get().isPublished
                        binding.detailButtonBar.publish.apply {
                            isChecked = published
                        }
                        // A published punch takes its enabled state from the unpublish permission,
                        // and an unpublished one from the publish permission.
                        if (published) {
                            permissionsViewModel.canWeUnPublishMarkup.toObservable()
                        } else {
                            permissionsViewModel.canWePublishMarkup.toObservable()
                        }
                    }
                    else -> Observable.just(false)
                }
            }
            .startWith(false) // don't start enabled
            .subscribe({ binding.detailButtonBar.publish.isEnabled = it }, { err ->
                Timber.v("DEBUGGING: bindPublishButton").also {
                    onCriticalModelError(
                    err
                )
                }
            })
    }

}
