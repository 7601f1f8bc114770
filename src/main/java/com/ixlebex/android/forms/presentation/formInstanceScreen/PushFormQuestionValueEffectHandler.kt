/*
 * Pushes one answered form question to the processor's form field value repository, choosing the
 * repository method by the concrete FormQuestionAnswerModel subtype. Every branch sends the same
 * identifying data: operation description, form instance uid, form template uid and field uid.
 * Each also sends the current user id and a timestamp. Only the answer payload and the target
 * method differ between branches. The handler always returns NoOp, so the push changes no screen
 * state by itself.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.domain.models.FormQuestionAnswerModel
import com.ixlebex.android.forms.ext.encodeToBase64
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

class PushFormQuestionValueEffectHandler(
  private val processor: FormInstanceScreenProcessor
) : (FormInstanceScreenViewModel.Effect.PushFormQuestionValue) -> FormInstanceScreenViewModel.Action {
  override fun invoke(
    effect: FormInstanceScreenViewModel.Effect.PushFormQuestionValue
  ): FormInstanceScreenViewModel.Action {
    // The model is copied into a local so the when can smart-cast it. The branches still read
    // effect.formQuestionAnswerModel and cast it explicitly. Those casts rely on the property
    // returning the same model that was matched here.
    val answerModel = effect.formQuestionAnswerModel

    // This when is a statement, not an expression. A model subtype not listed below matches no
    // branch, so nothing is pushed and NoOp is still returned.
    when (answerModel) {
      is FormQuestionAnswerModel.MultipleSelect -> {
        // updatedAt is taken from AbsoluteDateTime.now() when this handler runs, not when the user
        // gave the answer. The same holds in every branch below.
        processor.formFieldValueRepository.pushMultipleSelectResponseAnswerValue(
          operationDescription = effect.formQuestionAnswerModel.operationDescription,
          formInstanceUid = effect.formInstanceUid,
          formTemplateUid = effect.formTemplateUid,
          formFieldUid = effect.formQuestionAnswerModel.formFieldUid,
          multipleSelectResponseAnswer = (effect.formQuestionAnswerModel as FormQuestionAnswerModel.MultipleSelect).answers,
          updatedAt = AbsoluteDateTime.now(),
          updatedBy = effect.currentUserAutodeskId
        )
      }
      is FormQuestionAnswerModel.SingleSelect -> {
        processor.formFieldValueRepository.pushSingleSelectResponseAnswerValue(
          operationDescription = effect.formQuestionAnswerModel.operationDescription,
          formInstanceUid = effect.formInstanceUid,
          formTemplateUid = effect.formTemplateUid,
          formFieldUid = effect.formQuestionAnswerModel.formFieldUid,
          singleSelectResponseAnswer = (effect.formQuestionAnswerModel as FormQuestionAnswerModel.SingleSelect).answer,
          updatedAt = AbsoluteDateTime.now(),
          updatedBy = effect.currentUserAutodeskId
        )
      }
      is FormQuestionAnswerModel.Date -> {
        processor.formFieldValueRepository.pushDateAnswerValue(
          operationDescription = effect.formQuestionAnswerModel.operationDescription,
          formInstanceUid = effect.formInstanceUid,
          formTemplateUid = effect.formTemplateUid,
          formFieldUid = effect.formQuestionAnswerModel.formFieldUid,
          dateAnswer = (effect.formQuestionAnswerModel as FormQuestionAnswerModel.Date).answer,
          updatedAt = AbsoluteDateTime.now(),
          updatedBy = effect.currentUserAutodeskId
        )
      }
      is FormQuestionAnswerModel.Number -> {
        processor.formFieldValueRepository.pushNumberResponseAnswerValue(
          operationDescription = effect.formQuestionAnswerModel.operationDescription,
          formInstanceUid = effect.formInstanceUid,
          formTemplateUid = effect.formTemplateUid,
          formFieldUid = effect.formQuestionAnswerModel.formFieldUid,
          numberResponseAnswer = (effect.formQuestionAnswerModel as FormQuestionAnswerModel.Number).answer,
          updatedAt = AbsoluteDateTime.now(),
          updatedBy = effect.currentUserAutodeskId
        )
      }
      is FormQuestionAnswerModel.Text -> {
        processor.formFieldValueRepository.pushTextResponseAnswerValue(
          operationDescription = effect.formQuestionAnswerModel.operationDescription,
          formInstanceUid = effect.formInstanceUid,
          formTemplateUid = effect.formTemplateUid,
          formFieldUid = effect.formQuestionAnswerModel.formFieldUid,
          textResponseAnswer = (effect.formQuestionAnswerModel as FormQuestionAnswerModel.Text).answer,
          updatedAt = AbsoluteDateTime.now(),
          updatedBy = effect.currentUserAutodeskId
        )
      }
      is FormQuestionAnswerModel.Preconfigured -> {
        processor.formFieldValueRepository.pushPreconfiguredResponseAnswerValue(
          operationDescription = effect.formQuestionAnswerModel.operationDescription,
          formInstanceUid = effect.formInstanceUid,
          formTemplateUid = effect.formTemplateUid,
          formFieldUid = effect.formQuestionAnswerModel.formFieldUid,
          preconfiguredResponseAnswer = (effect.formQuestionAnswerModel as FormQuestionAnswerModel.Preconfigured).answer,
          updatedAt = AbsoluteDateTime.now(),
          updatedBy = effect.currentUserAutodeskId
        )
      }
      is FormQuestionAnswerModel.Signature -> {
        // The signature is the only answer that is transformed before the push. Its SVG value is
        // Base64-encoded, and the signee name is sent with it. Every other branch passes its
        // answer through unchanged.
        processor.formFieldValueRepository.pushSignatureAnswerValue(
          operationDescription = effect.formQuestionAnswerModel.operationDescription,
          formInstanceUid = effect.formInstanceUid,
          formTemplateUid = effect.formTemplateUid,
          formFieldUid = effect.formQuestionAnswerModel.formFieldUid,
          signatureSvgValue = (effect.formQuestionAnswerModel as FormQuestionAnswerModel.Signature).signatureSvgValue.encodeToBase64(),
          signeeName = effect.formQuestionAnswerModel.signeeName,
          updatedAt = AbsoluteDateTime.now(),
          updatedBy = effect.currentUserAutodeskId
        )
      }
      is FormQuestionAnswerModel.Notes -> {
        // Notes go to pushFormFieldNote, which attaches them to the field, rather than to one of
        // the answer-value push methods.
        processor.formFieldValueRepository.pushFormFieldNote(
          operationDescription = effect.formQuestionAnswerModel.operationDescription,
          formInstanceUid = effect.formInstanceUid,
          formTemplateUid = effect.formTemplateUid,
          formFieldUid = effect.formQuestionAnswerModel.formFieldUid,
          notes = (effect.formQuestionAnswerModel as FormQuestionAnswerModel.Notes).notes,
          updatedAt = AbsoluteDateTime.now(),
          updatedBy = effect.currentUserAutodeskId
        )
      }
    }
    // The same action is returned for every answer type, so callers cannot tell from it which push
    // ran.
    return FormInstanceScreenViewModel.Action.NoOp
  }
}
