/*
 * Read-only record of one form instance: uid, template uid and DbEnum status are required, while
 * form number, date, description and the name, name_ and name__ fields may each be null.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

data class GetFormInstancesByFormInstanceUids(
    val uid: FormInstanceUid,
    val formTemplateUid: FormTemplateUid,
    val formNum: Long?,
    val name: String?,
    val formDate: RelativeDate?,
    val description: String?,
    val name_: String?,
    val status: DbEnum<FormInstanceStatus>,
    val name__: String?
)
