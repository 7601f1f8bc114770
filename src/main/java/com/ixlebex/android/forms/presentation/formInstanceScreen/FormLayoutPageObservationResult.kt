/*
 * Holds one combined snapshot of a form layout page: field values, reference actions, question
 * references, attachments and the field-to-section-item map. ObserveFormLayoutPageEffectMapper
 * emits these snapshots, and FormLayoutPageResultToAction consumes them.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.forms.models.FormFieldValueScopedModel
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionAttachment
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionReference
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionWithIssueTypeNameModel

/**
 * The lists are kept flat here. Grouping by field uid happens only when a snapshot is turned into
 * an action.
 */
data class FormLayoutPageObservationResult(
    val formQuestionValues: List<FormFieldValueScopedModel>,
    val formQuestionReferenceActions: List<FormLayoutActionWithIssueTypeNameModel>,
    val formQuestionReferences: List<FormQuestionReference>,
    val formQuestionAttachments: List<FormQuestionAttachment>,
    val formFieldUidToLayoutSectionItemUidMap: Map<FormFieldUid, FormLayoutSectionItemUid>
)
