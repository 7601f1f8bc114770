/*
 * Pairs a form instance uid with its decoded status into a GetStatusByUid. Its signature matches
 * the two-value mapper that StatusByUidCursorMapper calls.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

internal object GetStatusByUidFactory :
    Function2<FormInstanceUid, DbEnum<FormInstanceStatus>, GetStatusByUid> {
    override fun invoke(
        uid: FormInstanceUid,
        status: DbEnum<FormInstanceStatus>
    ): GetStatusByUid {
        return GetStatusByUid(
            uid,
            status
        )
    }
}
