/*
 * Handles a prioritize-download effect only as a side effect, passing the attachment to the
 * downloader's prioritizeAttachmentDownload; it always returns NoAction, so the loop receives no
 * follow-up action.
 */
package com.ixlebex.android.acc.submittals.details

import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.Action
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.Effect
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor

internal class PrioritizeAttachmentHandler(
  private val processor: SubmittalDetailsProcessor,
) : (Effect.PrioritizeAttachmentDownload) -> Action {
  override fun invoke(effect: Effect.PrioritizeAttachmentDownload): Action {
    processor.accSubmittalsDownloader.prioritizeAttachmentDownload(effect.attachment)
    return Action.NoAction
  }
}
