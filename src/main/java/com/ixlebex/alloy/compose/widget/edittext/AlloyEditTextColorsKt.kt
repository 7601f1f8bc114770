@file:JvmName("AlloyEditTextColorsKt")

package com.ixlebex.alloy.compose.widget.edittext

/**
 * Private to this file, so no other file or Java caller can see it.
 */
private const val AnimationDuration = 150
