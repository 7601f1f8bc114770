/*
 * Removes one reference from a referrer by building a delete request that matches the referrer
 * type and handing it to the reference repository. Each built request pairs the referrer uid with
 * a ReferenceItem holding the referencer uid or URN and the reference type. Markup and form
 * referrers also need data taken from the referrer object itself. The completion callback passed
 * along is a no-op.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.Referrer
import com.ixlebex.android.domain.references.ReferrerType

import timber.log.Timber

class RemoveReferenceEffect(private val processor: ReferencesProcessor) : (ReferencesMobius.Effect.RemoveReference) -> Unit {

    override fun invoke(effect: ReferencesMobius.Effect.RemoveReference) {
        val request = when (effect.referrerType) {
            // The first six branches differ only in the request subtype, and each wraps the
            // referrer uid with the same ReferenceItem.
            ReferrerType.ISSUE ->
                ReferenceRepository.DeleteReferenceRequest.AcsIssue(
                        effect.referrerUid,
                        ReferenceRepository.ReferenceItem(
                                effect.referencerUidOrUrn, effect.referenceType))
            ReferrerType.RFI ->
                ReferenceRepository.DeleteReferenceRequest.AcsRfi(
                        effect.referrerUid,
                        ReferenceRepository.ReferenceItem(
                                effect.referencerUidOrUrn, effect.referenceType))
            ReferrerType.PHOTO ->
                ReferenceRepository.DeleteReferenceRequest.Photo(
                        effect.referrerUid,
                        ReferenceRepository.ReferenceItem(
                                effect.referencerUidOrUrn, effect.referenceType))
            ReferrerType.ASSET ->
                ReferenceRepository.DeleteReferenceRequest.Asset(
                        effect.referrerUid,
                        ReferenceRepository.ReferenceItem(
                                effect.referencerUidOrUrn, effect.referenceType))
            ReferrerType.ASSET_SYSTEM ->
                ReferenceRepository.DeleteReferenceRequest.AssetSystem(
                        effect.referrerUid,
                        ReferenceRepository.ReferenceItem(
                                effect.referencerUidOrUrn, effect.referenceType))
            ReferrerType.SCHEDULE_ACTIVITY ->
                ReferenceRepository.DeleteReferenceRequest.ScheduleActivity(
                        effect.referrerUid,
                        ReferenceRepository.ReferenceItem(
                                effect.referencerUidOrUrn, effect.referenceType))
            ReferrerType.MARKUP -> {
                // The third argument is whatever the markup's onRemoveLink returns for the
                // referencer uid or URN. That callback therefore runs while the request is built,
                // before deleteReference is called. requireNotNull also fails when the referrer is
                // not a Referrer.MARKUP at all.
                ReferenceRepository.DeleteReferenceRequest.Markup(
                        effect.referrerUid,
                        ReferenceRepository.ReferenceItem(
                                effect.referencerUidOrUrn,
                                effect.referenceType),
                        requireNotNull((effect.referrer as? Referrer.MARKUP)?.onRemoveLink?.let {
                            it(effect.referencerUidOrUrn)
                        }))
                        //ASSERT: if MARKUP doesn't provide onRemoveLink this statement will crash
            }
            ReferrerType.FORM -> {
                val form = effect.referrer as? Referrer.FORM
                // Without a form referrer there is no template uid, so the error is logged and the
                // effect returns without calling deleteReference.
                if (form == null) {
                    Timber.e("ReferrerType.FORMS requires the referrer to also be provided")
                    return
                }
                // The form's template uid travels in the FieldReport request alongside the item.
                ReferenceRepository.DeleteReferenceRequest.FieldReport(
                        effect.referrerUid,
                        ReferenceRepository.ReferenceItem(
                                effect.referencerUidOrUrn, effect.referenceType),
                        form.formTemplateUid
                )
            }
            else -> TODO("Implement ${effect.referrerType} reference removal")

        }
        // This line is reached only when a request was built; forge is passed through from the
        // processor unchanged.
        processor.referenceRepository.deleteReference(request, RemoveReferenceDone, processor.forge)
    }
}
