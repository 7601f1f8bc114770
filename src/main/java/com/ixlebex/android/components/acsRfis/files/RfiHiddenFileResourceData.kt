package com.ixlebex.android.components.acsRfis.files

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import java.time.Instant

/**
 * Describes a hidden RFI file; the file type and source name are derived from the file name and uid.
 */
internal data class RfiHiddenFileResourceData(
    val uid: String,
    val projectUid: String,
    val name: String,
    val createdAt: Instant?,
    val relativeFilePath: String
) {
    val binaryType = BinaryType.RFI_HIDDEN_FILES
    /**
     * Empty when name has no dot; "plan.v2.pdf" gives "pdf", so sourceName becomes "<uid>.pdf".
     */
    val fileType: String = name.substringAfterLast(".", "")
    /**
     * Without an extension this is the uid followed by a trailing dot.
     */
    val sourceName: String = "$uid.$fileType"
}
