package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormTemplateUid

/**
 * Model that represnts a FormTemplate that lives in a folder.
 */
data class FormTemplateInFolderModel(
    val uid: FormTemplateUid,
    val name: String,
    val countInstances: Long,
    val canCreate: Boolean
)
