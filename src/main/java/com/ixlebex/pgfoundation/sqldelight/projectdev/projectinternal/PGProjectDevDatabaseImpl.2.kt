package com.ixlebex.pgfoundation.sqldelight.projectdev.projectinternal

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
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
import com.ixlebex.pgfoundation.sqldelight.projectdev.BinaryData
import com.ixlebex.pgfoundation.sqldelight.projectdev.PGProjectDevDatabase

import kotlin.reflect.KClass

/**
 * Ignores its receiver and always returns PGProjectDevDatabaseImpl.Schema, whichever class it is
 * called on.
 */
val KClass<*>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = PGProjectDevDatabaseImpl.Schema

/**
 * Ignores its receiver and passes every adapter by position to the PGProjectDevDatabaseImpl
 * constructor, so this parameter list must keep the constructor's order. Each adapter has its own
 * type, so a mismatch fails to compile rather than binding the wrong adapter. The order is not
 * alphabetical throughout: FormLayoutActionAdapter comes before FormLayoutAdapter. A table added
 * to the schema needs its adapter added here and in the call, in the same position.
 */
internal fun KClass<*>.newInstance(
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
  ViewpointTargetAdapter: ViewpointTarget.Adapter,
): PGProjectDevDatabase = PGProjectDevDatabaseImpl(driver, BinaryDataAdapter, CommentAdapter,
    CompanyAdapter, DocumentV2Adapter, FileCustomAttributeDefinitionAdapter,
    FileVersionApprovalStatusAdapter, FileVersionAttributeAdapter, FormFieldValueAdapter,
    FormFolderAdapter, FormInstanceAdapter, FormLayoutActionAdapter, FormLayoutAdapter,
    FormLayoutSectionAdapter, FormLayoutSectionItemAdapter, FormLayoutTableColumnAdapter,
    FormSectionAdapter, FormTableRowAdapter, FormTableValueAdapter, FormTemplateAdapter,
    FormTemplatePermissionAdapter, FormWeatherDailyAdapter, FormWeatherHourlyAdapter,
    GGIssueAdapter, RelationshipEntityAdapter, RoleAdapter, SpecsAdapter, UserAdapter,
    ViewpointAdapter, ViewpointTargetAdapter)
