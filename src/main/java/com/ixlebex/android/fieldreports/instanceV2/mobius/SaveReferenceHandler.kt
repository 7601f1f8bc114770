/*
 * Adds the effect's reference assets to the field reports repository, keyed by the processor's
 * project, template and instance uids. It always returns Nothing, so no follow-up action reaches
 * the loop.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

internal class SaveReferenceHandler(
    private val processor: FormInstanceProcessor
) : (FormInstanceMobius.Effect.SaveReference) -> FormInstanceMobius.Action? {
    override fun invoke(it: FormInstanceMobius.Effect.SaveReference): FormInstanceMobius.Action? {
      // The processor's template uid is what fills the typeUid parameter here.
      processor
          .fieldReportsRepository
          .addReferences(
              assets = it.saveReference,
              projectUid = processor.projectUid.uidString,
              typeUid = processor.templateUid.uidString,
              instanceUid = processor.instanceUid.uidString)
      return FormInstanceMobius.Action.Nothing
    }
}
