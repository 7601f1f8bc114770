package com.ixlebex.android.fieldreports.instanceV2.mobius

internal class SaveReferenceHandler(
    private val processor: FormInstanceProcessor
) : (FormInstanceMobius.Effect.SaveReference) -> FormInstanceMobius.Action? {
    override fun invoke(it: FormInstanceMobius.Effect.SaveReference): FormInstanceMobius.Action? {
      // The project, template and instance uids come from the processor, not the effect.
      processor
          .fieldReportsRepository
          .addReferences(
              saveReference = it.saveReference,
              projectUid = processor.projectUid.uidString,
              templateUid = processor.templateUid.uidString,
              formInstanceUid = processor.instanceUid.uidString)
      // Always Nothing; the repository call's result is not awaited here.
      return FormInstanceMobius.Action.Nothing
    }
}
