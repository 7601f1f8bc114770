/*
 * Starts the document viewer from several document-like models by mapping each one onto a single
 * private openActivity. The four public overloads map their model's fields and leave the remaining
 * arguments to defaults. The private method fills in the remaining dependencies from the app,
 * environment and project components through default parameters. It then converts the fetcher
 * arguments, creates a FileExport and forwards everything to DocumentOpener2. The project
 * component for the given projectUid must be resolvable, because nearly every default looks it up.
 */
package com.ixlebex.android.documents

import android.content.Context

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.components.documents.DocumentAnalytics
import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.documents.IPdfOpener
import com.ixlebex.android.components.utils.FileExport
import com.ixlebex.android.coreMappers.toCoreArgs
import com.ixlebex.android.documents.extensions.getSourceResourceFetcherArgs
import com.ixlebex.android.documents.extensions.getSourceResourceFetcherGGSubmittalArgs
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.documents.model.GGSubmittalReferencedDocument
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sync.BrdAggregateStatusState
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.android.io.filesystem.ResourceFetcherArgsFactory
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository

/**
 * Holds no state; all entry points live in the companion object.
 */
class DocumentOpener {

  companion object {

    @JvmStatic
    fun openActivity(context: Context, attachment: Document) {
      // A null tipVersionUrn yields no URN, and the document's sequence becomes the revision
      // passed on.
      openActivity(
        context,
        projectUid = attachment.projectUid,
        documentUid = attachment.uid,
        parentUid = attachment.parentUid,
        title = attachment.name,
        fileTypeExt = attachment.fileType,
        sourceResourceFetcherArgs = attachment.getSourceResourceFetcherArgs(context),
        projectMode = attachment.projectMode,
        shouldOpenInLmv = attachment.shouldOpenInLmv,
        versionUrn = attachment.tipVersionUrn?.let { URN(it) },
        documentRevision = attachment.sequence
      )
    }

    @JvmStatic
    fun openActivity(context: Context, projectUid: String, documentDetailItem: DocumentDetailItem) {
      // Builds fetcher arguments for the document's source file from the detail item; the final
      // argument is passed as null.
      val resourceFetcherArgs = ResourceFetcherArgsFactory.createDocumentArgs(
        IxleBexApp.getApp(context),
        FileItem.newDocumentItem(projectUid, documentDetailItem.documentUid, documentDetailItem.sourceName),
        projectUid,
        documentDetailItem.documentUid,
        documentDetailItem.title,
        documentDetailItem.sourceName,
        null
      )
      // The detail item carries a path, not a parent uid, so the path is turned into the parentUid
      // argument with the project's document repository.
      val parentUid = DocumentOpener2.transformPath(
        documentDetailItem.path,
        IxleBexApp.getApp(context).getProjectComponent(projectUid).documentRepository
      )

      // Arguments are positional up to documentRevision; every dependency after that comes from
      // the private method's defaults.
      return openActivity(
        context,
        projectUid,
        documentDetailItem.documentUid,
        parentUid,
        documentDetailItem.title,
        documentDetailItem.fileType,
        resourceFetcherArgs,
        documentDetailItem.projectMode,
        documentDetailItem.shouldOpenInLmv,
        documentDetailItem.versionURN,
        documentDetailItem.documentRevision,
        )
    }

    /**
     * Anything not passed here falls back to the defaults: IXLEBEX mode, not opened in LMV, and
     * no version URN or revision.
     */
    @JvmStatic
    fun openActivity(context: Context, refDocument: RfiReferencedDocument) {

      return openActivity(
        context,
        refDocument.projectUid,
        refDocument.uid,
        refDocument.parentUid,
        refDocument.name,
        refDocument.fileType,
        refDocument.getSourceResourceFetcherArgs(context),
      )
    }

    /**
     * Unlike the RFI overload, this one passes an empty parentUid instead of a real parent and
     * forces ProjectMode.BUILD.
     */
    @JvmStatic
    fun openActivity(context: Context, refDocument: com.ixlebex.android.domain.documents.model.GGSubmittalReferencedDocument) {

      // The submittal fetcher arguments are built without the context, unlike the other overloads.
      return openActivity(
        context,
        refDocument.projectUid,
        refDocument.uid,
        "",
        refDocument.name,
        refDocument.fileType,
        refDocument.getSourceResourceFetcherGGSubmittalArgs(),
        ProjectMode.BUILD,
        )
    }

    /**
     * Resolves any dependencies not passed in from the app and project components
     * and hands the document off to [DocumentOpener2].
     */
    @JvmStatic
    private fun openActivity(
      context: Context,
      projectUid: String,
      documentUid: String,
      parentUid: String?,
      title: String,
      fileTypeExt: String,
      sourceResourceFetcherArgs: ResourceFetcher.Args,
      projectMode: ProjectMode = ProjectMode.IXLEBEX,
      shouldOpenInLmv: Boolean = false,
      versionUrn: URN? = null,
      documentRevision: Long? = null,

      analytics: DocumentAnalytics = context.ixleBexApp.getProjectComponent(projectUid).analytics.attachments,
      documentRepo: DocumentRepository = context.ixleBexApp.getProjectComponent(projectUid).documentRepository,
      binaryResourceDownloader: BinaryResourceDownloader = context.ixleBexApp.getProjectComponent(projectUid).binaryResourceDownloader,
      bimModelRepository: ViewableRepository = context.ixleBexApp.getProjectComponent(projectUid).viewableRepository,
      projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource = context.ixleBexApp.getProjectComponent(projectUid).projectScopedAnalyticsDatasource,
      brdAggregateStatusState: BrdAggregateStatusState = context.ixleBexApp.environmentComponent.brdAggregateStatusState,
      networkState: NetworkState = context.ixleBexApp.appComponent.networkState,
      localFileResourceFetcher: ResourceFetcher = context.ixleBexApp.appComponent.resourceFetcher,
      localFlags: LocalFlags = context.ixleBexApp.appComponent.localFlags,
      pdfOpener: IPdfOpener = context.ixleBexApp.getProjectComponent(projectUid).pdfOpener,
      preferences: Preferences = context.ixleBexApp.preferences,
    ) {

      // DocumentOpener2 takes the core form of the fetcher arguments, not ResourceFetcher.Args.
      val coreArgs = sourceResourceFetcherArgs.toCoreArgs()

      // A new FileExport is created for each call and tied to the caller's context.
      val fileExport = FileExport(context)

      // The LMV and elephant intent builder factories and the project flags are not parameters, so
      // callers cannot override them; they are always read from the project component. Preferences
      // is passed by name, while all other arguments are passed by position.
      return DocumentOpener2.openActivity(
        context,

        projectUid,
        documentUid,
        documentRevision,
        parentUid,
        title,
        fileTypeExt,

        localFileResourceFetcher,
        coreArgs,
        fileExport,

        projectMode,
        analytics,
        documentRepo,
        binaryResourceDownloader,
        bimModelRepository,
        projectScopedAnalyticsDatasource,
        brdAggregateStatusState,
        networkState,
        pdfOpener,
        localFlags,

        shouldOpenInLmv,
        versionUrn,
        IxleBexApp.getApp(context).getProjectComponent(projectUid).lmvIntentBuilderFactory,
        IxleBexApp.getApp(context).getProjectComponent(projectUid).elephantIntentBuilderFactory,
        IxleBexApp.getApp(context).getProjectComponent(projectUid).projectFlags,
        preferences = preferences
      )
    }
  }
}
