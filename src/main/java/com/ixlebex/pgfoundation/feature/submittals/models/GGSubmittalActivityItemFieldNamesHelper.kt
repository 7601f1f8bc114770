/*
 * Holds the marker prefix that the field-name enum puts in front of keys to build its _MOD
 * variants.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

object GGSubmittalActivityItemFieldNamesHelper {
    const val LOCALLY_MODIFIED_PREFIX = "__%pgf-mod%__"
}
