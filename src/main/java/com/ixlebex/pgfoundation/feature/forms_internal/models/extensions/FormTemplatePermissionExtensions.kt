/*
 * Maps form template permission grants between the FormTemplatePermission entity and
 * FormTemplatePermissionModel, renaming permissionsMask to permissions and back.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.extensions

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplatePermission
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionGrantedByType
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionModel

/**
 * A grantedByType for which enumValue() yields null becomes UNDEFINED, and the mask is copied as
 * is.
 */
internal fun FormTemplatePermission.toFormTemplatePermissionModel() =
    FormTemplatePermissionModel(
        templateUid = this.templateUid,
        grantedByType = this.grantedByType.enumValue() ?: FormTemplatePermissionGrantedByType.UNDEFINED,
        grantedByUid = this.grantedByUid,
        permissions = this.permissionsMask
    )

/**
 * grantedByType is always wrapped in DbEnum.Value, so an UNDEFINED that came from reading is
 * written back as a value.
 */
internal fun FormTemplatePermissionModel.toFormTemplatePermission() =
    FormTemplatePermission(
        templateUid = this.templateUid,
        grantedByUid = this.grantedByUid,
        grantedByType = DbEnum.Value(this.grantedByType),
        permissionsMask = this.permissions
    )
