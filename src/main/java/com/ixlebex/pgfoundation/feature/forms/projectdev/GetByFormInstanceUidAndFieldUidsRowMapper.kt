/*
 * Packs the thirteen decoded values of a row into a GetByFormInstanceUidAndFieldUids, unchanged
 * and in the order given.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue

/**
 * Matches the mapper function type of GetByFormInstanceUidAndFieldUidsCursorMapper, so this
 * singleton can turn each cursor row into a GetByFormInstanceUidAndFieldUids.
 */
internal data object GetByFormInstanceUidAndFieldUidsRowMapper : (FormFieldUid, DbEnum<FormLayoutSectionItemValue>, String?, String?, String?, List<String>?, String?, RelativeDate?, Double?, String?, DbEnum<FormPreconfiguredResponseAnswer>?, AbsoluteDateTime, OxygenUid) -> GetByFormInstanceUidAndFieldUids {
  /**
   * Values are passed by position. valueName comes second here, where the FormFieldValue mappers
   * put the instance uid. Reordering the several String? parameters would still compile but mix up
   * fields.
   */
  override fun invoke(formFieldUid: FormFieldUid, valueName: DbEnum<FormLayoutSectionItemValue>, text1: String?, text2: String?, text3: String?, multipleSelectResponseAnswer: List<String>?, text4: String?, dateAnswer: RelativeDate?, number: Double?, text5: String?, preconfiguredResponseAnswer: DbEnum<FormPreconfiguredResponseAnswer>?, updatedAt: AbsoluteDateTime, updatedBy: OxygenUid): GetByFormInstanceUidAndFieldUids = GetByFormInstanceUidAndFieldUids(
      formFieldUid,
      valueName,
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
