/*
 * Shows a form's "last synced" status row, built from sync flags and a timestamp. The state
 * overload unpacks FormDetailsSyncState into the parameter overload, which does all the drawing.
 * The row appears only while polling is enabled. Inside it, a gray cloud-slash icon marks a
 * missing network connection, followed by the sync time text. A small progress ring follows the
 * text while a sync runs. The preview draws flag combinations supplied by
 * FormDetailsSyncPreviewParameterProvider.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicator
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.ext.isToday
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.formatters.FormDateTimeFormatter
import java.time.LocalDateTime

@Composable
fun FormDetailsSync(
    state: FormDetailsSyncState,
    modifier: Modifier = Modifier
) {
    // The state's syncEnabled flag becomes isPolling, so turning sync off in the state hides the
    // entire row.
    FormDetailsSync(
        isPolling = state.syncEnabled,
        hasNetworkConnection = state.hasNetworkConnection,
        syncInProgress = state.syncInProgress,
        lastSyncedAt = state.lastSyncedAt,
        modifier = modifier
    )
}

@Composable
fun FormDetailsSync(
    isPolling: Boolean,
    hasNetworkConnection: Boolean,
    syncInProgress: Boolean,
    lastSyncedAt: LocalDateTime,
    modifier: Modifier = Modifier
) {
    // When this is false, the whole row is hidden, including the offline icon and the spinner,
    // whatever the other flags say.
    if (isPolling) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = modifier
        ) {
            // We only will show the cloud-slash icon if we don't have network connection
            if (!hasNetworkConnection) {
                AlloyImage.AlloyIconView(
                    iconResId = R.drawable.ic_cloud_slash,
                    tint = AlloyTint.gray,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
            // The start padding on this text is nonzero only when there is no network connection,
            // which is exactly when the icon is drawn, so it spaces the text off the icon. While
            // connected, the text starts flush at the row edge.
            AlloyText.AlloyTextView(
                text = if (lastSyncedAt.isToday()) {
                    stringResource(
                        R.string.acc_form_last_synced_today,
                        lastSyncedAt.format(FormDateTimeFormatter.defaultTimeFormatter())
                    )
                } else {
                    stringResource(
                        R.string.acc_form_last_synced_date,
                        lastSyncedAt.format(FormDateTimeFormatter.defaulDateFormatter())
                    )
                },
                style = AlloyTextStyle.headline,
                modifier = Modifier.padding(start = if (hasNetworkConnection) Dimens.none else Dimens.spacingXS)
            )
            // The spinner depends only on syncInProgress, so it can show alongside the offline
            // icon.
            if (syncInProgress) {
                AlloyProgressIndicator.AlloyProgressIndicatorRing(
                    size = AlloyProgressIndicatorRingSize.S,
                    modifier = Modifier
                        .padding(start = Dimens.spacingXS)
                        .align(Alignment.CenterVertically)
                )
            }
        }
    }
}

@Preview
@Composable
private fun FormDetailsSyncPreview(
    @PreviewParameter(FormDetailsSyncPreviewParameterProvider::class) data: FormDetailsSyncPreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        FormDetailsSync(
            isPolling = data.isPolling,
            hasNetworkConnection = data.hasNetworkConnection,
            syncInProgress = data.syncInProgress,
            lastSyncedAt = data.lastSyncedAt ?: LocalDateTime.now()
        )
    }
}
