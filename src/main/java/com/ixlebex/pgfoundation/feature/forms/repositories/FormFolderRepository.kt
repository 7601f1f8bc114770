/*
 * Declares folder lookups: every folder, the children of one parent, or a single folder by uid.
 */
package com.ixlebex.pgfoundation.feature.forms.repositories

import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.forms.models.FormFolderModel

interface FormFolderRepository {

    fun getAllFormFolders(): ListQuery<FormFolderModel>

    /**
     * Accepts a null parent uid as well as a real one.
     */
    fun getByParentUid(formFolderUid: FormFolderUid?): ListQuery<FormFolderModel>

    fun getByUid(uid: FormFolderUid): OneQuery<FormFolderModel?>
}
