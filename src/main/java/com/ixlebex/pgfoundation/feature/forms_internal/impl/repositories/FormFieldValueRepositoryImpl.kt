/*
 * Stores and reads per-field answers of form instances through generated SQLDelight queries, and
 * turns local edits into push operations for sync. Reads run a query with a row mapper that turns
 * stored columns into FormFieldValueModel or FormFieldValueScopedModel, and wrap the result in
 * ListQuery or OneQuery. Each typed push method builds a value with at most one answer column
 * non-null and funnels into the private pushFormFieldValue. That method creates a
 * ModifyFormFieldValueOperation, hands it to the push consumer and returns its uid, while notes
 * take their own route through ModifyFormFieldNoteOperation. Both operation kinds receive this
 * repository and the download sync state repository. Writes split into a full upsert, a non-note
 * upsert and a note-only upsert, and deletes run by composite key, by form instance or for the
 * whole table.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.documents.DocumentCategory
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFieldValue
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFieldValueQueries
import com.ixlebex.pgfoundation.feature.forms.repositories.FormFieldValueRepository
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormFieldValueCompositeKey
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormFieldValue
import com.ixlebex.pgfoundation.feature.forms_internal.push.ModifyFormFieldNoteOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.ModifyFormFieldValueOperation
import com.ixlebex.pgfoundation.forms.models.FormFieldValueModel
import com.ixlebex.pgfoundation.forms.models.FormFieldValueScopedModel
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionAttachment
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionReference
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.SyncableRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

/**
 * The provider itself is stored, not its result, and it is called on every push, so the consumer
 * is resolved when an operation is queued rather than when the repository is built. Its result
 * must be a PushOperationConsumer, or the cast in the push methods throws ClassCastException.
 * projectUid is only passed on to ProjectScopedRepository.
 */
