/*
 * Requires implementers to expose a readable and assignable androidx NavController.
 */
package com.ixlebex.android.annotations.interfaces

import androidx.navigation.NavController

interface NavControllerConsumer {
    var navController: NavController
}
