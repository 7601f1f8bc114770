/*
 * Renders a photo attachment by passing its file path and the optional zoom callback to
 * ZoomableImage, with no other settings of its own.
 */
package com.ixlebex.android.components.attachments.viewer.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.android.components.attachments.viewer.model.AttachmentPage
import com.ixlebex.android.components.compose.ZoomableImage

@Composable
fun PhotoPage(
    modifier: Modifier = Modifier,
    attachment: AttachmentPage,
    onZoomChanged: ((Float) -> Unit)? = null,

) {

    ZoomableImage(
        modifier = modifier,
        data = attachment.filePath,
        onZoomChanged = onZoomChanged
    )
}
