package com.ixlebex.pgfoundation.feature.forms.projectdev.formsdata

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.comments.projectdev.Comment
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
import com.ixlebex.pgfoundation.feature.forms.projectdev.PGProjectDevDatabase
import com.ixlebex.pgfoundation.feature.issues.projectdev.GGIssue
import com.ixlebex.pgfoundation.feature.misc.projectdev.Company
import com.ixlebex.pgfoundation.feature.misc.projectdev.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.projectdev.Role
import com.ixlebex.pgfoundation.feature.misc.projectdev.User

import kotlin.reflect.KClass

/**
 * Lets callers reach the SqlSchema through PGProjectDevDatabase::class, so creating or migrating
 * the database never names PGProjectDevDatabaseImpl directly.
 */
internal val KClass<PGProjectDevDatabase>.schema: SqlSchema
    get() = PGProjectDevDatabaseImpl.Schema

/**
 * Builds the database over the given driver. Twenty-one adapters are required, one for each table
 * type, and none is optional. Each is handed on unchanged in the same order as declared here. The
 * adapter types all differ, so passing one in the wrong slot fails to compile rather than
 * misreading columns. Adding a table means adding its adapter both to this signature and to the
 * constructor call.
 */
internal fun KClass<PGProjectDevDatabase>.newInstance(driver: SqlDriver,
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
UserAdapter: User.Adapter
): PGProjectDevDatabase = PGProjectDevDatabaseImpl(
            driver,
            CommentAdapter,
CompanyAdapter,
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
UserAdapter
)
