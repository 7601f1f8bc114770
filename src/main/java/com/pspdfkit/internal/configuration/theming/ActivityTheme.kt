package com.pspdfkit.internal.configuration.theming

import android.content.Context

/**
 * Style information for _activity_ scoped components (such as toolbars).
 */
internal class ActivityTheme(val context: Context) {

    /**
     * Built from the context's theme on first access, then reused by this instance.
     */
    val mainToolbarStyle: MainToolbarStyle by lazy { MainToolbarStyle(context) }

    val contextualToolbarTheme: ContextualToolbarStyle by lazy { ContextualToolbarStyle(context) }
}
