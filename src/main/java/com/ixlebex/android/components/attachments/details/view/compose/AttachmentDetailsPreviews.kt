/*
 * Shows the attachment details layout in an IDE preview, filled with fixed sample values so it can
 * be checked without running the app.
 */
package com.ixlebex.android.components.attachments.details.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

@Composable
@Preview
private fun DetailsContentPreview() {
    AlloyTheme {
        // All sample values are passed as ready-made strings, so no size or date formatting
        // happens here.
        DetailsContent(
            name = "20230604_105504_photo",
            size = "8MB",
            user = "John Doe",
            modifiedDate = "Jun 4, 2023 13:55",
        )
    }
}
