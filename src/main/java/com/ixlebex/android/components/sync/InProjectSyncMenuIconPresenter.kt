/*
 * Shows a project sync button, gated by a local flag, either as a menu item added to a MenuHost or
 * as a Compose icon inside a row. Both forms watch the project's sync status flow and skip its
 * first emission. Both animate the icon while a sync runs. After a sync completes without errors,
 * both call the optional finish callback and show a completion icon for 3000 ms before restoring
 * the normal one. The menu form collects only while its lifecycle owner is at least STARTED.
 */
package com.ixlebex.android.components.sync

import android.content.Context
import android.graphics.drawable.Animatable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixlebex.android.components.R
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.ui.Dimens

/**
 * The context, sync starter, flags and project context are injected, while the lifecycle owner and
 * finish callback are supplied per instance through Factory.
 */
class InProjectSyncMenuIconPresenter @AssistedInject constructor(
  @AppContext val context: Context,
  private val inProjectSyncStarter: InProjectSyncStarter,
  private val localFlags: LocalFlags,
  private val projectContext: ProjectContext,
  @Assisted val lifecycleOwner: LifecycleOwner,
  @Assisted val onProjectSyncFinished: (() -> Unit)?
) {

  @AssistedFactory
  interface Factory {
    /**
     * Leaving the callback null means a successful sync only changes the icon.
     */
    fun create(lifecycleOwner: LifecycleOwner, onProjectSyncFinished: (() -> Unit)? = null): InProjectSyncMenuIconPresenter
  }

  /**
   * Does nothing when the flag is off; each call adds another menu provider and launches another
   * collector.
   */
  fun bindView(menuHost: MenuHost) {
    if (localFlags.isEnabled(LocalFlag.ENABLE_IN_PROJECT_SYNC_BUTTON)) {

      // Shared between the provider and the collector; it stays null until onCreateMenu runs, so
      // statuses that arrive earlier are ignored through the safe calls.
      var syncMenuItem: MenuItem? = null

      // Passing the lifecycle owner lets the host remove this provider when that owner is
      // destroyed.
      menuHost.addMenuProvider(
        object : MenuProvider {
          override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_in_project_sync, menu)
            syncMenuItem = menu.findItem(R.id.sync)
          }
          // Every item, including sync, reports false, so the selection is not marked as consumed.
          override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
            R.id.sync -> {
              inProjectSyncStarter.sync()
              false
            }
            else -> false
          }
        },
        lifecycleOwner
      )

      lifecycleOwner.lifecycleScope.launch {
        // Collection is cancelled at STOP and restarted at START, and each restart drops the first
        // emission again.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
          // Skip the status already present when collection starts
          projectContext.projectSync.syncStatus.drop(1).collect { syncStatus ->

            val drawable = syncMenuItem?.icon as? Animatable
            // Only an Animatable icon is started or stopped; any other drawable is left as it is.
            when (syncStatus) {
              is ProjectSyncStatus.Syncing -> drawable?.start()
              else -> drawable?.stop()
            }

            // Because collect handles one status at a time, the 3000 ms delay holds back later
            // statuses. For example, a success at t=0 shows the complete icon until t=3000 ms, and
            // only then is the animated icon restored and the next status handled.
            if (syncStatus.isCompletedWithoutErrors) {
              onProjectSyncFinished?.invoke()
              syncMenuItem?.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_sync_status_complete))
              delay(3000)
              syncMenuItem?.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_sync_status_refreshing_animated))
            }
          }
        }
      }
    }
  }
}

/**
 * Lays a small green checkmark over the top-end corner of the refreshing icon, inside a spacingL
 * box with spacingS end padding.
 */
@Composable
fun SuccessIcon() {
    Box(
        modifier =
            Modifier
                .padding(
                    start = Dimens.none,
                    top = Dimens.none,
                    end = Dimens.spacingS,
                    bottom = Dimens.none,
                )
                .size(Dimens.spacingL),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_sync_status_refreshing),
            contentDescription = stringResource(R.string.sync_icon_content_desc),
        )
        Image(
            painter = painterResource(R.drawable.ic_checkmark_circle_filled_green),
            contentDescription = null,
            modifier =
                Modifier
                    .size(Dimens.spacingS)
                    .align(Alignment.TopEnd),
        )
    }
}

/**
 * Compose form of the same button, in which the caller supplies the click action instead of the
 * sync starter.
 */
@Composable
fun RowScope.InProjectSyncIcon(
    localFlags: LocalFlags,
    projectContext: ProjectContext,
    onSyncClicked: () -> Unit,
    onSyncFinished: (() -> Unit)? = null,
) {
    if (localFlags.isEnabled(LocalFlag.ENABLE_IN_PROJECT_SYNC_BUTTON)) {
        val image =
            AnimatedImageVector.animatedVectorResource(R.drawable.ic_sync_status_refreshing_animated)
        var atEnd by remember { mutableStateOf(false) }
        // Remembered so recomposition does not build a new flow, which would restart collection
        // and drop another emission. The state reads Ready until the first status after the
        // dropped one arrives.
        val flowToUse = remember { projectContext.projectSync.syncStatus.drop(1) }
        val syncState by flowToUse.collectAsState(ProjectSyncStatus.Ready)
        val painter =
            rememberAnimatedVectorPainter(
                animatedImageVector = image,
                atEnd = atEnd,
            )
        var showCompleteIcon by remember {
            mutableStateOf(false)
        }

        // Reruns only when the collected status changes value.
        LaunchedEffect(syncState) {
            if (syncState.isCompletedWithoutErrors) {
                showCompleteIcon = true
                onSyncFinished?.invoke()
            }
        }

        if (showCompleteIcon) {
            SuccessIcon()
            // Starts when the success icon enters composition; clearing the flag removes this
            // effect and brings the button back.
            LaunchedEffect(key1 = Unit) {
                delay(3000)
                showCompleteIcon = false
            }
        } else {
            IconButton(
                onClick = { onSyncClicked() },
                content = {
                    AlloyImage.AlloyIconView(
                        painter = painter,
                        tint = AlloyTint.blue,
                    )
                },
            )
            // While syncing, atEnd is true and the painter animates toward the vector's end state;
            // otherwise it animates back.
            LaunchedEffect(syncState) {
                atEnd = syncState.isSyncing
            }
        }
    }
}
