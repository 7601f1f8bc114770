/*
 * Room converter storing a LocalTime as ISO-8601 text, which omits seconds when they are zero, and
 * parsing it back; null stays null.
 */
package com.ixlebex.android.room.typeconverters

import androidx.room.TypeConverter
import java.time.LocalTime

object LocalTimeTypeConverter {

    @TypeConverter
    @JvmStatic
    fun toLocalTime(localTimeString: String?): LocalTime? =
        if (localTimeString == null) null else LocalTime.parse(localTimeString)

    @TypeConverter
    @JvmStatic
    fun toString(localTime: LocalTime?): String? = localTime?.toString()
}
