/*
 * Draws the section header for a flag group in a lazy list. It picks a title string from the
 * item's flagType, then shows it through FlagOverrideSectionLabel inside a full-width, 36dp-high
 * white Surface.
 */
package com.ixlebex.android.features.flagoverride

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ixlebex.android.R

class FlagTypeHeader(private val item: FlagOverrideItem) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // The when is used as an expression with no else branch, so every FlagType case must be
        // listed, and a new case needs a title here.
        val resource = when (item.flagType) {
            FlagType.MIN_REQUIRED -> R.string.flag_overrides_project_min_required_flags
            FlagType.PROJECT -> R.string.flag_overrides_project_feature_flags
            FlagType.USER -> R.string.flag_overrides_user_feature_flags
            FlagType.LOCAL -> R.string.flag_overrides_local_flags
        }

        // FlagOverrideSectionLabel(resource)() builds the label and immediately calls its
        // composable invoke operator.
        Surface(
            modifier = Modifier.fillMaxWidth().height(36.dp),
            content = { FlagOverrideSectionLabel(resource)() },
            color = Color.White
        )
    }
}
