/*
 * Converts pixel Floats to Dp with the current density, and recognizes or completes web addresses.
 */
package com.ixlebex.elephant.utils

import android.webkit.URLUtil
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

@Composable
fun Float.pxToDp() = with(LocalDensity.current) { this@pxToDp.toDp() }

@Composable
fun String.isUrl(): Boolean {
  return (URLUtil.isValidUrl(this) || startsWith("www."))
}

fun String.safeUrl(): String {
  return (if (startsWith("www.")) "https://$this" else this)
}
