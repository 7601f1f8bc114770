/*
 * Draws a top app bar with a back arrow, an optional one-line title and optional delete and edit
 * icons, all tinted and backed by AlloyTheme colours. It holds no state: visibility comes from
 * boolean flags and every tap is passed out through a callback lambda. Two previews render it
 * inside AlloyTheme with different flag combinations.
 */
package com.ixlebex.android.camera.mediaReview.compose

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.camera.R

/**
 * With no arguments the bar shows only the back arrow and the edit icon, and every callback does
 * nothing. A title is drawn only when isTitleVisible is true, so passing a title alone shows
 * nothing.
 */
@Composable
fun CameraReviewAppBar(
    title: String = "",
    isTitleVisible: Boolean = false,
    isDeletePhotoVisible: Boolean = false,
    isEditVisible: Boolean = true,
    onEditClicked: () -> Unit = {},
    onBackClicked: () -> Unit = {},
    onDeletePhotoClicked: () -> Unit = {}
) {
    TopAppBar(
        title = {

            if (isTitleVisible) {
                // A long title is kept to one line and cut with an ellipsis.
                AlloyText.AlloyTextView(
                    text = title,
                    style = AlloyTextStyle.h2,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        },
        navigationIcon = {
            IconButton(onClick = onBackClicked) {
                // The back button does not depend on any flag, so it is shown in every
                // configuration.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back),
                    contentDescription = stringResource(id = R.string.nav_back_content_description),
                    tint = AlloyTheme.colors.iconPrimary
                )
            }
        },
        actions = {
            if (isDeletePhotoVisible) {
                // Delete comes before edit in the actions row, so when both are visible the trash
                // icon sits left of the edit icon.
                IconButton(onClick = onDeletePhotoClicked) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_trash),
                        contentDescription = stringResource(id = R.string.delete_photo_content_description),
                        tint = AlloyTheme.colors.iconPrimary
                    )
                }
            }

            if (isEditVisible) {
                // The edit action is a TextButton that holds only an icon, unlike the IconButton
                // used for delete.
                TextButton(onClick = onEditClicked) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_edit),
                        contentDescription = stringResource(id = R.string.edit_photo_content_description),
                        tint = AlloyTheme.colors.iconPrimary
                    )

                }
            }
        },
        backgroundColor = AlloyTheme.colors.background
    )
}

@Preview(name = "Light Mode", device = Devices.PIXEL_2)
@Composable
fun CameraReviewAppBarPreview() {
    AlloyTheme {
        // The title is passed but isTitleVisible keeps its false default, so this preview shows
        // the back arrow and trash icon with an empty title.
        CameraReviewAppBar(title = "Preview Camera Review App Bar",
            isDeletePhotoVisible = true,
            isEditVisible = false)
    }
}

@Preview(name = "Light Mode Full", device = Devices.PIXEL_2)
@Composable
fun CameraReviewAppBarFullPreview() {
    AlloyTheme {
        // Turns on every flag to show the title and both actions together.
        CameraReviewAppBar(title = "Preview Camera Review App Bar",
            isTitleVisible = true,
            isDeletePhotoVisible = true,
            isEditVisible = true)
    }
}
