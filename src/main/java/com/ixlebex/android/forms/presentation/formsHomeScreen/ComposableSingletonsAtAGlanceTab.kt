package com.ixlebex.android.forms.presentation.formsHomeScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ixlebex.android.forms.presentation.common.FormListHeaderItem

import com.ixlebex.android.forms.R

/**
 * Shared list items for the at-a-glance tab.
 */
object `ComposableSingletons$AtAGlanceTabKt` {
    // Header shown above the new form section
    internal var lambda_1: @Composable LazyItemScope.() -> Unit = {
        FormListHeaderItem(stringResource(id = R.string.acc_create_a_new_form))
    }

    // Header shown above the current user's forms
    internal var lambda_2: @Composable LazyItemScope.() -> Unit = {
        FormListHeaderItem(stringResource(id = R.string.acc_my_current_forms))
    }
}
