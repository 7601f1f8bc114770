// Stand-in for the PSPDFKit PDF SDK's Compose DocumentState (not served by Maven Central): the document a
// DocumentView shows and the configuration it was opened with.
package com.pspdfkit.jetpack.compose.interactors

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pspdfkit.configuration.activity.PdfActivityConfiguration

class DocumentState(
    val documentUri: Uri,
    val configuration: PdfActivityConfiguration,
)

/** One state per Uri and configuration, kept across recompositions. */
@Composable
fun rememberDocumentState(documentUri: Uri, configuration: PdfActivityConfiguration): DocumentState =
    remember(documentUri, configuration) { DocumentState(documentUri, configuration) }
