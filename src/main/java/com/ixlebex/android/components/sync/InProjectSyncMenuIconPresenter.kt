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
    fun create(lifecycleOwner: LifecycleOwner, onProjectSyncFinished: (() -> Unit)? = null): InProjectSyncMenuIconPresenter
  }

  fun bindView(menuHost: MenuHost) {
    // The flag is read once per bind.
    if (localFlags.isEnabled(LocalFlag.ENABLE_IN_PROJECT_SYNC_BUTTON)) {

      // Null until onCreateMenu runs. Statuses arriving before then only pass through the safe
      // calls and change no icon.
      var syncMenuItem: MenuItem? = null

      // Tied to lifecycleOwner, so the provider is removed when that owner is destroyed.
      menuHost.addMenuProvider(
        object : MenuProvider {
          override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_in_project_sync, menu)
            syncMenuItem = menu.findItem(R.id.sync)
          }
          override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
            R.id.sync -> {
              inProjectSyncStarter.sync()
              // The selection is reported as not handled even though the sync was started.
              false
            }
            else -> false
          }
        },
        lifecycleOwner
      )

      lifecycleOwner.lifecycleScope.launch {
        // Collection restarts each time the owner reaches STARTED, and drop(1) applies on every
        // restart, so the status current at each resume is skipped.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
          // Skip the status already present when collection starts
          projectContext.projectSync.syncStatus.drop(1).collect { syncStatus ->

            val drawable = syncMenuItem?.icon as? Animatable
            when (syncStatus) {
              is ProjectSyncStatus.Syncing -> drawable?.start()
              else -> drawable?.stop()
            }

            if (syncStatus.isCompletedWithoutErrors()) {
              onProjectSyncFinished?.invoke()
              syncMenuItem?.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_sync_status_complete))
              // While this delay runs, collection is suspended, so later statuses wait until it
              // ends. If the lifecycle drops below STARTED meanwhile, the block is cancelled and
              // the completed icon stays until the next completion.
              delay(3000)
              syncMenuItem?.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_sync_status_refreshing_animated))
            }
          }
        }
      }
    }
  }
}
