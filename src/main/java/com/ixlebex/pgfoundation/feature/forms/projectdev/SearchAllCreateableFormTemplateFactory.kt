/*
 * Supplies a typed five-argument mapper that wraps a search row's fields into
 * SearchAllCreateableFormTemplateAsFilterable. It has the Function5 shape that
 * SearchAllCreateableFormTemplateCursorMapper takes.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

internal object SearchAllCreateableFormTemplateFactory :
    Function5<FormTemplateUid, String, OxygenUid, AbsoluteDateTime, DbEnum<FormTemplateType>?, Any> {
  /**
   * The return type narrows Any to the concrete row type, so direct callers need no cast. The
   * parameter order must follow the cursor's column order.
   */
  override fun invoke(
    uid: FormTemplateUid,
    name: String,
    createdBy: OxygenUid,
    createdAt: AbsoluteDateTime,
    type: DbEnum<FormTemplateType>?
  ): SearchAllCreateableFormTemplateAsFilterable = SearchAllCreateableFormTemplateAsFilterable(
    uid,
    name,
    createdBy,
    createdAt,
    type
  )
}
