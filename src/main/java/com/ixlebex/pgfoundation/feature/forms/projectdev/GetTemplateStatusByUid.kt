/*
 * Immutable value pairing a form template uid with its status, wrapped in DbEnum.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus

data class GetTemplateStatusByUid(
    val uid: FormTemplateUid,

    val status: DbEnum<FormTemplateStatus>
)
