package com.ixlebex.pgfoundation.feature.forms.repositories

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.forms.models.FormFieldValueModel
import com.ixlebex.pgfoundation.forms.models.FormFieldValueScopedModel
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionAttachment
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionReference

/**
 * Reads return ListQuery or OneQuery objects rather than values, while each push method creates
 * and queues an operation and returns its OperationUid.
 */
interface FormFieldValueRepository {

    /**
     * Takes no instance uid, so the result covers the stored values of every form instance, not
     * one form.
     */
    fun getAll(): ListQuery<FormFieldValueModel>

    /**
     * Returns every value of one instance; getByFormInstanceUidExcludeSignature is the variant
     * that leaves signature values out.
     */
    fun getByFormInstanceUid(uid: FormInstanceUid): ListQuery<FormFieldValueModel>

    /**
     * Same key as getByFormInstanceUid, but per its name signature answers, which
     * pushSignatureAnswerValue sends as an SVG string with a signee name, are left out.
     */
    fun getByFormInstanceUidExcludeSignature(
        uid: FormInstanceUid,
    ): ListQuery<FormFieldValueModel>

    /**
     * The result is nullable, so a field with no stored value for this instance yields null;
     * callers must handle absence rather than assume one value per field.
     */
    fun getByFormInstanceUidAndFormFieldUid(
        formInstanceUid: FormInstanceUid,
        formFieldUid: FormFieldUid,
    ): OneQuery<FormFieldValueModel?>

    /**
     * Returns a non-null Boolean, so a field with no photo reference gives false, never null.
     * FormInstanceRepository.getFormInstanceHasAnyPhotoReference answers the same for a whole
     * instance.
     */
    fun getFormQuestionHasAnyPhotoReference(
        formInstanceUid: FormInstanceUid,
        formFieldUid: FormFieldUid,
    ): OneQuery<Boolean>

    /**
     * References and attachments of one question are read by separate calls; this and
     * getQuestionAttachmentsByFormFieldUid take the same instance and field pair.
     */
    fun getQuestionReferencesByFormFieldUid(
        formInstanceUid: FormInstanceUid,
        formFieldUid: FormFieldUid,
    ): ListQuery<FormQuestionReference>

    /**
     * Single-field counterpart of FormInstanceRepository.getQuestionAttachmentsByFormFieldUids,
     * which takes a set of field uids instead of one.
     */
    fun getQuestionAttachmentsByFormFieldUid(
        formInstanceUid: FormInstanceUid,
        formFieldUid: FormFieldUid,
    ): ListQuery<FormQuestionAttachment>

    /**
     * Unlike the other lookups this also needs formLayoutUid, and it returns
     * FormFieldValueScopedModel rather than FormFieldValueModel. formFieldUids accepts any
     * Collection, so a List or a Set both work.
     */
    fun getByFormInstanceUidAndFormFieldUids(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid,
        formFieldUids: Collection<FormFieldUid>,
    ): ListQuery<FormFieldValueScopedModel>

    /**
     * Creates and pushes a form field value operation.
     *
     * @param operationDescription A description of the operation.
     * @param formInstanceUid The unique identifier of the form instance.
     * @param formFieldValue The form field value to be pushed.
     * @return The unique identifier of the created operation.
     */
    fun pushFormFieldValue(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldValue: FormFieldValueModel,
    ): OperationUid

    /**
     * Creates and queues a task to update the value ([FormFieldValue.formFieldUid]) of a preconfigured [FormField]
     * @param operationDescription The description of the operation
     * @param formInstanceUid The unique identifier of the form instance
     * @param formFieldUid The Preconfigured [FormField] for which the field value is being created
     * @param updatedAt The time at which the [FormFieldValueModel] is being updated
     * @param updatedBy The OxygenUid of the user which is updating the [FormFieldValueModel]
     * @param preconfiguredResponseAnswer The [FormPreconfiguredResponseAnswer] that the user is answering the [FormField] with.
     * @return The unique identifier of the created operation
     */
    fun pushPreconfiguredResponseAnswerValue(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldUid: FormFieldUid,
        preconfiguredResponseAnswer: FormPreconfiguredResponseAnswer?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
    ): OperationUid

    /**
     * Creates and queues a task to update the value ([FormFieldValue.formFieldUid]) of a [FormField]
     * @param operationDescription The description of the operation
     * @param formInstanceUid The unique identifier of the form instance
     * @param formFieldUid The [FormField] for which the field value is being created
     * @param updatedAt The time at which the [FormFieldValueModel] is being updated
     * @param updatedBy The OxygenUid of the user which is updating the [FormFieldValueModel]
     * @param textResponseAnswer The response answer that the user is answering the [FormField] with.
     * @return The unique identifier of the created operation
     */
    fun pushTextResponseAnswerValue(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldUid: FormFieldUid,
        textResponseAnswer: String?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
    ): OperationUid

