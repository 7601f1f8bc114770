/*
 * Builds the project-list alert dialogs as composables. Each one picks its title, message and
 * button labels from string resources, choosing them by a dialog type, project mode or source, and
 * passes them to AlertDialog.Dialog. Every dialog passes its onDismissed callback as
 * DialogDismissState.Dismissible, and every button click goes straight to a callback from the
 * caller. The `when` branches over types and sources have no else branch, so adding a variant
 * forces a new branch here. getUpdatesMessage is the one plain helper: it assembles the build
 * update text from Resources instead of stringResource.
 */
package com.ixlebex.android.project.list.compose.presentation.view.dialogs

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import com.ixlebex.android.R
import com.ixlebex.android.components.compose.dialogs.AlertDialog
import com.ixlebex.android.components.compose.dialogs.AlertDialog.ButtonState
import com.ixlebex.android.components.compose.dialogs.AlertDialog.DialogDismissState
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.syncGroupToString

/**
 * Asks whether to download a project, with the wording chosen by type. The deep-link case drops
 * the title because its message already names the project. Ixlebex fills projectSize into a
 * template, and Build uses fixed text. The confirm and neutral labels are the same for every type.
 */
@Composable
fun ProjectDownloadDialog(
    type: ProjectDownloadDialogType,
    onDownloadClicked: () -> Unit,
    onOptionsClicked: () -> Unit,
    onDismissed: () -> Unit,
) {
    AlertDialog.Dialog(
        title = if (type is ProjectDownloadDialogType.DeepLinkDownload) null else type.projectName,
        message = when (type) {
            is ProjectDownloadDialogType.Ixlebex ->
                stringResource(
                    R.string.project_list_first_sync_dialog_body_template,
                    type.projectSize
                )
            is ProjectDownloadDialogType.Build ->
                stringResource(R.string.project_list_first_sync_dialog_body_build)
            is ProjectDownloadDialogType.DeepLinkDownload ->
                stringResource(R.string.navigation_error_project_not_on_device, type.projectName)
        },

        dialogDismissState = DialogDismissState.Dismissible(onDismissed),

        confirmButton = ButtonState(
            stringResource(R.string.project_list_first_sync_dialog_positive),
            onClick = onDownloadClicked
        ),

        neutralButtonState = ButtonState(
            stringResource(R.string.project_list_first_sync_dialog_neutral),
            onClick = onOptionsClicked
        )
    )
}

/**
 * Tells the user a download is running. The confirm button gets no text here, so its label is
 * whatever ButtonState defaults to.
 */
@Composable
fun ProjectDownloadingDialog(
    onConfirmed: () -> Unit,
    onDismissed: () -> Unit,
    projectMode: ProjectMode
) {
    // Only IXLEBEX mode gets the blocking-tasks wording. Every other mode falls back to the ACC
    // texts.
    AlertDialog.Dialog(
        title = stringResource(
            if (projectMode == ProjectMode.IXLEBEX)
                R.string.blockingDownloadTasksTitle
            else
                R.string.acc_project_downloading_dialog_title
        ),

        message = stringResource(
            if (projectMode == ProjectMode.IXLEBEX)
                R.string.blockingDownloadTasksBody
            else
                R.string.acc_project_downloading_dialog_message
        ),

        dialogDismissState = DialogDismissState.Dismissible(onDismissed),

        confirmButton = ButtonState(
            onClick = onConfirmed
        )
    )
}

/**
 * Offers a project update. Ixlebex shows only the base update text. Build adds the changed sync
 * groups through getUpdatesMessage, which takes Resources from LocalContext because it builds the
 * string outside stringResource.
 */
@Composable
fun ProjectUpdatesAvailableDialog(
    type: ProjectUpdatesAvailableDialogType,
    onUpdateClicked: () -> Unit,
    onSkipClicked: () -> Unit,
    onDismissed: () -> Unit
) {
    AlertDialog.Dialog(
        title = stringResource(R.string.project_update_dialog_title),
        dialogDismissState = DialogDismissState.Dismissible(onDismissed),
        message = when (type) {
            is ProjectUpdatesAvailableDialogType.Ixlebex ->
                stringResource(R.string.project_update_message)
            is ProjectUpdatesAvailableDialogType.Build ->
                getUpdatesMessage(type, LocalContext.current.resources)
        },
        confirmButton = ButtonState(
            stringResource(R.string.project_update_dialog_update_project),
            onClick = onUpdateClicked
        ),
        negativeButtonState = ButtonState(
            stringResource(R.string.project_update_dialog_skip),
            onClick = onSkipClicked
        )
    )
}

/**
 * Builds the Build update text in three parts: the base message, then a blank line and a summary
 * of changed groups, then debugMessage if present.
 */
