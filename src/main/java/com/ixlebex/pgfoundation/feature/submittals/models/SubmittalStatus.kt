/*
 * Builds a submittal's display status from a raw status object while decoding. The serializer
 * reads the raw fields, then derives a review label and a response bucket. For each, a voided
 * status wins first, then the reviewer holding the ball or an in-GC-review transmission, then the
 * raw value, and finally the transmission status. Encoding always throws, so the type is
 * decode-only.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.domain.models.submittal.SubmittalPackageStatus
import com.ixlebex.pgfoundation.domain.models.submittal.SubmittalPackageStatusStrings
import com.ixlebex.pgfoundation.domain.models.submittal.toStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class SubmittalStatus(
    val review: String = IN_REVIEW_TEXT,
    val bucket: SubmittalReviewResponseBucket = SubmittalReviewResponseBucket.VOID,
    val isPublished: Boolean = false,
    val reviewResponse: String? = null
) {
    companion object {
        const val AWAITING_SUBMISSION_TEXT = "Awaiting Submission"
        const val AWAITING_REVIEW_TEXT = "Awaiting Review"
        const val IN_REVIEW_TEXT = "In Review"

        const val REQUESTED_TEXT = "Requested"
        const val FINALIZE_REVIEW_TEXT = "Finalize Review"

        const val PUBLISHED_TEXT = "Published"

        const val REVISE_AND_RESUBMIT_TEXT = "Revise & Resubmit"
        const val APPROVED_TEXT = "Approved"

        const val VOID_TEXT = "Void"
        const val UNKNOWN_TEXT = "Unknown"
    }

    /**
     * Raw payload shape. isVoided counts as voided only when it equals exactly 1, so null or any
     * other number is treated as not voided.
     */
    @Serializable
    private class StatusObj(
        val ballInCourt: String? = null,
        val transmission: String? = null,
        val isVoided: Int? = null,
        val review: String?,
        val bucket: String?
    )

    class SubmittalStatusSerializer(val submittalPackageStatusStrings: SubmittalPackageStatusStrings) :
        KSerializer<SubmittalStatus> {
        /**
         * Reuses the raw object's descriptor, so decoding reads the payload's own field layout
         * rather than the output fields.
         */
        override val descriptor: SerialDescriptor = StatusObj.serializer().descriptor

        override fun deserialize(decoder: Decoder): SubmittalStatus {
            val statusObj = decoder.decodeSerializableValue(StatusObj.serializer())
            val ballInCourt = BallInCourt.toRole(statusObj.ballInCourt)
            val transmission = statusObj.transmission?.toStatus()
            val isVoided = statusObj.isVoided == 1

            // Example: raw review "Approved" with the reviewer holding the ball becomes the
            // inGcReview label. A null raw review falls through to the transmission's label, and
            // then to awaitingReview.
            val review = when {
                isVoided -> submittalPackageStatusStrings.void
                statusObj.review != null -> when {
                    ballInCourt == BallInCourt.REVIEWER -> submittalPackageStatusStrings.inGcReview
                    transmission == SubmittalPackageStatus.InGcReview -> {
                        submittalPackageStatusStrings.finalizeReview
                    }
                    else -> statusObj.review
                }
                else -> null
            } ?: transmission?.let { submittalPackageStatusStrings.fromSubmittalPackageStatus(it) }
                ?: submittalPackageStatusStrings.awaitingReview

            val bucket = when {
                isVoided -> SubmittalReviewResponseBucket.VOID
                // The raw bucket is kept only when the reviewer does not hold the ball and the
                // transmission is not InGcReview. In either of those cases it becomes VOID.
                statusObj.bucket != null -> if (ballInCourt != BallInCourt.REVIEWER &&
                    transmission != SubmittalPackageStatus.InGcReview
                ) {
                    SubmittalReviewResponseBucket.toBucket(statusObj.bucket)
                } else {
                    SubmittalReviewResponseBucket.VOID
                }
                else -> null
            } ?: transmission?.toBucket() ?: SubmittalReviewResponseBucket.VOID

            val isPublished = transmission == SubmittalPackageStatus.Published

            // reviewResponse carries the raw review string even when the label above replaced it.
            return SubmittalStatus(review, bucket, isPublished, statusObj.review)
        }

        override fun serialize(encoder: Encoder, value: SubmittalStatus) {
            throw UnsupportedOperationException("Status is read only, no serializing needed")
        }
    }
}
