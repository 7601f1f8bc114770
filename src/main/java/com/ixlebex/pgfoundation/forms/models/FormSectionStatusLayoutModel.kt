/*
 * Pairs a form section's uid with its number, title and status.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormSectionUid

data class FormSectionStatusLayoutModel(
  val uid: FormSectionUid,
  val number: Int,
  val title: String,
  val status: FormSectionStatus
)
