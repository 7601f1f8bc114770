/*
 * Wraps a question's attachments and computes two counts once, at construction: all attachments,
 * and image or video attachments.
 */
package com.ixlebex.android.forms.domain.models

import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionAttachment

import kotlinx.collections.immutable.ImmutableList

data class FormQuestionAttachmentsDisplayModel(
    val attachments: ImmutableList<FormQuestionAttachment>,
) {
    val attachmentCount: Int = attachments.size
    /**
     * Only attachments with isImageOrVideo set are counted, so photoCount is never greater than
     * attachmentCount.
     */
    val photoCount: Int = attachments.count { it.isImageOrVideo }
}
