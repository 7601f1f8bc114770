/*
 * Defers a call to DocumentOpener2.openPdf: the constructor captures every argument, and invoke
 * passes them on unchanged and in the same order. The manifest arguments and the permission string
 * arrive as object references and are unwrapped only inside invoke. A value stored into either
 * reference after construction but before invocation is the one passed, and if a reference still
 * holds null then, null is passed.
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

import kotlin.jvm.internal.Ref

/**
 * The two Ref holders are only read here, never written, so their contents are whatever other
 * holders of the same references last stored.
 */
internal class OpenPdfAction(private val context: Context,
                            private val resourceFetcherArgs: IResourceFetcher.CoreArgs,
                            private val title: String,
                            private val projectMode: ProjectMode,
                            private val localFlags: LocalFlags,
                            private val resourceFetcher: IResourceFetcher,
                            private val projectUid: String,
                            private val pdfOpener: IPdfOpener,
                            private val documentUid: DocumentUid,
                            private val pdfManifestArgs: Ref.ObjectRef<IResourceFetcher.CoreArgs?>,
                            private val projectFlags: ProjectFlags,
                            private val elephantIntentBuilderFactory: ElephantIntentBuilder.Factory,
                            private val documentNavigationReason: DocumentNavigationReason,
                            private val permissionStr: Ref.ObjectRef<String?>,
                            private val analytics: DocumentAnalytics,
                            private val from: Source,
                            private val folder: String,
                            private val documentDerivativeState: DocumentDerivativeState) : () -> Unit {
    /**
     * Runs synchronously on the calling thread; in DialogEventHandler that happens after the
     * dialog has been dismissed and its reference cleared.
     */
    override fun invoke() {
        DocumentOpener2.openPdf(context, resourceFetcherArgs, title, projectMode, localFlags,
                resourceFetcher, projectUid, pdfOpener, documentUid, pdfManifestArgs.element,
                projectFlags, elephantIntentBuilderFactory, documentNavigationReason,
                permissionStr.element, analytics, from, folder, documentDerivativeState)
    }

}
