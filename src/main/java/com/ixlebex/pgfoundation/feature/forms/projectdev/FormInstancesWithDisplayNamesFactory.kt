/*
 * Builds a GetFormInstancesWithDisplayNamesAndSectionItemByFormInstanceUid from the fifteen values
 * decoded by FormInstancesWithDisplayNamesCursorMapper. Its parameter types and order match that
 * mapper's lambda, so it can serve directly as the mapper.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

internal object FormInstancesWithDisplayNamesFactory : Function15<FormInstanceUid, AbsoluteDateTime, String?, RelativeDate?, Long?, FormTemplateUid, String?, DbEnum<FormInstanceStatus>, AbsoluteDateTime, String?, String?, Long, Long?, String?, FormFieldUid, GetFormInstancesWithDisplayNamesAndSectionItemByFormInstanceUid> {
    /**
     * Passes arguments straight to the constructor in order. Swapping same-typed neighbours such
     * as extra1 and extra2, or createdAt and updatedAt, would compile but store the values under
     * the wrong fields.
     */
    override fun invoke(
        uid: FormInstanceUid, createdAt: AbsoluteDateTime, name: String?, formDate: RelativeDate?, sequence: Long?, formTemplateUid: FormTemplateUid, description: String?, status: DbEnum<FormInstanceStatus>, updatedAt: AbsoluteDateTime, extra1: String?, extra2: String?, count: Long, extra3: Long?, extra4: String?, formFieldUid: FormFieldUid
    ): GetFormInstancesWithDisplayNamesAndSectionItemByFormInstanceUid =
        GetFormInstancesWithDisplayNamesAndSectionItemByFormInstanceUid(
            uid, createdAt, name, formDate, sequence, formTemplateUid, description, status, updatedAt, extra1, extra2, count, extra3, extra4, formFieldUid
        )
}
