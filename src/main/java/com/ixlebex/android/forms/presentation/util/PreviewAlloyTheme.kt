package com.ixlebex.android.forms.presentation.util

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Multipreview annotation: the preview in the Alloy light and dark themes.
 */
@Preview(name = "Alloy light", showBackground = true)
@Preview(name = "Alloy dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class PreviewAlloyTheme
