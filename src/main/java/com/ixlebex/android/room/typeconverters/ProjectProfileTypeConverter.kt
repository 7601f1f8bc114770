/*
 * Room converter that writes a ProjectProfile as JSON through the shared JsonHelper mapper and
 * reads it back with that mapper; null passes through, and unreadable text raises
 * JsonProcessingException.
 */
package com.ixlebex.android.room.typeconverters

import androidx.room.TypeConverter
import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.domain.model.ProjectProfile
import com.ixlebex.android.io.json.JsonHelper

object ProjectProfileTypeConverter {

    @TypeConverter
    @JvmStatic
    @Throws(JsonProcessingException::class)
    fun toProjectProfile(profileString: String?): ProjectProfile? =
        if (profileString == null) null else JsonHelper.getMapper()
            .readValue(profileString, ProjectProfile::class.java)

    @TypeConverter
    @JvmStatic
    fun toString(profile: ProjectProfile?): String? =
        if (profile == null) null else JsonHelper.getMapper().writeValueAsString(profile)
}
