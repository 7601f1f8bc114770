/*
 * Keeps the markup detail screen's state in one immutable DocumentViewState held by a StateFlow,
 * and each setter replaces that state through an atomic update with copy. Values that depend on
 * the page are derived together. The viewable info map is keyed by one-based page numbers, so page
 * index 0 reads key 1, and the document size comes from the PDF page at the current index. Setting
 * the document or the map uses whatever page index is current at that moment, so a later
 * setPageIndex call re-derives both the surface and the size.
 */
package com.ixlebex.android.pdf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.annotations.AnnotationFilter
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo
import com.pspdfkit.document.PdfDocument

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import javax.inject.Inject

class MarkupsPdfDetailViewModel(
    val analytics: V2AnnotationsAnalytics
) : ViewModel() {

    /**
     * Private mutable flow, so outside callers get only the read-only views exposed by state and
     * documentViewState.
     */
    private val _state = MutableStateFlow(DocumentViewState())
    val state: StateFlow<DocumentViewState>
        get() = _state.asStateFlow()

    /**
     * Current snapshot, for callers that need the latest value without collecting the flow.
     */
    val documentViewState: DocumentViewState
        get() = _state.value

    data class DocumentViewState(
        val document: PdfDocument? = null,
        val viewableInfoMap: Map<Long, AnnotationViewableInfo> = emptyMap(),
        val surfaceUid: SurfaceUid? = null,
        val pageIndex: Int = 0,
        val markupsViewSize: Size? = null,
        val viewNeedsUpdate: Boolean = false,
        val documentSize: Size? = null,
        val documentLoaded: Boolean = false,
        val filters: AnnotationFilter? = null,
        val navigationReasonApplied: Boolean = false
    )

    fun setDocument(document: PdfDocument) {
        _state.update { currentState ->
            val pageSize = document.getPageSize(currentState.pageIndex)
            // For example, if pageIndex is still 0, this takes the first page's width and height
            // and marks the document as loaded.
            val documentSize = Size(pageSize.width, pageSize.height)

            currentState.copy(document = document, documentSize = documentSize, documentLoaded = true)
        }
    }

    /**
    Set the document size manually for a photo document
     */
    fun setPhotoDocumentSize(size: Size) {
        // A photo always takes the surface under key 1, which is the first page's entry, whatever
        // pageIndex holds.
        _state.update { currentState ->
            currentState.copy(
                surfaceUid = currentState.viewableInfoMap[1L]?.surfaceUid,
                documentSize = size,
                documentLoaded = true
            )
        }
    }

    fun setPageIndex(pageIndex: Int) {
        _state.update { currentState ->
            val pageSurface = currentState.viewableInfoMap[(pageIndex + 1).toLong()]?.surfaceUid
            val pageSize = currentState.document?.getPageSize(pageIndex)
            // Without a loaded document, the size becomes null rather than keeping the previous
            // page's size.
            val documentSize = if (pageSize != null) {
                Size(pageSize.width, pageSize.height)
            } else {
                null
            }

            currentState.copy(
                surfaceUid = pageSurface,
                pageIndex = pageIndex,
                documentSize = documentSize
            )
        }
    }

    fun setViewerSize(markupsViewSize: Size) {
        // No method in this class resets viewNeedsUpdate to false, so once set it stays true
        // through every later copy.
        _state.update { currentState ->
            currentState.copy(markupsViewSize = markupsViewSize, viewNeedsUpdate = true)
        }
    }

    fun setViewableInfoMap(viewableInfoMap: Map<Long, AnnotationViewableInfo>) {
        _state.update { currentState ->
            val pageSurface = viewableInfoMap[(currentState.pageIndex + 1).toLong()]?.surfaceUid

            currentState.copy(viewableInfoMap = viewableInfoMap, surfaceUid = pageSurface)
        }
    }

    fun setFilters(filters: AnnotationFilter?) {
        _state.update { currentState ->
            currentState.copy(filters = filters)
        }
    }

    fun setNavigationReasonApplied(navigationReasonApplied: Boolean) {
        _state.update { currentState ->
            currentState.copy(navigationReasonApplied = navigationReasonApplied)
        }
    }

    class Factory @Inject constructor(val analytics: V2AnnotationsAnalytics) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MarkupsPdfDetailViewModel(analytics) as T
    }
}
