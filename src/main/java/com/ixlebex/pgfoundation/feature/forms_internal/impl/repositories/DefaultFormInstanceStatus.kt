/*
 * Turns a stored form instance status into a FormInstanceStatus as a two-argument function object.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

internal object DefaultFormInstanceStatus : Function2<FormInstanceUid, DbEnum<FormInstanceStatus>, FormInstanceStatus> {
    /**
     * uid is ignored, so the result depends only on status; it comes from enumValue with
     * FormInstanceStatus.UNDEFINED passed in.
     */
    override fun invoke(uid: FormInstanceUid, status: DbEnum<FormInstanceStatus>): FormInstanceStatus =
        status.enumValue(FormInstanceStatus.UNDEFINED)
}
