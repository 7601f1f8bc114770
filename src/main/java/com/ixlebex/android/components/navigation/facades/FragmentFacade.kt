/*
 * Declares an interface with no members, so implementing it adds no behaviour.
 */
package com.ixlebex.android.components.navigation.facades

interface FragmentFacade
