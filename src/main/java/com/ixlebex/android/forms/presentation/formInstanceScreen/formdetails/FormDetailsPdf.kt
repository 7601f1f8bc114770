/*
 * Draws a full-width, fixed-height banner with a form's PDF thumbnail, or a red PDF icon when no
 * thumbnail is given. A button at the bottom centre has an icon and label that switch between edit
 * and view. The state overload unpacks FormDetailsPdfState into the parameter overload, and the
 * state's editOnClick becomes the button's click handler. Two light/dark previews cover the
 * editable and read-only cases without a thumbnail.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import coil.compose.AsyncImage
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.FormsDimens

@Composable
fun FormDetailsPdf(state: FormDetailsPdfState, modifier: Modifier = Modifier) {
    // Every state field is passed on by name, while the modifier comes from the caller rather than
    // from the state.
    FormDetailsPdf(
        formTitle = state.formTitle,
        thumbnailImageData = state.thumbnailImageData,
        isEditable = state.isEditable,
        modifier = modifier,
        editOnClick = state.editOnClick
    )
}

@Composable
fun FormDetailsPdf(
    formTitle: String,
    thumbnailImageData: Any?,
    isEditable: Boolean,
    modifier: Modifier = Modifier,
    editOnClick: () -> Unit = {}
) {
    // requiredHeight overrides the parent's constraints, so the banner keeps its FormsDimens
    // height even in a shorter slot.
    Box(
        modifier = modifier
            .requiredHeight(FormsDimens.pdfThumbnailContainerHeight)
            .fillMaxWidth()
            .background(color = AlloyTheme.colors.tertiary_07_300),
        contentAlignment = Alignment.Center
    ) {
        // The icon and the loaded thumbnail share this modifier, so both take the same box. The
        // vertical padding is applied inside the required size, so it shrinks the drawn content.
        val imageModifier = Modifier
            .requiredHeight(FormsDimens.pdfThumbnailHeight)
            .requiredWidth(FormsDimens.pdfThumbnailWidth)
            .padding(vertical = Dimens.spacingXS)

        // Only null selects the static icon. Any non-null value is handed to Coil as the image
        // model.
        if (thumbnailImageData == null) {
            AlloyImage.AlloyIconView(
                R.drawable.ic_document_pdf,
                imageModifier,
                AlloyTint.red
            )
        } else {
            AsyncImage(
                modifier = imageModifier,
                model = thumbnailImageData,
                contentDescription = formTitle
            )
        }

        // The icon and the label below depend on the same flag, so they always describe the same
        // action.
        val buttonIconRes = if (isEditable) R.drawable.ic_pencil else R.drawable.ic_expand

        val labelText = if (isEditable) {
            R.string.acc_form_edit_pdf
        } else {
            R.string.acc_form_view_pdf
        }

        // The button is declared after the image inside the Box, so it draws on top of the
        // thumbnail.
        AlloyButton.AlloyButtonSolid(
            onClick = editOnClick,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = Dimens.spacingXL),
            text = stringResource(id = labelText),
            leadingIcon = painterResource(id = buttonIconRes)
        )
    }
}

/**
 * A null thumbnail makes both previews show the icon branch.
 */
@Composable
@PreviewLightDark
private fun FormDetailsPdfPreviewEditable() {
    AlloyPreviewTheme {
        FormDetailsPdf(
            formTitle = "Document preview",
            thumbnailImageData = null,
            isEditable = true
        )
    }
}

@Composable
@PreviewLightDark
private fun FormDetailsPdfPreviewNotEditable() {
    AlloyPreviewTheme {
        FormDetailsPdf(
            formTitle = "Document preview",
            thumbnailImageData = null,
            isEditable = false
        )
    }
}
