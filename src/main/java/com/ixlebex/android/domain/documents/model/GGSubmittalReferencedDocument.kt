/*
 * Describes a document referenced by a submittal and derives its binary type, extension and stored
 * file name.
 */
package com.ixlebex.android.domain.documents.model

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import java.time.Instant

data class GGSubmittalReferencedDocument(
    val uid: String,
    val projectUid: String,
    val name: String,
    val createdAt: Instant?,
    val relativeFilePath: String
) {
    val binaryType = BinaryType.SUBMITTALS_ATTACHMENT
    /**
     * The extension is the text after the last dot, so "plan.v2.pdf" gives "pdf" and a name with
     * no dot gives an empty string.
     */
    val fileType = name.substringAfterLast(".", "")
    /**
     * For uid "abc" and name "plan.pdf" this gives "abc.pdf"; with no extension it ends in a bare
     * dot.
     */
    val sourceName = "$uid.$fileType"
}
