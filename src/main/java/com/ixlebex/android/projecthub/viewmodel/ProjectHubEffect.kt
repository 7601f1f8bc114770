/*
 * Defines every effect the project hub can emit: requests to load sheets, files, issue status,
 * forms and banner info, checks for more files, photo capture and admin rights, and analytics
 * records. Objects carry no data; data classes carry their inputs.
 */
package com.ixlebex.android.projecthub.viewmodel

import com.evrinex.analyticslib.AssignedWorkTarget
import com.ixlebex.android.domain.documents.model.Document

sealed class ProjectHubEffect {
  // Use Case Effects
  object LoadRecentSheets : ProjectHubEffect()
  object LoadEmptySheetsState : ProjectHubEffect()

  object LoadRecentFiles : ProjectHubEffect()
  object LoadEmptyFileState : ProjectHubEffect()

  object LoadIssueStatus : ProjectHubEffect()
  object LoadAssignedForms : ProjectHubEffect()

  object CheckMoreRecentFiles : ProjectHubEffect()
  object CheckPhotoIfCaptureAvailable : ProjectHubEffect()
  /**
   * Only these two non-analytics effects carry a project id; every other load or check effect is a
   * parameterless object.
   */
  data class CheckUserAdmin(val projectId: String) : ProjectHubEffect()
  data class LoadBannerInfo(val projectId: String) : ProjectHubEffect()

  /**
   * Analytics effects share one sealed parent, so a when can handle them all in one branch or each
   * subtype separately.
   */
  sealed class Analytics : ProjectHubEffect() {
    object ProjectHubViewed : Analytics()
    object WorkStatusAssignedWork : Analytics()
    data class IssueList(val target: AssignedWorkTarget, val count: Int) : Analytics()
    data class RecentSheetOpen(val index: Int) : Analytics()
    object SeeAllRecentSheets : Analytics()
    object EmptyRecentSheets : Analytics()
    object SeeAllRecentDocuments : Analytics()
    object GoToDocuments : Analytics()
    data class UseDocument(val file: Document) : Analytics()
    object SeeAllFieldReport : Analytics()
    data class FieldReport(val uid:String) : Analytics()
    object AddIssue : Analytics()
    object PhotoCaptureClick : Analytics()
  }
}
