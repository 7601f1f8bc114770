/*
 * Adapts ProjectListEventHandler into a one-argument callback over ACC list events. The context,
 * navigation controller, child fragment manager, list scroll state, coroutine scope and snackbar
 * host are captured once at construction and sent with each event.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.SnackbarHostState
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.view.eventhandler.ProjectListEventHandler
import kotlinx.coroutines.CoroutineScope

internal class AccEventHandlerAction(
    private val projectListEventHandler: ProjectListEventHandler,
    private val context: Context,
    private val navController: NavController,
    private val childFragmentManager: FragmentManager,
    private val accListState: LazyListState,
    private val scope: CoroutineScope,
    private val snackBarHostState: SnackbarHostState
) : Function1<AccProjectListMobius.Event, Unit> {
    /**
     * Every call reuses the same captured objects, so only the event changes from one call to the
     * next.
     */
    override fun invoke(event: AccProjectListMobius.Event) {
        // The list state goes fifth here but last in IxlebexEventHandlerAction, so keep each call
        // matched to its own handle parameter list.
        projectListEventHandler.handle(
            event, context, navController,
            childFragmentManager, accListState, scope,
            snackBarHostState
        )
    }
}
