/*
 * Maps the enum to GravityCompat START or END. It then closes the drawer on that side if it is
 * open and opens it otherwise, so repeated calls alternate between the two states.
 */
package com.ixlebex.android.extensions

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

fun DrawerLayout.toggle(drawerLocation: DrawerLocation) {
    val finalDrawerLocation = when (drawerLocation) {
        DrawerLocation.Start -> GravityCompat.START
        DrawerLocation.End -> GravityCompat.END
    }

    if (this.isDrawerOpen(finalDrawerLocation)) {
        this.closeDrawer(finalDrawerLocation)
    } else {
        this.openDrawer(finalDrawerLocation)
    }
}
