package com.ixlebex.pgfoundation.sqldelight.project.projectinternal

import app.cash.sqldelight.TransacterImpl
import com.ixlebex.pgfoundation.feature.annotations.project.SurfaceQueries
import com.ixlebex.pgfoundation.feature.documents.project.UploadFileRecordQueries
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCauseCategoryQueries
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCauseQueries
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntityQueries
import com.ixlebex.pgfoundation.feature.misc.project.RoleQueries
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociationQueries
import com.ixlebex.pgfoundation.feature.misc.project.UserQueries
import com.ixlebex.pgfoundation.feature.misc.project.UserRoleQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributePossibleValuesQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributeQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributeSelectedValueQueries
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
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivityDocumentQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetSearchQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetTagQueries
import com.ixlebex.pgfoundation.feature.specs.project.SpecificationSearchWordsQueries
import com.ixlebex.pgfoundation.feature.specs.project.SpecsQueries
import com.ixlebex.pgfoundation.feature.specs.project.SpecsSearchQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalFileGroupQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalItemQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalPackageQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReviewQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReviewResponseQueries
import com.ixlebex.pgfoundation.feature.sync.project.ProjectSyncBlobQueries
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableManifestQueries
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableSceneQueries
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableViewportQueries
import com.ixlebex.pgfoundation.sqldelight.project.PGProjectDatabase
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationStateQueries
import com.ixlebex.pgfoundation.sqldelight.project.RfiCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.SheetCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.SpecsCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.UnreadCommentsCountQueries
import com.ixlebex.pgfoundation.sqldelight.project.UserCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.ViewableCompositeQueries

/**
 * Being internal, this class is visible only inside its own module, so code elsewhere should hold
 * it as PGProjectDatabase. Extending TransacterImpl gives it SQLDelight's transaction and
 * transactionWithResult. Work that spans several of the query groups below can then commit or roll
 * back as one unit. A transaction opened inside another one joins the outer transaction rather
 * than starting its own. Query listeners are notified only after the outermost transaction
 * commits, so observers never see a half-applied change.
 */
internal class PGProjectDatabaseImpl : TransacterImpl, PGProjectDatabase {
    /**
     * Every query group is a private val with no initializer, so Kotlin requires each one to be
     * assigned exactly once while the object is being built, and none can be swapped out
     * afterwards. Adding a group means adding both the field and its assignment, or the class will
     * not compile. Being private, these fields are reachable only from inside this class.
     */
    private val projectSyncBlobQueries: ProjectSyncBlobQueries
    private val pushOperationStateQueries: PushOperationStateQueries
    private val recentLocalActivityDocumentQueries: RecentLocalActivityDocumentQueries
    private val recentLocalActivitySheetQueries: RecentLocalActivitySheetQueries
    private val recentLocalActivitySheetSearchQueries: RecentLocalActivitySheetSearchQueries
    private val recentLocalActivitySheetTagQueries: RecentLocalActivitySheetTagQueries
    private val relationshipEntityQueries: RelationshipEntityQueries
    private val rfiCompositeQueries: RfiCompositeQueries
    private val rfiCustomAttributeQueries: RfiCustomAttributeQueries
    private val rfiCustomAttributePossibleValuesQueries: RfiCustomAttributePossibleValuesQueries
    private val rfiCustomAttributeSelectedValueQueries: RfiCustomAttributeSelectedValueQueries
    private val rfiExternalUserQueries: RfiExternalUserQueries
    private val rfiHiddenFilesQueries: RfiHiddenFilesQueries
    private val rfiHiddenFilesErrorQueries: RfiHiddenFilesErrorQueries
    private val rfiResponseQueries: RfiResponseQueries
    private val rfiSelectedCategoryQueries: RfiSelectedCategoryQueries
    private val rfiSelectedDisciplineQueries: RfiSelectedDisciplineQueries
    private val rfiStatusOrderQueries: RfiStatusOrderQueries
    private val rfiTypeV3Queries: RfiTypeV3Queries
    private val rfiUserMeQueries: RfiUserMeQueries
    private val rfiUserRelationshipQueries: RfiUserRelationshipQueries
    private val rfiV3Queries: RfiV3Queries
    private val roleQueries: RoleQueries
    private val scheduleQueries: ScheduleQueries
    private val scheduleActivityQueries: ScheduleActivityQueries
    private val scheduleActivityAssigneeQueries: ScheduleActivityAssigneeQueries
    private val scheduleActivityCodeQueries: ScheduleActivityCodeQueries
    private val scheduleActivityCodesKeyValueQueries: ScheduleActivityCodesKeyValueQueries
    private val scheduleActivityCommentQueries: ScheduleActivityCommentQueries
    private val scheduleDependenciesQueries: ScheduleDependenciesQueries
    private val scheduleSuggestionLogQueries: ScheduleSuggestionLogQueries
    private val scheduleSuggestionStatusQueries: ScheduleSuggestionStatusQueries
    private val scheduleWorkplanHandoffsQueries: ScheduleWorkplanHandoffsQueries
    private val scheduleWorkplanNonWorkingDateQueries: ScheduleWorkplanNonWorkingDateQueries
    private val scheduleWorkplanPlanQueries: ScheduleWorkplanPlanQueries
    private val scheduleWorkplanSettingsQueries: ScheduleWorkplanSettingsQueries
    private val scheduleWorkplanTaskQueries: ScheduleWorkplanTaskQueries
    private val scheduleWorkplanWbsQueries: ScheduleWorkplanWbsQueries
    private val searchTextQueries: SearchTextQueries
    private val sheetQueries: SheetQueries
    private val sheetCollectionQueries: SheetCollectionQueries
    private val sheetCollectionFavoriteQueries: SheetCollectionFavoriteQueries
    private val sheetCompositeQueries: SheetCompositeQueries
    private val sheetDisciplineQueries: SheetDisciplineQueries
    private val sheetFavoriteQueries: SheetFavoriteQueries
    private val sheetHistoryQueries: SheetHistoryQueries
    private val sheetPermissionQueries: SheetPermissionQueries
    private val sheetTagQueries: SheetTagQueries
    private val sheetTextQueries: SheetTextQueries
    private val specificationSearchWordsQueries: SpecificationSearchWordsQueries
    private val specsQueries: SpecsQueries
    private val specsCompositeQueries: SpecsCompositeQueries
    private val specsSearchQueries: SpecsSearchQueries
    private val submittalFileGroupQueries: SubmittalFileGroupQueries
    private val submittalItemQueries: SubmittalItemQueries
    private val submittalPackageQueries: SubmittalPackageQueries
    private val submittalReviewQueries: SubmittalReviewQueries
    private val submittalReviewResponseQueries: SubmittalReviewResponseQueries
    private val surfaceQueries: SurfaceQueries
    private val taskRootCauseQueries: TaskRootCauseQueries
    private val taskRootCauseCategoryQueries: TaskRootCauseCategoryQueries
    private val unreadCommentsCountQueries: UnreadCommentsCountQueries
    private val uploadFileRecordQueries: UploadFileRecordQueries
    private val userQueries: UserQueries
    private val userCompositeQueries: UserCompositeQueries
    private val userOrGroupAssociationQueries: UserOrGroupAssociationQueries
    private val userRoleQueries: UserRoleQueries
    private val versionSetQueries: VersionSetQueries
    private val viewableCompositeQueries: ViewableCompositeQueries
    private val viewableManifestQueries: ViewableManifestQueries
    private val viewableSceneQueries: ViewableSceneQueries
    private val viewableViewportQueries: ViewableViewportQueries
}