class FormFieldValueRepositoryImpl(
    private val pushOperationConsumerProvider: () -> Any,
    projectUid: ProjectUid,
    private val formFieldValueQueries: FormFieldValueQueries,
    private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository,
) : ProjectScopedRepository<FormFieldValue>(projectUid),
    SyncableRepository<FormFieldValue, FormFieldValueCompositeKey>,
    FormFieldValueRepository,
    Upsertable<FormFieldValue>,
    Deletable<FormFieldValueCompositeKey> {
    /**
     * The generated queries object doubles as the transacter, so callers can group this
     * repository's writes in one transaction through this property.
     */
    override val transacter: Transacter = formFieldValueQueries

    /**
     * Writes every column of the row, notes included, through the generated upsert.
     */
    override fun upsert(item: FormFieldValue) {
        formFieldValueQueries.upsert(item)
    }

    /**
     * Passes every column except notes, as typed values. No note value reaches this query, and
     * upsertFieldNote is the counterpart that writes notes alone.
     */
    fun upsertFieldValues(item: FormFieldValue) {
        formFieldValueQueries.upsertNonNoteFieldValues(
            formFieldUid = item.formFieldUid,
            formInstanceUid = item.formInstanceUid,
            signatureSvgValue = item.signatureSvgValue,
            signeeName = item.signeeName,
            multipleSelectResponseAnswer = item.multipleSelectResponseAnswer,
            singleSelectResponseAnswer = item.singleSelectResponseAnswer,
            dateAnswer = item.dateAnswer,
            numberResponseAnswer = item.numberResponseAnswer,
            textResponseAnswer = item.textResponseAnswer,
            preconfiguredResponseAnswer = item.preconfiguredResponseAnswer,
            deleted = item.deleted,
            updatedAt = item.updatedAt,
            updatedBy = item.updatedBy,
        )
    }

    /**
     * Unlike the other upserts, this query takes updatedAt and updatedBy as strings, converted
     * here with databaseString and uidString. Only the key, the notes and the update stamp are
     * passed.
     */
    fun upsertFieldNote(item: FormFieldValue) {
        formFieldValueQueries.upsertNotes(
            formFieldUid = item.formFieldUid,
            formInstanceUid = item.formInstanceUid,
            notes = item.notes,
            updatedAt = item.updatedAt.databaseString(),
            updatedBy = item.updatedBy.uidString,
        )
    }

    /**
     * Each full-row read passes formFieldValueModelMapper as the row mapper, so the query yields
     * domain models instead of generated rows.
     */
    override fun getAll(): ListQuery<FormFieldValueModel> = ListQuery(
        formFieldValueQueries.getAll(::formFieldValueModelMapper)
    )

    override fun getByFormInstanceUid(uid: FormInstanceUid): ListQuery<FormFieldValueModel> = ListQuery(
        formFieldValueQueries.getByFormInstanceUid(
            formInstanceUid = uid,
            mapper = ::formFieldValueModelMapper,
        )
    )

    /**
     * Uses the same mapper as getByFormInstanceUid; only the query differs.
     */
    override fun getByFormInstanceUidExcludeSignature(uid: FormInstanceUid): ListQuery<FormFieldValueModel> = ListQuery(
        formFieldValueQueries.getByFormInstanceUidExcludeSignature(
            formInstanceUid = uid,
            mapper = ::formFieldValueModelMapper,
        )
    )

    /**
     * The result type is nullable, leaving room for an instance and field pair that has no stored
     * value.
     */
    override fun getByFormInstanceUidAndFormFieldUid(
        formInstanceUid: FormInstanceUid,
        formFieldUid: FormFieldUid,
    ): OneQuery<FormFieldValueModel?> = OneQuery(
        formFieldValueQueries.getByFormInstanceUidAndFieldUid(
            formInstanceUid = formInstanceUid,
            formFieldUid = formFieldUid,
            mapper = ::formFieldValueModelMapper,
        )
    )

    /**
     * The enum is wrapped in DbEnum.Value for storage. A null argument stays null, so the pushed
     * value then carries no answer column at all.
     */
    override fun pushPreconfiguredResponseAnswerValue(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldUid: FormFieldUid,
        preconfiguredResponseAnswer: FormPreconfiguredResponseAnswer?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
    ): OperationUid {
        // Notes and every other answer column are null and deleted is false. Each push method
        // below builds the same shape, with a different single column set.
        return pushFormFieldValue(
            operationDescription = operationDescription,
            formInstanceUid = formInstanceUid,
            formTemplateUid = formTemplateUid,
            formFieldValue = FormFieldValue(
                formFieldUid = formFieldUid,
                formInstanceUid = formInstanceUid,
                deleted = false,
                notes = null,
                signatureSvgValue = null,
                signeeName = null,
                multipleSelectResponseAnswer = null,
                singleSelectResponseAnswer = null,
                dateAnswer = null,
                numberResponseAnswer = null,
                textResponseAnswer = null,
                preconfiguredResponseAnswer = preconfiguredResponseAnswer?.let { DbEnum.Value(it) },
                updatedAt = updatedAt,
                updatedBy = updatedBy,
            ),
        )
    }

    /**
     * FormInstanceRepositoryImpl both derives the relationship uid from the instance and field and
     * maps the rows, so lookup and mapping share one key scheme with that class.
     */
    override fun getQuestionReferencesByFormFieldUid(
        formInstanceUid: FormInstanceUid,
        formFieldUid: FormFieldUid,
    ): ListQuery<FormQuestionReference> = ListQuery(
        formFieldValueQueries.getQuestionReferencesByRelationshipEntityUid(
            relationshipEntityUid = FormInstanceRepositoryImpl.getFormItemRelationshipUid(
                formInstanceUid = formInstanceUid,
                formFieldUid = formFieldUid,
            ),
            mapper = FormInstanceRepositoryImpl::formQuestionReferenceMapper,
        )
    )

    /**
     * Looks up attachments by a domain entity uid that AttachmentModel derives from the instance
     * and field. The mapper ignores the first column and tags every row with the requested
     * formFieldUid. The elvis applies to the whole let, so a null extension yields
     * DocumentCategory.EMPTY, as does a null result from getByFileExtension.
     */
    override fun getQuestionAttachmentsByFormFieldUid(
        formInstanceUid: FormInstanceUid,
        formFieldUid: FormFieldUid,
    ): ListQuery<FormQuestionAttachment> = ListQuery(
        formFieldValueQueries.getQuestionAttachmentsByDomainEntityId(
            domainEntityId = AttachmentModel.getFormItemLevelDomainEntityUid(
                formInstanceUid = formInstanceUid,
                formFieldUid = formFieldUid,
            ),
            mapper = { _, attachmentFileExtension ->
                FormQuestionAttachment(
                    formFieldUid = formFieldUid,
                    documentCategory = attachmentFileExtension?.let { DocumentCategory.getByFileExtension(it) }
                        ?: DocumentCategory.EMPTY,
                )
            },
        )
    )

    /**
     * Uses the same relationship uid as getQuestionReferencesByFormFieldUid. The query returns a
     * Boolean directly, so no mapper is passed.
     */
    override fun getFormQuestionHasAnyPhotoReference(
        formInstanceUid: FormInstanceUid,
        formFieldUid: FormFieldUid,
    ): OneQuery<Boolean> = OneQuery(
        formFieldValueQueries.getFormQuestionHasAnyPhotoReference(
            formItemRelationshipUid = FormInstanceRepositoryImpl.getFormItemRelationshipUid(
                formInstanceUid = formInstanceUid,
                formFieldUid = formFieldUid,
            ),
        )
    )

    /**
     * The layout uid is a query argument alongside the instance and field uids. Rows map to scoped
     * models that carry a layout section item value in place of the instance uid and the deleted
     * flag.
     */
    override fun getByFormInstanceUidAndFormFieldUids(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid,
        formFieldUids: Collection<FormFieldUid>,
    ): ListQuery<FormFieldValueScopedModel> {
        return ListQuery(
            formFieldValueQueries.getByFormInstanceUidAndFieldUids(
                formInstanceUid = formInstanceUid,
                formLayoutUid = formLayoutUid,
                formFieldUids = formFieldUids,
                mapper = ::formFieldValueScopedModelMapper,
            )
        )
    }

    /**
     * The signature SVG and the signee name travel together in one value, and either may be null
     * on its own.
     */
    override fun pushSignatureAnswerValue(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldUid: FormFieldUid,
        signatureSvgValue: String?,
        signeeName: String?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
    ): OperationUid {
        return pushFormFieldValue(
            operationDescription = operationDescription,
            formInstanceUid = formInstanceUid,
            formTemplateUid = formTemplateUid,
            formFieldValue = FormFieldValue(
                formFieldUid = formFieldUid,
                formInstanceUid = formInstanceUid,
                deleted = false,
                notes = null,
                signatureSvgValue = signatureSvgValue,
                signeeName = signeeName,
                multipleSelectResponseAnswer = null,
                singleSelectResponseAnswer = null,
                dateAnswer = null,
                numberResponseAnswer = null,
                textResponseAnswer = null,
                preconfiguredResponseAnswer = null,
                updatedAt = updatedAt,
                updatedBy = updatedBy,
            ),
        )
    }

    // Groups the keys by form instance so each instance's fields are deleted with one query
    override fun delete(uids: Collection<FormFieldValueCompositeKey>) {
        // For keys (I1,F1), (I1,F2) and (I2,F3), the fold builds {I1: [F1, F2], I2: [F3]} and two
        // delete queries run. An empty collection runs none, and a repeated key repeats its field
        // uid in the list.
        uids.fold(mutableMapOf<FormInstanceUid, List<FormFieldUid>>()) { acc, item ->
            val map = acc
            if (item.formInstanceUid in map) {
                // List plus element returns a new list, which replaces the stored one. The !!
                // holds because the containment check just succeeded for this key.
                map[item.formInstanceUid] = (map[item.formInstanceUid]!! + item.formFieldUid)
            } else {
                map[item.formInstanceUid] = listOf(item.formFieldUid)
            }
            // The same mutable map is returned as the accumulator for the next key.
            map
        }.forEach { (formInstanceUid, formFieldUids) ->
            formFieldValueQueries.deleteByFormInstanceUidAndFieldUids(formInstanceUid, formFieldUids)
        }
    }

    override fun pushMultipleSelectResponseAnswerValue(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldUid: FormFieldUid,
        multipleSelectResponseAnswer: List<String>?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
    ): OperationUid {
        // An empty selection is turned into null, so [] and null are pushed alike, while a
        // non-empty list such as ["a"] passes through unchanged.
        return pushFormFieldValue(
            operationDescription = operationDescription,
            formInstanceUid = formInstanceUid,
            formTemplateUid = formTemplateUid,
            formFieldValue = FormFieldValue(
                formFieldUid = formFieldUid,
                formInstanceUid = formInstanceUid,
                deleted = false,
                notes = null,
                signatureSvgValue = null,
                signeeName = null,
                multipleSelectResponseAnswer = if (multipleSelectResponseAnswer != null && multipleSelectResponseAnswer.isEmpty()) null
                                               else multipleSelectResponseAnswer,
                singleSelectResponseAnswer = null,
                dateAnswer = null,
                numberResponseAnswer = null,
                textResponseAnswer = null,
                preconfiguredResponseAnswer = null,
                updatedAt = updatedAt,
                updatedBy = updatedBy,
            ),
        )
    }

    /**
     * Only singleSelectResponseAnswer is set. A null argument leaves every answer column null.
     */
    override fun pushSingleSelectResponseAnswerValue(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldUid: FormFieldUid,
        singleSelectResponseAnswer: String?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
    ): OperationUid {
        return pushFormFieldValue(
            operationDescription = operationDescription,
            formInstanceUid = formInstanceUid,
            formTemplateUid = formTemplateUid,
            formFieldValue = FormFieldValue(
                formFieldUid = formFieldUid,
                formInstanceUid = formInstanceUid,
                deleted = false,
                notes = null,
                signatureSvgValue = null,
                signeeName = null,
                multipleSelectResponseAnswer = null,
                singleSelectResponseAnswer = singleSelectResponseAnswer,
                dateAnswer = null,
                numberResponseAnswer = null,
                textResponseAnswer = null,
                preconfiguredResponseAnswer = null,
                updatedAt = updatedAt,
                updatedBy = updatedBy,
            ),
        )
    }

    /**
     * Only dateAnswer is set, and the RelativeDate goes into the value as given.
     */
    override fun pushDateAnswerValue(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldUid: FormFieldUid,
        dateAnswer: RelativeDate?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
    ): OperationUid {
        return pushFormFieldValue(
            operationDescription = operationDescription,
            formInstanceUid = formInstanceUid,
            formTemplateUid = formTemplateUid,
            formFieldValue = FormFieldValue(
                formFieldUid = formFieldUid,
                formInstanceUid = formInstanceUid,
                deleted = false,
                notes = null,
                signatureSvgValue = null,
                signeeName = null,
                multipleSelectResponseAnswer = null,
                singleSelectResponseAnswer = null,
                dateAnswer = dateAnswer,
                numberResponseAnswer = null,
                textResponseAnswer = null,
                preconfiguredResponseAnswer = null,
                updatedAt = updatedAt,
                updatedBy = updatedBy,
            ),
        )
    }

    /**
     * Only numberResponseAnswer is set, typed as Double.
     */
    override fun pushNumberResponseAnswerValue(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldUid: FormFieldUid,
        numberResponseAnswer: Double?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
    ): OperationUid {
        return pushFormFieldValue(
            operationDescription = operationDescription,
            formInstanceUid = formInstanceUid,
            formTemplateUid = formTemplateUid,
            formFieldValue = FormFieldValue(
                formFieldUid = formFieldUid,
                formInstanceUid = formInstanceUid,
                deleted = false,
                notes = null,
                signatureSvgValue = null,
                signeeName = null,
                multipleSelectResponseAnswer = null,
                singleSelectResponseAnswer = null,
                dateAnswer = null,
                numberResponseAnswer = numberResponseAnswer,
                textResponseAnswer = null,
                preconfiguredResponseAnswer = null,
                updatedAt = updatedAt,
                updatedBy = updatedBy,
            ),
        )
    }

    /**
     * Only textResponseAnswer is set, and the string is passed as given, empty or not.
     */
    override fun pushTextResponseAnswerValue(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldUid: FormFieldUid,
        textResponseAnswer: String?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
    ): OperationUid {
        return pushFormFieldValue(
            operationDescription = operationDescription,
            formInstanceUid = formInstanceUid,
            formTemplateUid = formTemplateUid,
            formFieldValue = FormFieldValue(
                formFieldUid = formFieldUid,
                formInstanceUid = formInstanceUid,
                deleted = false,
                notes = null,
                signatureSvgValue = null,
                signeeName = null,
                multipleSelectResponseAnswer = null,
                singleSelectResponseAnswer = null,
                dateAnswer = null,
                numberResponseAnswer = null,
                textResponseAnswer = textResponseAnswer,
                preconfiguredResponseAnswer = null,
                updatedAt = updatedAt,
                updatedBy = updatedBy,
            ),
        )
    }

    /**
     * Entry point for a caller that already holds a full model. The model is converted with
     * toFormFieldValue and handed to the private overload, which overload resolution picks by its
     * FormFieldValue parameter type.
     */
    override fun pushFormFieldValue(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldValue: FormFieldValueModel,
    ): OperationUid {
        return pushFormFieldValue(
            operationDescription = operationDescription,
            formInstanceUid = formInstanceUid,
            formTemplateUid = formTemplateUid,
            formFieldValue = formFieldValue.toFormFieldValue(),
        )
    }

    /**
     * A note edit is queued as its own operation type, separate from answer edits. The value built
     * here has notes as its only content and deleted set to false.
     */
    override fun pushFormFieldNote(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldUid: FormFieldUid,
        notes: String?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
    ): OperationUid {
        // Built as a FormFieldValueModel rather than a FormFieldValue, because
        // FormFieldNoteCreatable is made from the model type.
        val formFieldValue = FormFieldValueModel(
            formFieldUid = formFieldUid,
            formInstanceUid = formInstanceUid,
            deleted = false,
            notes = notes,
            signatureSvgValue = null,
            signeeName = null,
            multipleSelectResponseAnswer = null,
            singleSelectResponseAnswer = null,
            dateAnswer = null,
            numberResponseAnswer = null,
            textResponseAnswer = null,
            preconfiguredResponseAnswer = null,
            updatedAt = updatedAt,
            updatedBy = updatedBy,
        )

        // Like the value operation, it receives this repository and the sync state repository
        // along with the note content.
        val operation = ModifyFormFieldNoteOperation(
            description = operationDescription,
            formInstanceUid = formInstanceUid,
            formTemplateUid = formTemplateUid,
            formFieldNoteCreatable = ModifyFormFieldNoteOperation.FormFieldNoteCreatable.fromFormFieldValueModel(
                value = formFieldValue,
            ),
            formFieldValueRepository = this,
            syncStateRepository = projectDownloadSyncStateRepository,
        )

        (pushOperationConsumerProvider() as PushOperationConsumer).add(operation)

        // The operation's uid is the only handle the caller gets for the queued push.
        return operation.uid
    }

    /**
     * Shared end point of every answer push. It wraps the value in a
     * ModifyFormFieldValueOperation, queues it on the consumer the provider returns at this
     * moment, and returns its uid. This method itself writes nothing to the table.
     */
    private fun pushFormFieldValue(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldValue: FormFieldValue,
    ): OperationUid {
        // The operation keeps the value together with references to this repository and the sync
        // state repository.
        val operation = ModifyFormFieldValueOperation(
            description = operationDescription,
            formInstanceUid = formInstanceUid,
            formTemplateUid = formTemplateUid,
            formValueToModify = formFieldValue,
            formFieldValueRepository = this,
            syncStateRepository = projectDownloadSyncStateRepository
        )

        (pushOperationConsumerProvider() as PushOperationConsumer).add(operation)

        return operation.uid
    }

    /**
     * Takes no key and runs the generated deleteAll query.
     */
    override fun deleteAll() {
        formFieldValueQueries.deleteAll()
    }

    /**
     * Deletes the field values of all given instances in one query. The single-uid overload below
     * wraps its uid in a one-element list and calls the same query.
     */
    fun deleteByFormInstanceUid(uids: Collection<FormInstanceUid>) {
        formFieldValueQueries.deleteByFormInstanceUid(uids)
    }

    fun deleteByFormInstanceUid(uid: FormInstanceUid) {
        formFieldValueQueries.deleteByFormInstanceUid(listOf(uid))
    }

    /**
     * Targets the row identified by both parts of the composite key, whereas the collection
     * overload batches its keys per instance.
     */
    override fun delete(key: FormFieldValueCompositeKey) {
        formFieldValueQueries.delete(
            formInstanceUid = key.formInstanceUid,
            formFieldUid = key.formFieldUid,
        )
    }

    /**
     * Row mapper for the full-row reads. SQLDelight passes columns to custom mappers by position,
     * so the parameter order must follow the query's column order.
     */
    private fun formFieldValueModelMapper(
        formFieldUid: FormFieldUid,
        formInstanceUid: FormInstanceUid,
        deleted: Boolean,
        notes: String?,
        signatureSvgValue: String?,
        signeeName: String?,
        multipleSelectResponseAnswer: List<String>?,
        singleSelectResponseAnswer: String?,
        dateAnswer: RelativeDate?,
        numberResponseAnswer: Double?,
        textResponseAnswer: String?,
        preconfiguredResponseAnswer: DbEnum<FormPreconfiguredResponseAnswer>?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
    ): FormFieldValueModel {
        // preconfiguredResponseAnswer is unwrapped with enumValue(). Any null from it passes
        // through as null here, whereas the scoped mapper rejects a null layout value.
        return FormFieldValueModel(
            formFieldUid = formFieldUid,
            formInstanceUid = formInstanceUid,
            deleted = deleted,
            notes = notes,
            signatureSvgValue = signatureSvgValue,
            signeeName = signeeName,
            multipleSelectResponseAnswer = multipleSelectResponseAnswer,
            singleSelectResponseAnswer = singleSelectResponseAnswer,
            dateAnswer = dateAnswer,
            numberResponseAnswer = numberResponseAnswer,
            textResponseAnswer = textResponseAnswer,
            preconfiguredResponseAnswer = preconfiguredResponseAnswer?.enumValue(),
            updatedAt = updatedAt,
            updatedBy = updatedBy,
        )
    }

    /**
     * Mapper for getByFormInstanceUidAndFormFieldUids. Columns come in query order, with valueName
     * in place of the instance uid and the deleted flag.
     */
    private fun formFieldValueScopedModelMapper(
        formFieldUid: FormFieldUid,
        valueName: DbEnum<FormLayoutSectionItemValue>,
        notes: String?,
        signatureSvgValue: String?,
        signeeName: String?,
        multipleSelectResponseAnswer: List<String>?,
        singleSelectResponseAnswer: String?,
        dateAnswer: RelativeDate?,
        numberResponseAnswer: Double?,
        textResponseAnswer: String?,
        preconfiguredResponseAnswer: DbEnum<FormPreconfiguredResponseAnswer>?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
    ): FormFieldValueScopedModel {
        // If enumValue() returns null, requireNotNull throws IllegalArgumentException with this
        // message. The whole read then fails instead of yielding a row without a layout value.
        val layoutValue = requireNotNull(valueName.enumValue()) {
            "Form Layout Section Item Value enum value of $valueName is not supported."
        }

        // The resolved, non-null layout value is stored as formLayoutSectionItemValue, and the
        // preconfigured answer is unwrapped the same way as in the full-row mapper.
        return FormFieldValueScopedModel(
            formFieldUid = formFieldUid,
            formLayoutSectionItemValue = layoutValue,
            notes = notes,
            signatureSvgValue = signatureSvgValue,
            signeeName = signeeName,
            multipleSelectResponseAnswer = multipleSelectResponseAnswer,
            singleSelectResponseAnswer = singleSelectResponseAnswer,
            dateAnswer = dateAnswer,
            numberResponseAnswer = numberResponseAnswer,
            textResponseAnswer = textResponseAnswer,
            preconfiguredResponseAnswer = preconfiguredResponseAnswer?.enumValue(),
            updatedAt = updatedAt,
            updatedBy = updatedBy,
        )
    }
}
