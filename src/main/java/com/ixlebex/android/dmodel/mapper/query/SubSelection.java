/*
 * Builds selections that embed a whole SqlQuery as a subquery, rendered with buildQueryString
 * against a source and wrapped in IN, =, EXISTS or NOT EXISTS.
 */
package com.ixlebex.android.dmodel.mapper.query;

public class SubSelection extends BasicSelection {

    SubSelection(String query, String... arg) {
        super(query, arg);
    }

    /**
     * The plain table name is wrapped in a TableSqlSource, which escapes the name and adds no
     * arguments. Example: in("id", "t", q) renders as "id IN (SELECT ... FROM <escaped t> WHERE
     * ...)".
     */
    public static Selection in(String fieldName, String table, SqlQuery query) {
        return in(fieldName, new TableSqlSource(table), query);
    }

    /**
     * Carries over the inner query's arguments. args() is called with the source, so the
     * source's own arguments are added as well.
     */
    public static Selection in(String fieldName, SqlSource source, SqlQuery query){
        return new SubSelection(String.format("%s IN (%s)", fieldName ,query.buildQueryString(source)), query.args(source));
    }

    public static Selection equals(String fieldName, SqlSource source, SqlQuery query){
        return new SubSelection(String.format("%s = (%s)", fieldName ,query.buildQueryString(source)), query.args());
    }

    public static Selection exists(SqlQuery subQuery, SqlSource source){
        return new SubSelection(String.format("EXISTS (%s)", subQuery.buildQueryString(source)), subQuery.args());
    }

    public static Selection notExists(SqlQuery subQuery, SqlSource source){
        return new SubSelection(String.format("NOT EXISTS (%s)", subQuery.buildQueryString(source)), subQuery.args());
    }
}
