/*
 * Draws one entry in a list of form folders and templates as a clickable Compose row. The row
 * shows a leading icon picked by model type and archived flag, then the title, then an in-progress
 * count for templates only, then a trailing chevron. A tap passes the same model back to the
 * caller. A horizontal divider follows unless the caller marks the entry as last.
 */
package com.ixlebex.android.forms.presentation.allforms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderModel
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.FormFolderUid

/**
 * The modifier goes only on the row, so padding or sizing from the caller does not reach the
 * divider.
 */
@Composable
fun FormsTemplateFolderItem(
    displayModel: FormsTemplateFolderModel,
    modifier: Modifier = Modifier,
    isLastItem: Boolean = false,
    onItemClick: (FormsTemplateFolderModel) -> Unit
) {
    Row(
        modifier = modifier.clickable { onItemClick(displayModel) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Archived folders get the storage box icon, other folders the folder icon, and templates
        // the clipboard icon.
        AlloyImage.AlloyIconView(
            when (displayModel) {
                is FormsTemplateFolderModel.Folder -> {
                    if (displayModel.isArchivedFolder) {
                        R.drawable.ic_storage_box
                    } else {
                        R.drawable.ic_folder
                    }
                }

                is FormsTemplateFolderModel.Template -> R.drawable.ic_clipboard
            },
            modifier = Modifier.padding(
                start = Dimens.spacingM, end = Dimens.spacingXS
            )
        )
        // An archived folder shows a fixed localized label instead of its own title. For
        // templates, weight 4 against the count's weight 2 gives the title two thirds of the width
        // left over by the icons.
        AlloyText.AlloyTextView(
            text = if (displayModel is FormsTemplateFolderModel.Folder && displayModel.isArchivedFolder) {
                stringResource(R.string.acc_form_all_forms_archived_templates)
            } else {
                displayModel.title
            },
            modifier = Modifier.weight(4f)
        )
        if (displayModel is FormsTemplateFolderModel.Template) {
            // Only counts above zero survive: a count of 3 is formatted into the string, while
            // null, 0 or a negative count becomes null and shows empty text.
            val inProgressCount = displayModel.inProgressCount?.takeIf { it.toInt() > 0 }
            // This text is laid out for every template, even when empty, so its weight-2 slot
            // keeps template titles at the same width.
            AlloyText.AlloyTextView(
                text = if (inProgressCount != null) {
                    stringResource(R.string.acc_form_in_progress_count, inProgressCount.toInt())
                } else {
                    ""
                },
                modifier = Modifier
                    .padding(
                        horizontal = Dimens.none,
                        vertical = Dimens.spacingM
                    )
                    .weight(2f),
                style = AlloyTextStyle.caption.copy(textAlign = TextAlign.End),
                textAlign = TextAlign.End,
            )
        }

        AlloyImage.AlloyIconView(
            R.drawable.ic_chevron_right,
            modifier = Modifier.padding(Dimens.spacingM)
        )
    }
    // The divider is a sibling of the clickable row, so taps on it do not trigger onItemClick.
    if (!isLastItem) {
        Row(verticalAlignment = Alignment.Top) {
            AlloyDivider.AlloyHorizontalDivider()
        }
    }
}

/**
 * The archived flag is false, so the preview shows the folder icon with data.titleText as the
 * title.
 */
@Preview
@Composable
private fun PreviewFormsTemplateFolderItem(
    @PreviewParameter(PreviewFormsTemplateFolderItemParameterProvider::class) data: PreviewFormsTemplateFolderItemParameterProvider.Data
) {
    AlloyPreviewTheme {
        FormsTemplateFolderItem(
            FormsTemplateFolderModel.Folder(
                FormFolderUid(),
                data.titleText,
                false
            ),
            isLastItem = data.isLastItem,
            onItemClick = {}
        )
    }
}
