/*
 * Empty callback for the license banner; invoking it does nothing.
 */
package com.ixlebex.android.project.list.compose.presentation.view

internal val LicenseBannerNoOp: (() -> Unit) = {
}