private fun getUpdatesMessage(type: ProjectUpdatesAvailableDialogType.Build, resources: Resources): String {
    return StringBuilder().apply {
        append(resources.getString(R.string.project_update_message))
        // Resolves each resource ID returned by syncGroupToString, so groups holds display names
        // in that function's order.
        val groups = syncGroupToString(type.syncGroups).map { resources.getString(it) }
        // With no groups, the blank line and summary are skipped, leaving the base text plus any
        // debug message.
        if (groups.isNotEmpty()) {
            append("\n\n")
            append(
                when (groups.size) {
                    // One or two groups are each passed as separate arguments to their own
                    // template.
                    1 -> resources.getString(R.string.changes_included_one, groups[0])
                    2 -> resources.getString(R.string.changes_included_two, groups[0], groups[1])
                    // With three groups, the first two are joined by ", " and the third is passed
                    // on its own, e.g. [A, B, C] gives "A, B" and "C".
                    3 -> resources.getString(R.string.changes_included_few, groups.subList(0, 2).joinToString(", "), groups[2])
                    else -> resources.getString(R.string.changes_included_many, groups.subList(0, 3).joinToString(", "))
                }
            )
        }
        // The debug message is appended directly after the previous text, with no separator added.
        type.debugMessage?.let { append(it) }
    }.toString()
}

/**
 * Reports that required download tasks did not finish. Retry calls onConfirmed, while Close calls
 * onDismissed, the same callback used when the dialog is dismissed.
 */
@Composable
fun ProjectSyncUnsuccessfulDialog(
    onConfirmed: () -> Unit,
    onDismissed: () -> Unit
) {
    AlertDialog.Dialog(
        message = stringResource(R.string.required_download_tasks_incomplete),
        dialogDismissState = DialogDismissState.Dismissible(onDismissed),
        confirmButton = ButtonState(
            stringResource(R.string.sync_error_retry),
            onClick = onConfirmed
        ),
        negativeButtonState = ButtonState(
            stringResource(R.string.close),
            onClick = onDismissed
        )
    )
}

/**
 * Shows the failed task names one per line. An empty list gives an empty message.
 */
@Composable
fun ProjectSyncFailedTasksDialog(
    tasks: List<String>,
    onConfirmed: () -> Unit,
    onDismissed: () -> Unit,
) {
    AlertDialog.Dialog(
        title = stringResource(R.string.failed_download_tasks),
        message = tasks.joinToString("\n"),
        dialogDismissState = DialogDismissState.Dismissible(onDismissed),
        confirmButton = ButtonState(onClick = onConfirmed)
    )
}

/**
 * Confirms removing a project; only the confirm button has a custom label.
 */
@Composable
fun ProjectRemoveDialog(
    args: ProjectRemoveDialogArgs,
    onConfirmed: () -> Unit,
    onDismissed: () -> Unit
) {
    AlertDialog.Dialog(
        title = stringResource(R.string.remove_project_title),
        message = if (args.hasPendingUploads) {
            AnnotatedString(stringResource(R.string.remove_project_upload))
        } else {
            // Otherwise the project name is inserted into the resource string first, and the
            // result is parsed as HTML, so markup in the resource renders as styled text.
            AnnotatedString.fromHtml(
                stringResource(R.string.remove_project, args.project.projectName)
            )
        },
        dialogDismissState = DialogDismissState.Dismissible(onDismissed),
        confirmButton = ButtonState(
            stringResource(R.string.remove_project_action),
            onClick = onConfirmed
        ),
        negativeButtonState = ButtonState(onClick = onDismissed)
    )
}

/**
 * Explains there is no connection. The message depends on which action needed the network:
 * download, sync or refresh.
 */
@Composable
fun NotConnectedToInternetDialog(
    source: NoInternetDialogSource,
    onConfirmed: () -> Unit,
    onDismissed: () -> Unit
) {
    AlertDialog.Dialog(
        title = stringResource(R.string.project_not_connected_title),
        message = when (source) {
            NoInternetDialogSource.DOWNLOAD -> stringResource(R.string.project_not_connected_msg)
            NoInternetDialogSource.SYNC -> stringResource(R.string.project_not_connected_sync_msg)
            NoInternetDialogSource.REFRESH -> stringResource(R.string.project_not_connected_refresh_msg)
        },
        dialogDismissState = DialogDismissState.Dismissible(onDismissed),
        confirmButton = ButtonState(onClick = onConfirmed)
    )
}

/**
 * Announces maintenance mode with a dedicated confirm label and no other button.
 */
@Composable
fun MaintenanceModeDialog(
    onConfirmed: () -> Unit,
    onDismissed: () -> Unit
) {
    AlertDialog.Dialog(
        title = stringResource(R.string.maintenance_default_title),
        message = stringResource(R.string.maintenance_default_description),
        dialogDismissState = DialogDismissState.Dismissible(onDismissed),
        confirmButton = ButtonState(
            stringResource(R.string.maintenance_confirm),
            onClick = onConfirmed
        ),
    )
}

/**
 * Reports that storage cannot be written to and shows suggestions, with a single OK button that
 * calls onConfirmed.
 */
@Composable
fun UnusableExternalStorageDialog(
    onConfirmed: () -> Unit,
    onDismissed: () -> Unit
) {
    AlertDialog.Dialog(
        title = stringResource(R.string.unable_to_write_to_storage),
        message = stringResource(R.string.external_storage_problem_suggestions),
        dialogDismissState = DialogDismissState.Dismissible(onDismissed),

        confirmButton = ButtonState(
            text = stringResource(R.string.ok),
            onClick = onConfirmed
        )
    )
}
