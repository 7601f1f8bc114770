/*
 * Holds the parsed JSON for a layout element whose type is "column". It adds three string
 * properties to the shared element fields. Its equals extends the base comparison with those three
 * fields, and its hashCode hashes the base fields plus them, so equal objects hash alike.
 */
package com.ixlebex.android.io.json.fieldreports.pgf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Unknown JSON properties are skipped, so they do not make deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ColumnElementJson extends LayoutElementJson {

    @JsonProperty("prominence")
    public String prominence;

    @JsonProperty("calc")
    public String calc;

    @JsonProperty("values_provider")
    public String valuesProvider;

    /**
     * Prints the base fields followed by the three column fields; the base actions and description
     * are not included.
     */
    @Override
    public String toString() {
        return "LayoutElementJson{" +
                "templateUid='" + templateUid + "', " +
                "type='" + type + "', " +
                "schema='" + schema + "', " +
                "valueName='" + valueName + "', " +
                "label='" + label + "', " +
                "labelI18n='" + labelI18n + "', " +
                "shortLabel='" + shortLabel + "', " +
                "shortLabelI18n='" + shortLabelI18n + "', " +
                "modifier='" + modifier + "', " +
                "children=" + children + ", " +
                "presets=" + presets + ", " +
                "format='" + format + "', " +
                "placeholderLabel='" + placeholderLabel + "', " +
                "placeholderLabelI18n='" + placeholderLabelI18n + "', " +
                "isRequired='" + isRequired + "', " +
                "prominence='" + prominence + "', " +
                "calc='" + calc + "', " +
                "valuesProvider='" + valuesProvider + "'" +
                '}';
    }

    /**
     * The base check compares classes with getClass, so the cast below only runs when o is a
     * ColumnElementJson; a plain LayoutElementJson with identical base fields is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        ColumnElementJson that = (ColumnElementJson) o;
        return Objects.equals(prominence, that.prominence) &&
                Objects.equals(calc, that.calc) &&
                Objects.equals(valuesProvider, that.valuesProvider);
    }

    @Override
    public int hashCode() {
        return Objects.hash(templateUid, type, schema, valueName, label, labelI18n, shortLabel, shortLabelI18n, modifier, children, presets, format, placeholderLabel, placeholderLabelI18n, isRequired, prominence, calc, valuesProvider);
    }
}
