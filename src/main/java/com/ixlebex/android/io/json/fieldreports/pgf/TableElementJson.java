/*
 * Holds the parsed JSON for a layout element whose type is "table". It adds an add-row label, its
 * i18n counterpart and an icon. These extend toString, equals and hashCode of the base element,
 * and any unknown JSON property is ignored.
 */
package com.ixlebex.android.io.json.fieldreports.pgf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TableElementJson extends LayoutElementJson {

    @JsonProperty("add_row_label")
    public String addRowLabel;

    @JsonProperty("add_row_label_i18n")
    public String addRowLabelI18n;

    @JsonProperty("icon")
    public String icon;


    /**
     * Lists the base fields, then the table fields; actions and description are left out, as in
     * the base.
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
                "addRowLabel='" + addRowLabel + "', " +
                "addRowLabelI18n='" + addRowLabelI18n + "', " +
                "icon='" + icon + "'" +
                '}';
    }

    /**
     * super.equals returns false for null or any class other than TableElementJson, so the cast is
     * reached only when the classes match; the three table fields must then also match.
     */
    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        TableElementJson that = (TableElementJson) o;
        return Objects.equals(addRowLabel, that.addRowLabel) &&
                Objects.equals(addRowLabelI18n, that.addRowLabelI18n) &&
                Objects.equals(icon, that.icon);
    }

    /**
     * Includes the same fields equals compares, so equal tables hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(templateUid, type, schema, valueName, label, labelI18n, shortLabel, shortLabelI18n, modifier, children, presets, format, placeholderLabel, placeholderLabelI18n, isRequired, addRowLabel, addRowLabelI18n, icon);
    }
}
