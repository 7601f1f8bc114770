/*
 * Marker interface with no members that a type implements to be listed as a drawer entry.
 */
package com.ixlebex.elephant.uistate.drawer

interface DrawerItem
