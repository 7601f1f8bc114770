/*
 * A search text callback for the preview that discards the text it receives.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerPreviewTextAction : (String) -> Unit {
    override fun invoke(text: String) {}
}
