/*
 * Turns an effect's configuration strings into a typed description of a suggested or required
 * photo or issue reference. It also defines the data passed along when the dialog for such a
 * reference is shown. Each reference type carries its display string resource and its analytics
 * type.
 */
package com.ixlebex.android.fieldreports.pgf

import androidx.annotation.StringRes
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.fieldreports.pgfV2.ReferenceViewModel
import com.ixlebex.android.io.json.fieldreports.pgf.Effect

object RequiredReference {

    private const val SUGGESTED = "suggest_reference"
    private const val REQUIRED = "require_reference"
    private const val ISSUE = "issue"
    private const val PHOTO = "photo"

    enum class RequiredType {
        SUGGESTED,
        REQUIRED,
    }

    /**
     * Each subtype fixes its own string resource and analytics type, so callers only supply
     * whether the reference is suggested or required.
     */
    sealed class RequiredReferenceType(
            open val requiredType: RequiredType,
            @StringRes val name: Int,
            val referenceAnalyticsType: ReferenceAnalytics.ReferenceType
    ) {
        /**
         * The optional type uid narrows a required issue to one issue type. It defaults to null.
         */
        data class Issue(override val requiredType: RequiredType,
                         val typeUid: String? = null) : RequiredReferenceType(requiredType,
                R.string.issue,
                ReferenceAnalytics.ReferenceType.ISSUE)

        data class Photo(override val requiredType: RequiredType) : RequiredReferenceType(
                requiredType,
                R.string.photo,
                ReferenceAnalytics.ReferenceType.PHOTO)
    }

    /**
     * Both strings must be known for a result. For example, type "require_reference" with
     * reference type "photo" gives Photo(REQUIRED). An unknown value in either string gives null.
     */
    fun Effect.toRequiredReferenceType(): RequiredReferenceType? {
        val type: RequiredType? = when (type) {
            SUGGESTED -> RequiredType.SUGGESTED
            REQUIRED -> RequiredType.REQUIRED
            else -> null
        }

        return type?.let {
            when (referenceType) {
                ISSUE -> RequiredReferenceType.Issue(it, issueTypeUid)
                PHOTO -> RequiredReferenceType.Photo(it)
                else -> null
            }
        }
    }

    /**
     * Carries the element, the reference kind, its schema uid and the question type to whoever
     * opens the dialog.
     */
    data class RequiredReferenceDialogData(
            val elementViewModel: ReferenceViewModel,
            val referenceType: RequiredReferenceType,
            val schemaUid: String,
            val questionType: String
    )
}
