package com.ixlebex.pgfoundation.feature.annotations.repositories

/**
 * Decides whether the project should keep using the legacy annotation repository or
 * switch to the new placement repository.
 */
public interface AnnotationSwitcherSelector {
    /**
     * Callers check this before picking a repository. The two switch methods select between the
     * old and new repositories.
     */
    public fun shouldUseOldAnnotationRepository(): Boolean
    public fun switchToUsingNewPlacementRepository()
    public fun switchToUsingOldAnnotationRepository()
}
