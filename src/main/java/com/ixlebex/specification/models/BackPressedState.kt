package com.ixlebex.specification.models

/**
 * Sealed class representing different screen levels for back navigation handling in the specification feature.
 */
sealed class BackPressedState {
    /**
     * Represents the top-level specification screen.
     */
    data object SpecificationParent : BackPressedState()

    /**
     * Represents a sub-level specification screen.
     */
    data object SubSpecification : BackPressedState()

    /**
     * Represents the PDF viewing screen.
     */
    data object PdfScreen : BackPressedState()
}
