/*
 * Binds the IxleBex list's UI objects once, at construction, so a one-argument event callback can
 * reach ProjectListEventHandler.handle. That call also needs the context, navigation controller,
 * fragment manager, coroutine scope, snackbar host and list scroll state.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.SnackbarHostState
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.view.eventhandler.ProjectListEventHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Forwards every IxleBex list event to the shared event handler along with the screen's UI
 * objects.
 */
internal class IxlebexEventHandlerAction(
    private val projectListEventHandler: ProjectListEventHandler,
    private val context: Context,
    private val navController: NavController,
    private val childFragmentManager: FragmentManager,
    private val scope: CoroutineScope,
    private val snackBarHostState: SnackbarHostState,
    private val ixlebexListState: LazyListState
) : Function1<IxlebexProjectListMobius.Event, Unit> {
    /**
     * Events of every subtype are forwarded unfiltered, and deciding what each one does is left to
     * the handler.
     */
    override fun invoke(event: IxlebexProjectListMobius.Event) {
        projectListEventHandler.handle(
            event, context, navController,
            childFragmentManager, scope, snackBarHostState,
            ixlebexListState
        )
    }
}
