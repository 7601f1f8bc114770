/*
 * Holds three composable lambdas, each built once and kept in a field so callers reuse the same
 * instance instead of creating a new lambda on every composition. The first builds seven sample
 * projects, wraps each in a list item state and renders them through AccContent with no-op
 * callbacks. The other two draw the on-device and in-the-cloud section headers, each tagged for
 * lookup by test tag. Every lambda first tests the changed mask and the composer's skipping flag,
 * and when both show nothing to redo it jumps to the end of its group instead of running its body.
 */
package com.ixlebex.android.project.list.compose.presentation.view.acc

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

import com.ixlebex.android.R
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.LastSync
import com.ixlebex.android.project.list.compose.presentation.model.ProjectListItemState
import com.ixlebex.android.project.list.compose.presentation.view.AccItemCallbacks
import com.ixlebex.android.project.list.compose.presentation.view.ListHeader
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sync.SyncGroup

import io.reactivex.Observable

@Suppress("ktlint","detekt")
internal object ComposableSingletonsAccContentKt {
  /**
   * Renders AccContent with sample data; each time the body runs it builds new item objects and
   * calls AbsoluteDateTime.now() again, so the sync timestamps differ between recompositions.
   */
  @JvmField
  val lambda1: Function2<Composer, Int, Any?> = composableLambdaInstance(-1707239052,
      false, { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      // Skipping keeps this group's previous output, so the sample list is not rebuilt.
      composer.skipToGroupEnd()
    } else {
        // Each sample is cast to AccProjectListItem so that listOf below infers a list of the
        // shared parent type rather than of one subtype.
        val projectItems = AccProjectListItem.OnDevice.InProgress(
        projectId = "100", 
        projectName = "Project manhattan", 
        lastOpenedByUser = false, 
        progressToCompletion = 0.5f, 
        inProgress = false, 
        ) as AccProjectListItem
        // The two sync groups passed as updateTypes to the UpdatesAvailable sample below.
        val projectItems1 = listOf(
              SyncGroup.RFIS, 
              SyncGroup.ISSUES, 
        )
        // LastSync pairs the current time with an RxJava Observable that completes without
        // emitting, so this sync status never changes after it is built.
        val projectItems2 = AccProjectListItem.OnDevice.UpdatesAvailable(
        projectId = "101", 
        projectName = "Beser", 
        lastOpenedByUser = false, 
        updateTypes = projectItems1, 
        inspetion_count = 3, 
        sheet_count = 1, 
        photo_count = 2, 
        totalSize = "1.5 GB", 
        syncStatus = LastSync(AbsoluteDateTime.now(),
        Observable.empty()), 
        ) as AccProjectListItem
        // Sync-error sample with three inspections and zero sheets; its LastSync is built the same
        // way as the one above.
        val projectItems3 = AccProjectListItem.OnDevice.SyncErrors(
        projectId = "102", 
        projectName = "42 Sample St.", 
        lastOpenedByUser = false, 
        inspetion_count = 3, 
        sheet_count = 0, 
        totalSize = "1.5 GB", 
        syncStatus = LastSync(AbsoluteDateTime.now(),
        Observable.empty()), 
        ) as AccProjectListItem
        val projectItems4 = AccProjectListItem.OnDevice.InProgress(
        projectId = "103", 
        projectName = "Project manhattan", 
        lastOpenedByUser = false, 
        progressToCompletion = 0.5f, 
        inProgress = false, 
        ) as AccProjectListItem
        // Same shape as the first sample but with inProgress true and progress 0.2, so the idle
        // and active InProgress forms both appear in one list.
        val projectItems5 = AccProjectListItem.OnDevice.InProgress(
        projectId = "104", 
        projectName = "Migdal shalom", 
        lastOpenedByUser = false, 
        progressToCompletion = 0.2f, 
        inProgress = true, 
        ) as AccProjectListItem
        // The two cloud-only samples come last, after the five on-device ones.
        val projectItems6 = AccProjectListItem.InCloud(
        projectId = "105", 
        projectName = "42 Sample St.", 
        lastOpenedByUser = false, 
        ) as AccProjectListItem
        val projectItems7 = AccProjectListItem.InCloud(
        projectId = "106", 
        projectName = "Prodex Test Project", 
        lastOpenedByUser = false, 
        ) as AccProjectListItem
        // List order is the display order handed to AccContent. Each item becomes a
        // ProjectListItemState whose itemChanges emits that same item once, and whose onSelected
        // lambda returns false.
        val projects =listOf(
              projectItems,
              projectItems2,
              projectItems3,
              projectItems4,
              projectItems5,
              projectItems6,
              projectItems7,
        )
            .map({ projects: AccProjectListItem -> ProjectListItemState(
                  projectListState = projects, 
                  itemChanges = Observable.just(projects), 
                  onSelected = { false }, 
            ) })
        // All callbacks do nothing and errorsAvailable is false, so the error path is not
        // exercised. rememberLazyListState keeps the scroll position across recompositions of this
        // lambda.
        AccContent(
              modifier = Modifier .  fillMaxWidth(), 
              projects = projects, 
              projectItemCallbacks = AccItemCallbacks(
                  onProjectSelectedCallback = {  }, 
                  onOpenProjectCallback = {  }, 
                  onSyncUpdatesCallback = {  }, 
                  onFileOptionsCallback = {  }, 
                  onCancelUpdatesCallback = {  }, 
                  onCleanUpCallback = {  }, 
            ), 
              errorsAvailable = false, 
              onErrorClick = {  }, 
              hasGeolocationAccess = true, 
              onMapClick = {  }, 
              listState = rememberLazyListState(), 
        )
        
    }
  })

  /**
   * Header item for the on-device section. The testTag set in semantics is the exact string a
   * lookup by tag must match.
   */
  @JvmField
  val lambda2: Function3<LazyItemScope, Composer, Int, Any?> =
      composableLambdaInstance(-1169777556, false, { scope: LazyItemScope,
      composer: Composer, changed: Int ->
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
        ListHeader(
              text = stringResource(R.string.on_this_device)
        , 
              modifier = Modifier   .semantics {
    testTag="project_list_on_device_list_header"
    
    }, 
        )
        
    }
  })

  /**
   * Same header shape as lambda2 but for the in-the-cloud section, with its own string resource
   * and tag. Renaming either tag string means a lookup by the old tag no longer finds it.
   */
  @JvmField
  val lambda3: Function3<LazyItemScope, Composer, Int, Any?> =
      composableLambdaInstance(740913123, false, { scope: LazyItemScope,
      composer: Composer, changed: Int ->
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
        ListHeader(
              text = stringResource(R.string.in_the_cloud)
        , 
              modifier = Modifier   .semantics {
    testTag="project_list_in_the_cloud_list_header"
    
    }, 
        )
        
    }
  })
}
