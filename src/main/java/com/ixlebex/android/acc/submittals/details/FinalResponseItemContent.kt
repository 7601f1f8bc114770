/*
 * Renders one lazy-list entry as an attachment row and passes taps on it to onClick with that
 * attachment.
 */
package com.ixlebex.android.acc.submittals.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class FinalResponseItemContent(
    private val items: List<Any?>,
    private val onClick: (GGSubmittalV2DetailsMobius.SubmittalAttachment) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every entry in items must be a SubmittalAttachment, or this cast throws.
        val attachment = items[index] as GGSubmittalV2DetailsMobius.SubmittalAttachment
        GGSubmittalDetailsAttachment(
            attachment.attachment,
            null,
            { onClick(attachment) }
        )
    }
}
