/*
 * Defines a closed set of project hub actions, each subtype carrying the one value it reports:
 * banner data, flags, a project id, an issue status, or lists of forms, documents or sheets.
 * Because the class is sealed, a when over it can cover every case without an else branch.
 */
package com.ixlebex.android.projecthub.viewmodel

import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.forms.model.ProfileHubForm
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.projecthub.repositories.IssueStatus

sealed class ProjectHubAction {
    /**
     * Data class subtypes compare by their payload, so two actions with equal values are equal.
     */
    data class LoadBannerData(val data: BannerData) : ProjectHubAction()
    data class LoadPhotoCapture(val isAvailable: Boolean) : ProjectHubAction()
    data class LoadAdminMemberProject(val isAdmin: Boolean) : ProjectHubAction()
    data class CreationViewCreated(val projectId: String) : ProjectHubAction()
    data class ShowRecentIssueStatus(val issuesStatus: IssueStatus) : ProjectHubAction()
    data class ShowMoreRecentFiles(val moreRecentFiles: Boolean) : ProjectHubAction()
    data class CheckEmptyFiles(val emptyFiles: Boolean) : ProjectHubAction()
    /**
     * Actions without a payload are singleton objects, so every use is the same instance.
     */
    object LoadFileData : ProjectHubAction()
    object CheckForMoreRecentFiles : ProjectHubAction()
    data class ShowAssignedForms(val forms: List<ProfileHubForm>) : ProjectHubAction()
    data class ShowRecentViewedFiles(val files: List<Document>) : ProjectHubAction()
    data class ShowRecentSheets(val sheets: List<SheetListItem>) : ProjectHubAction()
    data class CheckEmptySheets(val emptySheets: Boolean) : ProjectHubAction()
}
