/*
 * Holds two one-parameter composable lambdas. Each receives a LazyItemScope it ignores and renders
 * a FormListHeaderItem whose text comes from a string resource.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.common.FormListHeaderItem

object `ComposableSingletons$TestScreenAtAGlanceTabKt` {
    // <editor-fold: "Composable Singleton Lambdas" collapsed="5">

    internal val lambda_1: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        1181499433,
        false
    ) @Composable { _: LazyItemScope ->
        FormListHeaderItem(
            text = stringResource(id = R.string.acc_create_a_new_form),
            onMenuSelect = { }
        )
    }

    /**
     * This header passes no onMenuSelect, so that parameter must have a default in
     * FormListHeaderItem. lambda_1 instead passes an empty handler, so a menu selection there does
     * nothing.
     */
    internal val lambda_2: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
        -1841009029,
        false
    ) @Composable { _: LazyItemScope ->
        FormListHeaderItem(
            text = stringResource(id = R.string.acc_my_current_forms)
        )
    }

    // </editor-fold: "Composable Singleton Lambdas">
}
