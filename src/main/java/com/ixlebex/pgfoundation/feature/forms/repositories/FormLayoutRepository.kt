/*
 * Declares reading every form layout or one layout by uid.
 */
package com.ixlebex.pgfoundation.feature.forms.repositories

import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutModel

interface FormLayoutRepository {

    fun getAll(): ListQuery<FormLayoutModel>

    /**
     * The result type is nullable, so an unknown uid can surface as null.
     */
    fun getByUid(uid: FormLayoutUid): OneQuery<FormLayoutModel?>
}
