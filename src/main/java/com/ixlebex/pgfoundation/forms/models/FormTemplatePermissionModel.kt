/*
 * Records one grant on a template: its grantee kind, grantee uid, and granted levels stored as a
 * bitmask Long. The secondary constructor takes flags and packs them, so editor plus viewer is
 * stored as 3.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormTemplateUid

data class FormTemplatePermissionModel(
    val templateUid: FormTemplateUid,
    val grantedByType: FormTemplatePermissionGrantedByType,
    val grantedByUid: String,
    @FormTemplatePermissionBitMask
    val permissions: Long
) {
    constructor(
        templateUid: FormTemplateUid,
        grantedByType: FormTemplatePermissionGrantedByType,
        grantedByUid: String,
        permissions: FormTemplatePermissions
    ) : this(
        templateUid,
        grantedByType,
        grantedByUid,
        permissions.toBitmask()
    )
}
