/*
 * Builds the Compose constraint layout for one upload record row, given the record's upload
 * status. Each string reference must equal the layoutId of the child it positions. The icon and
 * title form the top line, and the status views sit below the lower of those two. The status
 * decides two things: whether the title and error text stop before the retry button, and which
 * status views the divider is placed under. The divider's links to the parent bottom and the
 * status barrier set where the row ends.
 */
package com.ixlebex.android.files.upload.compose

import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension

import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.files.upload.compose.UploadStatus.ERROR
import com.ixlebex.android.files.upload.compose.UploadStatus.SUCCESS
import com.ixlebex.android.files.upload.compose.UploadStatus.UNSUPPORT_RETRY

/**
 * Constraint set describes layout of each view in each row. Add/update constraints here to change layout
 */
fun uploadFileRecordConstraintSet(
    status: UploadStatus
): ConstraintSet = ConstraintSet {

    val icon = createRefFor("icon")
    val title = createRefFor("title")
    val uploadIcon = createRefFor("uploadIcon")
    val uploadDescription = createRefFor("uploadDescription")
    val errorIcon = createRefFor("errorIcon")
    val errorDescription = createRefFor("errorDescription")
    val retryBtn = createRefFor("retryBtn")
    val successDescription = createRefFor("successDescription")
    val divider = createRefFor("divider")

    // ERROR and UNSUPPORT_RETRY use the error text's bottom edge directly. SUCCESS uses only the
    // success text. Any other status falls back to the taller of the upload icon and its
    // description.
    val statusIconsBottomBarrier = when (status) {
        ERROR, UNSUPPORT_RETRY -> errorDescription.bottom
        SUCCESS -> createBottomBarrier(successDescription)
        else -> createBottomBarrier(uploadIcon, uploadDescription)
    }

    // The status rows start below whichever of the icon and the title ends lower, so a wrapped
    // title pushes them down.
    val titleIconBottomBarrier = createBottomBarrier(icon, title)

    val topGuideline = createGuidelineFromTop(Dimens.spacingM)

    constrain(icon) {
        start.linkTo(parent.start, margin = Dimens.spacingM)
        // Centers the icon vertically on the title, whatever the title's height.
        linkTo(title.top, title.bottom)
    }
    constrain(title) {
        linkTo(
            start = icon.end,
            end = when (status) {
                // Only ERROR reserves space for the retry button. UNSUPPORT_RETRY spans to the
                // parent end, like its error text.
                ERROR -> retryBtn.start // Status Error has retry button at the end
                else -> parent.end
            },
            startMargin = Dimens.spacingM,
            endMargin = Dimens.spacingM,
        )
        this.top.linkTo(topGuideline)
        // fillToConstraints keeps a long title between the icon and its end anchor.
        width = Dimension.fillToConstraints
    }
    constrain(uploadIcon) {
        this.top.linkTo(uploadDescription.top)
        bottom.linkTo(uploadDescription.bottom)
        start.linkTo(title.start)
    }
    constrain(uploadDescription) {
        linkTo(
            start = uploadIcon.end,
            end = parent.end,
            startMargin = Dimens.spacingXS,
            endMargin = Dimens.spacingM,
        )
        top.linkTo(titleIconBottomBarrier, margin = Dimens.spacingXXS)
        bottom.linkTo(uploadIcon.bottom)

        // Constrains width so text will ellipsize
        width = Dimension.preferredWrapContent
    }

    constrain(errorIcon) {
        top.linkTo(errorDescription.top)
        bottom.linkTo(errorDescription.bottom)
        start.linkTo(title.start)
    }
    constrain(errorDescription) {
        linkTo(
            start = errorIcon.end,
            end = if (status == UNSUPPORT_RETRY) {
                parent.end
            } else {
                // Status Error has retry button at the end
                retryBtn.start
            },
            startMargin = Dimens.spacingXS,
            endMargin = Dimens.spacingM,
        )
        top.linkTo(titleIconBottomBarrier, margin = Dimens.spacingXXS)

        // Constrains width so text will ellipsize
        width = Dimension.preferredWrapContent
    }

    constrain(retryBtn) {
        end.linkTo(parent.end, margin = Dimens.spacingL)
        // The retry button is centered vertically on the whole row.
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        width = Dimension.preferredWrapContent
    }

    constrain(successDescription) {
        linkTo(
            start = title.start,
            end = parent.end,
            endMargin = Dimens.spacingM
        )
        top.linkTo(titleIconBottomBarrier, margin = Dimens.spacingXXS)
        width = Dimension.fillToConstraints
    }

    constrain(divider) {
        start.linkTo(parent.start, margin = Dimens.spacingM)
        end.linkTo(parent.end, margin = Dimens.spacingM)
        bottom.linkTo(parent.bottom)
        // The spacingM margin sets the gap between the last status view and the divider.
        top.linkTo(statusIconsBottomBarrier, margin = Dimens.spacingM)
    }
}
