/*
 * Maps the dialog part of the Ixlebex project list state to Compose dialogs and sends user
 * responses back as Mobius actions. IxlebexDialogs checks each VisibleState field in a fixed order
 * and renders only the first visible one. It passes that field's args into the dialog and into the
 * actions its callbacks build. Actions leave only through onDialogAction, and this code never
 * edits the state, so a dialog stays on screen until the state it was built from is no longer
 * Visible. ProjectLeaveDialog is the one dialog assembled here from the shared AlertDialog
 * component.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.R
import com.ixlebex.android.components.compose.dialogs.AlertDialog
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.model.VisibleState
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProgressDialog
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectDownloadDialog
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectDownloadingDialog
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectRemoveDialog
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectSyncUnsuccessfulDialog
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectUpdatesAvailableDialog
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.NotConnectedToInternetDialog
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.MaintenanceModeDialog

/**
 * Renders at most one dialog for the IxlebexProjectListMobius dialog state and turns every button
 * press or dismissal into an Action passed to onDialogAction.
 */
@Composable
fun IxlebexDialogs(
    dialogsStates: IxlebexProjectListMobius.DialogsStates,
    onDialogAction: (IxlebexProjectListMobius.Action) -> Unit
) {
    // A when without a subject stops at the first true branch, so branch order sets display
    // priority. With projectDownload and projectRemove both visible, only the download dialog
    // shows, and the remove dialog appears once projectDownload is no longer Visible. When no
    // field is Visible, nothing is composed.
    when {
        // The is check narrows projectDownload to Visible so its args can be read here and in the
        // callbacks. The lambdas read projectUid from the dialogsStates of this composition, so
        // the download and options actions both name the project the dialog shows.
        dialogsStates.projectDownload is VisibleState.Visible -> ProjectDownloadDialog(
            dialogsStates.projectDownload.args,
            onDownloadClicked = {
                onDialogAction(
                    IxlebexProjectListMobius.Action.View.Dialog.ProjectDownload.OnDownloadClicked(
                        dialogsStates.projectDownload.args.projectUid
                    )
                )
            },
            onOptionsClicked = {
                onDialogAction(
                    IxlebexProjectListMobius.Action.View.Dialog.ProjectDownload.OnOptionsClicked(
                        dialogsStates.projectDownload.args.projectUid
                    )
                )
            },
            onDismissed = {
                onDialogAction(
                    IxlebexProjectListMobius.Action.View.Dialog.ProjectDownload.OnDismissed
                )
            }
        )

        // The mode is fixed to IXLEBEX because this composable only serves the
        // IxlebexProjectListMobius state.
        dialogsStates.projectDownloading is VisibleState.Visible -> {
            // Nothing is read from projectDownloading's Visible payload, so it plays no part in
            // this dialog or in either action it sends.
            ProjectDownloadingDialog(
                onConfirmed = {
                    onDialogAction(
                        IxlebexProjectListMobius.Action.View.Dialog.ProjectDownloading.OnConfirmed
                    )
                },
                onDismissed = {
                    onDialogAction(
                        IxlebexProjectListMobius.Action.View.Dialog.ProjectDownloading.OnDismissed
                    )
                },
                projectMode = ProjectMode.IXLEBEX
            )
        }

        dialogsStates.projectUpdatesAvailable is VisibleState.Visible -> {
            // Update and skip both send the project uid from args, so each action names the
            // project whose update was taken or skipped; plain dismissal sends an action with no
            // uid.
            ProjectUpdatesAvailableDialog(
                dialogsStates.projectUpdatesAvailable.args,
                onUpdateClicked = {
                    onDialogAction(
                        IxlebexProjectListMobius.Action.View.Dialog.ProjectUpdatesAvailable.OnUpdateClicked(
                            dialogsStates.projectUpdatesAvailable.args.projectUid
                        )
                    )
                },
                onSkipClicked = {
                    onDialogAction(
                        IxlebexProjectListMobius.Action.View.Dialog.ProjectUpdatesAvailable.OnUpdateSkipped(
                            dialogsStates.projectUpdatesAvailable.args.projectUid
                        )
                    )
                },
                onDismissed = {
                    onDialogAction(
                        IxlebexProjectListMobius.Action.View.Dialog.ProjectUpdatesAvailable.OnDismissed
                    )
                }
            )
        }

        dialogsStates.projectSyncUnsuccessful is VisibleState.Visible -> {
            // The dialog itself gets no args; the whole projectSyncUnsuccessful args value is
            // forwarded untouched in OnConfirmed, while OnDismissed carries nothing.
            ProjectSyncUnsuccessfulDialog(
                onConfirmed = {
                    onDialogAction(
                        IxlebexProjectListMobius.Action.View.Dialog.ProjectSyncUnsuccessful.OnConfirmed(
                            dialogsStates.projectSyncUnsuccessful.args
                        )
                    )
                },
                onDismissed = {
                    onDialogAction(
                        IxlebexProjectListMobius.Action.View.Dialog.ProjectSyncUnsuccessful.OnDismissed
                    )
                }
            )
        }

        dialogsStates.projectRemove is VisibleState.Visible -> {
            // The dialog receives the full args, but OnConfirmed sends only the nested
            // project.projectUid rather than the whole args value.
            ProjectRemoveDialog(
                args = dialogsStates.projectRemove.args,
                onConfirmed = {
                    onDialogAction(
                        IxlebexProjectListMobius.Action.View.Dialog.ProjectRemove.OnConfirmed(
                            dialogsStates.projectRemove.args.project.projectUid
                        )
                    )
                },
                onDismissed = {
                    onDialogAction(
                        IxlebexProjectListMobius.Action.View.Dialog.ProjectRemove.OnDismissed
                    )
                }
            )
        }

        dialogsStates.projectLeave is VisibleState.Visible -> {
            // ProjectLeaveDialog below takes only callbacks, so the leave args are used only as
            // the OnConfirmed payload, as in the sync branch.
            ProjectLeaveDialog(
                onConfirmed = {
                    onDialogAction(
                        IxlebexProjectListMobius.Action.View.Dialog.ProjectLeave.OnConfirmed(
                            dialogsStates.projectLeave.args
                        )
                    )
                },
                onDismissed = {
                    onDialogAction(
                        IxlebexProjectListMobius.Action.View.Dialog.ProjectLeave.OnDismissed
                    )
                }
            )
        }

        dialogsStates.projectLeaveProgress is VisibleState.Visible -> {
            // The progress dialog gets no callbacks, so while projectLeaveProgress is Visible this
            // branch sends no action and the dialog goes away only when the state changes. Since
            // it comes after projectLeave, it cannot show while the leave confirmation is visible.
            ProgressDialog(text = stringResource(R.string.leaving_project))
        }

        dialogsStates.notConnectedToInternet is VisibleState.Visible -> {
            // The args value goes to the dialog as its source; neither action includes it.
            NotConnectedToInternetDialog(
                source = dialogsStates.notConnectedToInternet.args,
                onConfirmed = {
                    onDialogAction(
                        IxlebexProjectListMobius.Action.View.Dialog.NotConnectedToInternet.OnConfirmed
                    )
                },
                onDismissed = {
                    onDialogAction(
                        IxlebexProjectListMobius.Action.View.Dialog.NotConnectedToInternet.OnDismissed
                    )
                }
            )
        }

        dialogsStates.maintenanceMode is VisibleState.Visible -> {
            // Lowest priority: the maintenance dialog appears only when every field checked above
            // is not Visible.
            MaintenanceModeDialog(
                onConfirmed = {
                    onDialogAction(
                        IxlebexProjectListMobius.Action.View.Dialog.MaintenanceMode.OnConfirmed
                    )
                },
                onDismissed = {
                    onDialogAction(
                        IxlebexProjectListMobius.Action.View.Dialog.MaintenanceMode.OnDismissed
                    )
                }
            )
        }
    }
}

@Composable
private fun ProjectLeaveDialog(
    onConfirmed: () -> Unit,
    onDismissed: () -> Unit
) {
    // The cancel button and a dismissal both call onDismissed, so the caller sends
    // ProjectLeave.OnDismissed for either one; only the leave button calls onConfirmed.
    AlertDialog.Dialog(
        title = stringResource(R.string.leave_project_title),
        message = stringResource(R.string.leave_project),
        dialogDismissState = AlertDialog.DialogDismissState.Dismissible(onDismissed),
        confirmButton = AlertDialog.ButtonState(stringResource(R.string.leave_project_action), onClick = onConfirmed),
        negativeButtonState = AlertDialog.ButtonState(stringResource(R.string.cancel), onClick = onDismissed)
    )
}
