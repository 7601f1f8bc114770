/*
 * Handles a prioritize-attachment-download effect by asking the processor's downloader to move
 * that attachment ahead, then answers with NoAction whatever the call returns.
 */
package com.ixlebex.android.acc.submittals.details

internal class PrioritizeAttachmentDownloadHandler(
    private val processor: GGSubmittalsActivityLogMobius.ActivityLogProcessor
) : (GGSubmittalsActivityLogMobius.Effect.PrioritizeAttachmentDownload) ->
GGSubmittalsActivityLogMobius.Action {

    override operator fun invoke(
        it: GGSubmittalsActivityLogMobius.Effect.PrioritizeAttachmentDownload
    ) = processor.accSubmittalsDownloader.prioritizeAttachmentDownload(it.attachment).let {
        GGSubmittalsActivityLogMobius.Action.NoAction
    }
}
