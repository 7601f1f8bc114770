/*
 * Declares CreatePTAnnotationFacade as an empty interface with no members or supertypes.
 */
package com.ixlebex.android.components.navigation.facades

public interface CreatePTAnnotationFacade
