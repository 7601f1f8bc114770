/*
 * Removes a reference in the current project by passing the effect's type, instance and asset
 * identifiers to the repository. It then returns Nothing, so this step yields no state change.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

class RemoveReferenceEffectHandler(
    private val processor: FormInstanceProcessor
) : (FormInstanceMobius.Effect.RemoveReference) -> FormInstanceMobius.Action {
    override fun invoke(
        effect: FormInstanceMobius.Effect.RemoveReference
    ): FormInstanceMobius.Action {
        processor.fieldReportsRepository.removeReference(
            processor.projectUid.uidString,
            effect.typeUid,
            effect.instanceUid,
            effect.assetType,
            effect.assetUid
        )

        return FormInstanceMobius.Action.Nothing
    }
}
