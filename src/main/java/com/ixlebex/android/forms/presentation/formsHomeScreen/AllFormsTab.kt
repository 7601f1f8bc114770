/*
 * Builds a scrolling list with one header row, then folder rows, then, when ungrouped templates
 * exist, a second header with their rows. A null model shows only the default folders header.
 * Every row gets the same click callback and its own last-row flag.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderItemDisplayModel
import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderModel
import com.ixlebex.android.forms.presentation.allforms.FormsTemplateFolderItem
import com.ixlebex.android.forms.presentation.common.FormListHeaderItem

/**
 * "All" tab displays mixture of template folders and template items
 */
@Composable
fun AllFormsTab(
    model: FormsTemplateFolderItemDisplayModel?,
    modifier: Modifier = Modifier,
    onTemplateFolderClick: (FormsTemplateFolderModel) -> Unit = {}
) {
    LazyColumn(modifier = modifier) {
        item {
            // The archived flag wins over textHeader, so an archived folder with textHeader "Q"
            // still shows the archived label.
            if (model != null && model.isArchivedFolder) {
                FormListHeaderItem(stringResource(R.string.acc_form_all_forms_archived_templates))
            } else {
                // A null or empty textHeader falls back to the default folders title.
                if (model != null && (model.textHeader?.isNotEmpty() == true)) {
                    FormListHeaderItem(model.textHeader)
                } else {
                    FormListHeaderItem(stringResource(R.string.acc_form_template_folders))
                }
            }
        }

        model?.let {
            // A null or empty list adds no rows, and return@let leaves only this block, so the
            // ungrouped section below still runs.
            if (it.foldersAndTemplates.isNullOrEmpty()) return@let
            val items = requireNotNull(it.foldersAndTemplates)
            // isLastItem is judged within this section only; with three folders, only index 2 is
            // marked last.
            itemsIndexed(items) { index, item ->
                FormsTemplateFolderItem(
                    displayModel = item,
                    isLastItem = index == items.lastIndex,
                    onItemClick = onTemplateFolderClick
                )
            }
        }

        model?.let {
            if (it.ungroupedTemplates.isNullOrEmpty()) return@let
            val items = requireNotNull(it.ungroupedTemplates)
            // This header appears only when the ungrouped list is non-empty, because the check
            // above returns first.
            item {
                FormListHeaderItem(stringResource(R.string.acc_form_ungrouped_templates))
            }
            itemsIndexed(items) { index, item ->
                FormsTemplateFolderItem(
                    displayModel = item,
                    isLastItem = index == items.lastIndex,
                    onItemClick = onTemplateFolderClick
                )
            }
        }
    }
}
