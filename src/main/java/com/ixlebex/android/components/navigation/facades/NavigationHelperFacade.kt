/*
 * Gathers seven navigator interfaces and its own navigation methods into one contract, covering
 * sheets, documents, issues, RFIs, photo markups, comments and assets. Code that depends on this
 * type can reach all of these destinations without depending on each navigator separately. Every
 * method returns Unit except openPhotoMarkups, which returns an Intent. Most methods take a
 * Context, but openIssueAsReference takes a NavController, openSheetView an Activity and
 * openCommentActivity a Fragment.
 */
package com.ixlebex.android.components.navigation.facades

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.evrinex.analyticslib.NavigationSource
import com.ixlebex.android.components.assets.references.SystemsNavigator
import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.components.forms.FormNavigator
import com.ixlebex.android.components.meetings.MeetingsNavigator
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.components.schedule.ScheduleNavigator
import com.ixlebex.android.core.attachments.FilesIntentProvider
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.submittalsgg.GGSubmittalsNavigator
import com.ixlebex.android.photos.references.PhotoReferencesNavigation
import com.ixlebex.pgfoundation.ProjectUid
import java.io.File

interface NavigationHelperFacade :
    MeetingsNavigator,
    ScheduleNavigator,
    GGSubmittalsNavigator,
    FormNavigator,
    PhotoReferencesNavigation,
    FilesIntentProvider,
    SystemsNavigator {

  /**
   * Only context and sheetUid are required: disableNavigation defaults to false and the three name
   * strings default to empty.
   */
  fun openSheetAsReference(
    context: Context,
    sheetUid: String,
    disableNavigation: Boolean = false,
    collectionUid: String = "",
    collectionName: String = "",
    versionSetName: String = ""
  )

  fun openDocument(
    context: Context,
    document: DocumentDetailItem
  )

  fun openDocumentToCreateIssueAnnotation(
    context: Context,
    document: DocumentDetailItem,
    issueUid: String,
    issueTitle: String
  )

  fun openDocumentWithIssueSelected(
    context: Context,
    issueUid: String,
    document: DocumentDetailItem,
    viewableGuid: String
  )

  fun openLmvWithSelectedElement(
    context: Context,
    document: Document,
    preselectedElementId: Long
  )

  /**
   * Takes a list, so several markup uids can be passed in one call, whereas the asset variant
   * below takes a single uid.
   */
  fun openSheetWithMarkupsSelected(
    context: Context,
    sheetUid: String,
    markupUids: List<String>
  )

  fun openSheetWithAssetMarkupSelected(
    context: Context,
    sheetUid: String,
    assetMarkupUid: String
  )

  fun openPhotoMarkups(
    context: Context,
    projectUid: String,
    imageFile: File
  ): Intent

  /**
   * allowRemoveReference defaults to true, but the two nullable form uids have no default and must
   * always be passed, even as null. Because they follow a defaulted parameter, a call that omits
   * allowRemoveReference has to pass them by name.
   */
  fun openIssueAsReference(
    navController: NavController,
    projectUid: String,
    issueUid: String,
    relationshipOtherId: String,
    referenceType: ReferenceType,
    allowRemoveReference: Boolean = true,
    formInstanceUid: String?,
    formTemplateUid: String?
  )

  fun openSheetWithIssueSelected(
    context: Context,
    sheetUid: String,
    issueUid: String
  )

  fun openSheetToCreateIssueAnnotation(
    context: Context,
    sheetUid: String,
    issueUid: String,
    issueTitle: String
  )

  fun openSheetView(
    context: Activity,
    projectUid: String,
    sheetUid: String
  )

  fun openRfiAsReference(
    context: Context,
    rfiUid: String,
    projectUid: String,
    navigationSource: NavigationSource
  )

  /**
   * Unlike the Context-based openers, it receives a Fragment together with an integer requestCode
   * and a customTitle string.
   */
  fun openCommentActivity(
    fragment: Fragment,
    projectUid: String,
    destinationUid: String,
    commentType: String,
    requestCode: Int,
    customTitle: String
  )

  fun openRfiHiddenFileActivity(
    context: Context,
    rfiHiddenFileData: ReferenceSectionsNavigation.Destination.RfiHiddenFileData
  )

  fun openAssetAsReference(
    context: Context,
    projectUid: ProjectUid,
    referencedAsset: ReferencedAssetArgs
  )
}
