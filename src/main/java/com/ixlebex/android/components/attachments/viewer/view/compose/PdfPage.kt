/*
 * Shows a PDF attachment as a read-only document that scrolls vertically and continuously. It also
 * tells the caller whether the page should keep touch scrolling to itself. The zoom listener
 * records the latest scale, and the scroll-state listener combines that scale with the drag state.
 * Both listeners report through the same onInterceptingScroll callback.
 */
package com.ixlebex.android.components.attachments.viewer.view.compose

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.ixlebex.android.components.attachments.viewer.model.AttachmentPage
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.jetpack.compose.interactors.DefaultListeners
import com.pspdfkit.jetpack.compose.interactors.DocumentState
import com.pspdfkit.jetpack.compose.interactors.getDefaultDocumentManager
import com.pspdfkit.jetpack.compose.interactors.rememberDocumentState
import com.pspdfkit.jetpack.compose.views.DocumentView
import com.pspdfkit.listeners.scrolling.ScrollState
import java.io.File

@Composable
fun PdfPage(
    modifier: Modifier = Modifier,
    attachment: AttachmentPage,
    onInterceptingScroll: (Boolean) -> Unit = {},
) {

    // Holds the last reported zoom scale and starts at 1.0. The IDLE branch reads it so the page
    // can tell whether it is still zoomed after a gesture ends.
    val zoomLevel = remember { mutableStateOf(1.0f) }
    val uri = Uri.fromFile(File(attachment.filePath))
    // This configuration is not remembered, so it is rebuilt on every recomposition. It hides the
    // title, settings and document info, disables printing and annotation and bookmark editing,
    // and turns off the zoom-out bounce.
    val configuration = PdfActivityConfiguration.Builder(LocalContext.current)
        .title("")
        .hideDocumentTitleOverlay()
        .scrollDirection(PageScrollDirection.VERTICAL)
        .scrollMode(PageScrollMode.CONTINUOUS)
        .disablePrinting()
        .disableAnnotationEditing()
        .disableBookmarkEditing()
        .disableDocumentInfoView()
        .hideSettingsMenu()
        .zoomOutBounce(false)
        .build()

    val state: DocumentState = rememberDocumentState(uri, configuration)
    val documentListener = DefaultListeners.documentListeners(
        onDocumentZoomed = remember(onInterceptingScroll) {
            { _: PdfDocument, _: Int, scale: Float ->
                zoomLevel.value = scale
                // For example, a scale of 1.5 reports true, so the page claims scrolling while
                // zoomed in, and a scale of 1.0 reports false.
                onInterceptingScroll(scale > 1)
            }
        }
    )
    DocumentView(
        modifier = modifier.fillMaxSize(),
        documentState = state,
        documentManager = getDefaultDocumentManager(
            documentListener = documentListener,
            uiListener = DefaultListeners.uiListeners(
                onDocumentScrollStateChanged = remember(onInterceptingScroll) {
                    { state: ScrollState ->
                        when (state) {
                            ScrollState.DRAGGED, ScrollState.SETTLING -> onInterceptingScroll(true)
                            // Once the gesture settles, the page keeps scrolling only while the
                            // scale is above 1. Back at 1.0 it reports false, and any other state
                            // changes nothing.
                            ScrollState.IDLE -> onInterceptingScroll(zoomLevel.value > 1)
                            else -> {}
                        }
                    }
                })
        )
    )
}
