/*
 * Builds a GetVisibleFormCountsByTemplateUids with the count first and the template uid second.
 * This is the same order VisibleFormCountsByTemplateUidsCursorMapper reads them from columns 0 and
 * 1.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormTemplateUid

internal object GetVisibleFormCountsByTemplateUidsFactory :
    Function2<Long, FormTemplateUid, GetVisibleFormCountsByTemplateUids> {
    override fun invoke(count: Long, formTemplateUid: FormTemplateUid): GetVisibleFormCountsByTemplateUids {
        return GetVisibleFormCountsByTemplateUids(
            count,
            formTemplateUid
        )
    }
}
