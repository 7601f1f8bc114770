// Stand-in for the PSPDFKit PDF SDK's PageScrollMode (not served by Maven Central).
package com.pspdfkit.configuration.page

enum class PageScrollMode { PER_PAGE, CONTINUOUS }
