/*
 * Routes project navigation requests to screens. It starts Activities, navigates a NavController
 * or hands off to injected openers. Sheet screens are opened through a fresh builder from the
 * injected factory on each call. The builder gets the sheet uid, optional selection state
 * serialized from UrlState and an optional NavigationReason, and is then started. Documents go
 * through DocumentOpener2 in a similar way. Meetings, schedule, submittals, forms, photo
 * references and systems navigation come from the injected navigators through Kotlin interface
 * delegation. The only state held is the injected collaborators, and the project flags are read
 * only when an issue is opened as a reference.
 */
package com.ixlebex.android.di.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.evrinex.analyticslib.NavigationSource
import com.ixlebex.android.R
import com.ixlebex.android.activities.AssetDetailActivity
import com.ixlebex.android.activities.MarkupPhotoActivity
import com.ixlebex.android.comments.ProjectCommentActivity
import com.ixlebex.android.components.assets.references.SystemsNavigator
import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.forms.FormNavigator
import com.ixlebex.android.components.meetings.MeetingsNavigator
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.components.schedule.ScheduleNavigator
import com.ixlebex.android.components.sheets.NavigationReason
import com.ixlebex.android.components.sheets.SheetIntentBuilderFactory
import com.ixlebex.android.components.utils.DocumentNavigationReason
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.submittalsgg.GGSubmittalsNavigator
import com.ixlebex.android.ggrfi.activity.AcsRfiDetailsActivity
import com.ixlebex.android.ggrfi.activity.AcsRfiHiddenFilesActivity
import com.ixlebex.android.issues.details.IssueDetailsFragmentArgs
import com.ixlebex.android.photos.PhotoIntents
import com.ixlebex.android.photos.gg.PhotoReferencesNavigator
import com.ixlebex.android.photos.references.PhotoReferencesNavigation
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.UrlState
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.squareup.anvil.annotations.ContributesBinding
import java.io.File
import javax.inject.Inject

/**
 * Anvil binds this class as NavigationHelperFacade in ProjectScope, so injecting the facade in
 * that scope yields this helper. Any member of the delegated interfaces that is not overridden
 * here is forwarded to the matching constructor argument.
 */
