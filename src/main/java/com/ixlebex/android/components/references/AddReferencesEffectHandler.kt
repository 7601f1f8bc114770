/*
 * Turns an AddReferences effect into a create-references request that matches its referrer type,
 * then hands that request to the processor's reference repository. Each uid or URN becomes a
 * ReferenceItem tagged with the effect's single reference type, and each request is stamped with
 * the current time. Markup referrers also build links from the items whose type maps to a link
 * type, pass those links to the referrer's onAddLinks callback, and carry them in the request.
 * Form and form-item referrers need the matching Referrer object for their template and instance
 * uids. If it is missing, the handler logs an error and creates nothing.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.Referrer
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

import java.util.UUID

import timber.log.Timber

internal class AddReferencesEffectHandler(private val processor: ReferencesProcessor) : (ReferencesMobius.Effect.AddReferences) -> Unit {
    override fun invoke(effect: ReferencesMobius.Effect.AddReferences) {
        // The when is an expression that yields the request. Branches that return early skip the
        // repository call entirely.
        val request = when (effect.referrerType) {
            ReferrerType.ASSET -> {
                ReferenceRepository.CreateReferencesRequest.Asset(
                    effect.referrerUid,
                    effect.referenceUidsOrUrns.map {
                        ReferenceRepository.ReferenceItem(it, effect.referenceType)
                    },
                    AbsoluteDateTime.now()
                )
            }
            ReferrerType.ASSET_SYSTEM -> {
                ReferenceRepository.CreateReferencesRequest.AssetSystem(
                    effect.referrerUid,
                    effect.referenceUidsOrUrns.map {
                        ReferenceRepository.ReferenceItem(it, effect.referenceType)
                    },
                    AbsoluteDateTime.now()
                )
            }
            ReferrerType.MARKUP -> {
                val referenceItems = effect.referenceUidsOrUrns.map {
                    ReferenceRepository.ReferenceItem(it, effect.referenceType)
                }

                // Items whose reference type has no link type are dropped. For example, three
                // items where one maps to null give two links, so linkItems can be shorter than
                // referenceItems.
                val linkItems = referenceItems.mapNotNull {
                    val il = it.referenceType.toPgbsLinkType()
                    if (il != null) {
                        // Each link gets a new random UUID string as its first argument, so
                        // repeating the same uids produces distinct links.
                        PgbsLink(UUID.randomUUID().toString(), it.referenceUid, il)
                    } else {
                        null
                    }
                }

                (effect.referrer as? Referrer.MARKUP)?.onAddLinks?.invoke(linkItems)

                // The onAddLinks callback has already run at this point, before the repository is
                // called. It is skipped when the referrer is not a Referrer.MARKUP or its callback
                // is null.
                ReferenceRepository.CreateReferencesRequest.Markup(
                    referrerUid = effect.referrerUid,
                    references = referenceItems,
                    createdAt = AbsoluteDateTime.now(),
                    links = linkItems
                )
            }
            ReferrerType.PHOTO -> {
                ReferenceRepository.CreateReferencesRequest.Photo(
                    effect.referrerUid,
                    effect.referenceUidsOrUrns.map {
                        ReferenceRepository.ReferenceItem(it, effect.referenceType)
                    },
                    AbsoluteDateTime.now()
                )
            }
            ReferrerType.RFI -> {
                ReferenceRepository.CreateReferencesRequest.AcsRfi(
                    effect.referrerUid,
                    effect.referenceUidsOrUrns.map {
                        ReferenceRepository.ReferenceItem(it, effect.referenceType)
                    },
                    AbsoluteDateTime.now()
                )
            }
            ReferrerType.ISSUE -> {
                ReferenceRepository.CreateReferencesRequest.AcsIssue(
                    effect.referrerUid,
                    effect.referenceUidsOrUrns.map {
                        ReferenceRepository.ReferenceItem(it, effect.referenceType)
                    },
                    AbsoluteDateTime.now()
                )
            }
            ReferrerType.FORM -> {
                // A FORM referrer type on its own is not enough, because the template uid comes
                // from the Referrer.FORM object.
                val formData = effect.referrer as? Referrer.FORM
                if (formData == null) {
                    Timber.e("ReferrerType.FORMS requires the referrer to also be provided")
                    // This return leaves invoke itself, so createReferences is never called for
                    // this effect.
                    return
                }
                // Unlike the other requests, this one also carries the form template uid taken
                // from the referrer.
                ReferenceRepository.CreateReferencesRequest.FieldReport(
                    effect.referrerUid,
                    effect.referenceUidsOrUrns.map {
                        ReferenceRepository.ReferenceItem(it, effect.referenceType)
                    },
                    AbsoluteDateTime.now(),
                    formData.formTemplateUid
                )
            }
            ReferrerType.FORM_ITEM -> {
                // The form item needs both the instance uid and the template uid from a
                // Referrer.FORMITEM.
                val formData = effect.referrer as? Referrer.FORMITEM
                if (formData == null) {
                    Timber.e("ReferrerType.FORM_ITEM requires the referrer to also be provided")
                    return
                }
                ReferenceRepository.CreateReferencesRequest.FieldReportItem(
                    effect.referrerUid,
                    effect.referenceUidsOrUrns.map {
                        ReferenceRepository.ReferenceItem(it, effect.referenceType)
                    },
                    AbsoluteDateTime.now(),
                    formData.formInstanceUid,
                    formData.formTemplateUid
                )
            }
            ReferrerType.SCHEDULE_ACTIVITY -> {
                ReferenceRepository.CreateReferencesRequest.ScheduleActivity(
                    effect.referrerUid,
                    effect.referenceUidsOrUrns.map {
                        ReferenceRepository.ReferenceItem(it, effect.referenceType)
                    },
                    AbsoluteDateTime.now()
                )
            }
            else -> {
                TODO("Implement ${effect.referrerType} reference creation")
            }
        }
        // The no-op callback fills the legacy push hook, and the processor's forge is passed along
        // with the request.
        processor.referenceRepository.createReferences(
            request = request,
            legacyPushReferences = AddReferencesCallback,
            forge = processor.forge
        )
    }
}
