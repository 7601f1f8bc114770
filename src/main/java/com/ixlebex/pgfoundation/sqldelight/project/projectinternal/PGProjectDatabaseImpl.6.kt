package com.ixlebex.pgfoundation.sqldelight.project.projectinternal

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.annotations.project.SurfaceQueries
import com.ixlebex.pgfoundation.feature.documents.project.UploadFileRecordQueries
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCauseCategoryQueries
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCauseQueries
import com.ixlebex.pgfoundation.feature.misc.project.RoleQueries
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociationQueries
import com.ixlebex.pgfoundation.feature.misc.project.UserQueries
import com.ixlebex.pgfoundation.feature.misc.project.UserRoleQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiExternalUserQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFilesErrorQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFilesQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiResponseQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedCategoryQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedDisciplineQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiStatusOrderQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiTypeV3Queries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserMeQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserRelationshipQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiV3Queries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityAssigneeQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCodeQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCodesKeyValueQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCommentQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleDependenciesQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionLogQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionStatusQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanHandoffsQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanNonWorkingDateQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanPlanQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanSettingsQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanTaskQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanWbsQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SearchTextQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollectionFavoriteQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollectionQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetDisciplineQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetFavoriteQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetHistoryQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetPermissionQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetTagQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetTextQueries
import com.ixlebex.pgfoundation.feature.sheets.project.VersionSetQueries
import com.ixlebex.pgfoundation.feature.specs.project.SpecificationSearchWordsQueries
import com.ixlebex.pgfoundation.feature.specs.project.SpecsQueries
import com.ixlebex.pgfoundation.feature.specs.project.SpecsSearchQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalFileGroupQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalItemQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalPackageQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReviewQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReviewResponseQueries
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableManifestQueries
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableSceneQueries
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableViewportQueries
import com.ixlebex.pgfoundation.sqldelight.project.PGProjectDatabase
import com.ixlebex.pgfoundation.sqldelight.project.SheetCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.SpecsCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.UnreadCommentsCountQueries
import com.ixlebex.pgfoundation.sqldelight.project.UserCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.ViewableCompositeQueries

