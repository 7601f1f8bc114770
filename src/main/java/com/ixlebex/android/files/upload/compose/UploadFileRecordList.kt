/*
 * Draws the upload record screen, either as a full page or, in split view, as a centred panel over
 * a dimmed backdrop, plus a separate full-screen spinner overlay. All state arrives through
 * UploadFileRecordListRenderData and the flag parameters. Every user action goes out through an
 * optional callback called with ?., so passing null turns that action into a no-op. The caller
 * owns the alert dialog's visibility: it passes showAlertDialog in, and displayAlertDialog lets
 * the screen ask for it to change. The column runs from header to divider, then shows a spinner,
 * the empty state, or a summary above the record list.
 */
package com.ixlebex.android.files.upload.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.files.AlloyIconButton
import com.ixlebex.android.files.ProgressIndicator
import com.ixlebex.android.files.R
import com.ixlebex.android.files.upload.mobius.UploadFileRecordListRenderData
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.UploadFileRecordUid

@Composable
fun UploadFileRecordList(
    uploadData: UploadFileRecordListRenderData,
    isSplitView: Boolean = false,
    maxWidth: Dp = Dimens.none,
    maxHeight: Dp = Dimens.none,
    showAlertDialog: Boolean = false,
    cannotNavigateToFolder: Boolean = false,
    alertMessage: String = "",
    retryUpload: ((operationId: String) -> Unit)? = null,
    openFolder: ((folderUid: FolderUid) -> Unit)? = null,
    dismissUploadList: (() -> Unit)? = null,
    displayAlertDialog: ((showDialog: Boolean, alertMsg: String) -> Unit)? = null,
    discard: ((recordUid: UploadFileRecordUid, alertMsg: String?) -> Unit)? = null
) {
    // The dialog is composed next to the list, not inside it, and stays on screen for as long as
    // the caller keeps showAlertDialog true. When cannotNavigateToFolder is set, the fixed
    // no-permission title and message replace the uploading-error title and the given
    // alertMessage. Dismissing only requests false with an empty message through
    // displayAlertDialog.
    if (showAlertDialog) {
        val alertMsg =
            if (cannotNavigateToFolder) stringResource(R.string.upload_nav_no_permission_msg) else alertMessage
        UploadFileRecordAlert(
            title = stringResource(if (cannotNavigateToFolder) R.string.upload_nav_no_permission_title else R.string.uploading_error),
            errorMessage = alertMsg,
            dismissDialog = {
                displayAlertDialog?.invoke(false, "")
            }
        )
    }

    // The plural summaries below are read with Resources.getQuantityString instead of
    // stringResource, so the Resources object is taken from the current context.
    val resources = LocalContext.current.resources

    // In split view the screen is a 60% black scrim, and a tap anywhere on it dismisses the list.
    // Otherwise it is a plain white full-screen background that ignores taps.
    Box(modifier = if (isSplitView) Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)).clickable {
        dismissUploadList?.invoke()
    } else Modifier.fillMaxSize().background(Color.White), contentAlignment = Alignment.Center) {
        // The split-view panel is sized from the passed bounds. For example, a maxWidth of 1000dp
        // and a maxHeight of 800dp give a 600dp by 640dp panel. Its clickable passes null as the
        // indication, so catching taps shows no ripple.
        Column(
            modifier = if (isSplitView) Modifier.background(Color.White).width(maxWidth * 0.6f).height(maxHeight * 0.8f).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Swallows taps so they don't reach the dimmed background and dismiss the list
            }
            else
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = if (isSplitView) Alignment.CenterHorizontally else Alignment.Start
        ) {
            Row(
                modifier = Modifier.height(UploadDimens.UPLOAD_TITLE_HEIGHT)
                    .padding(start = Dimens.spacingM),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Split view shows a close icon and the full page shows a back arrow, but both
                // call dismissUploadList.
                AlloyIconButton(if (isSplitView) R.drawable.ic_x else R.drawable.ic_material_back_button, {
                    dismissUploadList?.invoke()
                })
                // The weight makes the title fill the rest of the row after the icon, cut to one
                // line with an ellipsis.
                AlloyText.AlloyTextView(
                    text = stringResource(id = R.string.upload_title),
                    modifier = Modifier.weight(1f).padding(horizontal = Dimens.spacingM),
                    style = AlloyTextStyle.h6,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            AlloyDivider.AlloyHorizontalDivider()

            // Loading is checked first, so a spinner replaces the content even when records are
            // already present. The summary and list appear only once loading is false and records
            // is non-empty.
            if (uploadData.isLoading) {
                ProgressIndicator()
            } else if (uploadData.records.isEmpty()) {
                UploadFileRecordListEmpty()
            } else {
                Box(
                    modifier = Modifier.background(color = AlloyTheme.colors.tertiary_07_050)
                        .fillMaxWidth()
                        .padding(Dimens.spacingM),
                    contentAlignment = Alignment.TopStart
                ) {
                    // With no errors only the total phrase is shown. Otherwise the total and error
                    // phrases are both inserted into upload_list_description. Each count is passed
                    // twice, once to choose the plural form and once as the format argument. For
                    // example, totalRecords 5 and errorRecords 2 give the five-file phrase
                    // combined with the two-error phrase. The total comes from totalRecords, not
                    // from records.size.
                    val description =
                        if (uploadData.errorRecords == 0) resources.getQuantityString(
                            R.plurals.total_uploaded_files_desc,
                            uploadData.totalRecords,
                            uploadData.totalRecords
                        ) else stringResource(
                            id = R.string.upload_list_description,
                            resources.getQuantityString(
                                R.plurals.total_uploaded_files_desc,
                                uploadData.totalRecords,
                                uploadData.totalRecords
                            ),
                            resources.getQuantityString(
                                R.plurals.total_upload_errors_desc,
                                uploadData.errorRecords,
                                uploadData.errorRecords
                            )
                        )
                    AlloyText.AlloyTextView(
                        text = description,
                        style = AlloyTextStyle.body,
                        color = AlloyTextColor.primary
                    )
                }
                // No key is given to items, so rows are tracked by their position in records.
                LazyColumn {
                    items(uploadData.records) { record ->
                        UploadFileRecordItemUI(
                            record = record,
                            showAlertMessage = {
                                displayAlertDialog?.invoke(true, it)
                            },
                            // A record is retried by its upload operation; one without an
                            // operation uid cannot be retried.
                            retryUpload = { item ->
                                item.operationUid?.let { retryUpload?.invoke(it) }
                            },
                            openFolder = {
                                openFolder?.invoke(it)
                            },
                            // The item's long-press menu holds the discard entry.
                            discard = {
                                DropdownMenuItem(
                                    onClick = { discard?.invoke(record.uid, record.operationUid) },
                                    content = {
                                        AlloyText.AlloyTextView(
                                            text = stringResource(R.string.discard),
                                            style = AlloyTextStyle.body
                                        )
                                    }
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Covers the whole screen with a transparent, tappable layer and a centred spinner, so any tap
 * runs click instead of reaching the content underneath.
 */
@Composable
fun UploadListLoadingSpinner(click: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Transparent).clickable {
            click()
        },
        contentAlignment = Alignment.Center
    ) {
        ProgressIndicator()
    }
}
