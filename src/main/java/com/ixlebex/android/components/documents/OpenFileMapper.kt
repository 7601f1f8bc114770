/*
 * Turns a file emission into an open-file event whose thunk, when invoked, opens the PDF with the
 * arguments captured here. The manifest arguments and permission string stay wrapped in object
 * references. The action therefore reads whatever those references hold when it runs, not when
 * this mapper is built. Each event gets the same captured arguments.
 */
package com.ixlebex.android.components.documents

import android.content.Context

import com.evrinex.analyticslib.Source
import com.ixlebex.android.components.elephant.ElephantIntentBuilder
import com.ixlebex.android.components.utils.DocumentNavigationReason
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState

import java.io.File

import kotlin.jvm.internal.Ref

internal class OpenFileMapper(private val context: Context, private val resourceFetcherArgs: IResourceFetcher.CoreArgs, private val title: String, private val projectMode: ProjectMode, private val localFlags: LocalFlags, private val resourceFetcher: IResourceFetcher, private val projectUid: String, private val pdfOpener: IPdfOpener, private val documentUid: DocumentUid, private val pdfManifestArgs: Ref.ObjectRef<IResourceFetcher.CoreArgs?>, private val projectFlags: ProjectFlags, private val elephantIntentBuilderFactory: ElephantIntentBuilder.Factory, private val documentNavigationReason: DocumentNavigationReason, private val permissionStr: Ref.ObjectRef<String?>, private val analytics: DocumentAnalytics, private val from: Source, private val folder: String, private val documentDerivativeState: DocumentDerivativeState) : (File) -> OpenEvent.OpenFile {
    /**
     * Creating the action opens nothing. The document opener runs only when the action is invoked,
     * which DialogEventHandler does through the event's thunk.
     */
    override fun invoke(it: File): OpenEvent.OpenFile = OpenEvent.OpenFile(OpenPdfAction(context, resourceFetcherArgs, title, projectMode, localFlags, resourceFetcher, projectUid, pdfOpener, documentUid, pdfManifestArgs, projectFlags, elephantIntentBuilderFactory, documentNavigationReason, permissionStr, analytics, from, folder, documentDerivativeState))
}
