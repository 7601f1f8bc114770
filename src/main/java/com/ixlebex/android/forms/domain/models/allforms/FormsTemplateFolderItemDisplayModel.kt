/*
 * Holds one display section: a header text, a list of folders and templates, a list of ungrouped
 * templates, and an archived flag.
 */
package com.ixlebex.android.forms.domain.models.allforms

import kotlinx.collections.immutable.ImmutableList

data class FormsTemplateFolderItemDisplayModel (
    val textHeader: String,
    val foldersAndTemplates: ImmutableList<FormsTemplateFolderModel>,
    val ungroupedTemplates: ImmutableList<FormsTemplateFolderModel>,
    val isArchivedFolder: Boolean
)
