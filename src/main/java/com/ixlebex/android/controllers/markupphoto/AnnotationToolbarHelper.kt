/*
 * Sets up the annotation toolbar for an activity: it obtains a toolbar view model scoped to the
 * activity and built with the app's preferences, then feeds it the main tools along with the
 * current orientation, the screen size in dp and a tool size from resources. On a fresh start it
 * also places the base toolbar fragment into the toolbar container, and callers reach the shared
 * view model through getViewModel.
 */
package com.ixlebex.android.controllers.markupphoto

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.ixlebex.android.R
import com.ixlebex.android.enums.AnnotationToolType
import com.ixlebex.android.fragments.AnnotationToolbarBaseFragment
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.viewmodels.AnnotationToolbarViewModelFactory

class AnnotationToolbarHelper(
    private val activity: FragmentActivity,
    private val savedInstanceState: Bundle? = null,
    tools: List<AnnotationToolType>
) {
    constructor(
        activity: FragmentActivity,
        savedInstanceState: Bundle? = null,
        tools: Array<String>
    ) : this(activity, savedInstanceState, tools.map(AnnotationToolType::valueOf))

    private val toolbarViewModel: AnnotationToolbarViewModel by lazy {
        val factory = AnnotationToolbarViewModelFactory(Preferences.getInstance(activity))
        ViewModelProviders.of(activity, factory).get(
            AnnotationToolbarViewModel::class.java
        )
    }

    /**
     * Must stay above the init block, because property initializers and init blocks run in source
     * order and init reads this value.
     */
    private val size = activity.resources.getInteger(R.integer.annotation_tool_size_dp)

    init {
        val configuration = activity.resources.configuration
        toolbarViewModel.loadMainTools(
            mainTools = tools,
            landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE,
            widthDp = configuration.screenWidthDp,
            heightDp = configuration.screenHeightDp,
            toolSize = size
        )

        // After a restore the fragment manager recreates the earlier fragment, so replacing it
        // again would create a second instance.
        if (savedInstanceState == null) {
            activity.supportFragmentManager.beginTransaction().replace(
                R.id.toolbar_fragment,
                AnnotationToolbarBaseFragment.newInstance()
            ).commit()
        }
    }

    fun getViewModel() = toolbarViewModel
}
