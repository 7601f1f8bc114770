/*
 * Shows the log list as Compose content. The fragment takes a CorrMobius from the activity's view
 * model store, subscribes to its render stream, and passes each state's logList to CorrList inside
 * AlloyTheme.
 */
package com.ixlebex.android.correspondence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import javax.inject.Inject

class CorrLogFragment @Inject constructor(
    private val mobiusFactory: CorrMobius.Factory,
) : Fragment() {

    /**
     * Scoped to the activity, so fragments of that activity that ask for CorrMobius this way share
     * one instance; mobiusFactory is used only when none exists yet.
     */
    private val mobius: CorrMobius by activityViewModels { mobiusFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireActivity()).apply {
        setContent {
            // The empty state is rendered until the stream emits its first value.
            val state by mobius.renderDataStream.subscribeAsState(CorrMobius.State.emptyState())

            AlloyTheme {
                CorrList(state.logList)
            }
        }
    }
}
