/*
 * Holds a Long count alongside a form template uid as one immutable value.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormTemplateUid

data class GetVisibleFormCountsByTemplateUids(
    val count: Long,

    val formTemplateUid: FormTemplateUid
)
