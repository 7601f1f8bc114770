/*
 * Binds an already inflated view to the fragment's generated view binding, offered as a plain
 * function.
 */
package com.ixlebex.android.features.issues.log

import android.view.View
import com.ixlebex.android.databinding.FragmentTaskListFilterBinding

object TaskListFilterBindingFactory : (View) -> FragmentTaskListFilterBinding {
    override fun invoke(view: View): FragmentTaskListFilterBinding {
        return FragmentTaskListFilterBinding.bind(view)
    }
}
