/*
 * Builds a GetFormInstancesByFormInstanceUids from the nine values decoded by
 * FormInstancesByUidsCursorMapper. Its parameter types and order match that mapper's lambda, so it
 * can be used as that mapper.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

internal object FormInstancesByUidsFactory : Function9<FormInstanceUid, FormTemplateUid, Long?, String?, RelativeDate?, String?, String?, DbEnum<FormInstanceStatus>, String?, GetFormInstancesByFormInstanceUids> {
    /**
     * The formDate parameter receives the value the cursor mapper calls date, read from column 4.
     */
    override fun invoke(
        uid: FormInstanceUid, formTemplateUid: FormTemplateUid, sequence: Long?, name: String?, formDate: RelativeDate?, description: String?, location: String?, status: DbEnum<FormInstanceStatus>, extra: String?
    ): GetFormInstancesByFormInstanceUids =
        GetFormInstancesByFormInstanceUids(uid, formTemplateUid, sequence, name, formDate, description, location, status, extra)
}
