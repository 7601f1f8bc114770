/*
 * Installs a new navigation host into a container view through the activity's fragment manager.
 */
package com.ixlebex.android.annotations.views

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.ixlebex.android.annotations.R

/** Attach a NavHostFragment for the PT annotation navigation graph to the view. */
internal object PTToolOptionWindowAttach : (FragmentContainerView) -> Unit {

    /**
     * The view's context must itself be an AppCompatActivity, and the view must have an id. The
     * commit runs asynchronously and tags the fragment create_pt_tag.
     */
    override fun invoke(view: FragmentContainerView) {
        val navHostFragment =
            NavHostFragment.create(R.navigation.navigation_create_pt_annotation)

        (view.context as AppCompatActivity).supportFragmentManager
            .beginTransaction()
            .replace(view.id, navHostFragment, "create_pt_tag")
            .commit()
    }
}
