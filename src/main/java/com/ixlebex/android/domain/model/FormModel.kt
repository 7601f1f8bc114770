/*
 * Models form records of two kinds behind one common set of read-only properties, so callers can
 * read identifiers, dates, names and status without knowing where a record came from. The first
 * variant takes every shared value directly as a constructor argument. The second takes typed
 * Foundation identifiers, a relative date and a status enum, and derives the shared string,
 * millisecond and status values from them. A when over the sealed type reaches the fields that
 * only one variant has.
 */
package com.ixlebex.android.domain.model

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

sealed class FormModel {
    abstract val uid: String
    abstract val createdByName: String?
    abstract val updatedByName: String?
    abstract val updatedAt: Long?
    abstract val projectUid: ProjectUid
    abstract val reportDate: Long?
    abstract val status: String?
    abstract val templateTypeName: String?
    abstract val templateTypeUid: String?
    abstract val reportNum: Int?
    abstract val schemaUid: String?
    abstract val schemaTitle: String?
    abstract val formName: String?
    abstract val isStatusExpansionEnabled: Boolean

    /**
     * Every shared property, including isStatusExpansionEnabled, is passed in by the caller; the
     * three schema and name fields default to null.
     */
    data class IxlebexOrAccFromRoom(
        override val uid: String,
        override val createdByName: String?,
        override val updatedByName: String?,
        override val updatedAt: Long?,
        val createdAt: Long?,
        val userCreatedAt: Long,
        override val projectUid: ProjectUid,
        override val reportDate: Long?,
        val containerUid: String?,
        override val status: String?,
        val description: String?,
        override val templateTypeName: String?,
        override val templateTypeUid: String?,
        val title: String?,
        val pgForm: String?,
        val hasPdf: Boolean?,
        val hasWeather: Boolean?,
        val lastFetchedAt: Long,
        val assigneeUid: String?,
        override val reportNum: Int?,
        override val schemaUid: String? = null,
        override val schemaTitle: String? = null,
        override val formName: String? = null,
        override val isStatusExpansionEnabled: Boolean,
    ) : FormModel()

    /**
     * Data class representing form data from the Foundation layer.
     *
     * @property formInstanceUid Unique identifier for the form instance.
     * @property templateUid Unique identifier for the form template.
     * @property formDate Associated relative date
     */
    data class AccFromIxlebexFoundation(
        override val projectUid: ProjectUid,
        val formInstanceUid: FormInstanceUid,
        override val templateTypeName: String?,
        val templateUid: FormTemplateUid,
        override val reportNum: Int?,
        val formInstanceStatus: FormInstanceStatus,
        val formDate: RelativeDate?,
        override val formName: String?,
        override val createdByName: String?,
        override val updatedByName: String?,
        override val updatedAt: Long?,
        val formFieldUid: FormFieldUid? = null,
        override val schemaTitle: String? = null,
    ) : FormModel() {

        // Fixed to true for this variant, while the other variant takes the flag as a constructor
        // argument.
        override val isStatusExpansionEnabled: Boolean = true

        // Body properties are outside the primary constructor, so equals, hashCode and toString
        // ignore them; copy() re-runs these initializers from the new arguments.
        override val uid: String =
            formInstanceUid.uidString

        override val templateTypeUid: String =
            templateUid.uidString

        // Null when formDate is null; otherwise formDate's toUtcMillis result.
        override val reportDate: Long? =
            formDate?.toUtcMillis()

        // Null unless a formFieldUid was supplied, and that argument defaults to null.
        override val schemaUid: String? =
            formFieldUid?.uidString

        // A getter, so it is recomputed on each read; the when has no else, so an enum constant it
        // does not list stops compilation.
        override val status: String?
            get() =
                when (formInstanceStatus) {
                    // UNDEFINED yields null, IN_PROGRESS "draft" and CLOSED "submitted"; the other
                    // three use their lowercase enum names.
                    FormInstanceStatus.UNDEFINED -> null
                    FormInstanceStatus.IN_PROGRESS -> "draft"
                    FormInstanceStatus.DISCARDED -> "discarded"
                    FormInstanceStatus.CLOSED -> "submitted"
                    FormInstanceStatus.ARCHIVED -> "archived"
                    FormInstanceStatus.IN_REVIEW -> "in_review"
                }
    }
}
