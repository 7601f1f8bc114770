/*
 * Holds one SQLDelight table adapter per generated table type, so the database can turn custom
 * Kotlin column types to and from their stored form. Each adapter is built from shared column
 * adapters: typed uid adapters for key and reference columns, date-time and relative-date
 * adapters, list adapters, and enum adapters built from an enum's values array, its serializer, or
 * SQLDelight's own EnumColumnAdapter. Most adapters are passed positionally, so each argument list
 * must follow the parameter order of the generated Adapter constructor. Entries that reuse the
 * same column adapter can be swapped without a compile error, so reordering calls for care.
 */
package com.ixlebex.pgfoundation.sqldelight.projectdev

import app.cash.sqldelight.EnumColumnAdapter

import com.ixlebex.pgfoundation.AttachmentUidAdapter
import com.ixlebex.pgfoundation.BinaryUidAdapter
import com.ixlebex.pgfoundation.BubbleViewableUidAdapter
import com.ixlebex.pgfoundation.CommentUidAdapter
import com.ixlebex.pgfoundation.CompanyUidAdapter
import com.ixlebex.pgfoundation.DocumentUidAdapter
import com.ixlebex.pgfoundation.DocumentVersionUidAdapter
import com.ixlebex.pgfoundation.FileCustomAttributeUidAdapter
import com.ixlebex.pgfoundation.FolderUidAdapter
import com.ixlebex.pgfoundation.FormFieldUidAdapter
import com.ixlebex.pgfoundation.FormFileUidAdapter
import com.ixlebex.pgfoundation.FormFolderUidAdapter
import com.ixlebex.pgfoundation.FormInstanceUidAdapter
import com.ixlebex.pgfoundation.FormLayoutActionUidAdapter
import com.ixlebex.pgfoundation.FormLayoutSectionItemUidAdapter
import com.ixlebex.pgfoundation.FormLayoutSectionUidAdapter
import com.ixlebex.pgfoundation.FormLayoutTableColumnUidAdapter
import com.ixlebex.pgfoundation.FormLayoutUidAdapter
import com.ixlebex.pgfoundation.FormNativeFormUidAdapter
import com.ixlebex.pgfoundation.FormSectionUidAdapter
import com.ixlebex.pgfoundation.FormTableRowUidAdapter
import com.ixlebex.pgfoundation.FormTemplateUidAdapter
import com.ixlebex.pgfoundation.FormThumbnailUidAdapter
import com.ixlebex.pgfoundation.FormUidAdapter
import com.ixlebex.pgfoundation.GGIssueTypeUidAdapter
import com.ixlebex.pgfoundation.GGIssueUidAdapter
import com.ixlebex.pgfoundation.GGLocationUidAdapter
import com.ixlebex.pgfoundation.GGRootCauseUidAdapter
import com.ixlebex.pgfoundation.OxygenUidAdapter
import com.ixlebex.pgfoundation.IxleBexUidAdapter
import com.ixlebex.pgfoundation.ProjectUidAdapter
import com.ixlebex.pgfoundation.RelationshipEntityUidAdapter
import com.ixlebex.pgfoundation.RelationshipUidAdapter
import com.ixlebex.pgfoundation.RoleUidAdapter
import com.ixlebex.pgfoundation.SpecUidAdapter
import com.ixlebex.pgfoundation.UserUidAdapter
import com.ixlebex.pgfoundation.ViewpointTargetUidAdapter
import com.ixlebex.pgfoundation.ViewpointUidAdapter
import com.ixlebex.pgfoundation.adapters.BinaryDownloadPriorityAdapter
import com.ixlebex.pgfoundation.adapters.URNAdapter
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnumNameColumnAdapter
import com.ixlebex.pgfoundation.domain.utility.DbEnumSerialNameColumnAdapter
import com.ixlebex.pgfoundation.feature.attachments.projectdev.Attachment
import com.ixlebex.pgfoundation.feature.comments.projectdev.Comment
import com.ixlebex.pgfoundation.feature.documents.projectdev.DocumentV2
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileCustomAttributeDefinition
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileVersionApprovalStatus
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileVersionAttribute
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFieldValue
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFolder
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormInstance
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayout
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutAction
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutSection
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutSectionItem
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutTableColumn
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormSection
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableRow
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableValue
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplate
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplatePermission
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormWeatherDaily
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormWeatherHourly
import com.ixlebex.pgfoundation.feature.issues.projectdev.GGIssue
import com.ixlebex.pgfoundation.feature.misc.projectdev.Company
import com.ixlebex.pgfoundation.feature.misc.projectdev.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.projectdev.Role
import com.ixlebex.pgfoundation.feature.misc.projectdev.User
import com.ixlebex.pgfoundation.feature.specs.projectdev.Specs
import com.ixlebex.pgfoundation.feature.viewpoints.models.ViewpointSource
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.Viewpoint
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.ViewpointTarget
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionGrantedByType
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableIdentifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionConditionType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemIcon
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemModifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemSize
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableCalcType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableFormat
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableProminence
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableSize
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableValueProvider
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutType
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherPrecipitationType
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherProvider
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherWindBearingKey
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.network.RequestHeadersAdapter
import com.ixlebex.pgfoundation.sqldelight.adapters.AbsoluteDateTimeAdapter
import com.ixlebex.pgfoundation.sqldelight.adapters.ListOxygenUidAdapter
import com.ixlebex.pgfoundation.sqldelight.adapters.ListStringAdapter
import com.ixlebex.pgfoundation.sqldelight.adapters.RelativeDateAdapter

