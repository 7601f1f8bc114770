/*
 * Supplies the activity class that every LMV launch Intent targets.
 */
package com.ixlebex.android.components.lmv

import androidx.fragment.app.FragmentActivity

interface LmvActivityClassProvider {
    val lmvActivityClass: Class<out FragmentActivity>
}
