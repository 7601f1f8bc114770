/*
 * Holds the parsed JSON for a layout element whose type is "section". It adds an assignee type, an
 * assignee id, and an id read from the JSON key "id" into the field uid. These three fields extend
 * toString, equals and hashCode on top of the base element fields.
 */
package com.ixlebex.android.io.json.fieldreports.pgf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SectionElementJson extends LayoutElementJson {

    @JsonProperty("assignee_type")
    public String assigneeType;

    @JsonProperty("assignee_id")
    public String assigneeId;

    /**
     * Bound to the JSON key "id", not "uid", so written JSON also uses "id".
     */
    @JsonProperty("id")
    public String uid;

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
                "assigneeType='" + assigneeType + "', " +
                "assigneeId='" + assigneeId + "', " +
                "uid='" + uid + "'" +
                '}';
    }

    /**
     * The base getClass check rejects null and other classes before the cast. Two sections are
     * equal only if all base fields and the three section fields match.
     */
    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        SectionElementJson that = (SectionElementJson) o;
        return Objects.equals(assigneeType, that.assigneeType) &&
                Objects.equals(assigneeId, that.assigneeId) &&
                Objects.equals(uid, that.uid);
    }

    /**
     * Hashes the base fields plus the section fields, matching what equals compares.
     */
    @Override
    public int hashCode() {
        return Objects.hash(templateUid, type, schema, valueName, label, labelI18n, shortLabel, shortLabelI18n, modifier, children, presets, format, placeholderLabel, placeholderLabelI18n, isRequired, assigneeType, assigneeId, uid);
    }
}
