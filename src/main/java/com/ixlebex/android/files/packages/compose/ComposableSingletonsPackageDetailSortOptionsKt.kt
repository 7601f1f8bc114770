/*
 * Builds two fixed row contents for the package detail sort menu: one pairs the sort-up icon with
 * the ascending label, the other pairs the sort-down icon with the descending label. Each lambda
 * is stored once in a field, so every use shares the same instance.
 */
package com.ixlebex.android.files.packages.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.files.R

@Suppress("unused")
object ComposableSingletonsPackageDetailSortOptionsKt {
    /**
     * The label comes from stringResource inside the lambda, so it is looked up when the row is
     * composed.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        PackageDetailSortMenuItem(
            iconId = R.drawable.ic_sort_up,
            text = stringResource(id = R.string.package_detail_sort_ascend_option)
        )
    }

    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        PackageDetailSortMenuItem(
            iconId = R.drawable.ic_sort_down,
            text = stringResource(id = R.string.package_detail_sort_descend_option)
        )
    }
}
