/*
 * Supplies Compose previews with six fixed Data values, one per sync situation. Data carries the
 * same fields as FormDetailsSyncState, except that the first flag is named isPolling and
 * lastSyncedAt may be null. The values pair three network and sync combinations with either no
 * last-sync time or a fixed one.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.time.LocalDateTime

/**
 * Internal, so only code in the same module can name this provider.
 */
internal class FormDetailsSyncPreviewParameterProvider :
    PreviewParameterProvider<FormDetailsSyncPreviewParameterProvider.Data> {
    /**
     * Because lastSyncedAt is nullable here, Data can hold a never-synced case that
     * FormDetailsSyncState cannot.
     */
    data class Data(
        val isPolling: Boolean,
        val hasNetworkConnection: Boolean,
        val syncInProgress: Boolean,
        val lastSyncedAt: LocalDateTime?,
    )

    /**
     * Each read builds a new sequence. The three combinations are offline idle, online idle and
     * online syncing, each given once with a null lastSyncedAt and once with a fixed one, for six
     * entries in total. isPolling is true in every entry, and no entry has syncInProgress set
     * without a connection.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(
                isPolling = true,
                hasNetworkConnection = false,
                syncInProgress = false,
                lastSyncedAt = null,
            ),
            Data(
                isPolling = true,
                hasNetworkConnection = false,
                syncInProgress = false,
                lastSyncedAt = LocalDateTime.of(2021, 1, 15, 12, 47),
            ),
            Data(
                isPolling = true,
                hasNetworkConnection = true,
                syncInProgress = false,
                lastSyncedAt = null,
            ),
            Data(
                isPolling = true,
                hasNetworkConnection = true,
                syncInProgress = false,
                lastSyncedAt = LocalDateTime.of(2021, 1, 15, 12, 47),
            ),
            Data(
                isPolling = true,
                hasNetworkConnection = true,
                syncInProgress = true,
                lastSyncedAt = null,
            ),
            Data(
                isPolling = true,
                hasNetworkConnection = true,
                syncInProgress = true,
                lastSyncedAt = LocalDateTime.of(2021, 1, 15, 12, 47),
            ),
        )
}