/**
 * Being an object, every adapter below is created once, on first access to any member, in
 * declaration order; internal keeps them inside this module.
 */
internal object DBAdapters {

    /**
     * Five positional arguments: SpecUidAdapter fills the first and fourth slots, and the three
     * date-time slots sit between and after them. Swapping two same-typed entries still compiles,
     * so the order has to be checked against the generated constructor.
     */
    val specsAdapters = Specs.Adapter(SpecUidAdapter, AbsoluteDateTimeAdapter, AbsoluteDateTimeAdapter, SpecUidAdapter, AbsoluteDateTimeAdapter)

    /**
     * The ViewpointSource column goes through DbEnumNameColumnAdapter, which is built from the
     * enum's values() array. The two date-time adapters come last.
     */
    val viewpointAdapter = Viewpoint.Adapter(ViewpointUidAdapter, DbEnumNameColumnAdapter(ViewpointSource.values()), AbsoluteDateTimeAdapter, AbsoluteDateTimeAdapter)

    /**
     * All three columns are uid references. The viewpoint uid goes last, after the target's own
     * uid and the bubble-viewable uid.
     */
    val viewpointTargetAdapter = ViewpointTarget.Adapter(ViewpointTargetUidAdapter, BubbleViewableUidAdapter, ViewpointUidAdapter)

    /**
     * BinaryData has no import, so it resolves from this package. The two enum columns use
     * SQLDelight's EnumColumnAdapter, which stores each constant's name and matches it back by
     * name. Renaming a BinaryType or BinaryResourceRemote constant therefore stops older rows from
     * decoding.
     */
    val binaryDataAdapter = BinaryData.Adapter(
        BinaryUidAdapter,
        RequestHeadersAdapter,
        EnumColumnAdapter<BinaryType>(),
        EnumColumnAdapter<BinaryResourceRemote>(),
        BinaryDownloadPriorityAdapter,
        BinaryUidAdapter,
        AbsoluteDateTimeAdapter
    )

    /**
     * Nine positional slots, split into groups: the document uid, two URN columns, a folder uid, a
     * version uid, three date-time columns, then the derivative-state enum. The two URN slots and
     * the three date-time slots can each be swapped unnoticed by the compiler.
     */
    val documentAdapters = DocumentV2.Adapter(
        DocumentUidAdapter,
        URNAdapter, URNAdapter, FolderUidAdapter, DocumentVersionUidAdapter,
        AbsoluteDateTimeAdapter, AbsoluteDateTimeAdapter, AbsoluteDateTimeAdapter,
        DbEnumNameColumnAdapter(DocumentDerivativeState.values())
    )

