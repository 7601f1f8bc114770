/*
 * Room converter saving a ReferenceType as its constant name and restoring it through valueOf,
 * which throws for names no constant matches; null stays null.
 */
package com.ixlebex.android.room.typeconverters

import androidx.room.TypeConverter
import com.ixlebex.android.room.entities.UserOrGroupAssociationEntity.ReferenceType

object UserOrGroupAssociationReferenceTypeTypeConverter {

    @TypeConverter
    @JvmStatic
    fun toReferenceType(name: String?): ReferenceType? =
        if (name == null) null else ReferenceType.valueOf(name)

    @TypeConverter
    @JvmStatic
    fun toString(type: ReferenceType?): String? = type?.name
}
