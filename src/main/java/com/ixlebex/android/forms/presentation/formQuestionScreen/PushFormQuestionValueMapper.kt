/*
 * Saves one question answer for a form instance: the answer model's subtype picks which repository
 * push method is called, and each call gets the operation description, instance and template uids,
 * field uid, the answer payload, a timestamp and the current user's id from the effect. The mapper
 * reports NoOp after the push, so pushing never changes screen state through its own result.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

import com.ixlebex.android.forms.domain.models.FormQuestionAnswerModel
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Holds no state besides the processor, whose formFieldValueRepository does all the writes.
 */
internal class PushFormQuestionValueMapper(
    private val formQuestionScreenProcessor: FormQuestionScreenViewModel.FormQuestionScreenProcessor
) : (FormQuestionScreenViewModel.Effect.PushFormQuestionValue) -> FormQuestionScreenViewModel.Action {
    /**
     * Work happens as a side effect inside invoke; any value the push calls return is not used,
     * and an exception from a push leaves invoke without returning an action.
     */
    override fun invoke(pushFormQuestionEffect: FormQuestionScreenViewModel.Effect.PushFormQuestionValue): FormQuestionScreenViewModel.Action {
        // Smart casts let each branch read the subtype's own fields, such as answers for
        // MultipleSelect or answer for the single-value kinds.
        when (pushFormQuestionEffect.formQuestionAnswerModel) {
            is FormQuestionAnswerModel.MultipleSelect -> {
                // MultipleSelect is the one branch that passes the answers collection instead of a
                // single answer value.
                formQuestionScreenProcessor.formFieldValueRepository.pushMultipleSelectResponseAnswerValue(
                        pushFormQuestionEffect.formQuestionAnswerModel.operationDescription,
                        pushFormQuestionEffect.formInstanceUid,
                        pushFormQuestionEffect.formTemplateUid,
                        pushFormQuestionEffect.formQuestionAnswerModel.formFieldUid,
                        pushFormQuestionEffect.formQuestionAnswerModel.answers,
                        AbsoluteDateTime.now(),
                        pushFormQuestionEffect.currentUserAutodeskId)
            }
            is FormQuestionAnswerModel.SingleSelect -> {
                // The timestamp comes from AbsoluteDateTime.now() inside each branch, so it marks
                // the moment of the push, not when the effect was created.
                formQuestionScreenProcessor.formFieldValueRepository.pushSingleSelectResponseAnswerValue(
                        pushFormQuestionEffect.formQuestionAnswerModel.operationDescription,
                        pushFormQuestionEffect.formInstanceUid,
                        pushFormQuestionEffect.formTemplateUid,
                        pushFormQuestionEffect.formQuestionAnswerModel.formFieldUid,
                        pushFormQuestionEffect.formQuestionAnswerModel.answer,
                        AbsoluteDateTime.now(),
                        pushFormQuestionEffect.currentUserAutodeskId)
            }
            is FormQuestionAnswerModel.Date -> {
                // Date, Number, Text and Preconfigured all forward the same argument order with
                // one answer value; only the repository method differs.
                formQuestionScreenProcessor.formFieldValueRepository.pushDateAnswerValue(
                        pushFormQuestionEffect.formQuestionAnswerModel.operationDescription,
                        pushFormQuestionEffect.formInstanceUid,
                        pushFormQuestionEffect.formTemplateUid,
                        pushFormQuestionEffect.formQuestionAnswerModel.formFieldUid,
                        pushFormQuestionEffect.formQuestionAnswerModel.answer,
                        AbsoluteDateTime.now(),
                        pushFormQuestionEffect.currentUserAutodeskId)
            }
            is FormQuestionAnswerModel.Number -> {
                formQuestionScreenProcessor.formFieldValueRepository.pushNumberResponseAnswerValue(
                        pushFormQuestionEffect.formQuestionAnswerModel.operationDescription,
                        pushFormQuestionEffect.formInstanceUid,
                        pushFormQuestionEffect.formTemplateUid,
                        pushFormQuestionEffect.formQuestionAnswerModel.formFieldUid,
                        pushFormQuestionEffect.formQuestionAnswerModel.answer,
                        AbsoluteDateTime.now(),
                        pushFormQuestionEffect.currentUserAutodeskId)
            }
            is FormQuestionAnswerModel.Text -> {
                formQuestionScreenProcessor.formFieldValueRepository.pushTextResponseAnswerValue(
                        pushFormQuestionEffect.formQuestionAnswerModel.operationDescription,
                        pushFormQuestionEffect.formInstanceUid,
                        pushFormQuestionEffect.formTemplateUid,
                        pushFormQuestionEffect.formQuestionAnswerModel.formFieldUid,
                        pushFormQuestionEffect.formQuestionAnswerModel.answer,
                        AbsoluteDateTime.now(),
                        pushFormQuestionEffect.currentUserAutodeskId)
            }
            is FormQuestionAnswerModel.Preconfigured -> {
                formQuestionScreenProcessor.formFieldValueRepository.pushPreconfiguredResponseAnswerValue(
                        pushFormQuestionEffect.formQuestionAnswerModel.operationDescription,
                        pushFormQuestionEffect.formInstanceUid,
                        pushFormQuestionEffect.formTemplateUid,
                        pushFormQuestionEffect.formQuestionAnswerModel.formFieldUid,
                        pushFormQuestionEffect.formQuestionAnswerModel.answer,
                        AbsoluteDateTime.now(),
                        pushFormQuestionEffect.currentUserAutodeskId)
            }
            is FormQuestionAnswerModel.Signature -> {
                // Signature sends two payload values, the SVG data and the signee name, so its
                // call has one more argument than the others.
                formQuestionScreenProcessor.formFieldValueRepository.pushSignatureAnswerValue(
                        pushFormQuestionEffect.formQuestionAnswerModel.operationDescription,
                        pushFormQuestionEffect.formInstanceUid,
                        pushFormQuestionEffect.formTemplateUid,
                        pushFormQuestionEffect.formQuestionAnswerModel.formFieldUid,
                        pushFormQuestionEffect.formQuestionAnswerModel.signatureSvgValue,
                        pushFormQuestionEffect.formQuestionAnswerModel.signeeName,
                        AbsoluteDateTime.now(),
                        pushFormQuestionEffect.currentUserAutodeskId)
            }
            is FormQuestionAnswerModel.Notes -> {
                // Notes are written through pushFormFieldNote with the notes text, not through one
                // of the answer-value pushes.
                formQuestionScreenProcessor.formFieldValueRepository.pushFormFieldNote(
                        pushFormQuestionEffect.formQuestionAnswerModel.operationDescription,
                        pushFormQuestionEffect.formInstanceUid,
                        pushFormQuestionEffect.formTemplateUid,
                        pushFormQuestionEffect.formQuestionAnswerModel.formFieldUid,
                        pushFormQuestionEffect.formQuestionAnswerModel.notes,
                        AbsoluteDateTime.now(),
                        pushFormQuestionEffect.currentUserAutodeskId)
            }
        }
        // Returned on every branch; the action carries no data about what was pushed.
        return FormQuestionScreenViewModel.Action.NoOp
    }
}
