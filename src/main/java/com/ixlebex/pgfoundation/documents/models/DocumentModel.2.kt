package com.ixlebex.pgfoundation.documents.models

/**
 * Comparison ignores case, so "PDF" and "Pdf" match, but ".pdf" or " pdf" do not.
 */
val DocumentModel.isPdf: Boolean
    get() = extension.lowercase() =="pdf"
