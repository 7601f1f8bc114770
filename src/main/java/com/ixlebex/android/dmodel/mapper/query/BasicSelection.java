/*
 * Factory methods build WHERE-clause fragments with matching bind arguments, quoting column and
 * table names as identifiers and passing most values through ? placeholders. The constructor wraps
 * every fragment in parentheses, so fragments combine under AND or OR without precedence
 * surprises. A null value turns an equality test into IS NULL. gt and lessThanOrEqual write their
 * number into the SQL text instead of binding it.
 */
package com.ixlebex.android.dmodel.mapper.query;

import android.text.TextUtils;

import com.ixlebex.android.dmodel.PGDB;

import java.time.LocalDate;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

/**
 * String-based implementation of Selection.
 *
 * You should probably use on of the static creators in this class to create WHERE clauses, which
 * may include wild cards.
 */

public class BasicSelection implements Selection {
    private final String query;
    private final String[] args;

    BasicSelection(String baseQuery, String... args) {
        this.query = "(" + baseQuery + ")";
        this.args = args;
    }

    @Override
    public String query() {
        return query;
    }

    @Override
    public String[] args() {
        return args;
    }

    // TODO handle full-stop separation for [table].[column]
    static String escapeField(String field) {
        // Doubles any embedded double quote and wraps the whole name in quotes, so a"b becomes
        // "a""b".
        return "\"" + field.replaceAll("\"", "\"\"") + "\"";
    }

    private static String generatePlaceholder(int numArgs) {
        // Produces one ? per argument joined by commas, so 3 gives ?,?,? and 0 gives an empty
        // string.
        return TextUtils.join(",", Collections.nCopies(numArgs, "?"));
    }

    public static BasicSelection is(String field, long value) {
        return is(field, String.valueOf(value));
    }

    public static BasicSelection is(String field, int value) {
        return is(field, String.valueOf(value));
    }

    public static BasicSelection is(String field, boolean value) {
        // True matches any value other than 0 and false matches exactly 0, so every nonzero
        // integer counts as true; both cases compare against the string "0".
        return value ?  isNot(field, String.valueOf(0)) : is(field, String.valueOf(0));
    }

    public static BasicSelection is(String field, String value) {
        return null != value
                ? new BasicSelection(String.format("%s = ?", escapeField(field)), value)
                : new BasicSelection(String.format("%s IS NULL", escapeField(field)));
    }

    public static BasicSelection isCaseInsensitive(String field, String value) {
        return null != value
                ? new BasicSelection(String.format("%s = ? COLLATE NOCASE",
                                                   escapeField(field)), value)
                : new BasicSelection(String.format("%s IS NULL", escapeField(field)));
    }

    public static BasicSelection is(String table, String field, String value) {
        return null != value
                ? new BasicSelection(String.format("%s.%s = ?",
                                                   escapeField(table),
                                                   escapeField(field)), value)
                : new BasicSelection(String.format("%s.%s IS NULL", escapeField(table),
                                                   escapeField(field)));
    }

    public static BasicSelection isOneOf(String field, String... values) {
        return new BasicSelection(String.format("%s IN (%s)", escapeField(field),
                                                generatePlaceholder(values.length)), values);
    }

    public static BasicSelection isOneOfFromTable(String table, String field, String... values) {
        return new BasicSelection(String.format("%s.%s IN (%s)", escapeField(table),
                                                escapeField(field),
                                                generatePlaceholder(values.length)), values);
    }

    public static BasicSelection isNot(String field, int value) {
        return new BasicSelection(String.format("%s != ?", field), String.valueOf(value));
    }

    public static BasicSelection isNot(String field, String... values) {
        // Several values become NOT IN with one placeholder each, and a single non-null value
        // becomes <>. No values, or one null value, become IS NOT NULL.
        return values.length > 1
                ? new BasicSelection(String.format("%s NOT IN (%s)", escapeField(field),
                                                   generatePlaceholder(values.length)), values)
                : values.length == 1 && null != values[0]
                        ? new BasicSelection(String.format("%s <> ?", escapeField(field)),
                                             values)
                        : new BasicSelection(String.format("%s IS NOT NULL", escapeField(field)));
    }

