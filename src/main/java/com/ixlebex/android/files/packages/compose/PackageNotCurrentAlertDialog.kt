package com.ixlebex.android.files.packages.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.files.ItemIcon
import com.ixlebex.android.files.ItemName
import com.ixlebex.android.files.ItemVersion
import com.ixlebex.android.files.R
import com.ixlebex.pgfoundation.feature.documents.models.FilesIcon

/**
 * Shown when a package file that is not the latest version is tapped: names the file and its
 * version under a "not current" title, with a single OK action. As with PackageAlertDialog, the
 * caller stops composing it in onClick and onDismissRequest.
 */
@Composable
fun PackageNotCurrentAlertDialog(
    fileName: String,
    icon: FilesIcon,
    displayVersion: String,
    onClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            AlloyButton.AlloyButtonFlat(
                onClick = onClick,
                text = stringResource(R.string.ok),
            )
        },
        title = {
            AlloyText.AlloyTextView(
                text = stringResource(R.string.not_current),
                color = AlloyTextColor.primary,
                style = AlloyTextStyle.h2
            )
        },
        text = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                ItemIcon(icon, Modifier.padding(end = Dimens.spacingS))
                ItemName(fileName, enabled = true, modifier = Modifier.weight(1f, fill = false))
                // An empty version (none known) shows no version label.
                ItemVersion(Modifier, displayVersion.ifEmpty { null }, enabled = true, isLatestVersion = false)
            }
        },
        modifier = Modifier.padding(Dimens.spacingS))
}