@ContributesBinding(ProjectScope::class, boundType = NavigationHelperFacade::class)
class NavigationHelper @Inject constructor(
    private val documentOpener2: DocumentOpener2,
    private val submittalsNavigator: GGSubmittalsNavigator,
    private val meetingsNavigator: MeetingsNavigator,
    private val scheduleNavigator: ScheduleNavigator,
    private val formNavigator: FormNavigator,
    private val sheetIntentBuilderFactory: SheetIntentBuilderFactory,
    private val photoReferencesNavigation: PhotoReferencesNavigator,
    private val systemsNavigator: SystemsNavigator,
    private val flags: ProjectFlags
) : NavigationHelperFacade,
    MeetingsNavigator by meetingsNavigator,
    ScheduleNavigator by scheduleNavigator,
    GGSubmittalsNavigator by submittalsNavigator,
    FormNavigator by formNavigator,
    PhotoReferencesNavigation by photoReferencesNavigation,
    SystemsNavigator by systemsNavigator {

    /**
     * projectUid is not passed to the builder, so only the sheet uid reaches the launched screen,
     * and backToSheets is left unset here, unlike the reference variants below.
     */
    override fun openSheetView(context: Activity, projectUid: String, sheetUid: String) {
        sheetIntentBuilderFactory.builder()
            .sheetUid(sheetUid)
            .start(context)
    }

    override fun openIssueAsReference(
        navController: NavController,
        projectUid: String,
        issueUid: String,
        relationshipOtherId: String,
        referenceType: ReferenceType,
        allowRemoveReference: Boolean,
        formInstanceUid: String?,
        formTemplateUid: String?
    ) {

        // Both conditions must hold to take the deep-link route. For example, with the flag off,
        // an ASSET reference still goes to the else branch. With the flag on, a SHEET reference
        // also goes to the else branch.
        if (flags.isEnabled(IxleBexProjectFeatureFlag.ASSETS_SYSTEMS) &&
            (referenceType == ReferenceType.ASSET || referenceType == ReferenceType.ASSET_SYSTEM)
        ) {
            val url = Uri.Builder()
                .scheme("app")
                .authority("issues")
                .appendPath("issueDetail")
                .appendQueryParameter("projectUid", projectUid)
                .appendQueryParameter("issueUid", issueUid)
                .appendQueryParameter("referenceOtherId", relationshipOtherId)
                .appendQueryParameter("referenceType", referenceType.name)
                .appendQueryParameter("allowRemoveReference", allowRemoveReference.toString())
                .appendQueryParameter("isIssueActivityContained", "false")
                .appendQueryParameter("showToolbar", "true")
                .build()

            navController.navigate(url)
        } else {
            // The positional arguments must match the order of the generated
            // IssueDetailsFragmentArgs constructor. Several are same-typed booleans and nullable
            // strings, so reordering would silently swap values. Only the uids, form uids,
            // reference type and allowRemoveReference vary; the other flags are fixed to false.
            navController.navigate(
                R.id.issues_navigation,
                IssueDetailsFragmentArgs(
                    false,
                    projectUid,
                    issueUid,
                    false,
                    relationshipOtherId,
                    formInstanceUid,
                    formTemplateUid,
                    referenceType,
                    false,
                    false,
                    allowRemoveReference
                ).toBundle()
            )
        }
    }

    override fun openRfiAsReference(
        context: Context,
        rfiUid: String,
        projectUid: String,
        navigationSource: NavigationSource
    ) {
        // Named arguments keep rfiUid and projectUid from being swapped, since they are both
        // strings. The navigation source becomes the origin of the details screen.
        context.startActivity(
            AcsRfiDetailsActivity.rfiReferencePickedIntent(
                context = context,
                rfiUid = rfiUid,
                projectUid = projectUid,
                origin = navigationSource
            )
        )
    }

    override fun openRfiHiddenFileActivity(
        context: Context,
        rfiHiddenFileData: ReferenceSectionsNavigation.Destination.RfiHiddenFileData
    ) {
        // The hidden-file data is handed over as one object, and packing it into the intent is
        // left to the activity's intent factory.
        context.startActivity(AcsRfiHiddenFilesActivity.getIntent(context, rfiHiddenFileData))
    }

    override fun openAssetAsReference(
        context: Context,
        projectUid: ProjectUid,
        referencedAsset: ReferencedAssetArgs
    ) {
        // The typed ProjectUid and the referenced-asset args go straight into the asset detail
        // launch intent.
        context.startActivity(
            AssetDetailActivity.getLaunchIntent(
                context,
                projectUid,
                referencedAsset
            )
        )
    }

    override fun openSheetAsReference(
        context: Context,
        sheetUid: String,
        disableNavigation: Boolean,
        collectionUid: String,
        collectionName: String,
        versionSetName: String

    ) {
        // backToSheets(false) is set on this and each following sheet launch. disableNavigation is
        // forwarded exactly as given.
        sheetIntentBuilderFactory
            .builder()
            .sheetUid(sheetUid)
            .backToSheets(false)
            .disableNavigation(disableNavigation)
            .start(context)
    }

    override fun openSheetWithIssueSelected(
        context: Context,
        sheetUid: String,
        issueUid: String
    ) {
        // The selection is a UrlState JSON string in which the single issue uid is registered as a
        // selected bound entity of type ISSUE, passed to the builder as selectMarkupJsonStr.
        sheetIntentBuilderFactory
            .builder()
            .sheetUid(sheetUid)
            .backToSheets(false)
            .selectMarkupJsonStr(
                UrlState()
                    .updateSelectedBoundEntities(
                        type = BoundEntityType.ISSUE,
                        uids = listOf(issueUid)
                    )
                    .stringify()
            )
            .start(context)
    }

    override fun openSheetWithMarkupsSelected(
        context: Context,
        sheetUid: String,
        markupUids: List<String>
    ) {
        // The markup uids go in as plain selected uids rather than bound entities. The list is
        // passed through as given, including when it is empty.
        sheetIntentBuilderFactory
            .builder()
            .sheetUid(sheetUid)
            .backToSheets(false)
            .selectMarkupJsonStr(
                UrlState().updateSelectedUids(markupUids)
                    .stringify()
            )
            .start(context)
    }

    override fun openSheetWithAssetMarkupSelected(
        context: Context,
        sheetUid: String,
        assetMarkupUid: String
    ) {
        // The same uid is sent twice: once as the only selected uid in the UrlState string and
        // once inside the OpenAssetMarkup navigation reason.
        sheetIntentBuilderFactory
            .builder()
            .sheetUid(sheetUid)
            .backToSheets(false)
            .selectMarkupJsonStr(
                UrlState()
                    .updateSelectedUids(listOf(assetMarkupUid))
                    .stringify()
            )
            .setNavigationReason(NavigationReason.OpenAssetMarkup(assetMarkupUid))
            .start(context)
    }

    override fun openSheetToCreateIssueAnnotation(
        context: Context,
        sheetUid: String,
        issueUid: String,
        issueTitle: String
    ) {
        // No selection state is sent here; the issue uid and title travel only inside the
        // CreateIssueAnnotation reason.
        sheetIntentBuilderFactory
            .builder()
            .sheetUid(sheetUid)
            .backToSheets(false)
            .setNavigationReason(NavigationReason.CreateIssueAnnotation(issueUid, issueTitle))
            .start(context)
    }

    override fun openCommentActivity(
        fragment: Fragment,
        projectUid: String,
        destinationUid: String,
        commentType: String,
        requestCode: Int,
        customTitle: String
    ) {
        // The result is delivered to this fragment under requestCode. requireContext throws
        // IllegalStateException if the fragment is not attached, so call this only while it is
        // attached.
        fragment.startActivityForResult(
            ProjectCommentActivity.getLaunchIntent(
                context = fragment.requireContext(),
                projectUid = projectUid,
                destinationUid = destinationUid,
                type = commentType,
                customTitle = customTitle
            ), requestCode
        )
    }

    override fun openDocument(context: Context, document: DocumentDetailItem) {
        // This is a plain open, with no navigation reason, selection or preselected element.
        documentOpener2.openActivity(context, document)
    }

    override fun openDocumentToCreateIssueAnnotation(
        context: Context,
        document: DocumentDetailItem,
        issueUid: String,
        issueTitle: String
    ) {
        // This mirrors openSheetToCreateIssueAnnotation: the issue uid and title are sent only
        // inside the reason, with no selection state.
        documentOpener2.openActivity(
            activityContext = context,
            document = document,
            documentNavigationReason = DocumentNavigationReason.CreateIssueAnnotation(
                issueUid = issueUid,
                issueTitle = issueTitle
            )
        )
    }

    override fun openDocumentWithIssueSelected(
        context: Context,
        issueUid: String,
        document: DocumentDetailItem,
        viewableGuid: String
    ) {
        // The JSON is built the same way as in openSheetWithIssueSelected. Here it is not passed
        // as a separate argument but travels inside the OpenAndHighlightIssue reason, together
        // with viewableGuid.
        val selectedMarkupJsonStr = UrlState().updateSelectedBoundEntities(
            type = BoundEntityType.ISSUE,
            uids = listOf(issueUid)
        ).stringify()

        documentOpener2.openActivity(
            activityContext = context,
            document = document,
            documentNavigationReason = DocumentNavigationReason.OpenAndHighlightIssue(
                issueUid = issueUid,
                viewableGuid = viewableGuid,
                urlState = selectedMarkupJsonStr
            )
        )
    }

    override fun openLmvWithSelectedElement(
        context: Context,
        document: Document,
        preselectedElementId: Long
    ) {
        // This takes a domain Document rather than a DocumentDetailItem, and selects the element
        // by numeric id instead of through a UrlState string.
        documentOpener2.openActivity(
            activityContext = context,
            document = document,
            preselectedElementId = preselectedElementId
        )
    }

    override fun getDeviceFileIntent(): Intent {
        // Returns the intent only; the caller launches it and handles the result.
        // Any file type; AttachmentIntents.filesGallery of another version does not exist here.
        return PhotoIntents.deviceGallery(arrayOf("*/*"))
    }

    override fun openPhotoMarkups(
        context: Context,
        projectUid: String,
        imageFile: File
    ): Intent {
        // Like getDeviceFileIntent, this only builds and returns the intent. The raw project uid
        // string is wrapped in ProjectUid, and the image is referenced by its absolute file path
        // rather than by a content URI.
        return MarkupPhotoActivity.getFileIntent(
            context,
            ProjectUid(projectUid),
            imageFile.absolutePath
        )
    }
}
