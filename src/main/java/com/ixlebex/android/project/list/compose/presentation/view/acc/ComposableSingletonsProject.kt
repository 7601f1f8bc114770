/*
 * Holds seven composable lambdas as shared single instances, each rendering Project row variants
 * with fixed sample data and no-op callbacks. Six show on-device states: InProgress twice, then
 * Updated, UpdatesAvailable, SyncErrors and Refreshing. The last stacks four InCloud rows in a
 * column, with dividers between them. Each row composable is paired with the model subtype of the
 * same name, and the callbacks it takes differ by state. As in the other holders, each body is
 * skipped when the changed mask and the composer's skipping flag show nothing to redo.
 */
package com.ixlebex.android.project.list.compose.presentation.view.acc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.LastSync
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sync.SyncGroup

import io.reactivex.Observable

@Suppress("ktlint","detekt")
internal object ComposableSingletonsProjectKt {
  /**
   * InProgress at half progress with inProgress false, which is the idle form.
   */
  @JvmField
  val lambda1: Function2<Composer, Int, Any?> = composableLambdaInstance(-1897361772,
      false, { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
        Project.OnDevice.InProgress(
              modifier = Modifier   .fillMaxWidth(), 
              projectItem = AccProjectListItem.OnDevice.InProgress(
                  projectId = "100", 
                  projectName = "Migdal Shalom", 
                  lastOpenedByUser = false, 
                  progressToCompletion = 0.5f, 
                  inProgress = false, 
            ), 
              proceedCallback = {  }, 
              projectSelectedCallback = {  }, 
              cleanUpCallback = {  }, 
        )
        
    }
  })

  /**
   * Same as lambda1 except the name and inProgress true, so the active form can be compared
   * against the idle one.
   */
  @JvmField
  val lambda2: Function2<Composer, Int, Any?> = composableLambdaInstance(1670453439,
      false, { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
        Project.OnDevice.InProgress(
              modifier = Modifier   .fillMaxWidth(), 
              projectItem = AccProjectListItem.OnDevice.InProgress(
                  projectId = "100", 
                  projectName = "Project manhattan", 
                  lastOpenedByUser = false, 
                  progressToCompletion = 0.5f, 
                  inProgress = true, 
            ), 
              proceedCallback = {  }, 
              projectSelectedCallback = {  }, 
              cleanUpCallback = {  }, 
        )
        
    }
  })

  @JvmField
  val lambda3: Function2<Composer, Int, Any?> = composableLambdaInstance(-1545939453,
      false, { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
        // The Updated row takes only clean-up and selection callbacks. Its sync status holds the
        // current time and an Observable that completes without emitting, so it never changes
        // after it is built.
        Project.OnDevice.Updated(
              modifier = Modifier   .fillMaxWidth(), 
              projectItem = AccProjectListItem.OnDevice.Updated(
                  projectId = "100", 
                  projectName = "Project manhattan", 
                  lastOpenedByUser = true, 
                  photo_count = 2, 
                  sheet_count = 1, 
                  totalSize = "1.2 GB", 
                  syncStatus = LastSync(AbsoluteDateTime.now(),
                  Observable.empty()), 
            ), 
              cleanUpCallback = {  }, 
              projectSelectedCallback = {  }, 
        )
        
    }
  })

  @JvmField
  val lambda4: Function2<Composer, Int, Any?> = composableLambdaInstance(-1835246229,
      false, { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
        // Sync groups listed as updateTypes for the UpdatesAvailable row.
        val projectItems = listOf(
              SyncGroup.RFIS, 
              SyncGroup.ISSUES, 
        )
        // Unlike the other on-device samples, this row takes cancel and sync callbacks and no
        // selection callback.
        Project.OnDevice.UpdatesAvailable(
              modifier = Modifier   .fillMaxWidth(), 
              projectItem = AccProjectListItem.OnDevice.UpdatesAvailable(
                  projectId = "100", 
                  projectName = "Project manhattan", 
                  lastOpenedByUser = true, 
                  updateTypes = projectItems, 
                  inspetion_count = 2, 
                  sheet_count = 1, 
                  photo_count = 1, 
                  totalSize = "1.2 GB", 
                  syncStatus = LastSync(AbsoluteDateTime.now(),
                  Observable.empty()), 
            ), 
              cleanUpCallback = {  }, 
              cancelUpdatesCallback = {  }, 
              syncUpdatesCallback = {  }, 
        )
        
    }
  })

  @JvmField
  val lambda5: Function2<Composer, Int, Any?> = composableLambdaInstance(800869554,
      false, { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
        // SyncErrors adds a details_click callback beside clean-up and selection. Its item carries
        // no photo count, unlike Updated and UpdatesAvailable.
        Project.OnDevice.SyncErrors(
              modifier = Modifier   .fillMaxWidth(), 
              projectItem = AccProjectListItem.OnDevice.SyncErrors(
                  projectId = "100", 
                  projectName = "Project manhattan", 
                  lastOpenedByUser = true, 
                  inspetion_count = 3, 
                  sheet_count = 1, 
                  totalSize = "1.2 GB", 
                  syncStatus = LastSync(AbsoluteDateTime.now(),
                  Observable.empty()), 
            ), 
              cleanUpCallback = {  }, 
              details_click = {  }, 
              projectSelectedCallback = {  }, 
        )
        
    }
  })

  @JvmField
  val lambda6: Function2<Composer, Int, Any?> = composableLambdaInstance(-113627917,
      false, { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
        // Refreshing is the only sample that passes syncStatus as null, so it covers a row with no
        // last-sync data.
        Project.OnDevice.Refreshing(
              modifier = Modifier   .fillMaxWidth(), 
              projectItem = AccProjectListItem.OnDevice.Refreshing(
                  projectId = "100", 
                  projectName = "Project manhattan", 
                  lastOpenedByUser = true, 
                  totalSize = "1.2 GB", 
                  syncStatus = null, 
            ), 
              projectSelectedCallback = {  }, 
              cleanUpCallback = {  }, 
        )
        
    }
  })

  @JvmField
  val lambda7: Function2<Composer, Int, Any?> = composableLambdaInstance(-1279307848,
      false, { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
        // Four InCloud rows cover both lastOpenedByUser values, first with a long name and then
        // with a short one. The long name is joined from string pieces across lines.
        Column(
              modifier = Modifier  , verticalArrangement = Arrangement.Top, horizontalAlignment =
            Alignment.Start, 
        ) { 
          // All four rows share projectId "100". They sit in a plain Column rather than a lazy
          // list, so no item keys depend on that id.
          Project.InCloud(
                projectItem = AccProjectListItem.InCloud(
                    projectId = "100", 
                    projectName = "Project manhattan, This is a very long and" +
            " project name that should be tru" +
            "ncated", 
                    lastOpenedByUser = true, 
              ), 
                projectSelectedCallback = {  }, 
          )
          // A divider goes between each pair of rows: three dividers for four rows.
          Divider()
          Project.InCloud(
                projectItem = AccProjectListItem.InCloud(
                    projectId = "100", 
                    projectName = "Project manhattan, This is a very long and" +
            " project name that should be tru" +
            "ncated", 
                    lastOpenedByUser = false, 
              ), 
                projectSelectedCallback = {  }, 
          )
          Divider()
          Project.InCloud(
                projectItem = AccProjectListItem.InCloud(
                    projectId = "100", 
                    projectName = "Project manhattan", 
                    lastOpenedByUser = false, 
              ), 
                projectSelectedCallback = {  }, 
          )
          Divider()
          Project.InCloud(
                projectItem = AccProjectListItem.InCloud(
                    projectId = "100", 
                    projectName = "Project manhattan", 
                    lastOpenedByUser = true, 
              ), 
                projectSelectedCallback = {  }, 
          )
        }
        
    }
  })
}
