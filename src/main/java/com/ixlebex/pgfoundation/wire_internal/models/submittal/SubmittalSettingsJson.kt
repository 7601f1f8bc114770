package com.ixlebex.pgfoundation.wire_internal.models.submittal

/**
 * Null maps to NONE; with no else branch, each new raw version needs one here.
 */
fun SubmittalSettingsJson.RawMasterFormatVersion?.toMasterFormatVersion() = when (this) {
    SubmittalSettingsJson.RawMasterFormatVersion._2016 -> MasterFormatVersion.YEAR2016
    SubmittalSettingsJson.RawMasterFormatVersion._1995 -> MasterFormatVersion.YEAR1995
    null -> MasterFormatVersion.NONE
}

/**
 * Submittal settings as sent by the server; holds the raw master format version that
 * toMasterFormatVersion maps.
 */
class SubmittalSettingsJson {
    enum class RawMasterFormatVersion {
        _2016,
        _1995
    }
}
