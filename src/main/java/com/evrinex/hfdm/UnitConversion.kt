package com.evrinex.hfdm

class UnitConversion(private val transformations: List<Transform>) {
    data class Transform(val factor: Double = 1.0, val offset: Double = 0.0, val inverse: Boolean = false) {
        /**
         * Note: The offset is always applied pre-multiply, and reversed order for inverse operation. E.g.:
         * (value + offset) * factor    and
         * (value / factor) - offset,   respectively
         */
        fun apply(value: Double) = if (inverse) value / factor - offset else (value + offset) * factor
    }

    /**
     * Applies transforms in list order, each feeding the next. An empty list returns the value
     * unchanged. Transform(2.0, 1.0) maps 3 to 8, and its inverse maps 8 back to 3.
     */
    fun convert(value: Double): Double {
        return transformations.fold(value, { input, conv -> conv.apply(input) })
    }
}
