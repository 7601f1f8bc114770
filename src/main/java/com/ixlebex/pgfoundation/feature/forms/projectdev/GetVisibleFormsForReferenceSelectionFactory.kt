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
 * Bridges the 11 untyped cursor values to GetVisibleFormsForReferenceSelection.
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
   * Arguments are positional. Reordering parameters here or in the result's constructor must be
   * done in both places.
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
   * p1..p11 follow cursor columns 0..10. A null for a non-null type, such as p10 formTemplateName,
   * fails the cast. The DbEnum type arguments are erased and unchecked.
   */
  public override fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?,
    p4: Any?,
    p5: Any?,
    p6: Any?,
    p7: Any?,
    p8: Any?,
    p9: Any?,
    p10: Any?,
    p11: Any?
  ): Any = invoke(
    p1 as FormInstanceUid, p2 as OxygenUid, p3 as String?, p4 as RelativeDate?, p5 as Long?, p6 as
        FormTemplateUid, p7 as String?, p8 as DbEnum<FormInstanceStatus>, p9 as AbsoluteDateTime, p10
        as String, p11 as DbEnum<FormTemplateStatus>)
}
