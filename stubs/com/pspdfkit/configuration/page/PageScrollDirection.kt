// Stand-in for the PSPDFKit PDF SDK's PageScrollDirection (not served by Maven Central).
package com.pspdfkit.configuration.page

enum class PageScrollDirection { HORIZONTAL, VERTICAL }
