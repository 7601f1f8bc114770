/*
 * Records one edit to a single form field's value as a queued push operation that can be applied
 * locally, undone and sent to the server. Its state is a serializable snapshot of the field value
 * plus the form template uid. commit and rollback both write a snapshot into the local repository
 * through upsertFieldValues. fetchCurrentState reads the stored value, or builds an empty
 * placeholder when none exists. performOperation sends the new state's value in a request. A later
 * edit to the same field of the same form instance can be merged in, replacing this operation's
 * value.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFieldValue
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormFieldValueRepositoryImpl
import com.ixlebex.pgfoundation.forms.models.FormFieldValueModel
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.MergableOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.ModifyOperation

import kotlinx.serialization.Serializable

/**
 * Identified for merging by the pair of form instance uid and form field uid held in
 * valueToModify, not by the template or project.
 */
class ModifyFormFieldValueOperation : ModifyOperation<ModifyFormFieldValueOperation.ModifyFormFieldValuesOperationState>, MergableOperation {

  private val formFieldValueRepository: FormFieldValueRepositoryImpl
  private val formInstanceUid: FormInstanceUid
  private val projectUid: ProjectUid
  private val formTemplateUid: FormTemplateUid
  /**
   * Mutable because merge swaps in the later operation's snapshot; canMerge and fetchCurrentState
   * read their uids from here.
   */
  private var valueToModify: FormFieldValueCreatable
  private val syncStateRepository: ProjectDownloadSyncStateRepository

  /**
   * Related target is the whole form instance, while the targetUid passed to the base class is the
   * individual field's uid.
   */
  override val relatedTargetIdentifiers: List<String> get() = listOf(formInstanceUid.uidString)

  /**
   * Used for a fresh edit: the new state and valueToModify are both built from the same
   * FormFieldValue, and the template uid travels inside the serialized state.
   */
  constructor(
    description: String,
    formInstanceUid: FormInstanceUid,
    formTemplateUid: FormTemplateUid,
    formValueToModify: FormFieldValue,
    formFieldValueRepository: FormFieldValueRepositoryImpl,
    syncStateRepository: ProjectDownloadSyncStateRepository
  ) : super(
    localizedDescription = description,
    newState = SerializableValue(ModifyFormFieldValuesOperationState.fromFormFieldValue(formValueToModify, formTemplateUid), ModifyFormFieldValuesOperationState.serializer()),
    targetUid = formValueToModify.formFieldUid.uidString
  ) {
    this.formFieldValueRepository = formFieldValueRepository
    this.formInstanceUid = formInstanceUid
    // The project comes from the repository, so the operation belongs to whichever project that
    // repository serves.
    this.projectUid = formFieldValueRepository.projectUid
    this.formTemplateUid = formTemplateUid
    this.valueToModify = FormFieldValueCreatable.fromFormFieldValue(formValueToModify)
    this.syncStateRepository = syncStateRepository
  }

  /**
   * Used to rebuild a persisted operation: every field is read back from the state that the base
   * constructor decodes with the given serializer, so no uid needs to be passed separately.
   */
  constructor(
          operationState: PushOperationState,
          formFieldValueRepository: FormFieldValueRepositoryImpl,
          syncStateRepository: ProjectDownloadSyncStateRepository
  ) : super(
          operationState = operationState,
          serializer = ModifyFormFieldValuesOperationState.serializer()
  ) {
    this.projectUid = formFieldValueRepository.projectUid
    // state is only available here because the super call has already deserialized it; the
    // template uid survives persistence only because it is part of the state class.
    this.formTemplateUid = state.newState.formTemplateUid
    this.formFieldValueRepository = formFieldValueRepository
    this.formInstanceUid = state.newState.fieldValue.formInstanceUid
    this.valueToModify = state.newState.fieldValue
    this.syncStateRepository = syncStateRepository
  }

  /**
   * Both uids must match: two edits to the same field of the same instance merge, but the same
   * field in another instance does not, and any other operation type returns false.
   */
  override fun canMerge(operation: PushOperation): Boolean {
    return if (operation !is ModifyFormFieldValueOperation) {
      false
    } else {
      operation.valueToModify.formInstanceUid == valueToModify.formInstanceUid &&
          operation.valueToModify.formFieldUid == valueToModify.formFieldUid
    }
  }

  /**
   * Throws rather than ignoring a wrong type, so callers are expected to check canMerge first.
   */
  override fun merge(operation: PushOperation) {
    if (operation !is ModifyFormFieldValueOperation) {
      throw IllegalArgumentException("merge must be called with argument of type ${ModifyFormFieldValueOperation::class.qualifiedName}")
    } else {
      // The incoming, later value replaces this one before the base merge runs.
      valueToModify = operation.valueToModify
      super<ModifyOperation>.merge(operation)
    }
  }

  override fun commit(newState: ModifyFormFieldValuesOperationState) {
    // commit and rollback use the same upsert path and differ only in which snapshot they write;
    // toFormFieldValue always supplies false and null for the two fields the snapshot does not
    // hold.
    formFieldValueRepository.upsertFieldValues(newState.fieldValue.toFormFieldValue())
  }

  override fun rollback(previousState: ModifyFormFieldValuesOperationState) {
    formFieldValueRepository.upsertFieldValues(previousState.fieldValue.toFormFieldValue())
  }

