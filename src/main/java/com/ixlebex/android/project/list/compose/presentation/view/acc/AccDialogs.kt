/*
 * Shows at most one dialog on the project list screen, chosen from a set of visibility states.
 * Each button press or dismissal becomes an action sent back through a single callback. AccDialogs
 * checks the states in a fixed order, draws the dialog for the first visible one and captures that
 * dialog's arguments, such as a project UID, in the callbacks. That way the emitted action names
 * the item the dialog was opened for. The dialogs keep no state of their own, so a dialog stays on
 * screen until the code handling its action hides it in the states passed to a later composition.
 * Private helpers build the sync-cancel dialog and the MFA dialog, which uses a different layout
 * on tablets and phones.
 */
package com.ixlebex.android.project.list.compose.presentation.view.acc

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties

import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.R
import com.ixlebex.android.components.compose.dialogs.AlertDialog
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.helpers.isTablet
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.model.VisibleState
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.NoInternetDialogSource
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProgressDialog
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectDownloadDialog
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectDownloadDialogType
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectDownloadingDialog
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectRemoveDialog
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectRemoveDialogArgs
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectSyncFailedTasksDialog
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectSyncUnsuccessfulDialog
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectUpdatesAvailableDialog
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.MaintenanceModeDialog
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.NotConnectedToInternetDialog
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.UnusableExternalStorageDialog

import androidx.compose.material3.AlertDialog as BasicAlertDialog

