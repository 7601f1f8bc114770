// Stand-in for the PSPDFKit PDF SDK's MainToolbarStyle (not served by Maven Central): the main toolbar's style,
// of which the project reads no member.
package com.pspdfkit.internal.configuration.theming

import android.content.Context

internal class MainToolbarStyle(val context: Context)
