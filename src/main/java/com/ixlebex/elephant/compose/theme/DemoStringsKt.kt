/*
 * Sets the JVM class name to DemoStringsKt and wraps content so that LocalStrings resolves to the
 * given Strings.
 */
@file:JvmName("DemoStringsKt")

package com.ixlebex.elephant.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Inside this function, DemoStrings() resolves to the class constructor, because this function's
 * overload needs content. A new DemoStrings is built on each call that omits strings.
 */
@Composable
fun DemoStrings(
    strings: Strings = DemoStrings(),
    content: @Composable () -> Unit
) {
    // Without this provider, reading LocalStrings inside content fails, because the local's
    // default throws.
    CompositionLocalProvider(
        LocalStrings provides strings,
        content = content
    )
}
