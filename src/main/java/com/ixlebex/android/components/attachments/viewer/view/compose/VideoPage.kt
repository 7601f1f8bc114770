/*
 * Shows one attachment page as video by handing its file path, the pause flag and the full-screen
 * callback straight to the shared VideoPlayer.
 */
package com.ixlebex.android.components.attachments.viewer.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.android.components.attachments.viewer.model.AttachmentPage
import com.ixlebex.android.components.compose.VideoPlayer

@Composable
internal fun VideoPage(
    modifier: Modifier = Modifier,
    attachment: AttachmentPage,
    forcePause: Boolean,
    onFullScreenClicked: () -> Unit
) {
    VideoPlayer(modifier, attachment.filePath, forcePause, onFullScreenClicked)
}
