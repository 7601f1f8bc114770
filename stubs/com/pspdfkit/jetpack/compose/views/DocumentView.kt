// Stand-in for the PSPDFKit PDF SDK's Compose DocumentView (not served by Maven Central): the pages of the PDF
// at the state's Uri (opened with PdfDocumentLoader, drawn by Apache PDFBox), fitted to the width in one
// vertically scrolling list. It reports load, load failure and scroll phases to the manager's listeners. No pinch
// zoom, so the zoom listener is never called (the scale stays 1).
package com.pspdfkit.jetpack.compose.views

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.PdfDocumentLoader
import com.pspdfkit.jetpack.compose.interactors.DocumentManager
import com.pspdfkit.jetpack.compose.interactors.DocumentState
import com.pspdfkit.jetpack.compose.interactors.getDefaultDocumentManager
import com.pspdfkit.listeners.scrolling.ScrollState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.withContext
import java.io.IOException

@Composable
fun DocumentView(
    documentState: DocumentState,
    modifier: Modifier = Modifier,
    documentManager: DocumentManager = getDefaultDocumentManager(),
) {
    val context = LocalContext.current
    val documentListener = documentManager.documentListener
    val document by produceState<PdfDocument?>(null, documentState.documentUri) {
        val opened = withContext(Dispatchers.IO) {
            try {
                PdfDocumentLoader.openDocument(context, documentState.documentUri)
            } catch (e: IOException) {
                documentListener.onDocumentLoadFailed?.invoke(e)
                null
            }
        }
        value = opened
        if (opened != null) documentListener.onDocumentLoaded?.invoke(opened)
    }
    val listState = rememberLazyListState()
    LaunchedEffect(listState, documentManager) {
        // The first value is the resting state before any scroll, so it is not reported.
        snapshotFlow { listState.isScrollInProgress }
            .drop(1)
            .collect { scrolling ->
                documentManager.uiListener.onDocumentScrollStateChanged
                    ?.invoke(if (scrolling) ScrollState.DRAGGED else ScrollState.IDLE)
            }
    }
    BoxWithConstraints(modifier) {
        val loaded = document ?: return@BoxWithConstraints
        val widthPx = constraints.maxWidth.coerceAtLeast(1)
        LazyColumn(state = listState) {
            items(loaded.pageCount) { pageIndex ->
                val pageSize = loaded.getPageSize(pageIndex)
                val aspect = if (pageSize.height > 0f) pageSize.width / pageSize.height else 1f
                val bitmap by produceState<Bitmap?>(null, loaded, pageIndex, widthPx) {
                    value = withContext(Dispatchers.IO) {
                        loaded.renderPageToBitmap(context, pageIndex, widthPx, (widthPx / aspect).toInt().coerceAtLeast(1))
                    }
                }
                bitmap?.let {
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().aspectRatio(aspect),
                    )
                }
            }
        }
    }
}
