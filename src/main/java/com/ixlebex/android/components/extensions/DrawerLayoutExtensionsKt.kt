/*
 * Lets the back press close a drawer: a callback starts disabled, a drawer listener enables it
 * while the drawer is moving or open, and the callback is registered on the activity's dispatcher
 * for the owner's lifecycle.
 */
package com.ixlebex.android.components.extensions

import androidx.activity.OnBackPressedCallback
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleOwner

fun DrawerLayout.addBackPressHandler(
    lifecycleOwner: LifecycleOwner,
    drawerGravity: Int,
) {
    val drawerOpenBackPressHandler = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            closeDrawer(drawerGravity)
        }
    }

    addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerStateChanged(newState: Int) {
            // The callback is disabled only when the drawer is idle and closed, so back presses
            // then go to other handlers.
            drawerOpenBackPressHandler.isEnabled = newState != DrawerLayout.STATE_IDLE ||
                    isDrawerOpen(drawerGravity)
        }
    })

    context.findComponentActivity()
        .onBackPressedDispatcher
        .addCallback(lifecycleOwner, drawerOpenBackPressHandler)
}