  /**
   * When the repository has no row for this instance and field, a placeholder is built with the
   * flag false, every answer null, and the edit's own updatedAt and updatedBy. For a field never
   * saved before, rolling back therefore writes an empty value instead of skipping the write.
   */
  override fun fetchCurrentState(): ModifyFormFieldValuesOperationState {
    val currentValueModel =
            formFieldValueRepository.getByFormInstanceUidAndFormFieldUid(
                    valueToModify.formInstanceUid,
                    valueToModify.formFieldUid,
            ).maybe() ?: FormFieldValueModel(
                    valueToModify.formFieldUid,
                    valueToModify.formInstanceUid,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    valueToModify.updatedAt,
                    valueToModify.updatedBy,
            )
    return ModifyFormFieldValuesOperationState(
            fieldValue = FormFieldValueCreatable.fromFormFieldValueModel(currentValueModel),
            formTemplateUid = formTemplateUid,
    )
  }

  override val operationType: OperationType get() = OperationType.MODIFY_FORM_FIELD_VALUE


  /**
   * The request carries newState's field value, so what is sent depends on the state held by the
   * base class rather than on valueToModify; the API environment comes from the network object.
   */
  override suspend fun performOperation(
          hooks: PushQueueClientHooks,
          network: PushQueueNetwork
  ): OperationResponse =
          ModifyFormFieldValueRequest(
                  projectUid = projectUid,
                  formInstanceUid = formInstanceUid,
                  formFieldValue = newState.fieldValue,
                  environment = network.forgeAPIEnvironment
          ).let { network.pushRequest(it) }.operationResponse


  /**
   * Serializable snapshot of a field value: the date and timestamp use ISO 8601 serializers, and
   * the preconfigured answer is kept as a plain enum rather than a DbEnum wrapper.
   */
  @Serializable
  class FormFieldValueCreatable(
          val formFieldUid: FormFieldUid,
          val formInstanceUid: FormInstanceUid,
          val signatureSvgValue: String?,
          val signeeName: String?,
          val multipleSelectResponseAnswer: List<String>?,
          val singleSelectResponseAnswer: String?,
          @Serializable(with = ISO8601DateSerializer::class)
          val dateAnswer: RelativeDate?,
          val numberResponseAnswer: Double?,
          val textResponseAnswer: String?,
          val preconfiguredResponseAnswer: FormPreconfiguredResponseAnswer?,
          @Serializable(with = ISO8601DateTimeSerializer::class)
          val updatedAt: AbsoluteDateTime,
          val updatedBy: OxygenUid,
  ) {

    /**
     * The third and fourth FormFieldValue arguments are not stored in the snapshot, so they are
     * always rebuilt as false and null; a non-null preconfigured answer is wrapped back into
     * DbEnum.Value.
     */
    fun toFormFieldValue(): FormFieldValue =
            FormFieldValue(
                    formFieldUid,
                    formInstanceUid,
                    false,
                    null,
                    signatureSvgValue,
                    signeeName,
                    multipleSelectResponseAnswer,
                    singleSelectResponseAnswer,
                    dateAnswer,
                    numberResponseAnswer,
                    textResponseAnswer,
                    preconfiguredResponseAnswer?.let { DbEnum.Value(it) },
                    updatedAt,
                    updatedBy
            )

    companion object {
      // Unwraps the preconfigured answer with enumValue() and drops the two fields that
      // toFormFieldValue later refills with false and null.
      fun fromFormFieldValue(value: FormFieldValue) =
              FormFieldValueCreatable(
                      value.formFieldUid,
                      value.formInstanceUid,
                      value.signatureSvgValue,
                      value.signeeName,
                      value.multipleSelectResponseAnswer,
                      value.singleSelectResponseAnswer,
                      value.dateAnswer,
                      value.numberResponseAnswer,
                      value.textResponseAnswer,
                      value.preconfiguredResponseAnswer?.enumValue(),
                      value.updatedAt,
                      value.updatedBy
              )

      // The model already holds the preconfigured answer as a plain value, so it is copied across
      // without unwrapping.
      fun fromFormFieldValueModel(value: FormFieldValueModel) =
              FormFieldValueCreatable(
                      value.formFieldUid,
                      value.formInstanceUid,
                      value.signatureSvgValue,
                      value.signeeName,
                      value.multipleSelectResponseAnswer,
                      value.singleSelectResponseAnswer,
                      value.dateAnswer,
                      value.numberResponseAnswer,
                      value.textResponseAnswer,
                      value.preconfiguredResponseAnswer,
                      value.updatedAt,
                      value.updatedBy
              )
    }
  }

  /**
   * Pairs the snapshot with the template uid so both can be stored as one serialized value and
   * restored together.
   */
  @Serializable
  class ModifyFormFieldValuesOperationState(
          val fieldValue: FormFieldValueCreatable,
          val formTemplateUid: FormTemplateUid
  ) {
    companion object {
      fun fromFormFieldValue(
              value: FormFieldValue,
              formTemplateUid: FormTemplateUid
      ) = ModifyFormFieldValuesOperationState(
              FormFieldValueCreatable.fromFormFieldValue(value),
              formTemplateUid
      )
    }
  }
}
