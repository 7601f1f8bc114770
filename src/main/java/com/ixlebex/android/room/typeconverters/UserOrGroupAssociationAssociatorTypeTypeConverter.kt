/*
 * Room converter storing an AssociatorType by its enum constant name; null maps to null, and a
 * name without a matching constant makes valueOf throw.
 */
package com.ixlebex.android.room.typeconverters

import androidx.room.TypeConverter
import com.ixlebex.android.room.entities.UserOrGroupAssociationEntity.AssociatorType

object UserOrGroupAssociationAssociatorTypeTypeConverter {

    @TypeConverter
    @JvmStatic
    fun toAssociatorType(name: String?): AssociatorType? =
        if (name == null) null else AssociatorType.valueOf(name)

    @TypeConverter
    @JvmStatic
    fun toString(type: AssociatorType?): String? = type?.name
}
