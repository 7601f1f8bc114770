/*
 * Shows the dialog through an add-and-commit that does not throw after state is saved, though the
 * dialog may then be lost.
 */
package com.ixlebex.android.extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.showAllowingStateLoss(manager: FragmentManager, tag: String) {
    val fragmentTransaction = manager.beginTransaction()
    fragmentTransaction.add(this, tag)
    fragmentTransaction.commitAllowingStateLoss()
}
