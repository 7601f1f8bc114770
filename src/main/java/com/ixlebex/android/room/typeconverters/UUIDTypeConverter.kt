/*
 * Room converter storing a UUID as its hyphenated string form; null maps to null, and text
 * UUID.fromString rejects throws.
 */
package com.ixlebex.android.room.typeconverters

import androidx.room.TypeConverter
import java.util.UUID

object UUIDTypeConverter {

    @TypeConverter
    @JvmStatic
    fun toUUID(uuidString: String?): UUID? = if (uuidString == null) null else UUID.fromString(uuidString)

    @TypeConverter
    @JvmStatic
    fun toString(uuid: UUID?): String? = uuid?.toString()
}
