/*
 * Binds an already inflated view to FragmentLmvBinding, exposed as a plain View-to-binding
 * function.
 */
package com.ixlebex.android.lmv.ui

import android.view.View
import com.ixlebex.android.lmv.databinding.FragmentLmvBinding

internal object LmvBindingFunction : (View) -> FragmentLmvBinding {
    override fun invoke(view: View): FragmentLmvBinding {
        return FragmentLmvBinding.bind(view)
    }
}
