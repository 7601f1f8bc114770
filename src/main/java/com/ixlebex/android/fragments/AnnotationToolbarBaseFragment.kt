/*
 * Hosts the annotation toolbar menus in a child container, R.id.frame. It starts with the main
 * toolbar and swaps in submenus as the activity-scoped AnnotationToolbarViewModel emits events. A
 * menu selection pushes a submenu onto the child back stack, a back event pops one level, and a
 * pop-all event empties the stack back to the main toolbar. Subscriptions are made in
 * onViewCreated and disposed in onDestroyView.
 */
package com.ixlebex.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.R
import com.ixlebex.android.enums.AnnotationToolType
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.viewmodels.AnnotationToolbarViewModelFactory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class AnnotationToolbarBaseFragment: Fragment() {
    private val disposables = CompositeDisposable()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_annotation_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adds the root toolbar only when the container is empty. After recreation, the child
        // manager has already restored its fragment, and adding again would replace it.
        if (childFragmentManager.findFragmentById(R.id.frame) == null) {
            childFragmentManager.beginTransaction()
                    .replace(R.id.frame, AnnotationToolbarFragment.newInstance()).commit()
        }

        // The view model is obtained from the activity, so every fragment that requests it from
        // the same activity shares one instance. That shared instance is how their events reach
        // this fragment.
        val viewModel = ViewModelProvider(requireActivity(),
                AnnotationToolbarViewModelFactory(Preferences.getInstance(requireContext()))).get(
                AnnotationToolbarViewModel::class.java)

        viewModel.onBackPressed().subscribe {
            childFragmentManager.popBackStack()
        }.addTo(disposables)

        viewModel.onPopAllMenus().subscribe {
            popEntireBackStack()
        }.addTo(disposables)

        // Each listed menu type replaces the frame with its submenu and records the change on the
        // back stack. Any other type is ignored.
        viewModel.onMenuSelected().subscribe { type ->
            when(type) {
                AnnotationToolType.SHAPE_MENU -> { startFragment(AnnotationToolbarShapeFragment.newInstance())}
                AnnotationToolType.LINK_MENU -> { startFragment(AnnotationToolbarLinkFragment.newInstance())}
                AnnotationToolType.PUNCH_MENU -> { startFragment(AnnotationToolbarPunchFragment.newInstance())}
                AnnotationToolType.MEASURE_MENU -> { startFragment(AnnotationToolbarMeasurementFragment.newInstance())}
                AnnotationToolType.COLOR_MENU -> { startFragment(AnnotationToolbarColorFragment.newInstance())}
                AnnotationToolType.MORE_MENU -> { startFragment(AnnotationToolbarExpandedFragment.newInstance())}
                else -> {}
            }
        }.addTo(disposables)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the subscriptions but leaves the container usable, so the next
        // onViewCreated can subscribe again.
        disposables.clear()
    }

    private fun startFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
                .replace(R.id.frame, fragment).addToBackStack(null).commit()
    }

    private fun popEntireBackStack() {
        // Uses the immediate pop so that each entry is removed before the count is checked again.
        while(childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStackImmediate()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
                AnnotationToolbarBaseFragment()
    }
}
