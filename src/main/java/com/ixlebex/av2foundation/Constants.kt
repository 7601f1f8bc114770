package com.ixlebex.av2foundation

import com.ixlebex.av2foundation.measurements.Rational

/**
 * Float division, so this is about 333,333.3 bytes (1,000,000 / 3).
 */
const val MAX_IMAGE_BYTES_LENGTH = 1e6f / 3f

const val GIF = "image/gif"
const val PNG = "image/png"
const val JPEG = "image/jpeg"

// A PDF point is defined as 1/72 inch.
const val POINTS_PER_INCH = 72F

// Constants to help with conversions
val MM_TO_CM = Rational(1, 10)
const val CM_TO_MM = 10
const val M_TO_CM = 100
val CM_TO_M = Rational(1, 100)
const val FT_TO_IN = 12
val IN_TO_FT = Rational(1, 12)
/**
 * One inch is 2.54 cm, so 1 cm = 100/254 in and 1 in = 254/100 cm.
 */
val CM_TO_IN = Rational(100, 254)
val IN_TO_CM = Rational(254, 100)

const val MAX_VARIABLE_POINTS = 480

const val LINK_BADGE_CONTENT = "link-badge-text"
const val LINK_BADGE_COUNT_CONTENT = "link-badge-count"
const val STAMP_CONTENT = "stamp-content"
const val MEASUREMENT_CONTENT = "measurement-content"

const val DASH_LINE_SCALE_FACTOR = 5F

// Amount of overlap between arrow line and head. 0 means no overlap, 1 means fully overlapped.
const val ARROW_MARKER_LINE_OVERLAP = 0.1F
/**
 * Markers other than arrows overlap their line by half.
 */
const val OTHER_MARKER_LINE_OVERLAP = 0.5F

val VALID_IMAGE_CONTENT_TYPES = hashSetOf(PNG, JPEG, GIF)
