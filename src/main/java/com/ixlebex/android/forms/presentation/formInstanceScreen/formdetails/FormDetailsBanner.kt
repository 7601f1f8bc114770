/*
 * Shows a blue banner with the given body text that the user cannot close. It sits at the
 * top-start of a Box that takes the caller's modifier. A preview renders it inside the preview
 * theme.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.banner.AlloyBanner
import com.ixlebex.alloy.compose.widget.banner.AlloyBannerColor
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormDetailsBanner(
    body: String,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The close callback does nothing because isClosable is false, so the banner offers no
        // close action.
        AlloyBanner.AlloyBannerBody(
            body = body,
            onClose = {},
            bannerColor = AlloyBannerColor.blue,
            isClosable = false
        )
    }
}

@Preview
@Composable
private fun FormDetailsBannerPreview() = AlloyPreviewTheme {
    FormDetailsBanner("Note that the banner appears here")
}
