/*
 * Defines the project-level database type for forms and the single entry point that builds it. The
 * interface joins SQLDelight's Transacter with the misc, issues, comments and attachments project
 * database interfaces, and adds two forms query groups, so one object serves every feature. Its
 * companion takes a driver plus one adapter per table and hands them unchanged to newInstance in
 * the formsdata package. It also exposes the schema through the schema extension there. Both
 * extensions forward to PGProjectDatabaseImpl, so callers never name the implementation.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.attachments.project.Attachment
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.feature.comments.project.CommentDraft
import com.ixlebex.pgfoundation.feature.forms.project.formsdata.newInstance
import com.ixlebex.pgfoundation.feature.forms.project.formsdata.schema
import com.ixlebex.pgfoundation.feature.issues.project.GGIssue
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueAssignee
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCategory
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCommentViewer
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomField
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldDefinition
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldMapping
import com.ixlebex.pgfoundation.feature.issues.project.GGIssuePermission
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueTemplate
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueType
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueWatcher
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCause
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCauseCategory
import com.ixlebex.pgfoundation.feature.issues.project.IssuePlacement
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCause
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCauseCategory
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.misc.project.UserRole

/**
 * The four parent interfaces share this interface's simple name, so they are written fully
 * qualified. Transacter supplies transaction blocks, so calls on the inherited and forms query
 * groups can be grouped to commit or roll back together.
 */
interface PGProjectDatabase : Transacter,
	com.ixlebex.pgfoundation.feature.misc.project.PGProjectDatabase,
	com.ixlebex.pgfoundation.feature.issues.project.PGProjectDatabase,
	com.ixlebex.pgfoundation.feature.comments.project.PGProjectDatabase,
	com.ixlebex.pgfoundation.feature.attachments.project.PGProjectDatabase {
  /**
   * Query group for form files; together with formsSectionQueries it is all this interface adds
   * beyond what it inherits.
   */
  val formFileQueries: FormFileQueries

  /**
   * The accessor is named formsSectionQueries while the matching adapter type is
   * FormSection.Adapter, so a search for one spelling will not find the other.
   */
  val formsSectionQueries: FormsSectionQueries

  /**
   * Companion members let callers write PGProjectDatabase(driver, ...) and
   * PGProjectDatabase.Schema on the interface itself, which has no constructor of its own.
   */
  companion object {
    /**
     * The operator invoke makes the call read like a constructor. It needs the driver and 28
     * adapters, ordered alphabetically by table, and passes them positionally to newInstance in
     * the same order. Every adapter has a distinct type, so a swapped pair fails to compile rather
     * than mixing tables. Adding a table with an adapter means adding it here, in newInstance and
     * in the implementation constructor alike.
     */
    public operator fun invoke(
      driver: SqlDriver,
      AttachmentAdapter: Attachment.Adapter,
      CommentAdapter: Comment.Adapter,
      CommentDraftAdapter: CommentDraft.Adapter,
      CompanyAdapter: Company.Adapter,
      FormFileAdapter: FormFile.Adapter,
      FormSectionAdapter: FormSection.Adapter,
      GGIssueAdapter: GGIssue.Adapter,
      GGIssueAssigneeAdapter: GGIssueAssignee.Adapter,
      GGIssueCategoryAdapter: GGIssueCategory.Adapter,
      GGIssueCommentViewerAdapter: GGIssueCommentViewer.Adapter,
      GGIssueCustomFieldAdapter: GGIssueCustomField.Adapter,
      GGIssueCustomFieldDefinitionAdapter: GGIssueCustomFieldDefinition.Adapter,
      GGIssueCustomFieldMappingAdapter: GGIssueCustomFieldMapping.Adapter,
      GGIssuePermissionAdapter: GGIssuePermission.Adapter,
      GGIssueTemplateAdapter: GGIssueTemplate.Adapter,
      GGIssueTypeAdapter: GGIssueType.Adapter,
      GGIssueWatcherAdapter: GGIssueWatcher.Adapter,
      GGLocationAdapter: GGLocation.Adapter,
      GGRootCauseAdapter: GGRootCause.Adapter,
      GGRootCauseCategoryAdapter: GGRootCauseCategory.Adapter,
      IssuePlacementAdapter: IssuePlacement.Adapter,
      RelationshipEntityAdapter: RelationshipEntity.Adapter,
      RoleAdapter: Role.Adapter,
      TaskRootCauseAdapter: TaskRootCause.Adapter,
      TaskRootCauseCategoryAdapter: TaskRootCauseCategory.Adapter,
      UserAdapter: User.Adapter,
      UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
      UserRoleAdapter: UserRole.Adapter,
    ): PGProjectDatabase = PGProjectDatabase::class.newInstance(
      driver,
      AttachmentAdapter,
      CommentAdapter,
      CommentDraftAdapter,
      CompanyAdapter,
      FormFileAdapter,
      FormSectionAdapter,
      GGIssueAdapter,
      GGIssueAssigneeAdapter,
      GGIssueCategoryAdapter,
      GGIssueCommentViewerAdapter,
      GGIssueCustomFieldAdapter,
      GGIssueCustomFieldDefinitionAdapter,
      GGIssueCustomFieldMappingAdapter,
      GGIssuePermissionAdapter,
      GGIssueTemplateAdapter,
      GGIssueTypeAdapter,
      GGIssueWatcherAdapter,
      GGLocationAdapter,
      GGRootCauseAdapter,
      GGRootCauseCategoryAdapter,
      IssuePlacementAdapter,
      RelationshipEntityAdapter,
      RoleAdapter,
      TaskRootCauseAdapter,
      TaskRootCauseCategoryAdapter,
      UserAdapter,
      UserOrGroupAssociationAdapter,
      UserRoleAdapter,
    )

    /**
     * The getter runs on every read and forwards to PGProjectDatabaseImpl.Schema through the
     * formsdata extension. QueryResult.Value is the synchronous form, so create and migrate calls
     * return plain results, and the schema fits drivers that take a synchronous schema.
     */
    val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDatabase::class.schema
  }
}