// Only the first visible dialog, in this order, is shown.
@Composable
fun AccDialogs(
    dialogsStates: AccProjectListMobius.DialogsStates,
    onDialogAction: (action: AccProjectListMobius.Action) -> Unit
) {
    // The branches are checked top to bottom, so a visible state higher up hides every later one.
    // If projectDownload and maintenanceMode are both Visible, only the download dialog shows; the
    // maintenance dialog appears once projectDownload is no longer Visible. Moving a branch
    // changes which dialog wins.
    when {
        // The is-check narrows the state so its args can be read below. A state that is not
        // Visible falls through to the next branch.
        dialogsStates.projectDownload is VisibleState.Visible -> {
            // The local is captured by all three lambdas, so the download and options actions
            // carry the projectUid seen in this composition.
            val args = dialogsStates.projectDownload.args
            // The download and options clicks carry the project UID, but dismissal carries none,
            // so the handler must already know which dialog it is closing.
            ProjectDownloadDialog(
                type = args,
                onDownloadClicked = {
                    onDialogAction(
                        AccProjectListMobius.Action.View.Dialog.ProjectDownload.OnDownloadClicked(
                            projectUid = args.projectUid
                        )
                    )
                },
                onOptionsClicked = {
                    onDialogAction(
                        AccProjectListMobius.Action.View.Dialog.ProjectDownload.OnOptionsClicked(
                            projectUid = args.projectUid
                        )
                    )
                },
                onDismissed = {
                    onDialogAction(AccProjectListMobius.Action.View.Dialog.ProjectDownload.OnDismissed)
                }
            )
        }

        // This dialog takes nothing from its visible state; only the fact that the state is
        // Visible matters.
        dialogsStates.projectDownloading is VisibleState.Visible -> {
            // The mode is always BUILD here and does not come from any state.
            ProjectDownloadingDialog(
                onConfirmed = {
                    onDialogAction(AccProjectListMobius.Action.View.Dialog.ProjectDownloading.OnConfirmed)
                },
                onDismissed = {
                    onDialogAction(AccProjectListMobius.Action.View.Dialog.ProjectDownloading.OnDismissed)
                },
                projectMode = ProjectMode.BUILD
            )
        }

        // Here confirming means cancelling the sync, and it sends the state's args back. Choosing
        // to continue maps to the same action as dismissing.
        dialogsStates.projectSyncCancel is VisibleState.Visible -> {
            // The args are read inside the lambda straight from the dialogsStates passed to this
            // composition, the same instance the branch check used.
            ProjectSyncCancelDialog(
                onConfirmed = {
                    onDialogAction(
                        AccProjectListMobius.Action.View.Dialog.ProjectSyncCancel.OnConfirmed(
                            dialogsStates.projectSyncCancel.args
                        )
                    )
                },
                onDismissed = {
                    onDialogAction(AccProjectListMobius.Action.View.Dialog.ProjectSyncCancel.OnDismissed)
                }
            )
        }

        // Both the update action and the skip action carry the project UID, so the handler can
        // tell which project a skip applies to.
        dialogsStates.projectUpdatesAvailable is VisibleState.Visible -> {
            // The local is shared by the dialog, which receives it as its type, and by the two
            // lambdas that read projectUid from it.
            val args = dialogsStates.projectUpdatesAvailable.args
            ProjectUpdatesAvailableDialog(
                type = args,
                onUpdateClicked = {
                    onDialogAction(
                        AccProjectListMobius.Action.View.Dialog.ProjectUpdatesAvailable.OnUpdateClicked(
                            projectUid = args.projectUid
                        )
                    )
                },
                onSkipClicked = {
                    onDialogAction(
                        AccProjectListMobius.Action.View.Dialog.ProjectUpdatesAvailable.OnUpdateSkipped(
                            projectUid = args.projectUid
                        )
                    )
                },
                onDismissed = {
                    onDialogAction(AccProjectListMobius.Action.View.Dialog.ProjectUpdatesAvailable.OnDismissed)
                }
            )
        }

        // Confirming hands the state's args back with the action, while dismissal sends a plain
        // object.
        dialogsStates.projectSyncUnsuccessful is VisibleState.Visible -> {
            ProjectSyncUnsuccessfulDialog(
                onConfirmed = {
                    onDialogAction(
                        AccProjectListMobius.Action.View.Dialog.ProjectSyncUnsuccessful.OnConfirmed(
                            dialogsStates.projectSyncUnsuccessful.args
                        )
                    )
                },
                onDismissed = {
                    onDialogAction(AccProjectListMobius.Action.View.Dialog.ProjectSyncUnsuccessful.OnDismissed)
                }
            )
        }

        // ProgressDialog gets no callbacks, so it cannot emit any action. It stays until the state
        // hides it, and while it is Visible every dialog below it is held back.
        dialogsStates.progressDialog is VisibleState.Visible -> {
            val args = dialogsStates.progressDialog.args

            // The when is an expression with no else branch, so it must cover every
            // ProgressDialogType, and a new type without a string here fails to compile. For
            // example, STORAGE_SETTINGS_CHANGE picks R.string.switching_cache_dir, which
            // stringResource then resolves to text.
            ProgressDialog(
                text = stringResource(
                    when (args) {
                        ProgressDialogType.LICENSE -> R.string.checking_license_message
                        ProgressDialogType.PROJECT_REMOVE -> R.string.removing_project
                        ProgressDialogType.STORAGE_SETTINGS_CHANGE -> R.string.switching_cache_dir
                    }
                )
            )
        }

        // The state's args tell the dialog where the connection check came from. Neither action
        // carries them back.
        dialogsStates.notConnectedToInternet is VisibleState.Visible -> {
            val args = dialogsStates.notConnectedToInternet.args
            // The source is given only to the dialog; both callbacks emit fixed objects.
            NotConnectedToInternetDialog(
                source = args,
                onConfirmed = {
                    onDialogAction(AccProjectListMobius.Action.View.Dialog.NotConnectedToInternet.OnConfirmed)
                },
                onDismissed = {
                    onDialogAction(AccProjectListMobius.Action.View.Dialog.NotConnectedToInternet.OnDismissed)
                }
            )
        }

        // Removal confirms with the whole project taken from the args, not just a UID.
        dialogsStates.projectRemove is VisibleState.Visible -> {
            val args = dialogsStates.projectRemove.args
            // The dialog receives the full args object, and the confirm lambda reads args.project
            // from the same captured value.
            ProjectRemoveDialog(
                args = args,
                onConfirmed = {
                    onDialogAction(AccProjectListMobius.Action.View.Dialog.ProjectRemove.OnConfirmed(args.project))
                },
                onDismissed = {
                    onDialogAction(AccProjectListMobius.Action.View.Dialog.ProjectRemove.OnDismissed)
                }
            )
        }

        // Here the args are the list of failed tasks, which is passed to the dialog for display.
        dialogsStates.projectSyncFailedTasks is VisibleState.Visible -> {
            val args = dialogsStates.projectSyncFailedTasks.args
            // Both confirm and dismiss are plain objects, so the task list is not returned to the
            // handler.
            ProjectSyncFailedTasksDialog(
                tasks = args,
                onConfirmed = {
                    onDialogAction(AccProjectListMobius.Action.View.Dialog.ProjectSyncFailedTasks.OnConfirmed)
                },
                onDismissed = {
                    onDialogAction(AccProjectListMobius.Action.View.Dialog.ProjectSyncFailedTasks.OnDismissed)
                }
            )
        }

        // MfaDialog picks a layout by device type, and both layouts send the same two actions.
        dialogsStates.mfaDialog is VisibleState.Visible -> {
            MfaDialog(
                onConfirmed = {
                    onDialogAction(AccProjectListMobius.Action.View.Dialog.Mfa.OnConfirmed)
                },
                onDismissed = {
                    onDialogAction(AccProjectListMobius.Action.View.Dialog.Mfa.OnDismissed)
                }
            )
        }

        // Like the other simple dialogs, it only turns confirm and dismiss into fixed actions.
        dialogsStates.maintenanceMode is VisibleState.Visible -> {
            MaintenanceModeDialog(
                onConfirmed = {
                    onDialogAction(AccProjectListMobius.Action.View.Dialog.MaintenanceMode.OnConfirmed)
                },
                onDismissed = {
                    onDialogAction(AccProjectListMobius.Action.View.Dialog.MaintenanceMode.OnDismissed)
                }
            )
        }

        // Last in the order, so it shows only when no other dialog state is Visible.
        dialogsStates.unusableExternalStorage is VisibleState.Visible -> {
            UnusableExternalStorageDialog(
                onConfirmed = {
                    onDialogAction(AccProjectListMobius.Action.View.Dialog.UnusableExternalStorage.OnConfirmed)
                },
                onDismissed = {
                    onDialogAction(AccProjectListMobius.Action.View.Dialog.UnusableExternalStorage.OnDismissed)
                }
            )
        }
    }
}

