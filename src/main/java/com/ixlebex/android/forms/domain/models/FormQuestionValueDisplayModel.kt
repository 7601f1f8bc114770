package com.ixlebex.android.forms.domain.models

import com.ixlebex.android.forms.ext.decodeFromBase64
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionAttachment
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionReference
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionWithIssueTypeNameModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue

/**
 * Each subclass pairs one layout value kind with its answer type. fromRawValues is where raw
 * values become one of these subclasses.
 */
sealed class FormQuestionValueDisplayModel {

    abstract val formFieldUid: FormFieldUid
    abstract val notes: String?

    /**
     * Method which can be overridden to produce a value of the [FormLayoutActionWithIssueTypeNameModel]
     * type. Such object signals if there is any need for a FormQuestion's reference placement.
     *  It uses [questionReferenceActions] list, and tries to find reference placement with its properties,
     *  that matches to a question's value model object that overrides the property.
     *
     *  By default no action is required and null is returned.
     */
    protected open fun getFormLayoutActionRequired(questionReferenceActions: List<FormLayoutActionWithIssueTypeNameModel>): FormLayoutActionWithIssueTypeNameModel? = null

    /**
     * None of the implementations carry notes into the answer model. Only the field uid, the
     * operation description and the answer fields are passed on.
     */
    abstract fun toFormQuestionAnswerModel(operationDescription: String): FormQuestionAnswerModel

    data class Text(
        override val formFieldUid: FormFieldUid,
        override val notes: String?,
        val answer: String?
    ) : FormQuestionValueDisplayModel() {
        override fun toFormQuestionAnswerModel(operationDescription: String): FormQuestionAnswerModel =
            FormQuestionAnswerModel.Text(
                formFieldUid = formFieldUid,
                operationDescription = operationDescription,
                answer = answer
            )
    }

    data class Number(
        override val formFieldUid: FormFieldUid,
        override val notes: String?,
        val answer: Double?
    ) : FormQuestionValueDisplayModel() {
        override fun toFormQuestionAnswerModel(operationDescription: String): FormQuestionAnswerModel =
            FormQuestionAnswerModel.Number(
                formFieldUid = formFieldUid,
                operationDescription = operationDescription,
                answer = answer
            )
    }

    data class SingleSelect(
        override val formFieldUid: FormFieldUid,
        override val notes: String?,
        val answer: String?
    ) : FormQuestionValueDisplayModel() {
        override fun toFormQuestionAnswerModel(operationDescription: String): FormQuestionAnswerModel =
            FormQuestionAnswerModel.SingleSelect(
                formFieldUid = formFieldUid,
                operationDescription = operationDescription,
                answer = answer
            )

        override fun getFormLayoutActionRequired(questionReferenceActions: List<FormLayoutActionWithIssueTypeNameModel>): FormLayoutActionWithIssueTypeNameModel? {
            // The first action in list order whose choice value equals this answer and which
            // requires a reference wins. Later matching actions are ignored.
            return questionReferenceActions.find { action ->
                action.conditionChoiceValue == this.answer
                        && action.effectType == FormLayoutActionEffectType.REQUIRE_REFERENCE
            }
        }
    }


    data class MultipleSelect(
        override val formFieldUid: FormFieldUid,
        override val notes: String?,
        val answers: List<String>?
    ) : FormQuestionValueDisplayModel() {
        override fun toFormQuestionAnswerModel(operationDescription: String): FormQuestionAnswerModel =
            FormQuestionAnswerModel.MultipleSelect(
                formFieldUid = formFieldUid,
                operationDescription = operationDescription,
                answers = answers
            )
    }

    data class Preconfigured(
        override val formFieldUid: FormFieldUid,
        override val notes: String?,
        val answer: FormPreconfiguredResponseAnswer?
    ) : FormQuestionValueDisplayModel() {
        override fun toFormQuestionAnswerModel(operationDescription: String): FormQuestionAnswerModel =
            FormQuestionAnswerModel.Preconfigured(
                formFieldUid = formFieldUid,
                operationDescription = operationDescription,
                answer = answer
            )

        override fun getFormLayoutActionRequired(questionReferenceActions: List<FormLayoutActionWithIssueTypeNameModel>): FormLayoutActionWithIssueTypeNameModel? {
            // Same rule as SingleSelect, but matched against the action's toggle value instead of
            // its choice value.
            return questionReferenceActions.find { action ->
                action.conditionToggleValue == this.answer
                        && action.effectType == FormLayoutActionEffectType.REQUIRE_REFERENCE
            }
        }
    }

    data class Date(
        override val formFieldUid: FormFieldUid,
        override val notes: String?,
        val answer: RelativeDate?
    ) : FormQuestionValueDisplayModel() {
        override fun toFormQuestionAnswerModel(operationDescription: String): FormQuestionAnswerModel =
            FormQuestionAnswerModel.Date(
                formFieldUid = formFieldUid,
                operationDescription = operationDescription,
                answer = answer
            )
    }

