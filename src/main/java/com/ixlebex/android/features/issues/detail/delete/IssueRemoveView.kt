/*
 * Binds RemoveView to a layout holding the remove button: enabling and click handling go to that
 * button, while context comes from the outer view.
 */
package com.ixlebex.android.features.issues.detail.delete

import android.content.Context
import android.view.View
import com.ixlebex.android.R

class IssueRemoveView(private val view: View) : RemoveView {
    private val remove: View = view.findViewById(R.id.remove)

    override val context: Context
        get() = view.context

    override fun setEnabled(isEnabled: Boolean) {
        remove.isEnabled = isEnabled
    }

    override fun setRemoveAction(action: () -> Unit) {
        remove.setOnClickListener { action() }
    }
}
