package com.ixlebex.android.room.entities

import android.os.Parcelable
import androidx.room.ColumnInfo
import kotlinx.parcelize.Parcelize

/**
 * One row of field_report_instances. uid, createdBy, userCreatedAt and lastFetchedAt are required;
 * times and dates are epoch millis, and pgForm is the form file as JSON text. updatedAt is stored in
 * updated_on and pgForm in pg_form_file_json.
 */
@Parcelize
data class FieldReportInstanceEntity(
        val uid: String,

        val createdBy: String,

        val updatedBy: String?,

        @ColumnInfo(name = "updated_on")
        val updatedAt: Long?,

        val createdAt: Long?,

        val userCreatedAt: Long,

        val projectUid: String?,

        val reportDate: Long?,

        val containerUid: String?,

        val status: String?,

        val description: String?,

        val templateTypeName: String?,

        val templateTypeUid: String?,

        val title: String?,

        // This is a JSON field.
        @ColumnInfo(name = "pg_form_file_json")
        val pgForm: String?,

        val hasPdf: Boolean?,

        val hasWeather: Boolean?,

        val lastFetchedAt: Long,

        val assigneeUid: String?,

        val reportNum: Int?,

        val locationId: String?,

        val assigneeType: String?,

        val lastReopenedBy: String?,

        val lastSubmittedBy: String?,

        val lastSubmittedAt: Long?,

        val lastSubmitterSignature: String?,

        val dueDate: Long?,

        val formUid: String?,

        val formName: String?
) : Parcelable