/**
 * The confirm button, in the alert colour, performs the cancel. The negative button and the
 * dialog's own dismissal both go to onDismissed.
 */
@Composable
private fun ProjectSyncCancelDialog(
    onConfirmed: () -> Unit,
    onDismissed: () -> Unit
) {
    // Passing onDismissed both to Dismissible and to the negative button means the two paths send
    // the same action.
    AlertDialog.Dialog(
        title = stringResource(R.string.project_cancel_download_title),
        message = stringResource(R.string.project_cancel_download_message),
        dialogDismissState = AlertDialog.DialogDismissState.Dismissible(onDismissed),
        confirmButton = AlertDialog.ButtonState(
            text = stringResource(R.string.project_cancel_download_action_cancel),
            color = AlloyButtonDefaultColors.rowAlert,
            onClick = onConfirmed
        ),
        negativeButtonState = AlertDialog.ButtonState(
            text = stringResource(R.string.project_cancel_download_action_continue),
            onClick = onDismissed
        )
    )
}

/**
 * isTablet is checked on each composition, so the layout follows the device type at that moment.
 */
@Composable
private fun MfaDialog(
    onConfirmed: () -> Unit,
    onDismissed: () -> Unit
) {
    if (isTablet()) {
        MfaDialogTablet(
            onConfirmed = onConfirmed,
            onDismissed = onDismissed
        )
    } else {
        MfaDialogPhone(
            onConfirmed = onConfirmed,
            onDismissed = onDismissed
        )
    }
}

