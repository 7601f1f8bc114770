/*
 * Hosts the log list in a container layout: once the view exists, it creates CorrLogFragment with
 * the child manager's fragment factory and places it in this fragment's root view.
 */
package com.ixlebex.android.correspondence

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.ixlebex.android.R

class CorrMasterDetailsFragment : Fragment(R.layout.fragment_container) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        childFragmentManager.commit {
            // The factory is used because CorrLogFragment has no no-argument constructor, so it
            // needs an installed factory that can supply mobiusFactory.
            val factory = childFragmentManager.fragmentFactory
            val parentLoader = CorrLogFragment::class.java.classLoader!!
            val className = CorrLogFragment::class.java.name
            val logListFragment = factory.instantiate(parentLoader, className) as CorrLogFragment
            // The root view's id is the container, so that root needs an id.
            replace(requireView().id, logListFragment)
        }
    }
}
