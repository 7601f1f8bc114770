/*
 * Empty callback for the low device storage banner; invoking it does nothing.
 */
package com.ixlebex.android.project.list.compose.presentation.view

internal val DeviceStorageLowBannerNoOp: (() -> Unit) = {
}
