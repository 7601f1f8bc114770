/*
 * Converts RfiV2StatusBucket to and from its enum name for Room columns. Null maps to null in both
 * directions, and a stored string that names no constant makes valueOf throw
 * IllegalArgumentException.
 */
package com.ixlebex.android.features.rfiv2.data

import androidx.room.TypeConverter
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket
import kotlin.jvm.JvmStatic

object RfiV2StatusBucketTypeConverter {
    @TypeConverter
    @JvmStatic
    fun toRfiV2StatusBucket(rfiV2StatusBucketString: String?): RfiV2StatusBucket? {
        return rfiV2StatusBucketString?.let {
            RfiV2StatusBucket.valueOf(it)
        }
    }

    @TypeConverter
    @JvmStatic
    fun toString(rfiV2StatusBucket: RfiV2StatusBucket?): String? {
        return rfiV2StatusBucket?.name
    }
}
