/*
 * Turns an already inflated view into its log-screen binding by binding to its existing children
 * rather than inflating new ones.
 */
package com.ixlebex.android.sheets

import android.view.View
import com.ixlebex.android.databinding.FragmentAcsSheetsLogBinding

/** (View) -> FragmentAcsSheetsLogBinding reference to FragmentAcsSheetsLogBinding.bind */
internal object SheetsLogBindingFactory : (View) -> FragmentAcsSheetsLogBinding {
    /**
     * The generated bind throws if the view lacks a required child.
     */
    override fun invoke(view: View): FragmentAcsSheetsLogBinding = FragmentAcsSheetsLogBinding.bind(view)
}
