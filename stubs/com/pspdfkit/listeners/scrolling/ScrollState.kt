// Stand-in for the PSPDFKit PDF SDK's ScrollState (not served by Maven Central): the document view's scroll phase.
package com.pspdfkit.listeners.scrolling

enum class ScrollState { IDLE, DRAGGED, SETTLING }
