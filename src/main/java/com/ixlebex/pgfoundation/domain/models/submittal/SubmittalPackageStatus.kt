/*
 * Models a submittal package's status as a closed set of fixed statuses plus an Unknown case that
 * keeps any unrecognized server string. The companion object is the kotlinx serializer for the
 * type: it writes a status as its lowercased serverString and reads a string back through
 * toStatus. That lookup matches case-insensitively and falls back to Unknown, so decoding never
 * fails on an unfamiliar status. Equality and hashing for the base class both come from
 * serverString.
 */
package com.ixlebex.pgfoundation.domain.models.submittal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Points serialization at the companion object, so every status is encoded as a plain string
 * rather than a structured object.
 */
@Serializable(with = SubmittalPackageStatus.Companion::class)
sealed class SubmittalPackageStatus(val serverString: String) {

    object AwaitingSubmission : SubmittalPackageStatus("awaiting submission")
    object InitialStatus : SubmittalPackageStatus("requested")
    object AwaitingGcReview : SubmittalPackageStatus("awaiting gc review")
    object InGcReview : SubmittalPackageStatus("in gc review")
    object AwaitingDesignReview : SubmittalPackageStatus("awaiting design review")
    object InDesignReview : SubmittalPackageStatus("in design review")
    object ReviseAndResubmit: SubmittalPackageStatus("revise & resubmit")
    object Approved : SubmittalPackageStatus("approved")
    object Published : SubmittalPackageStatus("published")
    /**
     * Keeps the text exactly as received, so deserializing "Void" yields Unknown("Void") and
     * serializing it writes "void".
     */
    data class Unknown(val unknownServerString: String) : SubmittalPackageStatus(unknownServerString)

    companion object : KSerializer<SubmittalPackageStatus> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor(
                serialName = "SubmittalPackageStatusSerializer",
                kind = PrimitiveKind.STRING
            )

        /**
         * Lowercasing changes nothing for the fixed statuses, whose strings are already lowercase;
         * it only affects Unknown values that arrived in mixed case.
         */
        override fun serialize(encoder: Encoder, value: SubmittalPackageStatus) =
            encoder.encodeString(value.serverString.lowercase())

        /**
         * An unrecognized string becomes Unknown instead of throwing.
         */
        override fun deserialize(decoder: Decoder): SubmittalPackageStatus =
            decoder.decodeString().toStatus()
    }

    /**
     * Compares serverString case-sensitively, so Unknown("Void") and Unknown("void") are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is SubmittalPackageStatus && this.serverString == other.serverString
    }

    /**
     * Uses the same string as equals, so statuses that compare equal also hash alike.
     */
    override fun hashCode(): Int {
        return serverString.hashCode()
    }
}

// converts a string to a SubmittalPackageStatus, or Unknown if the string doesn't match
fun String.toStatus(): SubmittalPackageStatus =
    when (this.lowercase()) {
        // The input is lowercased before matching, so "APPROVED" and "Approved" both give
        // Approved; each constant is a distinct lowercase string, so at most one branch can match.
        SubmittalPackageStatus.InitialStatus.serverString -> SubmittalPackageStatus.InitialStatus
        SubmittalPackageStatus.AwaitingSubmission.serverString -> SubmittalPackageStatus.AwaitingSubmission
        SubmittalPackageStatus.AwaitingGcReview.serverString -> SubmittalPackageStatus.AwaitingGcReview
        SubmittalPackageStatus.InGcReview.serverString -> SubmittalPackageStatus.InGcReview
        SubmittalPackageStatus.AwaitingDesignReview.serverString -> SubmittalPackageStatus.AwaitingDesignReview
        SubmittalPackageStatus.InDesignReview.serverString -> SubmittalPackageStatus.InDesignReview
        SubmittalPackageStatus.Approved.serverString -> SubmittalPackageStatus.Approved
        SubmittalPackageStatus.Published.serverString -> SubmittalPackageStatus.Published
        SubmittalPackageStatus.ReviseAndResubmit.serverString-> SubmittalPackageStatus.ReviseAndResubmit
        else -> SubmittalPackageStatus.Unknown(this)
    }
