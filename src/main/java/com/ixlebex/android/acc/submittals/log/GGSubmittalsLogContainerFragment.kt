/*
 * Hosts the submittals log list as a child fragment and passes it a string resource for the short
 * empty state. A caller sets the resource with attachArguments, and onViewCreated reads it back
 * and hands it to a new child fragment.
 */
package com.ixlebex.android.acc.submittals.log

import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.ixlebex.android.core.util.FragmentIntArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.submittals.R
import com.ixlebex.android.submittals.databinding.FragmentGgSubmittalsLogContainerBinding

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class GGSubmittalsLogContainerFragment @Inject constructor(
    private val masterDetailViewModel: GGSubmittalMasterDetailViewModel
) : Fragment(R.layout.fragment_gg_submittals_log_container) {

    companion object {
        private const val ARG_SHOW_SHORT_EMPTY_STATE = "ARG_SHOW_SHORT_EMPTY_STATE"
    }

    /**
     * Reads the value stored under the key that attachArguments writes.
     */
    private val showShortEmptyStateRes: Int by FragmentIntArgument(ARG_SHOW_SHORT_EMPTY_STATE)

    val binding by viewBinding(FragmentGgSubmittalsLogContainerBinding::bind)
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After the activity is recreated, the FragmentManager restores the existing child, so a
        // second log fragment is created only when the container is empty.
        if (childFragmentManager.findFragmentById(R.id.logContainer) == null) {
            // The fragment is built through the child fragmentFactory instead of a direct
            // constructor call, so the factory decides how the fragment is constructed.
            val fragment = childFragmentManager.fragmentFactory.instantiate(
                GGSubmittalsV2LogFragment::class.java.classLoader!!,
                GGSubmittalsV2LogFragment::class.java.name
            ) as GGSubmittalsV2LogFragment
            fragment.attachArguments(showShortEmptyStateRes)
            childFragmentManager.beginTransaction().replace(R.id.logContainer, fragment).commit()
        }
    }

    /**
     * Adds the empty state resource to this fragment's arguments, creating the arguments
     * bundle if there is none yet.
     */
    fun attachArguments(
        @StringRes showShortEmptyStateRes: Int
    ) = apply {
        if (arguments == null) {
            arguments = Bundle()
        }
        // putAll merges into the existing arguments: other keys stay, and an earlier value under
        // this key is overwritten. Because of apply, the method returns this fragment, so calls
        // can be chained.
        requireArguments().putAll(
            Bundle().apply {
                putInt(ARG_SHOW_SHORT_EMPTY_STATE, showShortEmptyStateRes)
            }
        )
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
