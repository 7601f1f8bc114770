/*
 * Builds the kotlinx.serialization serializer for the sealed type RfiV3StatusFieldValue, covering
 * eight subclasses, each paired with its own generated serializer. The subclass array and the
 * serializer array are matched by position, so a new subclass needs an entry at the same index in
 * both. Each call to the provider builds a new SealedClassSerializer.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * The opt-in is required because the SealedClassSerializer constructor belongs to the internal
 * serialization API.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
private object RfiV3StatusFieldValueSerializerProvider : () -> KSerializer<RfiV3StatusFieldValue> {
  /**
   * The serialName is the fully qualified base class name; a serialized payload's type
   * discriminator is resolved against the subclasses listed here.
   */
  override fun invoke(): KSerializer<RfiV3StatusFieldValue> =
    SealedClassSerializer(
      serialName = "com.ixlebex.pgfoundation.feature.rfis.models.RfiV3StatusFieldValue",
      baseClass = RfiV3StatusFieldValue::class,
      subclasses = arrayOf(
        RfiV3StatusFieldValue.ClosedStatus::class,
        RfiV3StatusFieldValue.OpenRev2Status::class,
        RfiV3StatusFieldValue.OpenStatus::class,
        RfiV3StatusFieldValue.RemovedLastNotRespondedAssignee::class,
        RfiV3StatusFieldValue.ReturnToReview::class,
        RfiV3StatusFieldValue.StatusWithComment::class,
        RfiV3StatusFieldValue.StatusWithResponse::class,
        RfiV3StatusFieldValue.Submitted::class
      ),
      subclassSerializers = arrayOf(
        RfiV3StatusFieldValue.ClosedStatus.serializer(),
        RfiV3StatusFieldValue.OpenRev2Status.serializer(),
        RfiV3StatusFieldValue.OpenStatus.serializer(),
        RfiV3StatusFieldValue.RemovedLastNotRespondedAssignee.serializer(),
        RfiV3StatusFieldValue.ReturnToReview.serializer(),
        RfiV3StatusFieldValue.StatusWithComment.serializer(),
        RfiV3StatusFieldValue.StatusWithResponse.serializer(),
        RfiV3StatusFieldValue.Submitted.serializer()
      )
    )
}
