/*
 * Holds the clauses of a SQLite SELECT as an immutable value and renders them in two ways: as one
 * full statement string, or as the separate pieces (selection text, sort text, column list,
 * argument array) that query APIs taking those parts expect. Every setter returns a new SqlQuery
 * that copies the other five fields, so a base query can be shared and extended without being
 * changed. The argument array from args() follows the order in which buildQueryString places the
 * clauses in the text, so a change to either needs the other checked.
 */
package com.ixlebex.android.dmodel.mapper.query;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SqlQuery {
    /** the columns of the SELECT statement, prior to the FROM clause */
    public final Projection columns;
    /** The WHERE clause */
    public final Selection where;
    /** The GROUP BY clause i.e. array of columns to group results by*/
    public final String[] groupBy;
    /** the HAVING clause */
    public final Selection having;
    /** the ORDER BY clause */
    public final Order order;
    /** the LIMIT clause */
    public final Long limit;

    /**
     * Every clause is null, which renders as SELECT * with a WHERE of 1 and no other clauses.
     */
    public SqlQuery() {
        this(null, null, null, null, null, null);
    }

    private SqlQuery(Selection where, Selection having, Order order, Long limit, String[] groupBy, Projection columns) {
        this.where = where;
        this.having = having;
        this.order = order;
        this.limit = limit;
        this.groupBy = groupBy;
        this.columns = columns;
    }

    /**
     * Fallback column list that queryColumns returns when no projection is set or the projection
     * has no fields.
     */
    private static final String[] SELECT_STAR = new String[]{"*"};

    public static SqlQuery withWhere(Selection where) {
        return new SqlQuery(where, null, null, null, null ,null);
    }

    public static SqlQuery withOrder(Order order) {
        return new SqlQuery(null, null, order, null, null, null);
    }

    public static SqlQuery withProjection(Projection columns){
        return new SqlQuery(null,  null, null, null, null, columns);
    }

    public SqlQuery where(Selection where) {
        return new SqlQuery(where, having, order, limit, groupBy, columns);
    }
    public SqlQuery having(Selection having){
        return new SqlQuery(where, having, order, limit, groupBy, columns);
    }

    public SqlQuery order(Order order) {
        return new SqlQuery(where, having, order, limit, groupBy, columns);
    }

    /**
     * Sets the order as well as the limit, and replaces any order already set; the limit is boxed
     * into the Long field.
     */
    public SqlQuery limit(Order order, long limit) {
        return new SqlQuery(where, having, order, limit, groupBy, columns);
    }

    /**
     * The varargs array is stored as passed, without a copy; an empty array renders the same as
     * null.
     */
    public SqlQuery groupBy(String... groupBy){
        return new SqlQuery(where, having, order, limit, groupBy, columns);
    }

    public SqlQuery projection(Projection columns){
        return new SqlQuery(where, having, order, limit, groupBy, columns);
    }
    /**
     * Wraps the plain column names in a BareProjection, which replaces any projection already set.
     */
    public SqlQuery projectionFromColumns(String... columns){

        return new SqlQuery(where, having, order, limit, groupBy, new BareProjection(columns));
    }


    /**
     * The projected columns, or "*" when there are none.
     */
    public String[] queryColumns(){
        return columns != null && columns.fields().length > 0 ? columns.fields() : SELECT_STAR;
    }

    /**
     * Produces the selection text alone, without the WHERE keyword; a missing where renders as 1,
     * so a GROUP BY never follows an empty selection. Example: where null and groupBy {"a","b"}
     * give "1 GROUP BY a,b". Order and limit are left out here and come from orderAndLimitString.
     */
    public String whereAndGroupAndHaving() {
        StringBuilder sb = new StringBuilder();
        sb.append(where != null ? where.query() : 1);

        if(groupBy != null && groupBy.length > 0){
            sb.append(" GROUP BY ").append(TextUtils.join(",", groupBy));
        }
        // TextUtils.isEmpty also covers a null query string, so a having with no text adds
        // nothing.
        if(having != null && !TextUtils.isEmpty(having.query())){
            sb.append(" HAVING ").append(having.query());
        }
        return sb.toString();
    }

    public String[] args() {
        return args(null);
    }

    /**
     * Placeholder order follows the rendered statement: column args first, then the source's args
     * for the FROM part, then the WHERE, HAVING and ORDER BY args; GROUP BY and LIMIT add none.
     */
    public String[] args(SqlSource source) {
        List<String> args = new ArrayList<>();
        if (columns != null) {
            args.addAll(Arrays.asList(columns.args()));
        }
        if (source != null) {
            args.addAll(Arrays.asList(source.args()));
        }
        if (where != null) {
            args.addAll(Arrays.asList(where.args()));
        }
        if (having != null) {
            args.addAll(Arrays.asList(having.args()));
        }
        if(order != null){
            args.addAll(Arrays.asList(order.args()));
        }
        return args.toArray(new String[0]);
    }

    /**
     * Returns the sort text without the ORDER BY keyword and uses the passed sortOrder only when
     * this query has no order text of its own; any LIMIT is added after it, and the result is null
     * when nothing was added. Example: order null, sortOrder "name ASC" and limit 10 give "name
     * ASC LIMIT 10".
     */
    public String orderAndLimitString(String sortOrder){
        StringBuilder sb = new StringBuilder();
        if(order != null && !TextUtils.isEmpty(order.order())){
            sb.append(order.order());
        }else if(!TextUtils.isEmpty(sortOrder)){
            sb.append(sortOrder);
        }
        if(limit != null){
            sb.append(" LIMIT ").append(limit);
        }
        return !TextUtils.isEmpty(sb) ? sb.toString() : null;
    }


    /**
     * Builds the full SELECT statement against the given source.
     */
    public String buildQueryString(SqlSource source){
        return buildQueryString(source.query());
    }
    /**
     * Example: no columns, table "t", where null and limit 5 give "SELECT * FROM t WHERE  1  LIMIT
     * 5". Unlike whereAndGroupAndHaving, this method joins the group columns with ", ".
     */
    public String buildQueryString(String tableName) {
        return "SELECT " +
                TextUtils.join(",", queryColumns()) +
                " FROM " +
                tableName +
                " WHERE " +
                (where != null ? where.query() : " 1 ") +
                (groupBy == null || groupBy.length == 0 ? "" : " GROUP BY " + TextUtils.join(", ", groupBy)) +
                (having == null || having.query().isEmpty() ? "" : (" HAVING " + having.query())) +
                (order != null ? " ORDER BY " + order.order() : "") +
                (limit != null ? " LIMIT " + limit : "");
    }

}
