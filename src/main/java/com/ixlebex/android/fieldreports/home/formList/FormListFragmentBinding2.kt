/*
 * Function object that turns an already inflated fragment view into its generated
 * FragmentFormListBinding by calling the binding's bind.
 */
package com.ixlebex.android.fieldreports.home.formList

import android.view.View
import com.ixlebex.android.databinding.FragmentFormListBinding

internal object FormListFragmentBinding2 : Function1<View, FragmentFormListBinding> {
    override fun invoke(view: View): FragmentFormListBinding = FragmentFormListBinding.bind(view)
}