// Exposes the query objects of the project database and holds the nested schema
// that creates and migrates it.
internal class PGProjectDatabaseImpl(
    driver: SqlDriver,
) : TransacterImpl(driver), PGProjectDatabase {
  /**
   * Every query object is built once, when this database is constructed, from the same driver
   * handed to TransacterImpl. Each getter therefore always returns the same instance. A
   * transaction opened through this object is tracked by that driver, so statements from any of
   * these query objects run inside it.
   */
  override val rfiExternalUserQueries: RfiExternalUserQueries = RfiExternalUserQueries(driver)

  override val rfiHiddenFilesQueries: RfiHiddenFilesQueries = RfiHiddenFilesQueries(driver)

  override val rfiHiddenFilesErrorQueries: RfiHiddenFilesErrorQueries = RfiHiddenFilesErrorQueries(driver)

  override val rfiResponseQueries: RfiResponseQueries = RfiResponseQueries(driver)

  override val rfiSelectedCategoryQueries: RfiSelectedCategoryQueries = RfiSelectedCategoryQueries(driver)

  override val rfiSelectedDisciplineQueries: RfiSelectedDisciplineQueries = RfiSelectedDisciplineQueries(driver)

  override val rfiStatusOrderQueries: RfiStatusOrderQueries = RfiStatusOrderQueries(driver)

  override val rfiTypeV3Queries: RfiTypeV3Queries = RfiTypeV3Queries(driver)

  override val rfiUserMeQueries: RfiUserMeQueries = RfiUserMeQueries(driver)

  override val rfiUserRelationshipQueries: RfiUserRelationshipQueries = RfiUserRelationshipQueries(driver)

  override val rfiV3Queries: RfiV3Queries = RfiV3Queries(driver)

  override val roleQueries: RoleQueries = RoleQueries(driver)

  override val scheduleQueries: ScheduleQueries = ScheduleQueries(driver)

  override val scheduleActivityQueries: ScheduleActivityQueries = ScheduleActivityQueries(driver)

  override val scheduleActivityAssigneeQueries: ScheduleActivityAssigneeQueries = ScheduleActivityAssigneeQueries(driver)

  override val scheduleActivityCodeQueries: ScheduleActivityCodeQueries = ScheduleActivityCodeQueries(driver)

  override val scheduleActivityCodesKeyValueQueries: ScheduleActivityCodesKeyValueQueries = ScheduleActivityCodesKeyValueQueries(driver)

  override val scheduleActivityCommentQueries: ScheduleActivityCommentQueries = ScheduleActivityCommentQueries(driver)

  override val scheduleDependenciesQueries: ScheduleDependenciesQueries = ScheduleDependenciesQueries(driver)

  override val scheduleSuggestionLogQueries: ScheduleSuggestionLogQueries = ScheduleSuggestionLogQueries(driver)

  override val scheduleSuggestionStatusQueries: ScheduleSuggestionStatusQueries = ScheduleSuggestionStatusQueries(driver)

  override val scheduleWorkplanHandoffsQueries: ScheduleWorkplanHandoffsQueries = ScheduleWorkplanHandoffsQueries(driver)

  override val scheduleWorkplanNonWorkingDateQueries: ScheduleWorkplanNonWorkingDateQueries = ScheduleWorkplanNonWorkingDateQueries(driver)

  override val scheduleWorkplanPlanQueries: ScheduleWorkplanPlanQueries = ScheduleWorkplanPlanQueries(driver)

  override val scheduleWorkplanSettingsQueries: ScheduleWorkplanSettingsQueries = ScheduleWorkplanSettingsQueries(driver)

  override val scheduleWorkplanTaskQueries: ScheduleWorkplanTaskQueries = ScheduleWorkplanTaskQueries(driver)

  override val scheduleWorkplanWbsQueries: ScheduleWorkplanWbsQueries = ScheduleWorkplanWbsQueries(driver)

  override val searchTextQueries: SearchTextQueries = SearchTextQueries(driver)

  override val sheetQueries: SheetQueries = SheetQueries(driver)

  override val sheetCollectionQueries: SheetCollectionQueries = SheetCollectionQueries(driver)

  override val sheetCollectionFavoriteQueries: SheetCollectionFavoriteQueries =
      SheetCollectionFavoriteQueries(driver)

  override val sheetCompositeQueries: SheetCompositeQueries = SheetCompositeQueries(driver)

  override val sheetDisciplineQueries: SheetDisciplineQueries = SheetDisciplineQueries(driver)

  override val sheetFavoriteQueries: SheetFavoriteQueries = SheetFavoriteQueries(driver)

  override val sheetHistoryQueries: SheetHistoryQueries = SheetHistoryQueries(driver)

  override val sheetPermissionQueries: SheetPermissionQueries = SheetPermissionQueries(driver)

  override val sheetTagQueries: SheetTagQueries = SheetTagQueries(driver)

  override val sheetTextQueries: SheetTextQueries = SheetTextQueries(driver)

  override val specificationSearchWordsQueries: SpecificationSearchWordsQueries = SpecificationSearchWordsQueries(driver)

  override val specsQueries: SpecsQueries = SpecsQueries(driver)

  override val specsCompositeQueries: SpecsCompositeQueries = SpecsCompositeQueries(driver)

  override val specsSearchQueries: SpecsSearchQueries = SpecsSearchQueries(driver)

  override val submittalFileGroupQueries: SubmittalFileGroupQueries = SubmittalFileGroupQueries(driver)

  override val submittalItemQueries: SubmittalItemQueries = SubmittalItemQueries(driver)

  override val submittalPackageQueries: SubmittalPackageQueries = SubmittalPackageQueries(driver)

  override val submittalReviewQueries: SubmittalReviewQueries = SubmittalReviewQueries(driver)

  override val submittalReviewResponseQueries: SubmittalReviewResponseQueries =
      SubmittalReviewResponseQueries(driver)

  override val surfaceQueries: SurfaceQueries = SurfaceQueries(driver)

  override val taskRootCauseQueries: TaskRootCauseQueries = TaskRootCauseQueries(driver)

  override val taskRootCauseCategoryQueries: TaskRootCauseCategoryQueries =
      TaskRootCauseCategoryQueries(driver)

  override val unreadCommentsCountQueries: UnreadCommentsCountQueries = UnreadCommentsCountQueries(driver)

  override val uploadFileRecordQueries: UploadFileRecordQueries = UploadFileRecordQueries(driver)

  override val userQueries: UserQueries = UserQueries(driver)

  override val userCompositeQueries: UserCompositeQueries = UserCompositeQueries(driver)

  override val userOrGroupAssociationQueries: UserOrGroupAssociationQueries =
      UserOrGroupAssociationQueries(driver)

  override val userRoleQueries: UserRoleQueries = UserRoleQueries(driver)

  override val versionSetQueries: VersionSetQueries = VersionSetQueries(driver)

  override val viewableCompositeQueries: ViewableCompositeQueries = ViewableCompositeQueries(driver)

  override val viewableManifestQueries: ViewableManifestQueries = ViewableManifestQueries(driver)

  override val viewableSceneQueries: ViewableSceneQueries = ViewableSceneQueries(driver)

  override val viewableViewportQueries: ViewableViewportQueries = ViewableViewportQueries(driver)

  /**
   * Schema is a singleton with no reference to a database instance. It takes the driver on each
   * call, so it can create or migrate the file before any PGProjectDatabaseImpl is constructed
   * over it.
   */
  object Schema : SqlSchema<QueryResult<Unit>> {
    // create_0iQ1_z0 runs to completion before its result is wrapped. Returning QueryResult.Value
    // means the caller gets an already finished result, which fits drivers that execute statements
    // synchronously.
    override fun create(driver: SqlDriver): QueryResult<Unit> = QueryResult.Value(create_0iQ1_z0(driver))

    // oldVersion and newVersion are passed through unchanged, with no range or ordering check
    // here. Any check on them, such as newVersion being greater than oldVersion, has to happen in
    // migrate_zeHU3Mk or in the caller. The spread operator passes each AfterVersion as its own
    // vararg element rather than as one array argument. As in create, the migration work finishes
    // before QueryResult.Value is returned.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult<Unit> = QueryResult.Value(migrate_zeHU3Mk(driver, oldVersion, newVersion, *callbacks))
  }
}
