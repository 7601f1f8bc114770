/*
 * Holds one composable lambda, kept in an object, that shows LoadingMoreLoader as an item in a
 * lazy list.
 */
package com.ixlebex.assetspt.ui.sections

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.android.components.assets.compose.LoadingMoreLoader

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsCategoriesListKt {
  internal var lambda_1: @Composable LazyItemScope.() -> Unit = {
    LoadingMoreLoader()
  }

}
