/*
 * Shows a string resource as h6 text, aligned to the vertical center and start edge of a Box.
 */
package com.ixlebex.android.features.flagoverride

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle

/**
 * resource must be a valid string resource id, because stringResource resolves it during
 * composition.
 */
internal class FlagOverrideSectionLabel(private val resource: Int) {

    @Composable
    operator fun invoke() {
        Box(contentAlignment = Alignment.CenterStart) {
            AlloyText.AlloyTextView(
                text = stringResource(id = resource),
                style = AlloyTextStyle.h6
            )
        }
    }
}
