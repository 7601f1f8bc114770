package com.ixlebex.android.forms.ext

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.ui.localization.LabelLocalizer
import com.ixlebex.pgfoundation.forms.models.LabelLocalizableModel

/**
 * Composable twin of the Resources overload below. Both fall back to label when labelI18n is null
 * or has no resource id, so a null result comes only from label.
 */
@Composable
fun LabelLocalizableModel.getLocalizedText(): String? {
    // First we try to use the label i18n, and if we're successful display a label from the
    // localized resources, otherwise return the potentially null label.
    return labelI18n
        ?.let { LabelLocalizer.getLabelResId(it)?.let { stringResource(it) } ?: label }
        ?: label
}

/**
 * For callers outside composition. Keep the fallback order identical to the Composable version.
 */
fun LabelLocalizableModel.getLocalizedText(resources: Resources): String? {
    // First we try to use the label i18n, and if we're successful display a label from the
    // localized resources, otherwise return the potentially null label.
    return labelI18n
        ?.let { LabelLocalizer.getLabelResId(it)?.let { resources.getString(it) } ?: label }
        ?: label
}
