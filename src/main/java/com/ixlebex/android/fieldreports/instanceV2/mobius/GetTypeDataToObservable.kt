/*
 * Handles the GetTypeData effect. It loads the form type with its permissions from a repository
 * chosen by project mode, then maps each type to that type's SetTypeData stream.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.domain.projects.ProjectMode
import io.reactivex.ObservableSource

class GetTypeDataToObservable(
    private val processor: FormInstanceProcessor
) : (FormInstanceMobius.Effect.GetTypeData) -> ObservableSource<out FormInstanceMobius.Action> {

    override fun invoke(
        effect: FormInstanceMobius.Effect.GetTypeData
    ): ObservableSource<out FormInstanceMobius.Action> {

        // In BUILD mode the type comes from formRepository; every other mode reads it from
        // fieldReportsRepository.
        val getTypeWithPermissions = if (processor.projectMode == ProjectMode.BUILD) {
            processor.formRepository.getTypeWithPermissions(processor.templateUid.uidString)
        } else {
            processor.fieldReportsRepository.getTypeWithPermissions(processor.templateUid.uidString)
        }

        val publisher = GetTypeDataPublisher(processor, effect)
        // switchMap drops the previous type's publisher when a new type arrives, so stale type
        // data stops being emitted.
        return getTypeWithPermissions.switchMap { publisher(it) }.toObservable()
    }
}
