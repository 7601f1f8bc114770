package com.ixlebex.android.annotations.views

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentContainerView

/** Display a PT Annotation Menu as a [FragmentContainerView]. */
internal object PTToolOptionWindowFactory : Function1<Context, FragmentContainerView> {

    /** Generate a [FragmentContainerView] with a freshly generated view id. */
    override fun invoke(context: Context): FragmentContainerView {
        return FragmentContainerView(context).apply {
            // PTToolOptionWindowAttach replaces fragments into this view's id, so each container
            // needs its own generated id.
            id = View.generateViewId()
        }
    }
}
