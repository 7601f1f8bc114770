// Stand-in for the PSPDFKit PDF SDK's settings menu components (not served by Maven Central), with only the
// composables the project calls.
package com.pspdfkit.ui.settings.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.pspdfkit.ui.settings.SettingsThemeConfiguration

/** A label with a switch at the row's end. */
@Composable
fun SettingsFieldWithSwitch(
    checked: Boolean,
    @StringRes labelRes: Int,
    theme: SettingsThemeConfiguration,
    padding: Dp,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = padding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(text = stringResource(labelRes), color = Color(theme.titleTextColor))
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/** A drawable resource with no content description. */
@Composable
fun ImageView(@DrawableRes drawableRes: Int) {
    Image(painter = painterResource(drawableRes), contentDescription = null)
}
