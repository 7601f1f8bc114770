package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.FormThumbnailUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

/**
 * # FormTemplate
 *
 * a template, from which a Form is created
 */
data class FormTemplate(
    val uid: FormTemplateUid,
    /**
     * Template name
     */
    val name: String,
    /**
     * Defines whether this template is a PDF template or a native form template.
     */
    val templateType: DbEnum<FormTemplateType>?,
    /**
     * Parent folder uid
     */
    val folderUid: FormFolderUid?,
    /**
     * Publishing status
     */
    val status: DbEnum<FormTemplateStatus>,
    /**
     * Template layout uid
     */
    val formLayoutUid: FormLayoutUid?,
    /**
     * Template form version
     */
    val formNativeFormVersion: String?,
    /**
     * Template form uid
     */
    val formNativeFormUid: FormNativeFormUid?,
    /**
     * Template pdf file uid
     */
    val pdfFileUid: FormFileUid?,
    /**
     * Template thumbnail uid
     */
    val pdfThumbnailUid: FormThumbnailUid?,
    /**
     * Indicates whether forms created from this template will be collaborative
     */
    val formsAreCollaborative: Boolean,
    /**
     * Indicates whether forms created from this template will be assignable
     */
    val formsAreAssignable: Boolean,
    /**
     * Indicates whether forms created from this template will have a managed review state
     */
    val formsRequireReviewState: Boolean,
    /**
     * Indicates whether forms created from this template will always be visible to viewers
     */
    val formsAlwaysVisibleToViewers: Boolean,
    /**
     * Indicates whether forms created from this template will default the assignee to be the creator
     */
    val formsDefaultAssigneeToCreator: Boolean,
    /**
     * Indicates whether forms created from this template will include the notes feature
     */
    val includeNotes: Boolean,
    /**
     * Indicates whether forms created from this template will include daily weather data
     */
    val includeWeather: Boolean,
    /**
     * Whether native form can be used as a component in other native forms
     */
    val isComponent: Boolean,
    /**
     * Uid of the user that created this template
     */
    val createdBy: OxygenUid,
    /**
     * Date/time this template was created
     */
    val createdAt: AbsoluteDateTime,
    /**
     * Date/time this template was created by the creator
     */
    val userCreatedAt: AbsoluteDateTime?,
    /**
     * Uid of the user that updated this template last
     */
    val updatedBy: OxygenUid,
    /**
     * Date/time this template was updated last
     */
    val updatedAt: AbsoluteDateTime
) {
    /**
     * Holds the SQLDelight column adapters for the fields not stored as plain SQL types: the two
     * DbEnum fields, uids and AbsoluteDateTime values map to String
     * columns. Fields without an adapter here (name, formNativeFormVersion and the Boolean flags)
     * are read and written as they are. Each adapter must turn its value back into the same value
     * it was stored from, or a template changes when saved and loaded again. Several adapters are
     * declared with non-null types even though their fields are nullable. userCreatedAtAdapter is
     * the only one whose database type is nullable (String?), so changing either its field or its
     * column type means changing this signature too.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<FormTemplateUid, String>,
        val templateTypeAdapter: ColumnAdapter<DbEnum<FormTemplateType>, String>,
        val folderUidAdapter: ColumnAdapter<FormFolderUid, String>,
        val statusAdapter: ColumnAdapter<DbEnum<FormTemplateStatus>, String>,
        val formLayoutUidAdapter: ColumnAdapter<FormLayoutUid, String>,
        val formNativeFormUidAdapter: ColumnAdapter<FormNativeFormUid, String>,
        val pdfFileUidAdapter: ColumnAdapter<FormFileUid, String>,
        val pdfThumbnailUidAdapter: ColumnAdapter<FormThumbnailUid, String>,
        val createdByAdapter: ColumnAdapter<OxygenUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val userCreatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedByAdapter: ColumnAdapter<OxygenUid, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    )
}
