/*
 * Formats a package label; for example, ("05", 7, "Steel") gives "05-007 Steel". The ENGLISH
 * locale fixes how the digits are formatted.
 */
package com.ixlebex.pgfoundation.acssubmittals.activityLog

import java.util.Locale

object GGSubmittalsPackageFormatter {

    fun packageTextFrom(specIdentifier: String, identifier: Int, title: String): String =
        String.format(Locale.ENGLISH, "%s-%03d %s", specIdentifier, identifier, title)
}