    /**
     * Only the layout uid and the layout type enum need adapting for this table.
     */
    val formLayoutAdapter = FormLayout.Adapter(
        FormLayoutUidAdapter,
        DbEnumNameColumnAdapter(FormLayoutType.values())
    )

    /**
     * The owning layout uid is the second argument. Three separate enum adapters follow, one each
     * for condition, effect and effect reference type.
     */
    val formLayoutActionAdapter = FormLayoutAction.Adapter(
        FormLayoutActionUidAdapter,
        FormLayoutUidAdapter,
        DbEnumNameColumnAdapter(FormLayoutActionConditionType.values()),
        DbEnumNameColumnAdapter(FormLayoutActionEffectType.values()),
        DbEnumNameColumnAdapter(FormLayoutActionEffectReferenceType.values())
    )

    /**
     * The FormAssigneeType adapter built here is its own instance. The form instance and form
     * section adapters each build another one from the same values.
     */
    val formLayoutSectionAdapter = FormLayoutSection.Adapter(
        FormLayoutSectionUidAdapter,
        FormLayoutUidAdapter,
        DbEnumNameColumnAdapter(FormLayoutSectionType.values()),
        DbEnumNameColumnAdapter(FormAssigneeType.values()),
        FormSectionUidAdapter
    )

    /**
     * Ten slots. Three uid adapters come first: the item's own uid, the owning layout and the
     * parent section. The field uid sits between the size and value enums, and ListStringAdapter
     * sits between the modifier and icon enums.
     */
    val formLayoutSectionItemAdapter = FormLayoutSectionItem.Adapter(
        FormLayoutSectionItemUidAdapter,
        FormLayoutUidAdapter,
        FormLayoutSectionUidAdapter,
        DbEnumNameColumnAdapter(FormLayoutSectionItemType.values()),
        DbEnumNameColumnAdapter(FormLayoutSectionItemSize.values()),
        FormFieldUidAdapter,
        DbEnumNameColumnAdapter(FormLayoutSectionItemValue.values()),
        DbEnumNameColumnAdapter(FormLayoutSectionItemModifier.values()),
        ListStringAdapter,
        DbEnumNameColumnAdapter(FormLayoutSectionItemIcon.values())
    )

    /**
     * Eleven slots, of which the last seven are enum adapters, each bound to a different enum
     * class. A misplaced enum adapter here is caught by the type checker, unlike the repeated uid
     * and date slots elsewhere.
     */
    val formLayoutTableColumnAdapter = FormLayoutTableColumn.Adapter(
        FormLayoutTableColumnUidAdapter,
        FormLayoutUidAdapter,
        FormLayoutSectionItemUidAdapter,
        ListStringAdapter,
        DbEnumNameColumnAdapter(FormLayoutTableProminence.values()),
        DbEnumNameColumnAdapter(FormTableColumnIdentifier.values()),
        DbEnumNameColumnAdapter(FormLayoutTableValueProvider.values()),
        DbEnumNameColumnAdapter(FormLayoutTableCalcType.values()),
        DbEnumNameColumnAdapter(FormLayoutTableFormat.values()),
        DbEnumNameColumnAdapter(FormLayoutTableSize.values()),
        DbEnumNameColumnAdapter(FormLayoutTableType.values())
    )

    /**
     * Thirteen positional slots. OxygenUidAdapter fills the ninth and twelfth, and
     * AbsoluteDateTimeAdapter fills the tenth, eleventh and thirteenth. So each user reference is
     * paired with the date columns around it only by position.
     */
    val formTemplateAdapter = FormTemplate.Adapter(
        FormTemplateUidAdapter,
        DbEnumNameColumnAdapter(FormTemplateType.values()),
        FormFolderUidAdapter,
        DbEnumNameColumnAdapter(FormTemplateStatus.values()),
        FormLayoutUidAdapter,
        FormNativeFormUidAdapter,
        FormFileUidAdapter,
        FormThumbnailUidAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeAdapter
    )

    /**
     * Only the template uid and the enum naming how the permission was granted need adapting.
     */
    val formTemplatePermissionAdapter = FormTemplatePermission.Adapter(
        FormTemplateUidAdapter,
        DbEnumNameColumnAdapter(FormTemplatePermissionGrantedByType.values())
    )

