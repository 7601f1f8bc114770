/*
 * Enumerates submittal workflow transitions as pairs of step codes and converts them to and from
 * strings. The serializer trims the decoded text and passes it to fromString. fromString matches
 * values exactly and, on no match, logs a warning and returns UNKNOWN instead of failing. Encoding
 * writes the entry's value, so an UNKNOWN entry is written back as its sentinel and not as the
 * text that was read.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGSubmittalActivityItemTransitions.GGSubmittalActivityItemTransitionsSerializer::class)
public enum class GGSubmittalActivityItemTransitions(public val value: String) {
    /**
     * Each value joins two step codes with '::' in the order of the entry name. For example,
     * MGR2_SBC1 carries mgr-2::sbc-1.
     */
    ITEM_TRANSITION_MGR2_SBC1("mgr-2::sbc-1"),
    ITEM_TRANSITION_DRAFT_SBC1("draft::sbc-1"),
    ITEM_TRANSITION_MGR1_REV("mgr-1::rev"),
    ITEM_TRANSITION_MGR1_SBC1("mgr-1::sbc-1"),
    ITEM_TRANSITION_MGR1_SBC2("mgr-1::sbc-2"),
    ITEM_TRANSITION_MGR2_REV("mgr-2::rev"),
    ITEM_TRANSITION_REV_MGR1("rev::mgr-1"),
    ITEM_TRANSITION_REV_MGR2("rev::mgr-2"),
    ITEM_TRANSITION_REV_REV("rev::rev"),
    ITEM_TRANSITION_REV_SBC2("rev::sbc-2"),
    ITEM_TRANSITION_REV_SBC1("rev::sbc-1"),
    ITEM_TRANSITION_MGR2_SBC2("mgr-2::sbc-2"),
    ITEM_TRANSITION_SBC2_MGR2("sbc-2::mgr-2"),
    ITEM_TRANSITION_SBC2_MGR1("sbc-2::mgr-1"),
    ITEM_TRANSITION_SBC2_REV("sbc-2::rev"),
    ITEM_TRANSITION_SBC1_MGR1("sbc-1::mgr-1"),
    ITEM_TRANSITION_SBC1_VOID("sbc-1::void"),
    ITEM_TRANSITION_SBC1_SBC2("sbc-1::sbc-2"),
    ITEM_TRANSITION_SBC1_SBC1("sbc-1::sbc-1"),
    ITEM_TRANSITION_SBC2_SBC1("sbc-2::sbc-1"),
    ITEM_TRANSITION_SBC2_VOID("sbc-2::void"),
    ITEM_TRANSITION_MGR1_VOID("mgr-1::void"),
    ITEM_TRANSITION_MGR2_VOID("mgr-2::void"),
    ITEM_TRANSITION_REV_VOID("rev::void"),
    ITEM_TRANSITION_DRAFT_VOID("draft::void"),
    /**
     * Fallback entry; no transition string listed above equals its sentinel value.
     */
    UNKNOWN("__##unknown##__");

    public companion object {
        fun fromString(str: String): GGSubmittalActivityItemTransitions {
            // The comparison is exact and case-sensitive across all 26 entries. MGR-1::REV or
            // mgr-1 :: rev therefore resolves to UNKNOWN.
            return entries.firstOrNull { it.value == str }
                ?: run {
                    Logging.log(LogLevel.WARN, "Submittals", "Unknown GGSubmittalActivityItemTransitions: $str")
                    UNKNOWN
                }
        }
    }

    public object GGSubmittalActivityItemTransitionsSerializer: KSerializer<GGSubmittalActivityItemTransitions> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("GGSubmittalActivityItemTransitionsSerializer", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): GGSubmittalActivityItemTransitions {
            // Trimming lets padded input such as ' rev::void ' match, because fromString does not
            // trim by itself.
            val str = decoder.decodeString().trim()
            return fromString(str)
        }

        override fun serialize(encoder: Encoder, value: GGSubmittalActivityItemTransitions) {
            encoder.encodeString(value.value)
        }
    }
}
