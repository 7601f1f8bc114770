/*
 * Builds a GetVisibleFormsForReferenceSelection from the 11 values of one reference-selection row.
 * The Function11 overload has this shape so that VisibleFormsForReferenceSelectionCursorMapper can
 * call it without knowing any row types. That overload casts each Any? to its column type and
 * delegates to the typed overload. The typed overload passes the values by position to the
 * constructor.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus


/**
 * With all Any? parameters, the object matches the Function11 type the cursor mapper stores. The
 * return type is Any, so callers must cast the result to GetVisibleFormsForReferenceSelection.
 */
internal object GetVisibleFormsForReferenceSelectionFactory : Function11<
    Any?,
    Any?,
    Any?,
    Any?,
    Any?,
    Any?,
    Any?,
    Any?,
    Any?,
    Any?,
    Any?,
    Any> {
  /**
   * The values bind to the constructor by position only, so the parameter order here must match
   * the constructor's order.
   */
  public operator fun invoke(
    uid: FormInstanceUid,
    createdByUid: OxygenUid,
    name: String?,
    formDate: RelativeDate?,
    relativeVersion: Long?,
    formTemplateUid: FormTemplateUid,
    layoutVersion: String?,
    formStatus: DbEnum<FormInstanceStatus>,
    updatedAt: AbsoluteDateTime,
    formTemplateName: String,
    formTemplateStatus: DbEnum<FormTemplateStatus>
  ): GetVisibleFormsForReferenceSelection = GetVisibleFormsForReferenceSelection(
    uid, createdByUid, name, formDate, relativeVersion, formTemplateUid, layoutVersion, formStatus,
        updatedAt,
    formTemplateName, formTemplateStatus)

  /**
   * uid..formTemplateStatus follow cursor columns 0..10. A null for a non-null type, such as formTemplateName,
   * fails the cast. The DbEnum type arguments are erased and unchecked.
   */
  public override fun invoke(
    uid: Any?,
    createdByUid: Any?,
    createdByName: Any?,
    formDate: Any?,
    formNum: Any?,
    formTemplateUid: Any?,
    formName: Any?,
    formStatus: Any?,
    updatedAt: Any?,
    formTemplateName: Any?,
    formTemplateStatus: Any?
  ): Any = invoke(
    uid as FormInstanceUid, createdByUid as OxygenUid, createdByName as String?, formDate as RelativeDate?, formNum as Long?, formTemplateUid as
        FormTemplateUid, formName as String?, formStatus as DbEnum<FormInstanceStatus>, updatedAt as AbsoluteDateTime, formTemplateName
        as String, formTemplateStatus as DbEnum<FormTemplateStatus>)
}
