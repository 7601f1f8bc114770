package com.ixlebex.android.fragments.masterdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.ixlebex.android.genericviews.R

/**
 * One pane of MasterDetailV2Fragment: an empty container whose child fragment manager holds that
 * pane's fragments and back stack. MasterDetailNavigatorImpl replaces into the id of this
 * fragment's view, so the id is fixed and survives recreation.
 */
class BackStackContainerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.container }
}
