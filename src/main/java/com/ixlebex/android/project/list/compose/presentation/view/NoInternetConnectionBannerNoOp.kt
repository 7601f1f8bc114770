/*
 * Empty callback for the no internet connection banner; invoking it does nothing.
 */
package com.ixlebex.android.project.list.compose.presentation.view

internal val NoInternetConnectionBannerNoOp: (() -> Unit) = {
}
