/*
 * Builds a GetAllCreateAbleFormTemplateNamesForUserLimited from an already decoded uid, name and
 * optional template type. Its parameter order matches the columns that
 * GetAllCreateAbleNamesCursorMapper decodes.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

internal object GetAllCreateAbleNamesRowFactory : Function3<FormTemplateUid, String, DbEnum<FormTemplateType>?, GetAllCreateAbleFormTemplateNamesForUserLimited> {
  override fun invoke(
    `uid`: FormTemplateUid,
    `name`: String,
    `templateType`: DbEnum<FormTemplateType>?
  ): GetAllCreateAbleFormTemplateNamesForUserLimited {
    // Arguments are passed on unchanged and in the same order, and templateType stays null when
    // its column was null.
    return GetAllCreateAbleFormTemplateNamesForUserLimited(uid, name, templateType)
  }
}