    public static BasicSelection isNot(String field, SqlQuery subQuery, SqlSource context) {
        // The subquery text is rendered against context, and this fragment carries no bind
        // arguments of its own.
        return new BasicSelection(String.format("%s NOT IN (%s)", escapeField(field),
                                                subQuery.buildQueryString(context)));
    }

    public static Selection isNotNull(String table, String field) {
        return new BasicSelection(String.format("%s.%s IS NOT NULL", escapeField(table),
                                                escapeField(field)));
    }

    public static BasicSelection isOneOf(String field, Collection<String> values) {
        return new BasicSelection(String.format("%s IN (%s)", escapeField(field),
                                                generatePlaceholder(values.size())),
                                  values.toArray(new String[0]));
    }

    public static BasicSelection isOneOf(PGDB.Data... values) {
        // An empty array is rejected because the column name comes from the first element.
        if (values.length <= 0) {
            throw new IllegalArgumentException("Must pass non-zero array to ::isOneOf");
        }
        String[] matchValues = new String[values.length];
        for (int i = 0; i < values.length; ++i) {
            // Each element supplies its own match value, but only values[0] supplies the column,
            // so every value is tested against that one key column.
            matchValues[i] = values[i].getMatchValue();
        }
        return isOneOf(values[0].getPrimaryKey(), matchValues);
    }

    public static BasicSelection search(String field, String search) {
        // The %% escapes make the bound value %term%, so LIKE matches the term anywhere in the
        // field; wildcards inside the term stay as they are.
        return new BasicSelection(String.format("%s LIKE ?", escapeField(field)),
                                  String.format("%%%s%%", search));
    }

    public static Selection gt(String field, long value) {
        // Locale.US keeps the inlined number in ASCII digits, and no placeholder is used, so args
        // is empty.
        return new BasicSelection(String.format(Locale.US, "%s > %d", escapeField(field), value));
    }

    public static Selection dateRange(String field, LocalDate firstDate, LocalDate lastDate, boolean useLocalTime) {
        // date() reduces the stored value to YYYY-MM-DD, converting to local time first when
        // asked, so it compares as text with LocalDate.toString() output; BETWEEN includes both
        // end dates.
        String dateFormatter = String.format(useLocalTime ? "date(%s, 'localtime')" : "date(%s)", escapeField(field));
        return new BasicSelection(String.format("%s BETWEEN ? AND ?", dateFormatter),
                firstDate.toString(), lastDate.toString());
    }

    public static Selection gtCol(String field, String comparison) {
        // Compares two columns, both quoted as identifiers, with no bind arguments.
        return new BasicSelection(String.format("%s > %s", escapeField(field), escapeField(comparison)));
    }

    public static Selection lessThanOrEqual(String field, long value) {
        return new BasicSelection(String.format(Locale.US, "%s <= %d", escapeField(field), value));
    }

    /**
     * A way to use SQL WHERE clauses we don't have excellent type support for through these
     * typesafe interfaces.  Hopefully we expand our support over time and reduce our dependence
     * on this!
     */
    public static Selection raw(String query, String... args) {
        // The query text is used as given, apart from the outer parentheses the constructor adds.
        return new BasicSelection(query, args);
    }

    public static Selection twoEqualColumns(String table1, String column1, String table2, String column2) {
        return new BasicSelection(String.format("%s.%s = %s.%s",
                escapeField(table1), escapeField(column1), escapeField(table2), escapeField(column2)));
    }

    public static Selection match(String field, String searchString) {
        return new BasicSelection(String.format("%s MATCH ?", escapeField(field)), searchString);
    }

    public static Selection matchPrefix(String field, String searchString) {
        // The term is quoted as a phrase and * is appended, so ab becomes "ab"* and MATCH finds
        // tokens that begin with ab.
        return match(field, escapeField(searchString) + "*");
    }
}
