// Stand-in for the PSPDFKit PDF SDK's SlideState (not served by Maven Central): where a list row slides while
// another row is dragged over it.
package com.pspdfkit.internal.ui.composables

enum class SlideState { NONE, UP, DOWN }
