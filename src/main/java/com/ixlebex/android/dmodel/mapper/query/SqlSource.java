/*
 * Supplies the FROM text of a query, its base table, and the arguments for that text's
 * placeholders.
 */
package com.ixlebex.android.dmodel.mapper.query;

public interface SqlSource {
    public String query();
    public String baseTable();

    public String[] args();
}
