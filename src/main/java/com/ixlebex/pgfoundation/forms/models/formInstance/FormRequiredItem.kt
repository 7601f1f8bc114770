package com.ixlebex.pgfoundation.forms.models.formInstance

import com.ixlebex.pgfoundation.FormFieldUid

/**
 * Data for all of the required items (ie, Answer Question, or Reference Question to answer) for a FormInstance.
 */
data class FormRequiredItem(
  val formFieldUid: FormFieldUid,
  val sectionDisplayIndex: Int,
  val sectionItemDisplayIndex: Int?,
  val requiredItemType: Type
) {
  /**
   * Kind of required item, with its display order.
   */
  enum class Type(val displayOrder: Int) {
    /**
     * displayOrder puts answers before references; it is set explicitly, so reordering these
     * constants won't change it.
     */
    QUESTION_ANSWER(0),
    REFERENCE(1)
  }
}
