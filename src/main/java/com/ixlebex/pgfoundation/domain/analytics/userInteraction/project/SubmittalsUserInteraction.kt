/*
 * Defines analytics events for the submittals feature. A caller gets a log-load event from the
 * companion factory and then calls setAttributes with the number of items loaded. That call
 * records the raw count and a coarse bucket label, chosen by the nested enum, into the attribute
 * list the event exposes.
 */
package com.ixlebex.pgfoundation.domain.analytics.userInteraction.project

import com.ixlebex.pgfoundation.domain.EncodableAttribute
import com.ixlebex.pgfoundation.domain.analytics.userInteraction.ProjectUserInteractionEventRepresentable
import com.ixlebex.pgfoundation.domain.analytics.userInteraction.ProjectUserInteractionFeatureType

class SubmittalsUserInteraction private constructor() {
    companion object {
        fun logLoad(): LogLoad = LogLoad()
    }

    /**
     * The same mutable list is passed up as the attributes property, so whatever setAttributes
     * writes is what the event's attributes list holds.
     */
    class LogLoad private constructor(private val mutableAttributes: MutableList<EncodableAttribute>): SubmittalEventRepresentable("log_load", mutableAttributes) {
        constructor(): this(mutableListOf())

        fun setAttributes(numItems: Int) {
            val bucket = NumItemsBucket.fromNumber(numItems)
            // Clearing first means each call replaces the two attributes instead of appending a
            // further pair.
            mutableAttributes.clear()
            this.mutableAttributes.add(ProjectUserInteractionEventRepresentable.attribute("num_items", numItems))
            // Counts that match no bucket, which means any negative number, are recorded as "na".
            this.mutableAttributes.add(ProjectUserInteractionEventRepresentable.attribute("num_items_bucket", bucket?.analyticsName ?: "na"))
        }
    }

    open class SubmittalEventRepresentable(
        override val name: String,
        override val attributes: List<EncodableAttribute> = emptyList()
    ): ProjectUserInteractionEventRepresentable(name, ProjectUserInteractionFeatureType.SUBMITTALS, attributes)

    /**
     * Neighbouring ranges share their end points, because both ends of every IntRange are
     * inclusive.
     */
    enum class NumItemsBucket(val range: IntRange, val analyticsName: String) {
        BucketLessThan100(0..100, "<100"),
        Bucket100to1000(100..1000, "100-1000"),
        Bucket1000to2000(1000..2000, "1000-2000"),
        Bucket2000to5000(2000..5000, "2000-5000"),
        Bucket5000to10000(5000..10000, "5000-10000"),
        Bucket10000to15000(10000..15000, "10000-15000"),
        Bucket15000to20000(15000..20000, "15000-20000"),
        Bucket20000to30000(20000..30000, "20000-30000"),
        Bucket30000to40000(30000..40000, "30000-40000"),
        Bucket40000to50000(40000..50000, "40000-50000"),
        Bucket50000to75000(50000..75000, "50000-75000"),
        Bucket75000to100000(75000..100000, "75000-100000"),
        BucketMoreThan100000(100000..Int.MAX_VALUE, "100000<");

        companion object {
            /**
             * find returns the first match in declaration order, so a shared end point goes to the
             * lower bucket: 100 gives BucketLessThan100 and 1000 gives Bucket100to1000. A negative
             * num matches no bucket and yields null.
             */
            internal fun fromNumber(num: Int): NumItemsBucket? {
                return values().find { num in it.range }
            }
        }
    }
}
