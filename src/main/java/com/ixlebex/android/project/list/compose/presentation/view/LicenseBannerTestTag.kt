/*
 * Semantics block that gives the license banner the fixed test tag UI tests match exactly.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal val LicenseBannerTestTag: (SemanticsPropertyReceiver.() -> Unit) = {
    testTag = "license_banner"
}
