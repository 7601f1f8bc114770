/*
 * Holds a downloaded document's fields and derives its extension and a uid-based source name from
 * them.
 */
package com.ixlebex.android.components.acsRfis

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import java.time.Instant

data class AcsRfiDownloadedDocument(
    val uid: String,
    val projectUid: String,
    val name: String,
    val createdAt: Instant?,
    val relativeFilePath: String
) {
    val binaryType: BinaryType = BinaryType.RFI_HIDDEN_FILES
    /**
     * Text after the last dot, so "plan.v2.pdf" gives "pdf"; a name with no dot gives "".
     */
    val fileType: String = name.substringAfterLast(".", "")
    val sourceName: String = "$uid.$fileType"
}
