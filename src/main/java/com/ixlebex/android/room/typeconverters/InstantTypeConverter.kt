/*
 * Room converter storing an Instant as its ISO-8601 text and parsing it back, with null mapped to
 * null both ways.
 */
package com.ixlebex.android.room.typeconverters

import androidx.room.TypeConverter
import java.time.Instant

object InstantTypeConverter {

    @TypeConverter
    @JvmStatic
    fun toInstant(instantString: String?): Instant? =
        if (instantString == null) null else Instant.parse(instantString)

    @TypeConverter
    @JvmStatic
    fun toString(instant: Instant?): String? = instant?.toString()
}
