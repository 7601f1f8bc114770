/*
 * Builds a GetFilterableBySearchQuery from the nine values produced by
 * FilterableBySearchCursorMapper. Its parameter types and order match that mapper's lambda
 * exactly, so this object can be passed as the mapper to get typed rows instead of Any.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

internal object FilterableBySearchQueryFactory : Function9<FormInstanceUid, FormTemplateUid, DbEnum<FormInstanceStatus>, String?, OxygenUid, RelativeDate?, GGLocationUid?, RelativeDate?, DbEnum<FormTemplateType>?, GetFilterableBySearchQuery> {
    /**
     * Makes a plain constructor call with no validation, and any null optional value is stored as
     * null.
     */
    override fun invoke(
        uid: FormInstanceUid, formTemplateUid: FormTemplateUid, status: DbEnum<FormInstanceStatus>, name: String?, createdBy: OxygenUid, date: RelativeDate?, locationUid: GGLocationUid?, dueDate: RelativeDate?, templateType: DbEnum<FormTemplateType>?
    ): GetFilterableBySearchQuery =
        GetFilterableBySearchQuery(uid, formTemplateUid, status, name, createdBy, date, locationUid, dueDate, templateType)
}
