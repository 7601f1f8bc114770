/*
 * Applies a server blob of Workplan settings by optionally clearing the stored settings, removing
 * deleted entries, saving the first current entry with its WBS and non-working dates, then
 * recalculating finish dates for every task already stored. Because task finish dates depend on
 * working days and non-working dates, any saved settings change reruns the calculation over
 * existing tasks.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.feature.schedules.util.FinishDateCalculator
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.models.extensions.convertToNonWorkingDates
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.models.extensions.convertToSettings
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.models.extensions.convertToWbs
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleWorkplanSettingsResponseJson
import kotlinx.serialization.KSerializer

/**
 * A [BlobApplier] that transforms and passes Workplan settings from the server into
 * the internal Workplan settings repository of [objectRepository], then recalculates
 * the finish dates of the Workplan tasks.
 *
 * @property objectRepository A [ProjectObjectRepository] used to direct the blob.
 */
class ScheduleWorkplanSettingsBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<ScheduleWorkplanSettingsResponseJson> {

  override val serializer: KSerializer<ScheduleWorkplanSettingsResponseJson> =
      ScheduleWorkplanSettingsResponseJson.serializer()

  override fun saveResponse(response: ScheduleWorkplanSettingsResponseJson) {
    if (response.overwrite) {
      // Clearing happens before deletions and saves, so with overwrite set only the incoming
      // current entry survives.
      objectRepository.internalScheduleWorkplanSettingsRepository.deleteAll()
    }

    objectRepository.internalScheduleWorkplanSettingsRepository.run {
      if (response.deleted.isNotEmpty()) {
        delete(response.deleted)
      }

      // Only the first current entry is used and any others are ignored; an empty list leaves
      // settings as they are after deletions and skips recalculation.
      response.current.firstOrNull()?.let { responseSettings ->
        val workPlanSettingModel = responseSettings.convertToSettings()
        saveFromServer(
            settings = workPlanSettingModel,
            wbs = responseSettings.convertToWbs(),
            nonWorkingDates = responseSettings.convertToNonWorkingDates()
        )

        // The class label is needed because inside run, this refers to the settings repository.
        val finishDatesCalculatorRequests = this@ScheduleWorkplanSettingsBlobApplier.objectRepository
            .internalScheduleWorkplanTaskRepository.getFinishDateCalculationData().list()
        // Settings are read back from the repository instead of using the converted model, so the
        // calculation uses the stored working days and non-working dates; if nothing is selected,
        // task finish dates stay unchanged.
        val workSettings = this.select().maybe()
        if (workSettings != null) {
          val calculatedDates = FinishDateCalculator.calculateFinishDate(
              workDays = workSettings.workingDays,
              nonWorkingDates = workSettings.nonWorkingDates,
              requestList = finishDatesCalculatorRequests
          )
          this@ScheduleWorkplanSettingsBlobApplier.objectRepository.internalScheduleWorkplanTaskRepository
              .updateFinishDates(calculatedDates)
        }
      }
    }
  }
}
