package com.ixlebex.android.forms.presentation.formsHomeScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ixlebex.android.forms.presentation.common.FormListHeaderItem

import com.ixlebex.android.forms.R

/**
 * Shared list items for the all forms tab.
 */
object `ComposableSingletons$AllFormsTabKt` {
    // Header shown above the ungrouped templates
    internal var lambda_1: @Composable LazyItemScope.() -> Unit = {
        FormListHeaderItem(stringResource(id = R.string.acc_form_ungrouped_templates))
    }
}
