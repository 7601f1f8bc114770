/*
 * Declares one database handle for the forms feature. By inheritance it also carries the
 * PGProjectDevDatabase interfaces of the misc, issues, comments and attachments packages, plus
 * Transacter for running transactions. Callers reach each forms table through its query property,
 * and Transacter lets work done through several of these properties be grouped in one transaction.
 * The companion gets the schema and builds an instance through the schema and newInstance
 * extensions on this interface's class, handing newInstance the driver and every column adapter.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.comments.projectdev.Comment
import com.ixlebex.pgfoundation.feature.forms.projectdev.formsdata.schema
import com.ixlebex.pgfoundation.feature.forms.projectdev.formsdata.newInstance
import com.ixlebex.pgfoundation.feature.issues.projectdev.GGIssue
import com.ixlebex.pgfoundation.feature.misc.projectdev.Company
import com.ixlebex.pgfoundation.feature.misc.projectdev.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.projectdev.Role
import com.ixlebex.pgfoundation.feature.misc.projectdev.User

/**
 * Inheriting the four same-named interfaces lets one instance stand in wherever any of them is
 * expected, so a caller needs only a single handle for forms, issues, comments, attachments and
 * misc data.
 */
interface PGProjectDevDatabase : Transacter,
    com.ixlebex.pgfoundation.feature.misc.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.issues.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.comments.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.attachments.projectdev.PGProjectDevDatabase {
    /**
     * Seventeen read-only query properties follow, one per forms query group; none has a body
     * here, so the instance built by invoke must supply each of them.
     */
    val formCommentsQueries: FormCommentsQueries

    val formFieldValueQueries: FormFieldValueQueries

    val formFolderQueries: FormFolderQueries

    val formInstanceQueries: FormInstanceQueries

    val formLayoutActionQueries: FormLayoutActionQueries

    val formLayoutQueries: FormLayoutQueries

    val formLayoutSectionItemQueries: FormLayoutSectionItemQueries

    val formLayoutSectionQueries: FormLayoutSectionQueries

    val formLayoutTableColumnQueries: FormLayoutTableColumnQueries

    val formTableDataQueries: FormTableDataQueries

    val formTableRowQueries: FormTableRowQueries

    val formTableValueQueries: FormTableValueQueries

    val formTemplatePermissionQueries: FormTemplatePermissionQueries

    val formTemplateQueries: FormTemplateQueries

    val formWeatherDailyQueries: FormWeatherDailyQueries

    val formWeatherHourlyQueries: FormWeatherHourlyQueries

    val formsSectionQueries: FormsSectionQueries

    /**
     * Gathers the two entry points a caller needs before running any query: the schema, used with
     * a driver to create or migrate the tables, and invoke, which builds the handle itself.
     */
    public companion object {
        /**
         * Resolved through schema on this interface each time it is read, not stored in a
         * field.
         */
        public val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = PGProjectDevDatabase::class.schema

        /**
         * Lets callers write PGProjectDevDatabase(driver, ...) like a constructor. All twenty-one
         * adapters are required and are forwarded to newInstance in the same order, so adding a
         * table with custom column types means adding a parameter here and in that call at the
         * matching position. The Comment, Company, GGIssue, RelationshipEntity, Role and User
         * adapters are imported from the comments, misc and issues packages rather than this one.
         */
        public operator fun invoke(
            driver: SqlDriver,
            CommentAdapter: Comment.Adapter,
            CompanyAdapter: Company.Adapter,
            FormFieldValueAdapter: FormFieldValue.Adapter,
            FormFolderAdapter: FormFolder.Adapter,
            FormInstanceAdapter: FormInstance.Adapter,
            FormLayoutActionAdapter: FormLayoutAction.Adapter,
            FormLayoutAdapter: FormLayout.Adapter,
            FormLayoutSectionAdapter: FormLayoutSection.Adapter,
            FormLayoutSectionItemAdapter: FormLayoutSectionItem.Adapter,
            FormLayoutTableColumnAdapter: FormLayoutTableColumn.Adapter,
            FormSectionAdapter: FormSection.Adapter,
            FormTableRowAdapter: FormTableRow.Adapter,
            FormTableValueAdapter: FormTableValue.Adapter,
            FormTemplateAdapter: FormTemplate.Adapter,
            FormTemplatePermissionAdapter: FormTemplatePermission.Adapter,
            FormWeatherDailyAdapter: FormWeatherDaily.Adapter,
            FormWeatherHourlyAdapter: FormWeatherHourly.Adapter,
            GGIssueAdapter: GGIssue.Adapter,
            RelationshipEntityAdapter: RelationshipEntity.Adapter,
            RoleAdapter: Role.Adapter,
            UserAdapter: User.Adapter,
        ): PGProjectDevDatabase = PGProjectDevDatabase::class.newInstance(driver, CommentAdapter,
        CompanyAdapter, FormFieldValueAdapter, FormFolderAdapter, FormInstanceAdapter,
        FormLayoutActionAdapter, FormLayoutAdapter, FormLayoutSectionAdapter,
        FormLayoutSectionItemAdapter, FormLayoutTableColumnAdapter, FormSectionAdapter,
        FormTableRowAdapter, FormTableValueAdapter, FormTemplateAdapter,
        FormTemplatePermissionAdapter, FormWeatherDailyAdapter, FormWeatherHourlyAdapter,
        GGIssueAdapter, RelationshipEntityAdapter, RoleAdapter, UserAdapter)
    }
}
