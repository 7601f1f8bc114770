/*
 * Room converter storing a LocalDate as ISO-8601 text and parsing it back; null passes through
 * unchanged, and malformed text makes parse throw.
 */
package com.ixlebex.android.room.typeconverters

import androidx.room.TypeConverter
import java.time.LocalDate

object LocalDateTypeConverter {

    @TypeConverter
    @JvmStatic
    fun toLocalDate(localDateString: String?): LocalDate? =
        if (localDateString == null) null else LocalDate.parse(localDateString)

    @TypeConverter
    @JvmStatic
    fun toString(localDate: LocalDate?): String? = localDate?.toString()
}
