/*
 * Adapts FragmentDialogTaskListBatchEditBinding.bind into a plain function, so an inflated View
 * can be turned into the batch edit dialog's binding.
 */
package com.ixlebex.android.features.issues.log

import android.view.View
import com.ixlebex.android.databinding.FragmentDialogTaskListBatchEditBinding

object BindingFactory : Function1<View, FragmentDialogTaskListBatchEditBinding> {
    override fun invoke(view: View) = FragmentDialogTaskListBatchEditBinding.bind(view)
}
