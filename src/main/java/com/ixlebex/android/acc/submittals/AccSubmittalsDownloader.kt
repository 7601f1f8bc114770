/*
 * Declares one operation that asks for a submittal attachment's download to be prioritized.
 */
package com.ixlebex.android.acc.submittals

import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2AttachmentModel

interface AccSubmittalsDownloader {
    fun prioritizeAttachmentDownload(attachment: GGSubmittalV2AttachmentModel)
}
