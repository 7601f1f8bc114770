/*
 * Declares the single project database type, which merges Transacter with each feature package's
 * own PGProjectDevDatabase interface, so one object serves every feature's queries and
 * transactions. Callers build it through the companion invoke, supplying a SqlDriver and one
 * adapter for each table type that needs one. invoke passes them unchanged to the newInstance
 * extension on this interface's KClass, which returns the concrete implementation. The schema
 * property also forwards to an extension on that KClass, so building the database and creating or
 * migrating its tables both go through the same entry point.
 */
package com.ixlebex.pgfoundation.sqldelight.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema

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
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.Viewpoint
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.ViewpointTarget
import com.ixlebex.pgfoundation.sqldelight.projectdev.projectinternal.newInstance
import com.ixlebex.pgfoundation.sqldelight.projectdev.projectinternal.schema

/**
 * Every feature package has an interface with this same simple name, so each one is listed fully
 * qualified. A value of this type can be handed to any feature code that asks only for its own
 * interface. Adding a feature means adding its interface here, and adding any adapters its tables
 * need to both invoke and the newInstance call.
 */
interface PGProjectDevDatabase : Transacter,
    com.ixlebex.pgfoundation.feature.annotations.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.assets.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.binarydata.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.comments.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.correspondence.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.documents.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.issues.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.meetings.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.misc.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.photos.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.attachments.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.progresstracking.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.rfis.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.schedules.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.specs.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.sheets.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.submittals.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.sync.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.viewables.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.viewpoints.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.packages.projectdev.PGProjectDevDatabase,
    com.ixlebex.pgfoundation.feature.forms.projectdev.PGProjectDevDatabase
{
    // Redeclared from Transacter so that one abstract signature stands for all the merged
    // supertypes. Under SQLDelight's Transacter contract, noEnclosing set to true makes the call
    // fail when a transaction is already open instead of joining it. The body runs with a
    // TransactionWithoutReturn receiver, which can roll back or register commit and rollback
    // callbacks.
    override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)
    // Same contract as transaction, except that the value bodyWithReturn produces is returned to
    // the caller. R is chosen at the call site; for example, a block ending in a row count makes
    // the whole call return that count.
    override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn: TransactionWithReturn<R>.() -> R): R
    companion object {
        /**
         * Lets callers write PGProjectDevDatabase(driver, ...) as if it were a constructor.
         * Parameters are grouped by feature with blank lines between groups. Each Adapter converts
         * its table's custom column types to and from what the driver stores. No parameter has a
         * default, so every caller must supply all of them.
         */
        operator fun invoke(

            driver: SqlDriver,
            BinaryDataAdapter: BinaryData.Adapter,

            CommentAdapter: Comment.Adapter,
            CompanyAdapter: Company.Adapter,

            DocumentV2Adapter: DocumentV2.Adapter,
            FileCustomAttributeDefinitionAdapter: FileCustomAttributeDefinition.Adapter,
            FileVersionApprovalStatusAdapter: FileVersionApprovalStatus.Adapter,
            FileVersionAttributeAdapter: FileVersionAttribute.Adapter,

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
            SpecsAdapter: Specs.Adapter,
            UserAdapter: User.Adapter,

            ViewpointAdapter: Viewpoint.Adapter,
            ViewpointTargetAdapter: ViewpointTarget.Adapter
        ) : PGProjectDevDatabase {
            // Arguments are forwarded by position in the same order as the parameters above, so a
            // new or moved adapter must take the matching position here too. The KClass receiver
            // selects the newInstance extension written for this interface.
            return PGProjectDevDatabase::class.newInstance(
                driver,
                BinaryDataAdapter,
                CommentAdapter,
                CompanyAdapter,
                DocumentV2Adapter,
                FileCustomAttributeDefinitionAdapter,
                FileVersionApprovalStatusAdapter,
                FileVersionAttributeAdapter,
                FormFieldValueAdapter,
                FormFolderAdapter,
                FormInstanceAdapter,
                FormLayoutActionAdapter,
                FormLayoutAdapter,
                FormLayoutSectionAdapter,
                FormLayoutSectionItemAdapter,
                FormLayoutTableColumnAdapter,
                FormSectionAdapter,
                FormTableRowAdapter,
                FormTableValueAdapter,
                FormTemplateAdapter,
                FormTemplatePermissionAdapter,
                FormWeatherDailyAdapter,
                FormWeatherHourlyAdapter,
                GGIssueAdapter,
                RelationshipEntityAdapter,
                RoleAdapter,
                SpecsAdapter,
                UserAdapter,
                ViewpointAdapter,
                ViewpointTargetAdapter,
            )
        }

        /**
         * This is a getter, not a stored value, so each read forwards to the schema extension on
         * the KClass. The QueryResult.Value type marks the schema as synchronous, so results from
         * create and migrate are read directly rather than awaited.
         */
        val schema: SqlSchema<QueryResult.Value<Unit>>
            get() = PGProjectDevDatabase::class.schema
    }

    // This query object is declared on the merged interface itself, beside the queries inherited
    // from the feature interfaces. Because it is abstract here, the implementation returned by
    // newInstance has to provide it.
    val documentCompositeV2Queries: DocumentCompositeV2Queries
}
