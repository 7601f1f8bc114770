/*
 * Builds a polymorphic kotlinx.serialization serializer for the sealed FormInstanceFieldValue
 * hierarchy by hand, listing each subclass next to its generated serializer. Callers invoke the
 * object like a function, and every call builds a fresh SealedClassSerializer. That serializer
 * writes each value with a type discriminator naming its subclass and reads the discriminator back
 * to choose which subclass serializer decodes the rest.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Opting in to both APIs is required because the SealedClassSerializer constructor used below is
 * marked experimental and internal by kotlinx.serialization.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object FormInstanceFieldValueSerializerProvider : () -> KSerializer<*> {
    /**
     * Nothing is cached here, so a caller that invokes this repeatedly gets a new but equivalent
     * serializer each time.
     */
    override fun invoke(): KSerializer<*> {
        // The first argument becomes the descriptor's serial name for the base type. The two
        // arrays are paired by position: the subclass at index i is encoded and decoded with the
        // serializer at index i. Any subclass added to FormInstanceFieldValue must be added to
        // both arrays at the same index, or values of that subclass cannot be serialized here and
        // their discriminator is rejected when decoding.
        return SealedClassSerializer(
            "com.ixlebex.pgfoundation.feature.forms_internal.models.FormInstanceFieldValue",
            FormInstanceFieldValue::class,
            arrayOf(
                FormInstanceFieldValue.AssigneeType::class,
                FormInstanceFieldValue.AssigneeUid::class,
                FormInstanceFieldValue.CreatedAt::class,
                FormInstanceFieldValue.CreatedBy::class,
                FormInstanceFieldValue.Description::class,
                FormInstanceFieldValue.DueDate::class,
                FormInstanceFieldValue.FormDate::class,
                FormInstanceFieldValue.FormName::class,
                FormInstanceFieldValue.FormNum::class,
                FormInstanceFieldValue.FormTemplateUid::class,
                FormInstanceFieldValue.LastFetchedAt::class,
                FormInstanceFieldValue.LastReopenedBy::class,
                FormInstanceFieldValue.LastSubmittedAt::class,
                FormInstanceFieldValue.LastSubmittedBy::class,
                FormInstanceFieldValue.LastSubmitterSignature::class,
                FormInstanceFieldValue.LayoutUid::class,
                FormInstanceFieldValue.LocationUid::class,
                FormInstanceFieldValue.NativeFormUid::class,
                FormInstanceFieldValue.NativeFormVersion::class,
                FormInstanceFieldValue.Notes::class,
                FormInstanceFieldValue.PdfFileName::class,
                FormInstanceFieldValue.PdfFileUid::class,
                FormInstanceFieldValue.Status::class,
                FormInstanceFieldValue.UpdatedAt::class,
                FormInstanceFieldValue.UpdatedBy::class,
                FormInstanceFieldValue.UserCreatedAt::class,
                FormInstanceFieldValue.WeatherId::class,
            ),
            arrayOf(
                FormInstanceFieldValue.AssigneeType.serializer(),
                FormInstanceFieldValue.AssigneeUid.serializer(),
                FormInstanceFieldValue.CreatedAt.serializer(),
                FormInstanceFieldValue.CreatedBy.serializer(),
                FormInstanceFieldValue.Description.serializer(),
                FormInstanceFieldValue.DueDate.serializer(),
                FormInstanceFieldValue.FormDate.serializer(),
                FormInstanceFieldValue.FormName.serializer(),
                FormInstanceFieldValue.FormNum.serializer(),
                FormInstanceFieldValue.FormTemplateUid.serializer(),
                FormInstanceFieldValue.LastFetchedAt.serializer(),
                FormInstanceFieldValue.LastReopenedBy.serializer(),
                FormInstanceFieldValue.LastSubmittedAt.serializer(),
                FormInstanceFieldValue.LastSubmittedBy.serializer(),
                FormInstanceFieldValue.LastSubmitterSignature.serializer(),
                FormInstanceFieldValue.LayoutUid.serializer(),
                FormInstanceFieldValue.LocationUid.serializer(),
                FormInstanceFieldValue.NativeFormUid.serializer(),
                FormInstanceFieldValue.NativeFormVersion.serializer(),
                FormInstanceFieldValue.Notes.serializer(),
                FormInstanceFieldValue.PdfFileName.serializer(),
                FormInstanceFieldValue.PdfFileUid.serializer(),
                FormInstanceFieldValue.Status.serializer(),
                FormInstanceFieldValue.UpdatedAt.serializer(),
                FormInstanceFieldValue.UpdatedBy.serializer(),
                FormInstanceFieldValue.UserCreatedAt.serializer(),
                FormInstanceFieldValue.WeatherId.serializer(),
            )
        )
    }
}
