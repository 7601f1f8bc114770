/*
 * Dialog fragment that inflates a fixed progress layout and implements ProgressDialog by adding or
 * removing itself under TAG in a given FragmentManager.
 */
package com.ixlebex.android.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.genericviews.R

class ProgressDialogFragment : DialogFragment(), ProgressDialog {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setView(R.layout.fragment_progress_dialog)
            .create()
    }

    override fun setVisibility(fragmentManager: FragmentManager, visible: Boolean) {
        if (visible) {
            // The tag lookup keeps a second copy from being added while one is already attached.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                fragmentManager.beginTransaction().add(this, TAG).commitNow()
            }
        } else {
            fragmentManager.findFragmentByTag(TAG)?.also {
                // Removal acts on whichever fragment currently holds TAG, which need not be this
                // instance. Unlike the add path, it tolerates a host whose state has already been
                // saved.
                fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = ProgressDialogFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): ProgressDialog = ProgressDialogFragment().apply {
            isCancelable = false
        }
    }
}
