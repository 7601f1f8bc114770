/*
 * Bundles optional callbacks for document loading, saving, clicks, page changes and zoom into one
 * value; every parameter defaults to null, so a caller names only the events it wants.
 */
package com.pspdfkit.jetpack.compose.interactors

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import com.pspdfkit.document.PdfDocument

/**
 * Unlike the other callbacks, onDocumentClick takes no arguments, while each of the rest receives
 * the document, which may be null.
 */
class DocumentListener(
    val onDocumentLoaded: ((PdfDocument?) -> Unit)? = null,
    val onDocumentLoadFailed: ((Throwable?) -> Unit)? = null,
    val onDocumentSave: ((Boolean, PdfDocument?) -> Unit)? = null,
    val onDocumentSaved: ((PdfDocument?) -> Unit)? = null,
    val onDocumentSaveFailed: ((Throwable?, PdfDocument?) -> Unit)? = null,
    val onDocumentSaveCancelled: ((PdfDocument?) -> Unit)? = null,
    val onPageClick: ((PdfDocument?, Int, MotionEvent?, PointF?, View?) -> Unit)? = null,
    val onDocumentClick: (() -> Unit)? = null,
    val onPageChanged: ((PdfDocument?, Int) -> Unit)? = null,
    val onDocumentZoomed: ((PdfDocument?, Int, Float) -> Unit)? = null,
    val onPageUpdated: ((PdfDocument?, Int) -> Unit)? = null,
)
