/*
 * Declares FormInstanceFacade as an interface that extends FragmentFacade and adds no members of
 * its own.
 */
package com.ixlebex.android.components.navigation.facades

public interface FormInstanceFacade : FragmentFacade
