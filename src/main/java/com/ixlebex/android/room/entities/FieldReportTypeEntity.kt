/*
 * Holds one row of the field_report_types table as a Kotlin data class, along with that table's
 * column-name constants. Four permission fields (groups, users, companies, roles) are stored as
 * raw JSON text. The nested Converters class turns that text into typed lists through the shared
 * Jackson mapper from JsonHelper.
 */
package com.ixlebex.android.room.entities

import android.text.TextUtils
import com.fasterxml.jackson.core.type.TypeReference
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportCompaniesPermissionJson
import com.ixlebex.android.io.json.fieldreports.FieldReportGroupPermissionsJson
import com.ixlebex.android.io.json.fieldreports.FieldReportRolesPermissionJson
import com.ixlebex.android.io.json.fieldreports.FieldReportUserPermissionsJson

 /**
  * uid is the only non-null String. Some Boolean flags are nullable and others are not, so code
  * building rows must supply the non-null flags explicitly.
  */
 data class FieldReportTypeEntity(
        val uid: String,

        val projectUid: String?,

        val folderUid: String?,

        val name: String?,

        val createdBy: String?,

        val userCreatedAt: Long?,

        val status: String?,

        val updatedBy: String?,

        val updatedAt: Long?,

        val createdAt: Long?,

        val pgfTemplateUid: String?,

        val serializedPgfTemplate: String?,

        val pgfThumbUrl: String?,

        val hasPdf: Boolean?,

        // This is a JSON field.
        val groups: String?,

        // This is a JSON field.
        val users: String?,

        // This is a JSON field.
        val companies: String?,

        // This is a JSON field.
        val roles: String?,

        val hasWeather: Boolean?,

        val hasDescription: Boolean?,

        val visibleToReviewer: Boolean,

        val coeditingEnabled: Boolean,

        val hasDraftAssignee: Boolean,

        val templateType: String?,

        val assigneeType: String?,

        val defaultFormAssigneeToCreator: Boolean,

        val allowFormInReviewStatus: Boolean
) {

    /**
     * Some column names differ from their property names: updatedAt maps to updated_on, and
     * hasDraftAssignee maps to allow_draft_assignee.
     */
    companion object {

        const val TABLE = "field_report_types"
        const val COL_UID = "uid"
        const val COL_PROJ_UID = "project_uid"
        const val COL_FOLD_UID = "folder_uid"
        const val COL_NAME = "name"
        const val COL_CREATED_BY = "created_by"
        const val COL_USER_CREATED_AT = "user_created_at"
        const val COL_STATUS = "status"
        const val COL_UPDATED_BY = "updated_by"
        const val COL_UPDATED_ON = "updated_on"
        const val COL_CREATED_AT = "created_at"
        const val COL_PGF_TEMPLATE_UID = "pgf_template_uid"
        const val COL_SERIALIZED_PGF_TEMPLATE = "serialized_pgf_template"
        const val COL_PGF_THUMB_URL = "pgf_thumb_url"
        const val COL_HAS_PDF = "has_pdf"
        const val COL_GROUPS = "groups"
        const val COL_USERS = "users"
        const val COL_COMPANIES = "companies"
        const val COL_ROLES = "roles"
        const val COL_HAS_WEATHER = "has_weather"
        const val COL_HAS_DESCRIPTION = "has_description"
        const val COL_VISIBLE_TO_REVIEWER = "visible_to_reviewer"
        const val COL_COEDITING_ENABLED = "coediting_enabled"
        const val COL_HAS_DRAFT_ASSIGNEE = "allow_draft_assignee"
        const val COL_TEMPLATE_TYPE = "template_type"
        const val COL_ASSIGNEE_TYPE = "assignee_type"
        const val COL_DEFAULT_FORM_ASSIGNEE_TO_CREATOR =
                "default_form_assignee_to_creator"
        const val COL_ALLOW_FORM_IN_REVIEW_STATUS =
                "allow_form_in_review_status"
    }

    /**
     * All four converters follow one pattern. An empty string returns an empty list without
     * parsing. Any other string is read as a JSON array of the target element type.
     */
    class Converters {
        companion object {

            @JvmStatic
            fun fromRoles(value: String): List<FieldReportRolesPermissionJson> {
                // TextUtils.isEmpty is true only for zero length. A whitespace-only string still
                // reaches the parser, which fails on it.
                return if (!TextUtils.isEmpty(value)) {
                    // The anonymous TypeReference subclass keeps the generic element type at
                    // runtime, so Jackson builds FieldReportRolesPermissionJson objects instead of
                    // plain maps. Malformed JSON throws from readValue. The literal text null
                    // makes readValue return null, and the !! then throws.
                    JsonHelper.getMapper().readValue(value, object :
                            TypeReference<List<FieldReportRolesPermissionJson>>() {})!!
                } else {
                    emptyList()
                }
            }

            @JvmStatic
            fun fromCompanies(value: String): List<FieldReportCompaniesPermissionJson> {
                return if (!TextUtils.isEmpty(value)) {
                    // Same parse as fromRoles, with FieldReportCompaniesPermissionJson as the
                    // element type.
                    JsonHelper.getMapper().readValue(value, object :
                            TypeReference<List<FieldReportCompaniesPermissionJson>>() {})!!
                } else {
                    emptyList()
                }
            }

            @JvmStatic
            fun fromUsers(value: String): List<FieldReportUserPermissionsJson> {
                return if (!TextUtils.isEmpty(value)) {
                    // Same parse as fromRoles, with FieldReportUserPermissionsJson as the element
                    // type.
                    JsonHelper.getMapper().readValue(value, object :
                            TypeReference<List<FieldReportUserPermissionsJson>>() {})!!
                } else {
                    emptyList()
                }
            }

            @JvmStatic
            fun fromGroups(value: String): List<FieldReportGroupPermissionsJson> {
                return if (!TextUtils.isEmpty(value)) {
                    // Same parse as fromRoles, with FieldReportGroupPermissionsJson as the element
                    // type. Input "[]" gives an empty list from the parser rather than from the
                    // empty-string branch.
                    JsonHelper.getMapper().readValue(value, object :
                            TypeReference<List<FieldReportGroupPermissionsJson>>() {})!!
                } else {
                    emptyList()
                }
            }
        }
    }
}
