/*
 * Constructs a FormFieldValue from fourteen decoded row values, forwarding them positionally
 * without conversion or checks.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer

/**
 * Has the same function type as the mapper parameter of
 * GetByFormInstanceUidExcludeSignatureCursorMapper, so this singleton can be supplied there.
 */
internal data object GetByFormInstanceUidExcludeSignatureRowMapper : (FormFieldUid, FormInstanceUid, Boolean, String?, String?, String?, List<String>?, String?, RelativeDate?, Double?, String?, DbEnum<FormPreconfiguredResponseAnswer>?, AbsoluteDateTime, OxygenUid) -> FormFieldValue {
  /**
   * Nullability is preserved as given: nullable answers stay null, and only the uids, flag,
   * updatedAt and updatedBy are non-null. Argument order must follow the FormFieldValue
   * constructor, since same-typed String? values are not told apart by the compiler.
   */
  override fun invoke(formFieldUid: FormFieldUid, formInstanceUid_: FormInstanceUid, flag: Boolean, text1: String?, text2: String?, text3: String?, multipleSelectResponseAnswer: List<String>?, text4: String?, dateAnswer: RelativeDate?, number: Double?, text5: String?, preconfiguredResponseAnswer: DbEnum<FormPreconfiguredResponseAnswer>?, updatedAt: AbsoluteDateTime, updatedBy: OxygenUid): FormFieldValue = FormFieldValue(
      formFieldUid,
      formInstanceUid_,
      flag,
      text1,
      text2,
      text3,
      multipleSelectResponseAnswer,
      text4,
      dateAnswer,
      number,
      text5,
      preconfiguredResponseAnswer,
      updatedAt,
      updatedBy
  )
}
