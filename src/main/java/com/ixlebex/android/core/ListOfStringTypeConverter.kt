/*
 * Converts between JSON array text and string lists with the shared Jackson mapper; null stays
 * null and blank text restores as an empty list.
 */
package com.ixlebex.android.core

import com.fasterxml.jackson.core.type.TypeReference
import com.ixlebex.android.io.json.JsonHelper
import kotlin.jvm.JvmStatic

object ListOfStringTypeConverter {

  @JvmStatic
  fun restoreList(listOfString: String?): List<String>? {
    listOfString?.let {
      if (it.isBlank()) {
        return listOf()
      }
      // The anonymous TypeReference keeps the generic List<String> type, so the elements come back
      // as strings.
      return JsonHelper.getMapper().readValue(listOfString,
          object : TypeReference<List<String>>() {})
    }
    return null
  }

  @JvmStatic
  fun saveList(listOfString: List<String?>?): String? = listOfString?.let {
    JsonHelper.getMapper().writeValueAsString(listOfString)
  }
}
