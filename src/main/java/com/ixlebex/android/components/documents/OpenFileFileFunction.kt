/*
 * Adapts the open of a fetched non-model file to a Kotlin Function1 from File to
 * OpenEvent.OpenFile. The returned event's action chooses the markup image viewer or FileExport
 * and logs the view; invoke itself opens nothing. The Ref fields are read when the action runs, so
 * values set into them after construction are used.
 */
package com.ixlebex.android.components.documents

import android.content.Context
import com.evrinex.analyticslib.FileViewerType
import com.evrinex.analyticslib.Source
import com.ixlebex.android.components.utils.DocumentNavigationReason
import com.ixlebex.android.components.utils.FileExport
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Holds the same per-document values that the DocumentOpener2 companion passes to its openers, so
 * the choice of viewer can run later from the event's action.
 */
class OpenFileFileFunction(
    private val projectMode: ProjectMode,
    private val fileType: String,
    private val projectFlags: ProjectFlags,
    private val context: Context,
    private val pdfOpener: IPdfOpener,
    private val resourceFetcherArgs: IResourceFetcher.CoreArgs,
    private val pdfManifestArgs: Ref.ObjectRef<IResourceFetcher.CoreArgs>,
    private val projectUid: String,
    private val documentUid: DocumentUid,
    private val title: String,
    private val documentNavigationReason: DocumentNavigationReason,
    private val permissionStr: Ref.ObjectRef<String>,
    private val analytics: DocumentAnalytics,
    private val from: Source,
    private val folder: String,
    private val mimeType: String,
    private val documentDerivativeState: DocumentDerivativeState,
    private val fileExport: FileExport) : kotlin.Function1<File,  OpenEvent.OpenFile> {
    override fun invoke(it: File): OpenEvent.OpenFile {
        return  OpenEvent.OpenFile {
                    // Images in build mode open in the markup viewer when the flag is on; everything else opens externally
                    if (projectMode == ProjectMode.BUILD &&
                            DocumentOpener2.isImage(fileType) &&
                            projectFlags.isEnabled(IxleBexProjectFeatureFlag.PHOTO_MARKUP_VIEWER)) {
                        // The markup viewer logs its own PHOTO view, so this branch adds no
                        // analytics call. Example: an image type in BUILD mode with
                        // PHOTO_MARKUP_VIEWER on comes here, while the same file in IXLEBEX mode
                        // goes to FileExport.
                        DocumentOpener2.openImageWithMarkups(
                                context,
                                pdfOpener,
                                resourceFetcherArgs,
                                pdfManifestArgs.element,
                                projectUid,
                                projectMode,
                                documentUid,
                                title,
                                documentNavigationReason,
                                permissionStr.element,
                                analytics,
                                from,
                                folder,
                                fileType,
                                mimeType,
                                documentDerivativeState
                        )
                    } else {
                        // FileExport opens the relative path from the fetch arguments, and the
                        // view is logged as EXTERNAL with the caller's file type and mime type.
                        fileExport.openFile(resourceFetcherArgs.relativeFilePath)
                        analytics.view(
                                ProjectUid(projectUid),
                                documentUid,
                                folder,
                                fileType,
                                projectMode,
                                permissionStr.element,
                                mimeType,
                                from,
                                FileViewerType.EXTERNAL
                        )
                    }
        }
    }
}