/**
 * On phones the MFA prompt is a standard alert. The MFA button confirms, and the cancel button
 * goes to the same callback as dismissal.
 */
@Composable
private fun MfaDialogPhone(
    onConfirmed: () -> Unit,
    onDismissed: () -> Unit
) {
    // The title and message strings here are the ones the tablet layout also shows.
    AlertDialog.Dialog(
        title = stringResource(R.string.mfa_dialog_title),
        message = stringResource(R.string.mfa_dialog_message),
        dialogDismissState = AlertDialog.DialogDismissState.Dismissible(onDismissed),
        confirmButton = AlertDialog.ButtonState(
            text = stringResource(R.string.mfa_dialog_button),
            onClick = onConfirmed
        ),
        negativeButtonState = AlertDialog.ButtonState(
            text = stringResource(R.string.cancel),
            onClick = onDismissed
        )
    )
}

/**
 * The opt-in covers the experimental Material3 API used by the content-slot AlertDialog below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MfaDialogTablet(
    onConfirmed: () -> Unit,
    onDismissed: () -> Unit
) {
    // Back press and taps outside both reach onDismissed through onDismissRequest, and the close
    // icon in the top bar calls it too. That gives three ways to dismiss and only one way to
    // confirm. The Scaffold padding is applied to the inner Box so the content sits below the top
    // bar.
    BasicAlertDialog(
        onDismissRequest = onDismissed,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        ),
        content = {
            Scaffold(
                modifier = Modifier
                    .width(dimensionResource(R.dimen.mfa_full_screen_width))
                    .height(dimensionResource(R.dimen.mfa_full_screen_height))
                    .padding(top = Dimens.spacingL, bottom = Dimens.spacingL),
                topBar = {
                    TopAppBar(
                        title = {},
                        navigationIcon = {
                            IconButton(
                                onClick = onDismissed,
                                content = {
                                    Icon(
                                        imageVector = Icons.Filled.Close,
                                        contentDescription = "Close Mfa Dialog"
                                    )
                                }
                            )
                        },
                        backgroundColor = AlloyTheme.colors.background
                    )
                },
                content = { scaffoldPadding ->
                    Box(
                        modifier = Modifier
                            .padding(paddingValues = scaffoldPadding)
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The last text is the only confirm control on tablets, and tapping it
                        // calls onConfirmed. Its label comes from mfa_toast_subtitle rather than
                        // the phone's mfa_dialog_button string.
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                            content = {
                                AlloyImage.AlloyIconView(iconResId = R.drawable.illustration_building_construction)
                                AlloyText.AlloyTextView(
                                    modifier = Modifier.padding(top = Dimens.spacingM),
                                    text = stringResource(R.string.mfa_dialog_title),
                                    style = AlloyTextStyle.h2,
                                    color = AlloyTextColor.primary
                                )
                                AlloyText.AlloyTextView(
                                    modifier = Modifier.padding(top = Dimens.spacingM),
                                    text = stringResource(R.string.mfa_dialog_message),
                                    style = AlloyTextStyle.body,
                                    color = AlloyTextColor.secondary
                                )
                                AlloyText.AlloyTextView(
                                    modifier = Modifier
                                        .padding(top = Dimens.spacingM)
                                        .clickable { onConfirmed() },
                                    text = stringResource(R.string.mfa_toast_subtitle),
                                    style = AlloyTextStyle.bodyBold,
                                    color = AlloyTextColor.interactive
                                )
                            }
                        )
                    }
                }
            )
        }
    )
}