    /**
     * Creates and queues a task to update the value ([FormFieldValue.formFieldUid]) of a [FormField]
     * @param operationDescription The description of the operation
     * @param formInstanceUid The unique identifier of the form instance
     * @param formFieldUid The [FormField] for which the field value is being created
     * @param updatedAt The time at which the [FormFieldValueModel] is being updated
     * @param updatedBy The OxygenUid of the user which is updating the [FormFieldValueModel]
     * @param singleSelectResponseAnswer The response answer that the user is answering the [FormField] with.
     * @return The unique identifier of the created operation
     */
    fun pushSingleSelectResponseAnswerValue(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldUid: FormFieldUid,
        singleSelectResponseAnswer: String?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
    ): OperationUid

    /**
     * Creates and queues a task to update the value ([FormFieldValue.formFieldUid]) of a [FormField]
     * @param operationDescription The description of the operation
     * @param formInstanceUid The unique identifier of the form instance
     * @param formFieldUid The [FormField] for which the field value is being created
     * @param updatedAt The time at which the [FormFieldValueModel] is being updated
     * @param updatedBy The OxygenUid of the user which is updating the [FormFieldValueModel]
     * @param multipleSelectResponseAnswer The response answer that the user is answering the [FormField] with.
     * @return The unique identifier of the created operation
     */
    fun pushMultipleSelectResponseAnswerValue(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldUid: FormFieldUid,
        multipleSelectResponseAnswer: List<String>?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
    ): OperationUid

    /**
     * Creates and queues a task to update the value ([FormFieldValue.formFieldUid]) of a [FormField]
     * @param operationDescription The description of the operation
     * @param formInstanceUid The unique identifier of the form instance
     * @param formFieldUid The [FormField] for which the field value is being created
     * @param updatedAt The time at which the [FormFieldValueModel] is being updated
     * @param updatedBy The OxygenUid of the user which is updating the [FormFieldValueModel]
     * @param numberResponseAnswer The response answer that the user is answering the [FormField] with.
     * @return The unique identifier of the created operation
     */
    fun pushNumberResponseAnswerValue(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldUid: FormFieldUid,
        numberResponseAnswer: Double?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
    ): OperationUid

    /**
     * Creates and queues a task to update the value ([FormFieldValue.formFieldUid]) of a [FormField]
     * @param operationDescription The description of the operation
     * @param formInstanceUid The unique identifier of the form instance
     * @param formFieldUid The [FormField] for which the field value is being created
     * @param updatedAt The time at which the [FormFieldValueModel] is being updated
     * @param updatedBy The OxygenUid of the user which is updating the [FormFieldValueModel]
     * @param signatureSvgValue The response answer that the user is answering the [FormField] with.
     * @param signeeName The name of the signee that the user is answering the [FormField] with.
     * @return The unique identifier of the created operation
     */
    fun pushSignatureAnswerValue(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldUid: FormFieldUid,
        signatureSvgValue: String?,
        signeeName: String?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
    ): OperationUid

    /**
     * Creates and queues a task to update the value ([FormFieldValue.formFieldUid]) of a [FormField]
     * @param operationDescription The description of the operation
     * @param formInstanceUid The unique identifier of the form instance
     * @param formFieldUid The [FormField] for which the field value is being created
     * @param updatedAt The time at which the [FormFieldValueModel] is being updated
     * @param updatedBy The OxygenUid of the user which is updating the [FormFieldValueModel]
     * @param dateAnswer The date that the user is answering the [FormField] with.
     * @return The unique identifier of the created operation
     */
    fun pushDateAnswerValue(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldUid: FormFieldUid,
        dateAnswer: RelativeDate?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
    ): OperationUid

    /**
     * Creates and queues a task to update the Note ([FormFieldValue.notes]) of a [FormField]
     * @param operationDescription The description of the operation
     * @param formInstanceUid The unique identifier of the form instance
     * @param formFieldUid The [FormField] for which the field value is being created
     * @param updatedAt The time at which the [FormFieldValueModel] is being updated
     * @param updatedBy The OxygenUid of the user which is updating the [FormFieldValueModel]
     * @param notes The notes that the Form author wants to push on to each Form Field
     * @return The unique identifier of the created operation
     */
    fun pushFormFieldNote(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldUid: FormFieldUid,
        notes: String?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
    ): OperationUid

}
