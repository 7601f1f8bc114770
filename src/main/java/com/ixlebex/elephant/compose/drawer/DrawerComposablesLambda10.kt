/*
 * Holds a composable lambda that renders DrawerHeader with the same setup as
 * DrawerComposablesLambda1: navigation button shown, overflow button hidden, and every handler
 * doing nothing. It also passes one trailing header button.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChatBubbleOutline
import androidx.compose.runtime.Composable

internal val DrawerComposablesLambda10: @Composable () -> Unit = {
    DrawerHeader(
        title = "Title",
        onNavBtn = DrawerComposablesLambda10Action1,
        onOverflowBtn = DrawerComposablesLambda10Action2,
        onSearchTextChanged = DrawerComposablesLambda10Callback,
        onSearchSubmit = DrawerComposablesLambda10Action4,
        showNavBtn = true,
        showOverflowBtn = false,
        trailingButtons = listOf(
            SimpleHeaderButton(
                Icons.Rounded.ChatBubbleOutline,
                click = DrawerComposablesLambda10Action5)))
}
