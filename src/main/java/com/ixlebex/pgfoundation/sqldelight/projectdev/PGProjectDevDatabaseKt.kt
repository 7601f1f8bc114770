/*
 * Builds the project database from a driver by taking every adapter from the shared DBAdapters
 * object and passing them to the PGProjectDevDatabase companion invoke. Each adapter is first read
 * into a local with an explicit type, then passed by name. As a result, argument order does not
 * matter here, and each value's type is checked twice. The driver is passed through as given: this
 * function neither opens it nor applies the schema, so the caller must have done both before the
 * database is used.
 */
package com.ixlebex.pgfoundation.sqldelight.projectdev

import app.cash.sqldelight.db.SqlDriver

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
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.Viewpoint
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.ViewpointTarget
import com.ixlebex.pgfoundation.sqldelight.AppDBCreation

/**
 * An extension on AppDBCreation, called as appDbCreation.createProjectDevDatabase(driver). Every
 * call builds a new PGProjectDevDatabase around the given driver. Calling it twice with one driver
 * therefore gives two database objects over the same connection.
 */
fun AppDBCreation.createProjectDevDatabase(dbDriver: SqlDriver): PGProjectDevDatabase {
    // Each local has an explicit adapter type. If a DBAdapters property began returning a
    // different table's adapter, the compiler would report the mismatch on that property's own
    // line rather than somewhere in the long call below.
    val binaryDataAdapter: BinaryData.Adapter = DBAdapters.binaryDataAdapter
    val documentAdapters: DocumentV2.Adapter = DBAdapters.documentAdapters
    val fileVersionAttributeAdapters: FileVersionAttribute.Adapter = DBAdapters.fileVersionAttributeAdapters
    val fileCustomAttributeDefinitionAdapters: FileCustomAttributeDefinition.Adapter = DBAdapters.fileCustomAttributeDefinitionAdapters
    val fileVersionApprovalStatusAdapters: FileVersionApprovalStatus.Adapter = DBAdapters.fileVersionApprovalStatusAdapters
    val specsAdapters: Specs.Adapter = DBAdapters.specsAdapters
    val viewpointAdapter: Viewpoint.Adapter = DBAdapters.viewpointAdapter
    val viewpointTargetAdapter: ViewpointTarget.Adapter = DBAdapters.viewpointTargetAdapter
    val formLayoutAdapter: FormLayout.Adapter = DBAdapters.formLayoutAdapter
    val formLayoutActionAdapter: FormLayoutAction.Adapter = DBAdapters.formLayoutActionAdapter
    val formLayoutSectionAdapter: FormLayoutSection.Adapter = DBAdapters.formLayoutSectionAdapter
    val formLayoutSectionItemAdapter: FormLayoutSectionItem.Adapter = DBAdapters.formLayoutSectionItemAdapter
    val formLayoutTableColumnAdapter: FormLayoutTableColumn.Adapter = DBAdapters.formLayoutTableColumnAdapter
    val formTemplateAdapter: FormTemplate.Adapter = DBAdapters.formTemplateAdapter
    val formTemplatePermissionAdapter: FormTemplatePermission.Adapter = DBAdapters.formTemplatePermissionAdapter
    val formWeatherDailyAdapter: FormWeatherDaily.Adapter = DBAdapters.formWeatherDailyAdapter
    val formWeatherHourlyAdapter: FormWeatherHourly.Adapter = DBAdapters.formWeatherHourlyAdapter
    // The form adapters are read in a different order from invoke's alphabetical parameter list:
    // layout, template, weather, instance, field value, table, folder, and finally section further
    // down. Only the named arguments below decide which parameter each adapter reaches, so this
    // order has no effect on behavior.
    val formInstanceAdapter: FormInstance.Adapter = DBAdapters.formInstanceAdapter
    val formFieldValueAdapter: FormFieldValue.Adapter = DBAdapters.formFieldValueAdapter
    val formTableRowAdapter: FormTableRow.Adapter = DBAdapters.formTableRowAdapter
    val formTableValueAdapter: FormTableValue.Adapter = DBAdapters.formTableValueAdapter
    val formFolderAdapter: FormFolder.Adapter = DBAdapters.formFolderAdapter
    val userAdapter: User.Adapter = DBAdapters.userAdapter
    val companyAdapter: Company.Adapter = DBAdapters.companyAdapter
    val formSectionAdapters: FormSection.Adapter = DBAdapters.formSectionAdapters
    val roleAdapter: Role.Adapter = DBAdapters.roleAdapter
    val ggIssueAdapter: GGIssue.Adapter = DBAdapters.ggIssueAdapter
    val relationshipAdapter: RelationshipEntity.Adapter = DBAdapters.relationshipAdapter
    // Named arguments bind each adapter to its parameter, so this list may follow any order.
    // CommentAdapter is the only one read from DBAdapters inline instead of through a local, which
    // has the same effect. invoke declares no defaults, so a parameter added there must be added
    // here or this call stops compiling.
    return PGProjectDevDatabase(
        driver = dbDriver,
        BinaryDataAdapter = binaryDataAdapter,
        CommentAdapter = DBAdapters.commentAdapters,
        CompanyAdapter = companyAdapter,
        DocumentV2Adapter = documentAdapters,
        FileCustomAttributeDefinitionAdapter = fileCustomAttributeDefinitionAdapters,
        FileVersionApprovalStatusAdapter = fileVersionApprovalStatusAdapters,
        FileVersionAttributeAdapter = fileVersionAttributeAdapters,
        FormFieldValueAdapter = formFieldValueAdapter,
        FormFolderAdapter = formFolderAdapter,
        FormInstanceAdapter = formInstanceAdapter,
        FormLayoutActionAdapter = formLayoutActionAdapter,
        FormLayoutAdapter = formLayoutAdapter,
        FormLayoutSectionAdapter = formLayoutSectionAdapter,
        FormLayoutSectionItemAdapter = formLayoutSectionItemAdapter,
        FormLayoutTableColumnAdapter = formLayoutTableColumnAdapter,
        FormSectionAdapter = formSectionAdapters,
        FormTableRowAdapter = formTableRowAdapter,
        FormTableValueAdapter = formTableValueAdapter,
        FormTemplateAdapter = formTemplateAdapter,
        FormTemplatePermissionAdapter = formTemplatePermissionAdapter,
        FormWeatherDailyAdapter = formWeatherDailyAdapter,
        FormWeatherHourlyAdapter = formWeatherHourlyAdapter,
        GGIssueAdapter = ggIssueAdapter,
        RelationshipEntityAdapter = relationshipAdapter,
        RoleAdapter = roleAdapter,
        SpecsAdapter = specsAdapters,
        UserAdapter = userAdapter,
        ViewpointAdapter = viewpointAdapter,
        ViewpointTargetAdapter = viewpointTargetAdapter
    )
}
