package com.ixlebex.android.features.issues.detail

import android.view.View
import androidx.fragment.app.Fragment
import com.ixlebex.android.R
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.features.issues.IssueListPickerCallbacks
import com.ixlebex.android.interfaces.LocationPickerCallbacks
import com.ixlebex.android.interfaces.PunchPickerCallbacks
import com.ixlebex.pgfoundation.models.task.TaskRootCauseStatus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Each bind method returns a Disposable that the caller owns; disposing it stops both data and
 * permission updates for that field. The title field starts disabled via startWith(false) until a
 * permission value arrives.
 */
class IssueDetailFragment : Fragment(),
    PunchPickerCallbacks,
    IssueListPickerCallbacks,
    LocationPickerCallbacks {

  /**
   * Subscribe to the permission streams from the [IssuePermissionsViewModel] to update the
   * UI to reflect those permissions.
   */
  private fun bindCopyButton(): Disposable =
      permissionsViewModel.canWeCopyTask.subscribe(
          { b: Boolean -> binding.detailButtonBar.copy.isEnabled = b },
          { e ->
            Timber.v("DEBUGGING: bindCopyButton")
            // Copy permission errors are critical, unlike the issue list and root cause fields,
            // which report acceptable errors.
            onCriticalModelError(e)
          }
      )

  /**
   * Subscribe to the stamp related permission streams from the [IssuePermissionsViewModel] and the
   * data streams for the stamp from the [StampDataModel] in order to properly configure the stamp
   * picker.
   */
  private fun bindStampPicker(): Disposable =
    CompositeDisposable(
        permissionsViewModel.canWeChangeStamp.subscribe(
            { enabled -> setStampEnabled(enabled) },
            { e -> onAcceptableModelError(e) }
        ),
        stampDataModel.stampModel
            .subscribe(
                { stampViewModel ->
                  binding.statusIndicator.updateData(stampViewModel)
                  // The indicator becomes visible only once a stamp model is emitted; an error
                  // leaves visibility unchanged.
                  binding.statusIndicator.visibility = View.VISIBLE
                },
                { e ->
                  Timber.v("DEBUGGING: bindStampPicker")
                  // A failed stamp stream is critical, while stamp permission errors are only
                  // acceptable.
                  onCriticalModelError(e)
                }
            )
    )

  /**
   * Subscribe to the title stream from the [IssueDataModel] in order to set the initial/updated
   * title value and subscribe to the permissions from the [IssuePermissionsViewModel] to update this
   * field
   */
  private fun bindTitleView(): Disposable =
    CompositeDisposable(
        // Subscribe to changes from the model to update the title view
        dataModel.title.subscribe(
            { optionalMaybeText -> binding.title.setTextIfNotSame(optionalMaybeText.orElse(null)) },
            ::onCriticalModelError
        ),
        // Subscribe to permission changes
        permissionsViewModel.canWeEditIssue
            .startWith(false)
            .subscribe({ b -> binding.titleLayout.isEnabled = b }, ::onCriticalModelError)
    )

  /**
   * Subscribe to the issue list stream from the [IssueDataModel] in order to set the initial/updated
   * list name value and subscribe to the permissions from the [IssuePermissionsViewModel] to update
   * this field
   */
  private fun bindIssueListView(): Disposable {
    // Absent issue lists show an em dash, and distinctUntilChanged skips setText when the label
    // repeats.
    val labelStream = dataModel.issueList
        .map { optIssueList ->
          if (optIssueList.isPresent) optIssueList.get().name else getString(R.string.em_dash)
        }
        .distinctUntilChanged()

    // Grouping both subscriptions lets a single dispose cancel the label and permission streams
    // together.
    return CompositeDisposable(
        // Subscribe to changes from the model to update the issue list view
        labelStream.subscribe(binding.issueList::setText, ::onAcceptableModelError),
        // Subscribe to permission changes
        permissionsViewModel.canWeEditIssue
            .subscribe(
                { b -> binding.issueList.isEnabled = b },
                { e -> onAcceptableModelError(e) }
            )
    )
  }

  /**
   * Subscribe to the rootCause stream from the [IssueDataModel] to set the initial/updated rootCause
   * value and subscribe to the permissions from the [IssuePermissionsViewModel] to update this
   * field
   */
  private fun bindRootCauseView(): Disposable =
    CompositeDisposable(
        dataModel
            .rootCause
            .map { optionalRootCause ->
              if (optionalRootCause.isPresent) {
                // ACTIVE root causes show the bare name; every other status wraps the name in the
                // inactive-format string.
                when (optionalRootCause.get().status) {
                  TaskRootCauseStatus.ACTIVE -> optionalRootCause.get().name
                  else -> getString(R.string.root_cause_inactive, optionalRootCause.get().name)
                }
              } else {
                // Absent root cause falls back to the same em dash placeholder as the issue list.
                getString(R.string.em_dash)
              }
            }.subscribe(binding.rootCause::setText, ::onAcceptableModelError),
        permissionsViewModel.canWeEditIssue
            .subscribe(
                { b ->
                  binding.rootCause.isEnabled = b
                },
                { e -> onAcceptableModelError(e) }
            )
    )

  /**
   * Subscribe to the status from the [IssueDataModel] in order to set the initial/updated status
   * value and subscribe to the permissions from the [IssuePermissionsViewModel] to update this
   * field
   */
  private fun bindStatusView(): Disposable =
    CompositeDisposable(
        permissionsViewModel
            .canWeUpdateIssueStatus
            .subscribe(
                {
                  // Status uses canWeUpdateIssueStatus, not canWeEditIssue, so it can be enabled
                  // while the other fields are disabled.
                  binding.status.isEnabled = it
                },
                { e ->
                  Timber.v("DEBUGGING: bindStatusView status enabled")
                  // Critical, and this subscription ends after the error, so enabled state stops
                  // updating.
                  onCriticalModelError(e)
                }
            ),
        dataModel.status
            .subscribe(
                { binding.status.setTextResId(it) },
                { e ->
                  Timber.v("DEBUGGING: bindStatusView text")
                  // Critical, and this subscription ends after the error, so status text stops
                  // updating.
                  onCriticalModelError(e)
                }
            )
    )
}
