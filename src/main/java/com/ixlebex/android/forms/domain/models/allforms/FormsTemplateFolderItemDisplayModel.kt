package com.ixlebex.android.forms.domain.models.allforms

import kotlinx.collections.immutable.ImmutableList

/**
 * Both lists are typed as Any, so callers must check each element's type before use.
 */
data class FormsTemplateFolderItemDisplayModel (
    val textHeader: String,
    val foldersAndTemplates: ImmutableList<Any>,
    val ungroupedTemplates: ImmutableList<Any>,
    val isArchivedFolder: Boolean
)
