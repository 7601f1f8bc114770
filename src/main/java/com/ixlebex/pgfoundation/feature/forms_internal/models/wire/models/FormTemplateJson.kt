/*
 * Defines the JSON wire shape of a form template for kotlinx.serialization, so one object decodes
 * into FormTemplateJson and encodes back under the same keys. Each property takes its JSON key
 * from a constant in the companion object. The three timestamps pass through
 * ISO8601DateTimeSerializer. Permissions for groups, companies, roles and users arrive as nested
 * lists of their own JSON types.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only templateType, folderId, nativeForm and pdfFile have defaults, so those are the only keys
 * that may be absent from the input. A missing key for any other property makes decoding fail with
 * a missing-field error. Under kotlinx.serialization's default Json settings, a property still at
 * its null default is left out when encoding.
 */
@Serializable
data class FormTemplateJson(
    @SerialName(value = FORM_TEMPLATE_UID_SERIAL_NAME) val uid: FormTemplateUid,
    @SerialName(value = NAME_SERIAL_NAME) val name: String,
    @SerialName(value = FORM_TEMPLATE_TYPE_SERIAL_NAME) val templateType: WireEnum<FormTemplateType>? = null,
    @SerialName(value = FORM_TEMPLATE_STATUS_SERIAL_NAME) val status: WireEnum<FormTemplateStatus>,
    @SerialName(value = FOLDER_UID_SERIAL_NAME) val folderId: FormFolderUid? = null,
    @SerialName(value = NATIVE_FORM_SERIAL_NAME) val nativeForm: FormTemplateNativeFormJson? = null,
    @SerialName(value = PDF_FILE_SERIAL_NAME) val pdfFile: FormTemplatePdfFileJson? = null,
    @SerialName(value = FORMS_ARE_COLLABORATIVE_SERIAL_NAME) val formsAreCollaborative: Boolean,
    @SerialName(value = FORMS_ARE_ASSIGNABLE_SERIAL_NAME) val formsAreAssignable: Boolean,
    @SerialName(value = FORMS_REQUIRE_REVIEW_STATE_SERIAL_NAME) val formsRequireReviewState: Boolean,
    @SerialName(value = FORMS_ALWAYS_VISIBLE_TO_VIEWERS_SERIAL_NAME) val formsAlwaysVisibleToViewers: Boolean,
    @SerialName(value = FORMS_DEFAULT_ASSIGNEE_TO_CREATOR_SERIAL_NAME) val formsDefaultAssigneeToCreator: Boolean,
    @SerialName(value = INCLUDE_NOTES) val includeNotes: Boolean,
    @SerialName(value = INCLUDE_WEATHER_SERIAL_NAME) val includeWeather: Boolean,
    @SerialName(value = IS_COMPONENT_SERIAL_NAME) val isComponent: Boolean,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    @SerialName(value = CREATED_AT_SERIAL_NAME) val createdAt: AbsoluteDateTime,
    @SerialName(value = CREATED_BY_SERIAL_NAME) val createdBy: OxygenUid,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    @SerialName(value = USER_CREATED_AT_SERIAL_NAME) val userCreatedAt: AbsoluteDateTime,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    @SerialName(value = UPDATED_AT_SERIAL_NAME) val updatedAt: AbsoluteDateTime,
    @SerialName(value = UPDATED_BY_SERIAL_NAME) val updatedBy: OxygenUid,
    @SerialName(value = GROUPS_SERIAL_NAME) val groups: List<FormGroupsJson>,
    @SerialName(value = COMPANIES_SERIAL_NAME) val companies: List<FormCompaniesJson>,
    @SerialName(value = ROLES_SERIAL_NAME) val roles: List<FormRolesJson>,
    @SerialName(value = USERS_SERIAL_NAME) val users: List<FormUsersJson>
) {
    // The keys are public constants, so code outside the class can use the same JSON names that
    // the annotations use.
    companion object {
        /**
         * The uid property is read from and written to the plain "id" key, not "uid".
         */
        const val FORM_TEMPLATE_UID_SERIAL_NAME = "id"
        const val NAME_SERIAL_NAME = "name"
        const val FORM_TEMPLATE_TYPE_SERIAL_NAME = "templateType"
        const val FORM_TEMPLATE_STATUS_SERIAL_NAME = "status"
        const val FOLDER_UID_SERIAL_NAME = "folderId"
        const val NATIVE_FORM_SERIAL_NAME = "nativeForm"
        const val PDF_FILE_SERIAL_NAME = "pdfFile"
        const val FORMS_ARE_COLLABORATIVE_SERIAL_NAME = "formsAreCollaborative"
        const val FORMS_ARE_ASSIGNABLE_SERIAL_NAME = "formsAreAssignable"
        const val FORMS_REQUIRE_REVIEW_STATE_SERIAL_NAME = "formsRequireReviewState"
        const val FORMS_ALWAYS_VISIBLE_TO_VIEWERS_SERIAL_NAME = "formsAlwaysVisibleToViewers"
        const val FORMS_DEFAULT_ASSIGNEE_TO_CREATOR_SERIAL_NAME = "formsDefaultAssigneeToCreator"
        const val INCLUDE_NOTES = "includeNotes"
        /**
         * The JSON key is "includesWeather", with an s, while the property is includeWeather.
         * Incoming JSON must use the key spelling.
         */
        const val INCLUDE_WEATHER_SERIAL_NAME = "includesWeather"
        const val IS_COMPONENT_SERIAL_NAME = "isComponent"
        /**
         * The timestamp keys, createdAt, userCreatedAt and updatedAt, are all required and are
         * exchanged as ISO 8601 strings through the custom serializer.
         */
        const val CREATED_AT_SERIAL_NAME = "createdAt"
        const val CREATED_BY_SERIAL_NAME = "createdBy"
        const val USER_CREATED_AT_SERIAL_NAME = "userCreatedAt"
        const val UPDATED_AT_SERIAL_NAME = "updatedAt"
        const val UPDATED_BY_SERIAL_NAME = "updatedBy"
        /**
         * The four permission lists use keys ending in "Permissions" rather than their property
         * names. Each key is required, but its list may be empty.
         */
        const val GROUPS_SERIAL_NAME = "groupPermissions"
        const val COMPANIES_SERIAL_NAME = "companyPermissions"
        const val ROLES_SERIAL_NAME = "rolePermissions"
        const val USERS_SERIAL_NAME = "userPermissions"
    }
}
