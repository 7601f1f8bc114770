/*
 * Models one answer to a form question as a sealed hierarchy of eight variants, one per kind of
 * answer value. Every variant pairs the field's uid and an operation description with a typed
 * payload that is nullable, so a model can exist with no value set. Being sealed, the hierarchy
 * allows exhaustive when expressions.
 */
package com.ixlebex.android.forms.domain.models

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer

sealed class FormQuestionAnswerModel {
    /**
     * Shared by all variants, so callers can find the field without checking which variant they
     * hold.
     */
    abstract val formFieldUid: FormFieldUid
    abstract val operationDescription: String

    data class Number(
        override val formFieldUid: FormFieldUid,
        override val operationDescription: String,
        val answer: Double?
    ) : FormQuestionAnswerModel()

    data class Preconfigured(
        override val formFieldUid: FormFieldUid,
        override val operationDescription: String,
        val answer: FormPreconfiguredResponseAnswer?
    ) : FormQuestionAnswerModel()

    data class Date(
        override val formFieldUid: FormFieldUid,
        override val operationDescription: String,
        val answer: RelativeDate?
    ) : FormQuestionAnswerModel()

    data class SingleSelect(
        override val formFieldUid: FormFieldUid,
        override val operationDescription: String,
        val answer: String?
    ) : FormQuestionAnswerModel()

    /**
     * Holds a list rather than one string, and a null list is a different value from an empty one.
     */
    data class MultipleSelect(
        override val formFieldUid: FormFieldUid,
        override val operationDescription: String,
        val answers: List<String>?
    ) : FormQuestionAnswerModel()

    data class Text(
        override val formFieldUid: FormFieldUid,
        override val operationDescription: String,
        val answer: String?
    ) : FormQuestionAnswerModel()

    /**
     * Its two values are nullable on their own, so a name can be present without signature SVG, or
     * the reverse.
     */
    data class Signature(
        override val formFieldUid: FormFieldUid,
        override val operationDescription: String,
        val signatureSvgValue: String?,
        val signeeName: String?
    ) : FormQuestionAnswerModel()

    data class Notes(
        override val formFieldUid: FormFieldUid,
        override val operationDescription: String,
        val notes: String?
    ) : FormQuestionAnswerModel()
}
