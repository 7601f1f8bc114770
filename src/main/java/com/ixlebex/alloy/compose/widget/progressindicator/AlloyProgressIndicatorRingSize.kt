/*
 * Enumerates the size options for the progress indicator ring.
 */
package com.ixlebex.alloy.compose.widget.progressindicator

enum class AlloyProgressIndicatorRingSize {

    XL,

    L,

    M,

    S
}
