/*
 * Holds the data for creating one form instance as a kotlinx-serializable payload and turns it
 * into a FormInstance model through the CreatableModel contract used by the sync push operations.
 * Absolute timestamps and calendar dates are written as ISO 8601 text by separate serializers, so
 * each date field has to keep the serializer that matches its type. Form sections travel as a
 * nested serializable set. The model getter copies the flat fields into a FormInstance, and
 * modelIdentifier gives that model's key.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models

import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormInstance
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel

import kotlinx.serialization.Serializable

/**
 * Every field is a constructor val, so a payload cannot change after it is decoded or built.
 * Nullable fields such as dueDate, lastSubmittedAt or formSections may be null in the payload.
 * Required ones such as createdAt, formDate and updatedAt must be present. The positional
 * FormInstance call in model depends on this field list, so adding or reordering a field means
 * updating that call too.
 */
@Serializable
class FormInstanceCreatable(val uid: FormInstanceUid,
                            val assigneeType: FormAssigneeType?,
                            val assigneeUid: String?,
                            @Serializable(with = ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime,
                            val createdBy: OxygenUid,
                            val description: String?,
                            @Serializable(with = ISO8601DateSerializer::class) val dueDate: RelativeDate?,
                            @Serializable(with = ISO8601DateSerializer::class) val formDate: RelativeDate,
                            val formNum: Long?,
                            val formTemplateUid: FormTemplateUid,
                            @Serializable(with = ISO8601DateTimeSerializer::class) val lastFetchedAt: AbsoluteDateTime,
                            val lastReopenedBy: OxygenUid?,
                            val lastSubmittedBy: OxygenUid?,
                            @Serializable(with = ISO8601DateTimeSerializer::class) val lastSubmittedAt: AbsoluteDateTime?,
                            val lastSubmitterSignature: String?,
                            val locationUid: GGLocationUid?,
                            val name: String?,
                            val notes: String?,
                            @Serializable(with = ISO8601DateTimeSerializer::class) val updatedAt: AbsoluteDateTime,
                            val updatedBy: OxygenUid,
                            @Serializable(with = ISO8601DateTimeSerializer::class) val userCreatedAt: AbsoluteDateTime,
                            val weatherId: Long?,
                            val nativeFormUid: FormNativeFormUid?,
                            val layoutUid: FormLayoutUid?,
                            val nativeFormVersion: String?,
                            val pdfFileName: String?,
                            val pdfFileUid: FormFileUid?,
                            val formSections: Set<FormSection>?) : CreatableModel<FormInstance, FormInstanceUid> {

    // Each section pairs a section uid with a required assignee id and assignee type, unlike the
    // optional pair on the instance itself. Because this is a data class inside a Set, two
    // sections with the same three values are stored only once.
    @Serializable
    data class FormSection(val uid: FormSectionUid,
                           val assigneeId: String,
                           val assigneeType: FormAssigneeType)

    // New instances always start in progress
    override val model
        get() = FormInstance(uid,
                             assigneeType?.let { DbEnum.Value(it) },
                             assigneeUid,
                             createdAt,
                             createdBy,
                             description,
                             dueDate,
                             formDate,
                             formNum,
                             formTemplateUid,
                             lastFetchedAt,
                             lastReopenedBy,
                             lastSubmittedBy,
                             lastSubmittedAt,
                             lastSubmitterSignature,
                             locationUid,
                             name,
                             notes,
                             DbEnum.Value(FormInstanceStatus.IN_PROGRESS),
                             updatedAt,
                             updatedBy,
                             userCreatedAt,
                             weatherId,
                             nativeFormUid,
                             layoutUid,
                             nativeFormVersion,
                             pdfFileName,
                             pdfFileUid)

    // Returns the same uid that model passes as the first FormInstance argument, so the identifier
    // and the built model always agree.
    override val modelIdentifier get() = uid
}
