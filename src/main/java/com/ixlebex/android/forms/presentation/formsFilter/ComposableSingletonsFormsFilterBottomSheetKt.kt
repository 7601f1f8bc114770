/*
 * Holds one composable lambda for a lazy list item that shows FormListHeaderItem with text from
 * the acc_forms_filter_header string resource.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.common.FormListHeaderItem

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsFormsFilterBottomSheetKt {
    /**
     * The text is resolved while composing, so it follows the current locale and configuration.
     */
    @JvmField
    internal var lambda_1: @Composable LazyItemScope.() -> Unit =
        {
            FormListHeaderItem(
                textHeader = stringResource(R.string.acc_forms_filter_header),
            )
        }
}
