/*
 * Loads the PDF file and the document's manifest map at the same time, then shows the document
 * once loading ends. The URI goes into a shared reference, so the caller can read it after load
 * returns.
 */
package com.ixlebex.android.pdf

import android.net.Uri

import androidx.lifecycle.Lifecycle

import com.ixlebex.core.interfaces.IResourceFetcher

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class DocumentAndManifestLoader(
    private val uri: Ref.ObjectRef<Uri?>,
    private val fragment: MarkupsPdfFragment,
    private val pdfArgs: IResourceFetcher.CoreArgs,
    private val pdfManifestArgs: IResourceFetcher.CoreArgs,
    private val documentUid: String
) {
    suspend fun load(scope: CoroutineScope) {
        try {
            // Both async calls start before either is awaited, so the two fetches overlap rather
            // than running one after the other.
            val deferredPdfResult = scope.async { fragment.getPdfFile(pdfArgs) }
            val deferredPdfManifestResult =
                scope.async { fragment.getSurfaceUidMap(pdfManifestArgs, documentUid) }

            // The URI is stored before the manifest is awaited, so a manifest failure still leaves
            // it set for the finally block.
            uri.element = deferredPdfResult.await()
            fragment.documentViewModel.setViewableInfoMap(deferredPdfManifestResult.await())
        } finally {
            // Show the document only if it loaded and the fragment is at least started
            uri.element?.let {
                if (fragment.lifecycle.currentState >= Lifecycle.State.STARTED) {
                    fragment.createFragment(it)
                    fragment.setupSearchView()
                }
            }
        }
    }

}
