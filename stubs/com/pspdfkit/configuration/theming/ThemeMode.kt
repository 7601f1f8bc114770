// Stand-in for the PSPDFKit PDF SDK's ThemeMode (not served by Maven Central).
package com.pspdfkit.configuration.theming

enum class ThemeMode { DEFAULT, NIGHT }