    data class Signature(
        override val formFieldUid: FormFieldUid,
        override val notes: String?,
        val signatureSvgValue: String?,
        val signeeName: String?,
        val updatedAt: AbsoluteDateTime
    ) : FormQuestionValueDisplayModel() {
        /**
         * Neither updatedAt nor notes is passed on. They stay on the display model only.
         */
        override fun toFormQuestionAnswerModel(operationDescription: String): FormQuestionAnswerModel =
            FormQuestionAnswerModel.Signature(
                formFieldUid = formFieldUid,
                operationDescription = operationDescription,
                signatureSvgValue = signatureSvgValue,
                signeeName = signeeName
            )
    }


    /*
     This method checks if a given question (value display model) in [FormInstance] contains a reference object
     that matches to the expectations of the requirement of the action that is related with the certain question.
     [FormLayoutActionWithIssueTypeNameModel] indicates if the question requires a reference to work,
     and if yes, it specifies if the reference is an Issue or a Photo. If it is a Photo, we check if
     there is at least one Photo reference or image/video attachment for the question to comply with the
     requirement. If it is an Issue, and there is no specified issueId provided, we can assume that as long
     as any Issue reference is associated with the question, the requirement is met. However, if issueId is
     present, it means that we want to establish if there is at least one Issue reference which is related
     with an Issue type defined by the requirement.

     Returns whether the requirement is met ([Pair.first]) together with the reference type required by the
     related action ([Pair.second]). If no reference is required, returns true and null.
    */
    fun hasRequiredReferenceWithRequiredType(
        questionReferenceActions: List<FormLayoutActionWithIssueTypeNameModel>,
        questionReferences: List<FormQuestionReference>?,
        questionAttachments: List<FormQuestionAttachment>?,
    ): Pair<Boolean, FormLayoutActionEffectReferenceType?> {
        // Each subclass decides which action applies. Types that don't override the lookup get
        // null, so they never require a reference.
        val formLayoutActionRequired: FormLayoutActionWithIssueTypeNameModel? =
            getFormLayoutActionRequired(questionReferenceActions)

        val referenceType: FormLayoutActionEffectReferenceType? = formLayoutActionRequired?.effectReferenceType

        // No matching action, or an action without a reference type, means nothing is required, so
        // the requirement counts as met and no type is reported.
        if (formLayoutActionRequired == null || referenceType == null) {
            return true to null
        } else {
            val res = when (referenceType) {
                FormLayoutActionEffectReferenceType.PHOTO ->
                    questionReferences?.any { it is FormQuestionReference.Photo } == true
                            || questionAttachments?.any { it.isImageOrVideo } == true
                FormLayoutActionEffectReferenceType.ISSUE ->
                    if (formLayoutActionRequired.effectIssueTypeId == null) {
                        questionReferences?.any { it is FormQuestionReference.Issue } == true
                    } else {
                        questionReferences?.filterIsInstance<FormQuestionReference.Issue>()
                            ?.any {
                                // Only Issue references whose issueTypeUid string equals the
                                // required id count. A reference with a null issueTypeUid never
                                // matches a non-null id.
                                it.issueTypeUid?.uidString == formLayoutActionRequired.effectIssueTypeId
                            } == true
                    }
            }

            // The reference type is returned even when the requirement is met, so callers can tell
            // which kind of reference was checked or is missing.
            return res to referenceType
        }
    }

    companion object {
        /**
         * Only the answer argument that fits formLayoutSectionItemValue is read. All other answer
         * arguments are ignored, so passing the wrong one yields a model with a null answer.
         */
        fun fromRawValues(formLayoutSectionItemValue: FormLayoutSectionItemValue,
                          formFieldUid: FormFieldUid,
                          notes: String?,
                          signatureSvgValueBase64: String? = null,
                          signeeName: String? = null,
                          multipleSelectResponseAnswer: List<String>? = null,
                          singleSelectResponseAnswer: String? = null,
                          dateAnswer: RelativeDate? = null,
                          numberResponseAnswer: Double? = null,
                          textResponseAnswer: String? = null,
                          preconfiguredResponseAnswer: FormPreconfiguredResponseAnswer? = null,
                          updatedAt: AbsoluteDateTime): FormQuestionValueDisplayModel =
            when (formLayoutSectionItemValue) {
                // The when has no else branch, so adding a new layout value kind fails to compile
                // until it gets a mapping here.
                FormLayoutSectionItemValue.CHOICE -> SingleSelect(formFieldUid = formFieldUid, notes = notes, answer = singleSelectResponseAnswer)
                FormLayoutSectionItemValue.ARRAY -> MultipleSelect(formFieldUid = formFieldUid, notes = notes, answers = multipleSelectResponseAnswer)
                FormLayoutSectionItemValue.TOGGLE -> Preconfigured(formFieldUid = formFieldUid, notes = notes, answer = preconfiguredResponseAnswer)
                FormLayoutSectionItemValue.NUMBER -> Number(formFieldUid = formFieldUid, notes = notes, answer = numberResponseAnswer)
                FormLayoutSectionItemValue.SVG -> Signature(
                    formFieldUid = formFieldUid,
                    notes = notes,
                    signatureSvgValue = signatureSvgValueBase64.decodeFromBase64(),
                    signeeName = signeeName,
                    updatedAt = updatedAt
                )
                FormLayoutSectionItemValue.TEXT -> Text(formFieldUid = formFieldUid, notes = notes, answer = textResponseAnswer)
                FormLayoutSectionItemValue.DATE -> Date(formFieldUid = formFieldUid, notes = notes, answer = dateAnswer)
            }
    }
}
