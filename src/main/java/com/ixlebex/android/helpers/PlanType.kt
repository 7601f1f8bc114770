/*
 * Enumerates subscription plans with a JSON id and string resource ids for the display name and
 * sheet count. Jackson writes a plan as its planId through toJsonValue and reads it back through
 * forId. The nested Duration enum is written and read by its durationName.
 */
package com.ixlebex.android.helpers

import android.content.res.Resources
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.ixlebex.android.R
import rx.Observable
import timber.log.Timber

/**
 * Enum of PlanTypes
 */
enum class PlanType(@JvmField val planId: String, @JvmField val nameResource: Int, @JvmField val sheetCountResource: Int) {
    NAILGUN("nailgun", R.string.plan_nailgun, R.string.plan_nailgun_sheets_count),
    DOZER("dozer", R.string.plan_dozer, R.string.plan_dozer_sheets_count),
    /**
     * CRANE is serialized as "inf", not as its constant name, so only "inf" maps back to it in
     * forId.
     */
    CRANE("inf", R.string.plan_crane, R.string.plan_crane_sheets_count);

    enum class Duration @JsonCreator constructor(@JvmField @field:JsonValue val durationName: String) {
        MONTHLY("monthly"),
        ANNUAL("annual"),
        MONTHLY31("monthly_31");
    }

    @JsonValue
    fun toJsonValue(): String {
        return planId
    }

    fun getName(resources: Resources): String {
        return resources.getString(nameResource)
    }

    fun getSheetCountString(resources: Resources): String {
        return resources.getString(sheetCountResource)
    }

    companion object {
        @JsonCreator
        @JvmStatic
        fun forId(id: String?): PlanType? {
            return try {
                // Scans all constants for an exact planId match. A null or unknown id yields null
                // through firstOrDefault, and any exception is logged and also turned into null.
                Observable.from(values()).filter { type: PlanType -> type.planId == id }
                    .toBlocking()
                    .firstOrDefault(null)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }
    }
}
