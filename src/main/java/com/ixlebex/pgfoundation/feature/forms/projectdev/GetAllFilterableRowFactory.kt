/*
 * Builds a GetAllCreateableFormTemplateAsFilterable from five decoded values. It takes them in the
 * same order as the columns that GetAllFilterableCursorMapper decodes, so the two must change
 * together.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

internal object GetAllFilterableRowFactory : Function5<FormTemplateUid, String, OxygenUid, AbsoluteDateTime, DbEnum<FormTemplateType>?, GetAllCreateableFormTemplateAsFilterable> {
  override fun invoke(
    `uid`: FormTemplateUid,
    `name`: String,
    `createdBy`: OxygenUid,
    `createdAt`: AbsoluteDateTime,
    `templateType`: DbEnum<FormTemplateType>?
  ): GetAllCreateableFormTemplateAsFilterable {
    // Only a direct constructor call with no validation, so a null templateType passes through as
    // null.
    return GetAllCreateableFormTemplateAsFilterable(uid, name, createdBy, createdAt, templateType)
  }
}
