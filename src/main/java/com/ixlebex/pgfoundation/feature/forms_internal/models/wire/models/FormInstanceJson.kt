/*
 * Defines the JSON wire shape of a form instance for kotlinx.serialization, binding each property
 * to a fixed key through the companion's name constants. Timestamps go through an ISO 8601
 * date-time serializer and calendar dates through an ISO 8601 date-only serializer. Nested
 * native-form and PDF payloads decode into their own wire types.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Under default Json settings, properties with a null default may be missing from input and are
 * left out of output when null. The rest must appear as keys, weatherId included: it may hold null
 * but has no default.
 */
@Serializable
/**
 * Represents a form instance in the network.
 */
data class FormInstanceJson(
  @SerialName(FORM_INSTANCE_UID_SERIAL_NAME) val uid: FormInstanceUid,

  val assigneeType: WireEnum<FormAssigneeType>? = null,

  @SerialName(ASSIGNEE_ID_SERIAL_NAME) val assigneeUid: String? = null,

  @SerialName(CREATED_AT_SERIAL_NAME)
  @Serializable(with = ISO8601DateTimeSerializer::class)
  val createdAt: AbsoluteDateTime,

  val createdBy: OxygenUid,

  @SerialName(DESCRIPTION_SERIAL_NAME) val description: String? = null,

  @SerialName(DUE_DATE_SERIAL_NAME)
  @Serializable(with = ISO8601DateSerializer::class)
  val dueDate: RelativeDate? = null,

  @SerialName(FORM_DATE_SERIAL_NAME)
  @Serializable(with = ISO8601DateSerializer::class)
  val formDate: RelativeDate,

  @SerialName(FORM_NUM_SERIAL_NAME) val formNum: Long,

  @SerialName(FORM_TEMPLATE_ID_SERIAL_NAME) val formTemplateUid: FormTemplateUid,

  @SerialName(LAST_FETCHED_AT_SERIAL_NAME)
  @Serializable(with = ISO8601DateTimeSerializer::class)
  val lastFetchedAt: AbsoluteDateTime,
  @SerialName(LAST_REOPENED_BY_SERIAL_NAME) val lastReopenedBy: OxygenUid? = null,

  @SerialName(LAST_SUBMITTED_AT_SERIAL_NAME)
  @Serializable(with = ISO8601DateTimeSerializer::class)
  val lastSubmittedAt: AbsoluteDateTime? = null,
  @SerialName(LAST_SBUMITTED_BY_SERIAL_NAME) val lastSubmittedBy: OxygenUid? = null,
  @SerialName(LAST_SUBMITTER_SIGNATURE_SERIAL_NAME) val lastSubmitterSignature: String? = null,

  @SerialName(LOCATION_ID_SERIAL_NAME) val locationUid: GGLocationUid? = null,

  @SerialName(NATIVE_FORM_SERIAL_NAME)
  val nativeForm: NativeFormJson? = null,

  @SerialName(PDF_FILE_SERIAL_NAME)
  val pdfFile: PdfFileJson? = null,

  val name: String? = null,

  @SerialName(NOTES_SERIAL_NAME) val notes: String? = null,

  val status: FormInstanceStatus,

  @SerialName(UPDATED_AT_SERIAL_NAME)
  @Serializable(with = ISO8601DateTimeSerializer::class)
  val updatedAt: AbsoluteDateTime,
  val updatedBy: OxygenUid,

  @Serializable(with = ISO8601DateTimeSerializer::class)
  @SerialName(USER_CREATED_AT_SERIAL_NAME)
  val userCreatedAt: AbsoluteDateTime? = null,

  @SerialName(WEATHER_ID_SERIAL_NAME) val weatherId: Long?
) {
  // Keys are compile-time constants so they can be used inside @SerialName. assigneeType,
  // createdBy, name, status and updatedBy carry no annotation, so their keys come from the
  // property names, which equal the matching constants here.
  companion object {
    /**
     * Several Uid properties use "Id" keys on the wire; assigneeUid, for example, is read from
     * "assigneeId". Changing these strings changes the JSON contract, not just Kotlin names.
     */
    const val ASSIGNEE_ID_SERIAL_NAME = "assigneeId"
    const val ASSIGNEE_TYPE_SERIAL_NAME = "assigneeType"
    const val CREATED_AT_SERIAL_NAME = "createdAt"
    const val CREATED_BY_SERIAL_NAME = "createdBy"
    const val DESCRIPTION_SERIAL_NAME = "description"
    const val DUE_DATE_SERIAL_NAME = "dueDate"
    /**
     * formDate and dueDate use the date-only serializer, unlike the timestamp fields, and formDate
     * has no default, so it is required in every payload.
     */
    const val FORM_DATE_SERIAL_NAME = "formDate"
    /**
     * The instance uid travels under the key "id", so the Kotlin property can be renamed without
     * affecting the wire format as long as this value stays.
     */
    const val FORM_INSTANCE_UID_SERIAL_NAME = "id"
    const val FORM_NUM_SERIAL_NAME = "formNum"
    const val FORM_TEMPLATE_ID_SERIAL_NAME = "formTemplateId"
    /**
     * lastFetchedAt has no default, so a payload without this key fails to decode.
     */
    const val LAST_FETCHED_AT_SERIAL_NAME = "lastFetchedAt"
    const val LAST_REOPENED_BY_SERIAL_NAME = "lastReopenedBy"
    const val LAST_SBUMITTED_BY_SERIAL_NAME = "lastSubmittedBy"
    const val LAST_SUBMITTED_AT_SERIAL_NAME = "lastSubmittedAt"
    const val LAST_SUBMITTER_SIGNATURE_SERIAL_NAME = "lastSubmitterSignature"
    const val LOCATION_ID_SERIAL_NAME = "locationId"
    const val NAME_SERIAL_NAME = "name"
    const val NATIVE_FORM_SERIAL_NAME = "nativeForm"
    const val NOTES_SERIAL_NAME = "notes"
    const val PDF_FILE_SERIAL_NAME = "pdfFile"
    const val STATUS_SERIAL_NAME = "status"
    const val UPDATED_AT_SERIAL_NAME = "updatedAt"
    const val UPDATED_BY_SERIAL_NAME = "updatedBy"
    const val USER_CREATED_AT_SERIAL_NAME = "userCreatedAt"
    const val WEATHER_ID_SERIAL_NAME = "weatherId"
  }
}
