/*
 * Carries a form template's uid and name with a Long instance count and a Boolean create flag.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormTemplateUid

data class GetNamesByFormFolderUidAndTemplateStatusWithInstancesCount(
    val uid: FormTemplateUid,
    val name: String,
    val countInstances: Long,
    val canCreate: Boolean
)
