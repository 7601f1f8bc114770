/*
 * Holds the parsed JSON for a layout element whose type is "form". It adds one boolean flag to the
 * shared element fields and includes it in toString, equals and hashCode.
 */
package com.ixlebex.android.io.json.fieldreports.pgf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FormElementJson extends LayoutElementJson {

    /**
     * A primitive boolean, so a missing has_section_assignees property leaves it false rather than
     * null.
     */
    @JsonProperty("has_section_assignees")
    public boolean hasSectionAssignees;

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
                "hasSectionAssignees='" + hasSectionAssignees + "'" +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // The base check returns false for null or a different runtime class before the cast, so
        // the cast cannot fail; beyond the base fields only the flag is compared here.
        if (!super.equals(o)) return false;
        FormElementJson that = (FormElementJson) o;
        return hasSectionAssignees == that.hasSectionAssignees;
    }

    /**
     * Hashes the same fields equals compares, keeping equal forms in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(templateUid, type, schema, valueName, label, labelI18n, shortLabel, shortLabelI18n, modifier, children, presets, format, placeholderLabel, placeholderLabelI18n, isRequired, hasSectionAssignees);
    }
}
