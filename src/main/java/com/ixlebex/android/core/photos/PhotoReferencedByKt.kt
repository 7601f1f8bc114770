/*
 * Maps PhotoReferencedBy values one-to-one onto the foundation layer's ReferencedBy and onto the
 * analytics library's ReferencerType. The set form applies the single-value mapping to each
 * element.
 */
package com.ixlebex.android.core.photos

import com.evrinex.analyticslib.ReferencerType
import com.ixlebex.pgfoundation.feature.photos.ReferencedBy

/**
 * Each input maps to a distinct output, so the result has as many elements as the input. toSet
 * keeps the input's iteration order.
 */
fun Set<PhotoReferencedBy>.toPgf(): Set<ReferencedBy> =
    mapNotNull { referencedBy -> referencedBy.toPgfReferencedBy() }.toSet()

fun PhotoReferencedBy.toPgfReferencedBy(): ReferencedBy = when (this) {
    PhotoReferencedBy.ASSETS -> ReferencedBy.ASSETS
    PhotoReferencedBy.FORMS -> ReferencedBy.FORMS
    PhotoReferencedBy.ISSUES -> ReferencedBy.ISSUES
    PhotoReferencedBy.MARKUPS -> ReferencedBy.MARKUPS
    PhotoReferencedBy.RFIS -> ReferencedBy.RFIS
    PhotoReferencedBy.SUBMITTALS -> ReferencedBy.SUBMITTALS
}

fun PhotoReferencedBy.toAnalyticsLibReferencerType(): ReferencerType = when (this) {
    PhotoReferencedBy.ASSETS -> ReferencerType.ASSET
    PhotoReferencedBy.FORMS -> ReferencerType.FORM
    PhotoReferencedBy.ISSUES -> ReferencerType.ISSUE
    // MARKUPS is reported to analytics as SHEET, matching its sheets label.
    PhotoReferencedBy.MARKUPS -> ReferencerType.SHEET
    PhotoReferencedBy.RFIS -> ReferencerType.RFI
    PhotoReferencedBy.SUBMITTALS -> ReferencerType.SUBMITTAL
}
