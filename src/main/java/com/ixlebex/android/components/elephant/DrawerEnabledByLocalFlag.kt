/*
 * Marks a drawer provider class as added only while its local flag is enabled.
 */
package com.ixlebex.android.components.elephant

import com.ixlebex.android.domain.flags.LocalFlag

@Retention(AnnotationRetention.RUNTIME)
annotation class DrawerEnabledByLocalFlag(val flag: LocalFlag)
