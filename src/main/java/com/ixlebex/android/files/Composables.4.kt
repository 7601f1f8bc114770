package com.ixlebex.android.files

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem

//region Values passed across components
private val LocalDependencies = staticCompositionLocalOf<Dependencies> {
    // Reading this local without a surrounding provider throws here, so every composable that
    // reads it must run inside a provider that supplies Dependencies.
    error("No Dependencies provided")
}

@Composable
fun FolderHeader(folder: FilesNavigationItem.Folder, showSeparator: Boolean) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    if (showSeparator) {
        Divider()
    }
    Row(
        Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        ItemIcon(folder.icon)
        Spacer(Modifier.width(16.dp))
        // One line with ellipsis keeps every folder header the same height whatever the name
        // length.
        AlloyText.AlloyTextView(
            value = folder.name,
            style = AlloyTextStyle.bodyBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun DownloadStatusBanner(
    bgColor: Color,
    textColor: Color,
    text: String,
    icon: Painter,
    onClose: () -> Unit,
    showRetryButton: Boolean = false,
    retryButtonEnabled: Boolean = true
) {

    // Read unconditionally, so the banner needs a Dependencies provider even when no retry button
    // is shown.
    val dependencies = LocalDependencies.current

    Row(
        Modifier
            .height(44.dp)
            .fillMaxWidth()
            .background(bgColor),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 16.dp),
            tint = textColor
        )
        // Weight 1 takes all leftover width, which pushes the retry button and close icon to the
        // row's end.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = textColor
        )
        if (showRetryButton) {
            // This local shadows the text parameter, so the button shows the retry label while the
            // banner message keeps the parameter's value.
            val text = stringResource(id = R.string.error_download_retry)
            // The second and third colors keep their defaults
            val colorOfButton = AlloyButtonDefaultColors.outlinedButtonColors(
                backgroundColor = bgColor,
                disabledBackgroundColor = AlloyTheme.colors.textInverse,
                disabledContentColor = bgColor,
                disabledBorderColor = AlloyTheme.colors.tertiary_07_700
            )
            AlloyButton.AlloyButtonOutline(
                onClick = { dependencies.retryDownloadErrorFiles() },
                modifier = Modifier.padding(start = 16.dp),
                text = text,
                size = 1,
                colors = colorOfButton,
                enabled = retryButtonEnabled
            )
        }
        // Clickable comes after padding, so only the icon itself responds to taps, not its 16dp
        // margins.
        Icon(
            painter = painterResource(id = R.drawable.ic_x),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clickable { onClose.invoke() },
            tint = textColor
        )
    }
}
