/*
 * Builds display strings for users and phone numbers. NameDisplay joins the first and last names
 * and falls back to the email address when the joined name is empty. PhoneDisplay shows an em dash
 * for a blank number and otherwise formats it, optionally using the locale's country and adding an
 * extension.
 */
package com.ixlebex.android.core.util

import android.content.res.Resources
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.core.R
import kotlin.jvm.JvmStatic

class UserUtils {

  object NameDisplay {
    /**
     * A null or empty first name adds no separating space, so (null, "Lee") gives "Lee" and
     * ("Ann", "Lee") gives "Ann Lee"; trim removes any leftover outer whitespace.
     */
    fun getFullName(firstName: String? = null, lastName: String? = null) =
      ("${firstName.orEmpty()}${if (firstName.isNullOrEmpty()) "" else " "}${lastName.orEmpty()}").trim()

    fun getFullName(user: UserModel.IxleBex.User): String = getFullName(user.firstName, user.lastName)

    fun getFullName(user: UserModel.Build.User): String = user.name.trim()

    @JvmStatic
    fun getFullName(userDisplayableName: UserDisplayableName): String {
      return ("${userDisplayableName.firstName.orEmpty()}${if (userDisplayableName.firstName.isNullOrEmpty()) "" else " "}${userDisplayableName.lastName.orEmpty()}").trim()
    }

    @JvmStatic
    fun getDisplayName(userDisplayableName: UserDisplayableName): String {
      val fullName = getFullName(userDisplayableName)
      // An empty full name, for example when both names are null, falls back to the email address.
      return if (TextUtils.isEmpty(fullName)) userDisplayableName.emailAddress else fullName
    }

    @JvmStatic
    fun getShortName(resources: Resources, userDisplayableName: UserDisplayableName): String {
      return when {
        // Without a last name, the first name is used, then the email address. Without a first
        // name, the last name is used. Otherwise the format gets the first name and the last
        // name's first character.
        TextUtils.isEmpty(userDisplayableName.lastName) ->
          if (!TextUtils.isEmpty(userDisplayableName.firstName)) userDisplayableName.firstName!!
          else userDisplayableName.emailAddress
        // With an empty first name, the full name reduces to the trimmed last name with no leading
        // space.
        TextUtils.isEmpty(userDisplayableName.firstName) -> getFullName(userDisplayableName)
        else -> String.format(
            resources.getString(R.string.short_name_format),
            userDisplayableName.firstName,
            userDisplayableName.lastName?.first()
        )
      }
    }
  }

  object PhoneDisplay {
    @JvmStatic
    fun getPhone(resources: Resources, value: String?): String = if (value.isNullOrBlank()) {
      // Null, empty or whitespace-only input shows an em dash instead of a number.
      resources.getString(R.string.em_dash)
    } else {
      // This overload formats without a country hint.
      PhoneNumberUtils.formatNumber(value)
    }

    @JvmStatic
    fun getPhone(resources: Resources, phoneNumber: String?, extension: String?): String {
      if (phoneNumber.isNullOrBlank()) {
        return resources.getString(R.string.em_dash)
      }

      val configuration = resources.configuration
      // Only the first configured locale's country is used.
      val localeCountry = configuration.locales[0].country

      // Country formatting is tried only for a two-letter country code, and a null result falls
      // back to the raw number.
      val formattedPhone: String = if (localeCountry.length == 2) {
        PhoneNumberUtils.formatNumber(phoneNumber, localeCountry) ?: phoneNumber
      } else phoneNumber

      // For example, extension "12" appends " ext. 12" to the formatted number, and a blank
      // extension adds nothing.
      return if (extension.isNullOrBlank()) formattedPhone else "$formattedPhone ext. $extension"
    }
  }

}