    /**
     * Of the three weather enums, only FormWeatherSummaryKey is shared with the hourly table,
     * where it gets its own adapter instance.
     */
    val formWeatherDailyAdapter = FormWeatherDaily.Adapter(
        DbEnumNameColumnAdapter(FormWeatherProvider.values()),
        DbEnumNameColumnAdapter(FormWeatherSummaryKey.values()),
        DbEnumNameColumnAdapter(FormWeatherPrecipitationType.values()),
        AbsoluteDateTimeAdapter
    )

    /**
     * The hourly table adapts just two enum columns and no uid or date columns.
     */
    val formWeatherHourlyAdapter = FormWeatherHourly.Adapter(
        DbEnumNameColumnAdapter(FormWeatherSummaryKey.values()),
        DbEnumNameColumnAdapter(FormWeatherWindBearingKey.values())
    )

    /**
     * Nineteen positional slots, the longest list here. AbsoluteDateTimeAdapter appears five times
     * (slots 3, 8, 11, 14, 16), OxygenUidAdapter four times (4, 9, 10, 15) and RelativeDateAdapter
     * twice (5, 6). An out-of-order date or user slot would compile and silently read the wrong
     * column type pairing.
     */
    val formInstanceAdapter = FormInstance.Adapter(
        FormInstanceUidAdapter,
        DbEnumNameColumnAdapter(FormAssigneeType.values()),
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
        RelativeDateAdapter,
        RelativeDateAdapter,
        FormTemplateUidAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeAdapter,
        GGLocationUidAdapter,
        DbEnumNameColumnAdapter(FormInstanceStatus.values()),
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
        AbsoluteDateTimeAdapter,
        FormNativeFormUidAdapter,
        FormLayoutUidAdapter,
        FormFileUidAdapter
    )

    /**
     * ListStringAdapter and RelativeDateAdapter both adapt value columns here. The preconfigured
     * answer enum follows them, and the edit timestamp and user uid close the list.
     */
    val formFieldValueAdapter = FormFieldValue.Adapter(
        FormFieldUidAdapter,
        FormInstanceUidAdapter,
        ListStringAdapter,
        RelativeDateAdapter,
        DbEnumNameColumnAdapter(FormPreconfiguredResponseAnswer.values()),
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter
    )

    /**
     * Rows are keyed by their own uid and point to both the form instance and the field they
     * belong to. The table identifier enum is adapted last.
     */
    val formTableRowAdapter = FormTableRow.Adapter(
        FormTableRowUidAdapter,
        FormInstanceUidAdapter,
        FormFieldUidAdapter,
        DbEnumNameColumnAdapter(FormTableIdentifier.values())
    )

    /**
     * FormTableColumnIdentifier gets a second, separate adapter instance here, alongside the one
     * in the layout table column adapter.
     */
    val formTableValueAdapter = FormTableValue.Adapter(
        FormTableRowUidAdapter,
        FormInstanceUidAdapter,
        DbEnumNameColumnAdapter(FormTableColumnIdentifier.values())
    )

    /**
     * FormFolderUidAdapter appears twice, for the folder's own uid and a second folder reference.
     * Three date-time slots and two user uid slots follow, all positional.
     */
    val formFolderAdapter = FormFolder.Adapter(
        FormFolderUidAdapter,
        FormFolderUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
        OxygenUidAdapter
    )

    /**
     * UserStatus is adapted through DbEnumSerialNameColumnAdapter, built from the enum's
     * kotlinx.serialization serializer rather than its values() array. Its stored form is
     * therefore tied to that serializer.
     */
    val userAdapter = User.Adapter(
        UserUidAdapter,
        OxygenUidAdapter,
        CompanyUidAdapter,
        DbEnumSerialNameColumnAdapter(UserStatus.serializer()),
        IxleBexUidAdapter
    )
    /**
     * Company and role share the same shape: their own uid, two date-time columns, then one
     * OxygenUid column.
     */
    val companyAdapter = Company.Adapter(
        CompanyUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter
    )

