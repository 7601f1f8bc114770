/*
 * Keeps one composable lambda that draws the form details references title as a lazy list item. It
 * uses the shared form-instance horizontal and vertical padding and spans the item's full width.
 */
@file:Suppress("ktlint:standard:package-name", "ktlint:standard:filename")

package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsReferencesTitle

/**
 * Being an object, it builds its lambda once and shares that instance with every use.
 */
object `ComposableSingletons$RenderFormFooterKt` {
    /**
     * Padding comes before fillMaxWidth in the chain, so the title's content is inset by the item
     * dimensions while the element still spans the full item width.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        FormDetailsReferencesTitle(
            modifier = androidx.compose.ui.Modifier.padding(
                horizontal = com.ixlebex.android.forms.ui.FormsDimens.formInstanceItemHorizontal,
                vertical = com.ixlebex.android.forms.ui.FormsDimens.formInstanceItemVertical,
            ).fillMaxWidth(),
        )
    }
}
