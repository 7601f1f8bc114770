/*
 * Holds project hub values in one data class: the name, the admin and photo capture flags, and the
 * recent files, recent sheets, issue status and assigned forms.
 */
package com.ixlebex.android.projecthub.viewmodel

import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.forms.model.ProfileHubForm
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.projecthub.repositories.IssueStatus

/**
 * Every property has a default, so ProjectHubState() is valid. The nullable flags and lists start
 * as null, which stays distinct from false or an empty list. Changed values can be made with copy.
 */
data class ProjectHubState(
    val name: String? = null,
    val isAdmin: Boolean = false,
    val isPhotoCaptureAvailable: Boolean = false,
    val emptySheets: Boolean? = null,
    val emptyFiles: Boolean? = null,
    val moreRecentFilesToShow: Boolean? = null,
    val recentFiles: List<Document>? = null,
    val recentSheets: List<SheetListItem>? = null,
    val issuesStatus: IssueStatus? = null,
    val assignedForms: List<ProfileHubForm>? = null

)
