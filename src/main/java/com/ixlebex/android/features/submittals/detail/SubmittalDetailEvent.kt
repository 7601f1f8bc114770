/*
 * Events the detail screen raises; the only one asks to open a document.
 */
package com.ixlebex.android.features.submittals.detail

import com.ixlebex.android.domain.documents.model.Document

sealed class SubmittalDetailEvent {
    data class SelectDocument(val document: Document) : SubmittalDetailEvent()
}
