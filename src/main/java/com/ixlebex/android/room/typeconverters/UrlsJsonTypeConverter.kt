/*
 * Room converter keeping UrlsJson as JSON text through the shared JsonHelper mapper. Reading
 * treats both null and an empty string as absent, so an empty column yields null rather than a
 * parse error; writing maps only null to null.
 */
package com.ixlebex.android.room.typeconverters

import android.text.TextUtils
import androidx.room.TypeConverter
import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.domain.model.sync.UrlsJson
import com.ixlebex.android.io.json.JsonHelper

object UrlsJsonTypeConverter {

    @TypeConverter
    @JvmStatic
    @Throws(JsonProcessingException::class)
    fun toUrlsJson(urlsJsonString: String?): UrlsJson? =
        if (TextUtils.isEmpty(urlsJsonString)) null else JsonHelper.getMapper()
            .readValue(urlsJsonString, UrlsJson::class.java)

    @TypeConverter
    @JvmStatic
    @Throws(JsonProcessingException::class)
    fun toString(urlsJson: UrlsJson?): String? =
        if (urlsJson == null) null else JsonHelper.getMapper().writeValueAsString(urlsJson)
}
