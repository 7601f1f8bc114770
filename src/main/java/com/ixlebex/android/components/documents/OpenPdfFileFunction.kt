/*
 * Opens a fetched PDF file in Elephant and logs the view, as a Kotlin Function1 from File to Unit
 * that a fetch can call directly.
 */
package com.ixlebex.android.components.documents

import android.content.Context
import com.evrinex.analyticslib.FileViewerType
import com.evrinex.analyticslib.Source
import com.ixlebex.android.components.elephant.ElephantIntentBuilder
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.ProjectUid
import java.io.File

class OpenPdfFileFunction(
    private val elephantIntentBuilderFactory: ElephantIntentBuilder.Factory,
    private val projectUid: String,
    private val context: Context,
    private val title: String,
    private val documentUid: DocumentUid?,
    private val analytics: DocumentAnalytics,
    private val folder: String,
    private val projectMode: ProjectMode,
    private val permissionStr: String,
    private val from: Source) : kotlin.Function1<File, Unit> {
    override fun invoke(file: File) {
        // Besides the bubble path, it sets the project's database path (getDatabasePath of the
        // project uid plus ".db") and, when known, the document uid.
        elephantIntentBuilderFactory.builder()
                .projectUid(projectUid)
                .bubblePath(file.absolutePath)
                .dbPath(context.getDatabasePath(projectUid).absolutePath + ".db")
                .fileTitle(title)
                .apply {
                    documentUid?.let {
                        documentUid(it.uidString)
                    }
                }
                .start(context)
        // The view is logged as pdf with mime application/pdf only for a known document uid;
        // without one the viewer still starts.
        documentUid?.let {
            analytics.view(
                    ProjectUid(projectUid),
                    it,
                    folder,
                    "pdf",
                    projectMode,
                    permissionStr,
                    "application/pdf",
                    from,
                    FileViewerType.ELEPHANT)
        }
    }
}
