/*
 * Key type that tells folder ids from template ids, so both kinds can sit in one list.
 */
package com.ixlebex.android.forms.domain.models.allforms

import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.FormTemplateUid

sealed class FormsTemplateFolderModelUid (

){
    /**
     * As data classes, two uids are equal only when they are the same subtype and hold equal ids.
     */
    data class Folder(
        val uid : FormFolderUid
    ) : FormsTemplateFolderModelUid()

    data class Template(
        val uid : FormTemplateUid
    ) : FormsTemplateFolderModelUid()
}
