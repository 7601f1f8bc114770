/*
 * Copies a list of question attachments into an immutable list and wraps that list in the
 * attachments display model.
 */
package com.ixlebex.android.forms.domain.models

import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionAttachment

import kotlinx.collections.immutable.toImmutableList

fun List<FormQuestionAttachment>.toFormQuestionAttachmentsDisplayModel() =
    FormQuestionAttachmentsDisplayModel(
        attachments = this.toImmutableList()
    )
