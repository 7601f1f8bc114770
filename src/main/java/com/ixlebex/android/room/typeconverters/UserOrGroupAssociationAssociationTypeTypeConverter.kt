/*
 * Room converter storing an AssociationType by its constant name, so renaming a constant leaves
 * stored rows unreadable: valueOf throws on unknown names.
 */
package com.ixlebex.android.room.typeconverters

import androidx.room.TypeConverter
import com.ixlebex.android.room.entities.UserOrGroupAssociationEntity.AssociationType

object UserOrGroupAssociationAssociationTypeTypeConverter {

    @TypeConverter
    @JvmStatic
    fun toAssociationType(name: String?): AssociationType? =
        if (name == null) null else AssociationType.valueOf(name)

    @TypeConverter
    @JvmStatic
    fun toString(type: AssociationType?): String? = type?.name
}
