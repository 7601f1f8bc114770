/*
 * Semantics block that tags the no internet connection banner with the exact string UI tests
 * search for.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal val NoInternetConnectionBannerTestTag: SemanticsPropertyReceiver.() -> Unit = {
    testTag = "no_internet_connection_banner"
}
