/*
 * Room converter keeping a RectF as JSON text through the shared JsonHelper mapper; reading turns
 * a null column into null, while writing hands the value straight to the mapper.
 */
package com.ixlebex.android.room.typeconverters

import android.graphics.RectF
import androidx.room.TypeConverter
import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.io.json.JsonHelper

object RectFTypeConverter {

    @TypeConverter
    @JvmStatic
    @Throws(JsonProcessingException::class)
    fun toRectF(rectFJson: String?): RectF? =
        rectFJson?.let { JsonHelper.getMapper().readValue(it, RectF::class.java) }

    @TypeConverter
    @JvmStatic
    fun toString(rectF: RectF?): String? = JsonHelper.getMapper().writeValueAsString(rectF)
}
