package com.ixlebex.android.features.issues.detail

import androidx.fragment.app.Fragment
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.extensions.getDisplayName
import com.ixlebex.android.features.issues.IssueListPickerCallbacks
import com.ixlebex.android.interfaces.LocationPickerCallbacks
import com.ixlebex.android.interfaces.PunchPickerCallbacks
import com.ixlebex.android.parsers.json.IssueType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import timber.log.Timber

class IssueDetailFragment : Fragment(), PunchPickerCallbacks, IssueListPickerCallbacks, LocationPickerCallbacks {

    /**
     * Returns one CompositeDisposable so the caller can release the enabled-state and text
     * subscriptions with a single dispose.
     */
    private fun bindTypeView(): Disposable {
        val onOffEnabler: Disposable = permissionsViewModel.canWeEditIssue
                .subscribe(
                        { canEdit -> binding.type.isEnabled = canEdit },
                        {
                            Timber.v("DEBUGGING: bindTypeView enabled")
                            // Errors here are routed as critical, while the date, assignee and
                            // follower bindings treat theirs as acceptable.
                            onCriticalModelError(it)
                        }
                )

        // combineLatest emits only once both the issue and the types have emitted, then again
        // whenever either one changes.
        val clickText: Disposable = Observable.combineLatest(
                dataModel.issue,
                dataModel.types,
                BiFunction { issue, types ->
                    // Translated label of the issue's type, or "unknown" when no type matches.
                    return@BiFunction types.find { type -> type.value == issue.issueType }?.run {
                        // A null issueType falls back to the ISSUE value as the translation key,
                        // and the matched type's label is passed as the default.
                        IssueType.Type.getTranslatedValueOrDefault(resources, issue.issueType
                                ?: IssueType.Type.ISSUE.value, label)
                    } ?: resources.getString(R.string.unknown)
                }
        )
                .distinctUntilChanged()
                .subscribe(
                        { binding.type.setText(it) },
                        {
                            Timber.v("DEBUGGING: bindTypeView text")
                            onCriticalModelError(it)
                        }
                )

        return CompositeDisposable(onOffEnabler, clickText)
    }

    private fun bindDueDateView(): Disposable {
        val onOffEnabler: Disposable = permissionsViewModel.canWeEditIssue
                .subscribe(
                        { canEdit -> binding.dueDatePicker.isEnabled = canEdit },
                        { onAcceptableModelError(it) }
                )

        val clickText: Disposable = dataModel.dueDate
                .subscribe(
                        { binding.dueDatePicker.date = it },
                        { onAcceptableModelError(it) }
                )

        return CompositeDisposable(onOffEnabler, clickText)
    }

    private fun bindStartDateView(): Disposable {
        val onOffEnabler: Disposable = permissionsViewModel.canWeEditIssue
                .subscribe(
                        { canEdit -> binding.startDatePicker.isEnabled = canEdit },
                        { onAcceptableModelError(it) }
                )


        val clickText: Disposable = dataModel.startDate
                .subscribe(
                        { startDate -> binding.startDatePicker.date = startDate },
                        { onAcceptableModelError(it) }
                )

        return CompositeDisposable(onOffEnabler, clickText)
    }

    private fun bindAssigneesView(): Disposable {
        // Assignees are gated by canWeEditAssignees rather than canWeEditIssue, so this field can
        // differ from the others.
        val onOffEnabler = permissionsViewModel.canWeEditAssignees
                .subscribe(
                        { canEdit -> binding.assignedTo.isEnabled = canEdit },
                        { onAcceptableModelError(it) }
                )
        
        val clickText = dataModel.assignees
                .map { assignees: List<ProjectUserOrGroup> ->
                    getAssigneesDisplayName(assignees)
                }
                .subscribe(
                        { binding.assignedTo.text = it },
                        { onAcceptableModelError(it) }
                )

        return CompositeDisposable(onOffEnabler, clickText)
    }

    private fun bindFollowersView(): Disposable {
        // Followers are gated by canWeEditWatchers.
        val onOffEnabler = permissionsViewModel.canWeEditWatchers
                .subscribe(
                        { canEdit -> binding.followers.isEnabled = canEdit },
                        { onAcceptableModelError(it) }
                )

        val clickText = dataModel.followers
                .map { it.getDisplayName(requireContext()) }
                .subscribe(
                        { binding.followers.text = it },
                        { onAcceptableModelError(it) }
                )

        return CompositeDisposable(onOffEnabler, clickText)
    }

}
