package com.ixlebex.android.forms.presentation.common

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Multipreview annotations used by the composables of this package: each shows the preview once
 * in the day (light) theme and once in the night (dark) theme.
 */
@Preview(name = "Day", showBackground = true)
@Preview(name = "Night", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class NightDayPreview

@Preview(name = "Light theme", showBackground = true)
@Preview(name = "Dark theme", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class ForAllThemes

@Preview(name = "Form light", showBackground = true)
@Preview(name = "Form dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class FormPreviews

@Preview(name = "Alloy", showBackground = true)
annotation class AlloyPreview

@Preview(name = "Forms light", showBackground = true)
@Preview(name = "Forms dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class FormsPreview
