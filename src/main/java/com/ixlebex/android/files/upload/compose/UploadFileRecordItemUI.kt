/*
 * Renders one row of an upload list for a single file record. The record's status and failure
 * reason are first collapsed into an UploadStatus, which then picks the constraint set, the
 * description text, its color and line limit, the trailing status widget, and whether a long press
 * may open a menu. UploadFileRecordItemUI lays out the icon, name, description, status widget and
 * divider inside one ConstraintLayout. UploadFileRecordStatus supplies the status widget, whose
 * layout ids that constraint set places. Taps go out through optional callbacks: the folder name
 * of a finished upload opens that folder, an error description shows its details, and retry hands
 * the record back.
 */
package com.ixlebex.android.files.upload.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.android.domain.documents.model.UploadFileRecordItemModel
import com.ixlebex.android.files.ItemIcon
import com.ixlebex.android.files.R
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadFailedReason
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadStatus

/**
 * The entry point of showing the UI record item of uploading files.
 */
@Composable
internal fun UploadFileRecordItemUI(
    record: UploadFileRecordItemModel,
    showAlertMessage: ((message: String) -> Unit)? = null,
    retryUpload: ((UploadFileRecordItemModel) -> Unit)? = null,
    openFolder: ((folderUid: FolderUid) -> Unit)? = null,
    discard: @Composable (() -> Unit)? = null
) {
    // A failure caused by an unsupported type or an oversized file becomes UNSUPPORT_RETRY, which
    // later gets a warning icon but no retry button. Any other failure becomes ERROR, which offers
    // retry. Every status other than FAILED, SUCCESS and PENDING is treated as UPLOADING.
    val uploadStatus = when (record.status) {
        FileUploadStatus.FAILED -> when (record.reason) {
            FileUploadFailedReason.FILE_TYPE_NOT_SUPPORTED, FileUploadFailedReason.FILE_TOO_LARGE -> {
                UploadStatus.UNSUPPORT_RETRY
            }
            else -> UploadStatus.ERROR
        }
        FileUploadStatus.SUCCESS -> UploadStatus.SUCCESS
        FileUploadStatus.PENDING -> UploadStatus.PENDING
        else -> UploadStatus.UPLOADING
    }

    // Set by a long press on the row and cleared by the menu's dismiss request. It has no effect
    // while the status is SUCCESS, because the menu is only composed for other statuses.
    var isMenuExpanded by remember { mutableStateOf(false) }

    val uploadFileRecordConstraints = uploadFileRecordConstraintSet(
        status = uploadStatus
    )

    val density = LocalDensity.current
    // Row width in pixels, written on every placement of the layout. It stays 0 until the first
    // placement.
    var parentWidth by remember { mutableIntStateOf(0) }
    // Horizontal menu offset in dp. It starts at 0 and is recomputed once the menu itself is
    // placed; that state write recomposes the menu at the new offset.
    var offsetX by remember {
        mutableStateOf(0.dp)
    }

    ConstraintLayout(
        constraintSet = uploadFileRecordConstraints,
        modifier = Modifier
            .fillMaxWidth()
            .onPlaced {
                parentWidth = it.size.width
            }
            .combinedClickable(
                onLongClick = { isMenuExpanded = true },
                onClick = {}
            )
    ) {

        // Each child's layoutId must match a reference in the constraint set built for the current
        // status, or ConstraintLayout cannot position it.
        ItemIcon(record.filesIcon, Modifier.layoutId("icon"))

        AlloyText.AlloyTextView(
            text = record.name,
            modifier = Modifier.layoutId("title"),
            style = AlloyTextStyle.headLineBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // A failure reason yields a short summary shown in the row and longer details shown on
        // tap. Without a reason, both are empty strings.
        val (summary, details) = record.reason?.let {
            uploadFailureReasonDetails(
                LocalContext.current,
                it,
                record.parentFolderName
            )
        } ?: ("" to "")

        val annotatedString = when (uploadStatus) {
            UploadStatus.UPLOADING -> buildAnnotatedString {
                append(stringResource(id = R.string.upload_status_uploading))
            }
            UploadStatus.PENDING -> buildAnnotatedString {
                append(stringResource(id = R.string.upload_status_pending))
            }
            UploadStatus.SUCCESS -> buildAnnotatedString {
                // Non-conforming uploads describe the holding area instead of a folder. The area
                // name is bolded but gets no "folder" annotation, so tapping this text opens
                // nothing.
                if (record.isNonConforming) {
                    val holdIndexName =
                        stringResource(id = R.string.upload_file_holding_area)
                    val annotatedMsg =
                        stringResource(id = R.string.upload_file_holding_area_description, holdIndexName)
                    append(annotatedMsg)

                    // Locates the inserted name inside the formatted message so the bold span
                    // covers exactly it. For example, a 9-character name found at index 20 is
                    // styled over 20 to 29.
                    val holdIndexStart =
                        annotatedMsg.indexOf(holdIndexName)
                    val holdIndexEnd =
                        holdIndexStart + holdIndexName.length
                    addStyle(
                        style = AlloyTextStyle.bodyBold.toSpanStyle(),
                        start = holdIndexStart,
                        end = holdIndexEnd
                    )

                } else {
                    val folderName = record.parentFolderName
                    val annotatedMsg =
                        stringResource(id = R.string.upload_success_description, record.parentFolderName)
                    append(annotatedMsg)

                    // Same span calculation as above, for the parent folder name. The styled range
                    // is then reused for the clickable annotation.
                    val folderNameStart = annotatedMsg.indexOf(folderName)
                    val folderNameEnd = folderNameStart + folderName.length
                    addStyle(
                        style = AlloyTextStyle.bodyBold.toSpanStyle().copy(
                            color = AlloyTheme.colors.tertiary_12_700
                        ),
                        start = folderNameStart,
                        end = folderNameEnd
                    )
                    // The onClick handler checks only that this tag exists at the tapped offset.
                    // The annotation's value is never read; the folder opened is
                    // record.parentFolderUid.
                    addStringAnnotation(
                        tag = "folder",
                        annotation = "https://xxx.xxx.xxx.xxx.xxx",
                        start = folderNameStart,
                        end = folderNameEnd
                    )
                }
            }
            // Both error kinds show the failure summary as plain, unannotated text.
            UploadStatus.ERROR, UploadStatus.UNSUPPORT_RETRY -> {
                buildAnnotatedString {
                    append(summary)
                }
            }
        }

        // The description's layout id varies by status, so each constraint set can place the text
        // differently. PENDING and UPLOADING share "uploadDescription".
        val tagDescription = when (uploadStatus) {
            UploadStatus.SUCCESS -> "successDescription"
            UploadStatus.ERROR -> "errorDescription"
            UploadStatus.UNSUPPORT_RETRY -> "errorDescription"
            else -> "uploadDescription"
        }
        ClickableText(
            text = annotatedString,
            modifier = Modifier.layoutId(tagDescription),
            style = AlloyTextStyle.body.copy(
                color = when (uploadStatus) {
                    UploadStatus.SUCCESS -> AlloyTheme.colors.tertiary_07_700
                    UploadStatus.ERROR -> AlloyTheme.colors.tertiary_08_700
                    UploadStatus.UNSUPPORT_RETRY -> AlloyTheme.colors.tertiary_08_700
                    else -> AlloyTheme.colors.tertiary_07_700
                }
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = when (uploadStatus) {
                // Error summaries may wrap to two lines; all other descriptions are cut with an
                // ellipsis after one line.
                UploadStatus.ERROR -> 2
                UploadStatus.UNSUPPORT_RETRY -> 2
                else -> 1
            },
            onClick = { offset ->
                when (uploadStatus) {
                    // A tap on the folder name opens the folder the file was uploaded to
                    UploadStatus.SUCCESS -> {
                        // Querying with start and end both set to the tap offset returns only
                        // annotations covering the tapped character. A tap outside the folder name
                        // finds none and does nothing.
                        annotatedString.getStringAnnotations(tag = "folder", start = offset, end = offset)
                            .firstOrNull()?.let { openFolder?.invoke(record.parentFolderUid) }
                    }
                    // Tapping an error description passes the detailed reason text to the caller.
                    // If no callback was given, the tap is ignored.
                    UploadStatus.ERROR, UploadStatus.UNSUPPORT_RETRY -> showAlertMessage?.let { it(details) }
                    else -> Unit
                }
            }
        )

        // The status widget emits its own layout ids. The retry lambda forwards this record to
        // retryUpload and does nothing when that callback is null.
        UploadFileRecordStatus(
            status = uploadStatus,
            retryBlock = {
                retryUpload?.let {
                    it(record)
                }
            }
        )

        AlloyDivider.AlloyHorizontalDivider(
            modifier = Modifier
                .layoutId("divider")
                .padding(horizontal = Dimens.spacingM)
            ,
        )


        // Finished uploads never show the menu, even after a long press has set isMenuExpanded.
        if (isMenuExpanded && uploadStatus != UploadStatus.SUCCESS) {
            // The offset is parent width minus menu width, converted to dp. For example, a 1080 px
            // row and a 400 px menu at density 2.75 give 680 px, about 247 dp, pushing the menu to
            // the row's end.
            DropdownMenu(
                modifier = Modifier.wrapContentSize().onPlaced { layoutCoordinates ->
                    // Aligns the menu with the end of the item
                    offsetX = with(density) { (parentWidth - layoutCoordinates.size.width).toDp() }
                },
                expanded = isMenuExpanded,
                onDismissRequest = {
                    isMenuExpanded = false
                },
                offset = DpOffset(offsetX, Dimens.none),
            ) {
                // The menu's content comes entirely from the caller. With no discard content, an
                // empty menu is shown.
                discard?.let { it() }
            }
        }
    }
}

/**
 * Shows the progress indicator, or the error icon and retry button, of an uploading file.
 */
@Composable
internal fun UploadFileRecordStatus(
    status: UploadStatus,
    retryBlock: () -> Unit
) {
    // Each branch emits children carrying layout ids ("uploadIcon", "errorIcon", "retryBtn") that
    // the surrounding ConstraintLayout's constraint set is expected to reference. SUCCESS emits
    // nothing.
    when (status) {
        UploadStatus.UPLOADING, UploadStatus.PENDING -> {
            // Pending and uploading files share the same indeterminate spinner, sized to the
            // medium spacing.
            CircularProgressIndicator(
                modifier = Modifier
                    .layoutId("uploadIcon")
                    .size(size = Dimens.spacingM),
                color = AlloyTheme.colors.secondary,
                strokeWidth = 2.dp
            )
        }

        UploadStatus.ERROR -> {
            AlloyImage.AlloyIconView(
                iconResId = R.drawable.ic_warning_filled,
                modifier = Modifier
                    .layoutId("errorIcon")
                    .width(Dimens.spacingM)
                    .height(Dimens.spacingM),
                tint = AlloyStateColorsDefault.colors(
                    AlloyTheme.colors.tertiary_08_500,
                    AlloyTheme.colors.tertiary_08_500
                )
            )

            // Because clickable comes before padding in the chain, the touch area includes the
            // padding around the retry text.
            Box(
                modifier = Modifier
                    .layoutId("retryBtn")
                    .clickable {
                        retryBlock()
                    }
                    .padding(
                        horizontal = Dimens.spacingXS,
                        vertical = Dimens.spacingM
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                AlloyText.AlloyTextView(
                    text = stringResource(id = R.string.error_download_retry),
                    style = AlloyTextStyle.bodyBold,
                    color = AlloyStateColorsDefault.colors(
                        AlloyTheme.colors.tertiary_08_700,
                        AlloyTheme.colors.tertiary_08_700
                    )
                )
            }
        }

        // Failures that retrying cannot fix show only the warning icon, with no retry button.
        UploadStatus.UNSUPPORT_RETRY -> {
            AlloyImage.AlloyIconView(
                iconResId = R.drawable.ic_warning_filled,
                modifier = Modifier
                    .layoutId("errorIcon")
                    .width(Dimens.spacingM)
                    .height(Dimens.spacingM),
                tint = AlloyStateColorsDefault.colors(
                    AlloyTheme.colors.tertiary_08_500,
                    AlloyTheme.colors.tertiary_08_500
                )
            )
        }

        else -> Unit
    }

}
