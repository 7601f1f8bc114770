package com.ixlebex.pgfoundation.forms.models.formInstance

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType

/**
 * Data for a single Reference Question that is required to be answered by the user.
 */
data class FormQuestionRequiredReference(
  val formFieldUid: FormFieldUid,
  val effectReferenceType: FormLayoutActionEffectReferenceType,
  val effectIssueTypeId: GGIssueTypeUid?,
  val sectionDisplayIndex: Int,
  val sectionItemDisplayIndex: Int?
)
