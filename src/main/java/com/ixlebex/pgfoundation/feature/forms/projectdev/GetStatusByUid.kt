/*
 * Pairs a form instance uid with its status, which is wrapped in DbEnum and is never null.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

data class GetStatusByUid(
    val uid: FormInstanceUid,
    val status: DbEnum<FormInstanceStatus>,
)
