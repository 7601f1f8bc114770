/*
 * Decides whether an email belongs to one of a fixed set of employee domains by taking the text
 * after a single "@" and lowercasing it with the default locale.
 */
package com.ixlebex.android.io.network.analytics

import java.util.Locale

object AnalyticsEmailFormatter {

    private val employeeDomains = setOf("employer-one.example", "employer-two.example")

    fun getIsEmployee(emailAddress: String): Boolean {
        val emailDomainLowerCase = getEmailDomainLowerCase(emailAddress)
        return employeeDomains.contains(emailDomainLowerCase)
    }

    fun getEmailDomainLowerCase(emailAddress: String): String {
        // Only an address with exactly one "@" yields a domain; "a@b@c" splits into three parts
        // and "abc" into one, and both return "", which matches no employee domain.
        val split = emailAddress.split("@")
        return if (split.size != 2) {
            ""
        } else {
            split[1].lowercase(Locale.getDefault())
        }
    }

}
