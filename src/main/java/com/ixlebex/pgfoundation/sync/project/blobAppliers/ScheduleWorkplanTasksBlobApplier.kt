/*
 * Applies a server blob of Workplan tasks by optionally clearing stored tasks, computing finish
 * dates for the incoming tasks from the settings already stored, saving the converted tasks and
 * then applying deletions. Finish dates for tasks stored earlier are recalculated by the settings
 * applier when new settings arrive; this applier only computes dates for the tasks in this
 * response.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanTask
import com.ixlebex.pgfoundation.feature.schedules.util.FinishDateCalculator
import com.ixlebex.pgfoundation.models.extensions.convertToFinishDateRequest
import com.ixlebex.pgfoundation.models.extensions.convertToTask
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleWorkplanTaskResponseJson
import kotlinx.serialization.KSerializer

/**
 * A [BlobApplier] that transforms and passes Workplan tasks from the server into
 * the internal Workplan task repository of [objectRepository].
 *
 * @property objectRepository A [ProjectObjectRepository] used to direct the blob.
 */
class ScheduleWorkplanTasksBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<ScheduleWorkplanTaskResponseJson> {

  override val serializer: KSerializer<ScheduleWorkplanTaskResponseJson> =
      ScheduleWorkplanTaskResponseJson.serializer()

  override fun saveResponse(response: ScheduleWorkplanTaskResponseJson) {
    if (response.overwrite) {
      objectRepository.internalScheduleWorkplanTaskRepository.deleteAll()
    }
    // One calculation request is built from each current task and collected into a list, which is
    // the form the calculator's requestList takes.
    val finishDatesCalculatorRequests =
        response.current.lazyMap { it.convertToFinishDateRequest() }.toList()

    val model =
        objectRepository.internalScheduleWorkplanSettingsRepository.select().maybe()
    // Without settings no finish dates can be calculated, so tasks are saved without them.
    val modelsWithFinishDates: Iterable<ScheduleWorkplanTask> = model?.let {
      val finishDates = FinishDateCalculator.calculateFinishDate(
          workDays = it.workingDays,
          nonWorkingDates = it.nonWorkingDates,
          requestList = finishDatesCalculatorRequests
      )
      // Each task takes the finish date keyed by its own uid from the calculator result.
      response.current.lazyMap { workplanTaskJson ->
        workplanTaskJson.convertToTask(finishDates[workplanTaskJson.uid])
      }
    } ?: response.current.lazyMap { workplanTaskJson ->
      workplanTaskJson.convertToTask(
          null
      )
    }

    objectRepository.internalScheduleWorkplanTaskRepository.run {
      // Saving runs before deletion, so a uid listed in both current and deleted ends up removed.
      saveFromServer(modelsWithFinishDates)
      // An empty deleted list skips the delete call entirely.
      if (response.deleted.isNotEmpty()) {
        delete(response.deleted)
      }
    }
  }
}
