/*
 * Turns the extras of a matched project files deep link into navigation. If an entity id is
 * present, the document with that lineage URN is looked up and opened directly through
 * DocumentOpener2, and an empty task stack is returned. Otherwise the result is a task stack that
 * opens ProjectActivity on the Files tab with the project uid and folder URN as extras. An
 * issue-highlighting reason is built only when both the issue id and the viewable guid are
 * present.
 */
package com.ixlebex.android.lmv

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.core.app.TaskStackBuilder

import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.documents.toDocumentDetailItem
import com.ixlebex.android.components.utils.DocumentNavigationReason
import com.ixlebex.android.components.utils.FileExport
import com.ixlebex.android.deeplink.PGDeepLink
import com.ixlebex.android.domain.documents.model.getFileExtension
import com.ixlebex.android.domain.documents.model.toDomain
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.getIxleBexApp
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.FileType

@Suppress("unused")
object LmvDeepLinkHandler {

    /**
     * These names serve both as keys read from the incoming extras and as extra names written onto
     * the ProjectActivity intent; PROJECT_UID is also the placeholder in the path templates.
     */
    object LinkParams {
        const val VIEW_MODEL = "viewModel" // Not in use
        const val PROJECT_UID = "projectUid"
        const val ENTITY_ID = "entityId"
        const val LAUNCH_TAB = "launchTab"
        const val FOLDER_URN = "folderUrn"
        const val ISSUE_ID = "issueId"
        const val VIEWABLE_GUID = "viewableGuid"
    }

    @JvmStatic
    @PGDeepLink(
        "/docs/files/projects/{${LinkParams.PROJECT_UID}}",
        "/build/files/projects/{${LinkParams.PROJECT_UID}}"
    )
    /**
     * Both path templates bind the same projectUid placeholder, so either link form reaches this
     * method with the same extras layout.
     */
    fun getLmvFileDeepLinkIntent(context: Context, extras: Bundle): TaskStackBuilder {
        // Absent keys become empty strings, so the isNotEmpty checks below choose the branch, and
        // no value is ever null.
        val projectUid = extras.getString(LinkParams.PROJECT_UID, "")
        val lineageUrn = extras.getString(LinkParams.ENTITY_ID, "")
        val issueId = extras.getString(LinkParams.ISSUE_ID, "")
        val viewableGuid = extras.getString(LinkParams.VIEWABLE_GUID, "")
        // Both ids are required; if either is missing, no reason is passed and the document opens
        // without highlighting.
        val reason: DocumentNavigationReason.OpenAndHighlightIssue? = if (viewableGuid.isNotEmpty() && issueId.isNotEmpty()) {
                DocumentNavigationReason.OpenAndHighlightIssue(issueId, viewableGuid, "")
            } else {
                null
            }

        val projectIntent = Intent(context, ProjectActivity::class.java)

        // Intent.putExtra returns the same Intent, so intentWithUid and intentWithTab both refer
        // to projectIntent.
        val intentWithUid = projectIntent.putExtra(LinkParams.PROJECT_UID, projectUid)
        val intentWithTab =
            intentWithUid.putExtra(LinkParams.LAUNCH_TAB, ProjectActivity.Tab.FILES as Parcelable)

        // On the file path the opener starts its own activity, so the returned builder holds no
        // intents.
        return if (lineageUrn.isNotEmpty()) {
            handleFileDeepLinkIntent(context, projectUid, lineageUrn, reason)
            TaskStackBuilder.create(context)
        } else {
            val folderIntent = createFolderDeepLinkIntent(extras, intentWithTab)
            // addNextIntentWithParentStack places the parent activities declared for
            // ProjectActivity beneath the folder intent, so Back leads up the app hierarchy.
            TaskStackBuilder.create(context).apply {
                addNextIntentWithParentStack(folderIntent)
            }
        }
    }

    /**
     * Resolves the project component, loads the single document for the lineage URN, derives its
     * file type and fetch arguments, and hands everything to DocumentOpener2.openActivity; a
     * failing lookup or null relative path throws to the caller.
     */
    private fun handleFileDeepLinkIntent(
        context: Context,
        projectUid: String,
        lineageUrn: String,
        documentNavigationReason: DocumentNavigationReason? = null
    ) {
        val projectComponent =
            context.getIxleBexApp().getProjectComponent(ProjectUid(projectUid))
        // single() throws unless exactly one document matches the lineage URN.
        val documentModel =
            projectComponent.projectContext.objectRepository.documentRepository.getByLineageUrn(URN(lineageUrn))
                .single()
        val document = documentModel.toDomain(ProjectUid(projectUid))
        val documentInfoForOpening = document.toDocumentDetailItem()

        // The file type comes from the extension of the storage object key, not from the document
        // name.
        val fileTypeName = FileType.getByFileExtension(getFileExtension(documentModel.storageObjectKey)).name
        // Documents flagged for LMV are fetched as their bubble manifest; others are fetched as
        // the raw document. relativePath!! throws if the path is null.
        val binaryFileArgs =
            IResourceFetcher.CoreArgs.GG(
                document.relativePath!!,
                if (document.shouldOpenInLmv) BinaryType.DOCUMENT_BUBBLE_MANIFEST else BinaryType.DOCUMENT,
                document.uid,
                projectUid,
            )

        // ProjectMode.BUILD is passed whichever of the two link templates matched.
        DocumentOpener2.openActivity(
            context,
            projectUid,
            documentModel.uid.uidString,
            documentInfoForOpening.documentRevision,
            documentModel.parentFolderUid.uidString,
            documentModel.name,
            fileTypeName,
            context.getIxleBexApp().appComponent.resourceFetcher,
            binaryFileArgs,
            FileExport(context),
            ProjectMode.BUILD,
            projectComponent.analytics.attachments,
            projectComponent.documentRepository,
            projectComponent.binaryResourceDownloader,
            projectComponent.viewableRepository,
            projectComponent.projectScopedAnalyticsDatasource,
            context.getIxleBexApp().environmentComponent.brdAggregateStatusState,
            context.getIxleBexApp().appComponent.networkState,
            projectComponent.pdfOpener,
            context.getIxleBexApp().appComponent.localFlags,
            true,
            documentInfoForOpening.versionURN,
            projectComponent.lmvIntentBuilderFactory,
            projectComponent.elephantIntentBuilderFactory,
            projectComponent.projectFlags,
            preferences = context.getIxleBexApp().preferences,
            documentNavigationReason = documentNavigationReason,
        )
    }

    /**
     * Writes the folder URN onto the given intent and returns that same intent; when the extra is
     * absent, an empty string is still written.
     */
    private fun createFolderDeepLinkIntent(extras: Bundle, projectIntent: Intent): Intent {
        val folderUrn = extras.getString(LinkParams.FOLDER_URN, "")
        return projectIntent.putExtra(LinkParams.FOLDER_URN, folderUrn)
    }
}
