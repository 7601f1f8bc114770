package com.ixlebex.pgfoundation.reports

enum class ReportPageSize(val pageSizeString: String) {
    A4("a4"),
    LETTER("letter"),;
    companion object {
        val DEFAULT = LETTER

        /**
         * Case-sensitive exact match, so "A4", empty or unknown strings all fall back to LETTER.
         */
        fun fromStringWithDefault(value: String): ReportPageSize {
            for (pageSize in ReportPageSize.entries) {
                if (pageSize.pageSizeString == value) {
                    return pageSize
                }
            }

            return DEFAULT
        }
    }
}
