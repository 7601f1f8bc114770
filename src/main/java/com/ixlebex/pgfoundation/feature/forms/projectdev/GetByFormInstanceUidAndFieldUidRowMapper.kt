/*
 * Builds a FormFieldValue from the fourteen already-decoded values of a row, passing each value
 * unchanged into the constructor in the order received.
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
 * Its function type is exactly the mapper parameter of
 * GetByFormInstanceUidAndFieldUidCursorMapper, so this singleton can be handed there to yield
 * FormFieldValue rows.
 */
internal data object GetByFormInstanceUidAndFieldUidRowMapper : (FormFieldUid, FormInstanceUid, Boolean, String?, String?, String?, List<String>?, String?, RelativeDate?, Double?, String?, DbEnum<FormPreconfiguredResponseAnswer>?, AbsoluteDateTime, OxygenUid) -> FormFieldValue {
  /**
   * Arguments go in by position, so the six String? parameters must stay in the constructor's
   * order. Swapping two of them still compiles but silently moves data between fields.
   */
  override fun invoke(formFieldUid_: FormFieldUid, formInstanceUid_: FormInstanceUid, flag: Boolean, text1: String?, text2: String?, text3: String?, multipleSelectResponseAnswer: List<String>?, text4: String?, dateAnswer: RelativeDate?, number: Double?, text5: String?, preconfiguredResponseAnswer: DbEnum<FormPreconfiguredResponseAnswer>?, updatedAt: AbsoluteDateTime, updatedBy: OxygenUid): FormFieldValue = FormFieldValue(
      formFieldUid_,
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