    /**
     * Role has the same argument shape as the company adapter above.
     */
    val roleAdapter = Role.Adapter(
        RoleUidAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter
    )

    /**
     * Fourteen slots in type-grouped runs: two relative dates, four absolute date-times and three
     * string lists. After them come issue type, location and a list of OxygenUid values. Items
     * inside each run can swap without a compile error.
     */
    val ggIssueAdapter = GGIssue.Adapter(
        GGIssueUidAdapter,
        GGRootCauseUidAdapter,
        RelativeDateAdapter,
        RelativeDateAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        ListStringAdapter,
        ListStringAdapter,
        ListStringAdapter,
        GGIssueTypeUidAdapter,
        GGLocationUidAdapter,
        ListOxygenUidAdapter
    )

    /**
     * Named arguments bind each adapter to its parameter by name, so this call does not depend on
     * the generated constructor's parameter order. Renaming a column changes the parameter name
     * and breaks the call at compile time instead.
     */
    val relationshipAdapter = RelationshipEntity.Adapter(
        uidAdapter = RelationshipEntityUidAdapter,
        createdOnAdapter = AbsoluteDateTimeAdapter,
        domainAdapter = DbEnumSerialNameColumnAdapter(serializer = RelationshipDomain.serializer()),
        relationshipUidAdapter = RelationshipUidAdapter
    )

    /**
     * Thirteen positional slots. After the three uid columns and two enums, the date-time and
     * OxygenUid entries alternate irregularly: date, user, date, user, user, user, date, date. The
     * pattern must match the column order exactly.
     */
    val formSectionAdapters = FormSection.Adapter(
        FormSectionUidAdapter, ProjectUidAdapter,
        FormUidAdapter, DbEnumNameColumnAdapter(FormSectionStatus.values()),
        DbEnumNameColumnAdapter(FormAssigneeType.values()), AbsoluteDateTimeAdapter,
        OxygenUidAdapter, AbsoluteDateTimeAdapter, OxygenUidAdapter, OxygenUidAdapter,
        OxygenUidAdapter, AbsoluteDateTimeAdapter, AbsoluteDateTimeAdapter
    )

    /**
     * Both enums here are stored through different adapters. CommentType goes through
     * DbEnumNameColumnAdapter, and CommentSendingStatus through SQLDelight's name-based
     * EnumColumnAdapter.
     */
    val commentAdapters = Comment.Adapter(
        CommentUidAdapter,
        DbEnumNameColumnAdapter(CommentType.values()),
        AbsoluteDateTimeAdapter,
        AbsoluteDateTimeAdapter,
        EnumColumnAdapter<CommentSendingStatus>()
    )

    /**
     * Both enum columns use serializer-based adapters, one each for AttachmentType and
     * AttachmentDomain.
     */
    val attachmentAdapters = Attachment.Adapter(
        AttachmentUidAdapter,
        URNAdapter,
        AbsoluteDateTimeAdapter,
        OxygenUidAdapter,
        DbEnumSerialNameColumnAdapter(AttachmentType.serializer()),
        DbEnumSerialNameColumnAdapter(AttachmentDomain.serializer())
    )

    /**
     * The lineage id column is adapted with DocumentUidAdapter, so a document uid is what gets
     * stored there. Named arguments keep the mapping independent of parameter order.
     */
    val fileVersionAttributeAdapters = FileVersionAttribute.Adapter(
        versionUidAdapter = DocumentVersionUidAdapter,
        lineageIdAdapter = DocumentUidAdapter,
        attributeUidAdapter = FileCustomAttributeUidAdapter
    )

    /**
     * Only the uid column of attribute definitions needs a custom adapter.
     */
    val fileCustomAttributeDefinitionAdapters = FileCustomAttributeDefinition.Adapter(
        uidAdapter = FileCustomAttributeUidAdapter
    )

    /**
     * Uses the same version and lineage adapter pairing as the file version attribute adapter
     * above.
     */
    val fileVersionApprovalStatusAdapters = FileVersionApprovalStatus.Adapter(
        versionUidAdapter = DocumentVersionUidAdapter,
        lineageIdAdapter = DocumentUidAdapter
    )
}
