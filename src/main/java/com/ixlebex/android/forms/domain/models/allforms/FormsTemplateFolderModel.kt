/*
 * Models entries in a forms list that are either folders or templates, each carrying a shared
 * title and a typed uid.
 */
package com.ixlebex.android.forms.domain.models.allforms

import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.FormTemplateUid

/**
 * Each subclass wraps its own id in the matching uid subtype, so both kinds share one key type.
 */
sealed class FormsTemplateFolderModel(
    val formsTemplateFolderModelUid : FormsTemplateFolderModelUid,
    val title: String
) {
    /**
     * Not a data class, so two instances compare by reference; compare their uids for value
     * equality.
     */
    class Folder(
        formFolderUid: FormFolderUid,
        titleFolder: String,
        val isArchivedFolder: Boolean
    ) : FormsTemplateFolderModel ( FormsTemplateFolderModelUid.Folder(formFolderUid), titleFolder )

    /**
     * The inProgressCount value is nullable and left as given.
     */
    class Template(
        formTemplateUid: FormTemplateUid,
        titleTemplate: String,
        val inProgressCount: Int?,
        val canCreate: Boolean
    ) : FormsTemplateFolderModel( FormsTemplateFolderModelUid.Template(formTemplateUid), titleTemplate )
}
