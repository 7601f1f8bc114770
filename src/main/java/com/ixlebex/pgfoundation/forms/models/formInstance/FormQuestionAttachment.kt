package com.ixlebex.pgfoundation.forms.models.formInstance

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.domain.models.documents.DocumentCategory

/**
 * Attachment data for a single question in a FormInstance.
 */
data class FormQuestionAttachment(
  val formFieldUid: FormFieldUid,
  val documentCategory: DocumentCategory
) {
  /**
   * True only for IMAGE or VIDEO; declared in the body, so equals and toString ignore it.
   */
  val isImageOrVideo = documentCategory == DocumentCategory.IMAGE || documentCategory == DocumentCategory.VIDEO
}
