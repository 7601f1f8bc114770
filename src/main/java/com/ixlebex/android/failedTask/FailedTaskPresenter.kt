/*
 * Shows a blocking dialog listing failed download task names while the screen is resumed, driven
 * by the project list state. onResume subscribes to the render stream, seeded with the current
 * state's list; each changed, non-empty list replaces any open dialog. Pressing OK dispatches
 * ClearFailedDownloadTasks so the state drops the names. onPause drops the subscription and
 * dismisses the dialog, and failedTaskDialog is the state both paths share.
 */
package com.ixlebex.android.failedTask

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.project.list.mobius.ProjectListMobius
import io.reactivex.rxkotlin.addTo

class FailedTaskPresenter(
  private val context: Context,
  private val projectListMobius: ProjectListMobius
) : BasePresenter<Void>() {

  /**
   * Holds the most recently shown dialog so it can be replaced on a new list or dismissed on
   * pause.
   */
  private var failedTaskDialog: Dialog? = null

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    // startWith emits the current state's list first, so the dialog can appear on resume before
    // any new render arrives.
    projectListMobius.renderDataStream
      .map { renderData -> renderData.failedDownloadTaskNames }
      .startWith(projectListMobius.currentState.failedDownloadTaskNames)
      .distinctUntilChanged() // Only respond to the failed download tasks if the list changes.
      .subscribe { failedDownloadTaskNames: List<String> ->
        handleFailedDownloadTasks(
          context,
          failedDownloadTaskNames
        ) {
          // If the state then emits an empty list, it passes distinctUntilChanged as a change, but
          // handleFailedDownloadTasks ignores it, so no empty dialog appears.
          projectListMobius.dispatch(ProjectListMobius.Action.ClearFailedDownloadTasks)
        }
      }
      .addTo(disposables)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    // Disposing the subscription first means no emission can reopen a dialog after pause; clear
    // keeps the container usable for the next onResume.
    disposables.clear()
    if (failedTaskDialog != null) {
      failedTaskDialog!!.dismiss()
    }
  }

  private fun handleFailedDownloadTasks(
    context: Context,
    taskNames: List<String>,
    onUserClose: () -> Unit
  ) {
    // An empty list shows nothing and leaves any open dialog as it is.
    if (taskNames.isEmpty()) {
      return
    }

    // Dismissing the old dialog first stops dialogs stacking: a list [A] followed by [A, B] closes
    // the first dialog and shows one listing both names.
    failedTaskDialog?.dismiss()
    failedTaskDialog = MaterialAlertDialogBuilder(context)
      .setTitle(R.string.failed_download_tasks)
      .setAdapter(FailedTaskListAdapter(context, taskNames), null)
      .setPositiveButton(R.string.ok) { dialog: DialogInterface, _: Int ->
        onUserClose()
        // The dialog is not cancelable, so back presses and outside taps do not close it, leaving
        // OK as the way to clear the failed tasks.
        dialog.dismiss()
      }
      .setCancelable(false)
      .show()
  }
}
