// Stand-in for the PSPDFKit PDF SDK's PageLayoutMode (not served by Maven Central).
package com.pspdfkit.configuration.page

enum class PageLayoutMode { SINGLE, DOUBLE, AUTO }
