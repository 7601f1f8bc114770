package com.ixlebex.pgfoundation.util_internal

public object SqliteSqlHelper {
    /**
     * Wrap a column that contains a unix timestamp in an SQL call to strftime() that returns a
     * UTC ISO8601 date.
     *
     * @param scale A divisor applied to the column.  If your unix timestamp is in milliseconds,
     *  pass 1000 so it can match a seconds based Unix timestamp
     */
    public fun strftime(column: String, scale: Float = 1f): String {
        // The Float scale renders as e.g. 1000.0, which forces real division so milliseconds keep
        // their fraction: 1500 / 1000.0 gives 1970-01-01T00:00:01.500Z.
        return "strftime('%Y-%m-%dT%H:%M:%fZ', $column / $scale, 'unixepoch')"
    }
}
