/*
 * Builds storage file names from form uids. A form file gets ".pdf" appended, and a thumbnail gets
 * "_t.png" appended to its uid string.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormThumbnailUid

private const val PDF_EXTENSION = ".pdf"
private const val THUMBNAIL_SUFFIX_AND_EXTENSION = "_t.png"

val FormFileUid.fileName: String
    get() =
        uidString + PDF_EXTENSION

val FormThumbnailUid.fileName: String
    get() =
        uidString + THUMBNAIL_SUFFIX_AND_EXTENSION
