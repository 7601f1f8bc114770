package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Contains information about a Forms folder
 */
data class FormFolderModel(
    /** Unique ID in the Forms service */
    val uid: FormFolderUid,
    /** The UID of the parent folder */
    val parentUid: FormFolderUid? = null,
    /** Name of the folder */
    val name: String,
    val createdAt: AbsoluteDateTime,
    val userCreatedAt: AbsoluteDateTime?,
    val updatedAt: AbsoluteDateTime,
    val createdBy: OxygenUid,
    val updatedBy: OxygenUid? = null,
    val isArchivedTemplatesFolder: Boolean = false
) {
    companion object {
        /**
         * Builds a root folder with no parent, flagged as the archived templates folder. Both user
         * fields hold the same fixed id, and userCreatedAt is null. The two now() calls may return
         * slightly different times.
         */
        fun archivedTemplateFolderModel(name: String) =
            FormFolderModel(
                FormFolderUid(),
                null,
                name,
                AbsoluteDateTime.now(),
                null,
                AbsoluteDateTime.now(),
                OxygenUid("AUTODESK"),
                OxygenUid("AUTODESK"),
                true
            )
    }
}
