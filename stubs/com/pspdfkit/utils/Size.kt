// Stand-in for the PSPDFKit PDF SDK's Size (not served by Maven Central): a page size in PDF points.
package com.pspdfkit.utils

class Size(@JvmField val width: Float, @JvmField val height: Float)
