/*
 * Turns an already inflated root view into its generated binding, as a reusable function object.
 */
package com.ixlebex.android.components.comments

import android.view.View
import com.ixlebex.android.components.databinding.AcsCommentsFragmentBinding

internal class AcsCommentsFragmentBindFunction : (View) -> AcsCommentsFragmentBinding {
    override fun invoke(view: View) = AcsCommentsFragmentBinding.bind(view)
}
