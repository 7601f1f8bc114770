/*
 * Joins the viewable info contract with drawer entry status, so these objects can be listed in the
 * drawer.
 */
package com.ixlebex.elephant.uistate.drawer

import com.ixlebex.elephant.uistate.interfaces.ViewableInfo

interface ViewableInfoItem : ViewableInfo, DrawerItem
