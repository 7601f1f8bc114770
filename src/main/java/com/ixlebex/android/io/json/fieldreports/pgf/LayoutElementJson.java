/*
 * Holds one node of a form layout tree: shared display and binding properties plus a list of child
 * nodes of the same kind. Jackson reads the "type" property to choose the concrete class: table,
 * column, section and form map to the subclasses, and any other or missing value builds a plain
 * LayoutElementJson. Children are typed the same way, so a whole tree is built recursively in one
 * read. Equality, hashing and toString cover every field except actions and description, and the
 * subclasses extend equals by calling this one first.
 */
package com.ixlebex.android.io.json.fieldreports.pgf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.List;
import java.util.Objects;

/**
 * EXISTING_PROPERTY with visible=true means the type name both picks the class and is kept in the
 * type field, and it is not written a second time on serialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, defaultImpl = LayoutElementJson.class, visible = true, property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = TableElementJson.class, name = "table"),
        @JsonSubTypes.Type(value = ColumnElementJson.class, name = "column"),
        @JsonSubTypes.Type(value = SectionElementJson.class, name = "section"),
        @JsonSubTypes.Type(value = FormElementJson.class, name = "form")
})
public class LayoutElementJson {

    @JsonProperty("template_uid")
    public String templateUid;

    @JsonProperty("type")
    public String type;

    @JsonProperty("schema")
    public String schema;

    @JsonProperty("value_name")
    public String valueName;

    @JsonProperty("label")
    public String label;

    @JsonProperty("label_i18n")
    public String labelI18n;

    @JsonProperty("short_label")
    public String shortLabel;

    @JsonProperty("short_label_i18n")
    public String shortLabelI18n;

    @JsonProperty("modifier")
    public String modifier;

    @JsonProperty("format")
    public String format;

    @JsonProperty("placeholder_label")
    public String placeholderLabel;

    @JsonProperty("placeholder_label_i18n")
    public String placeholderLabelI18n;

    // Primitive, so a missing is_required property reads as false.
    @JsonProperty("is_required")
    public boolean isRequired;

    // Each child is resolved through the same type mapping; for example {"type":"column"} becomes
    // a ColumnElementJson.
    @JsonProperty("children")
    public List<LayoutElementJson> children;

    @JsonProperty("presets")
    public List<PresetJson> presets;

    @JsonProperty("actions")
    public List<Action> actions;

    @JsonProperty("description")
    public String description;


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
                "isRequired='" + isRequired + "'" +
                '}';
    }

    // Uses getClass rather than instanceof, so a subclass instance never equals a base instance.
    // Children and presets are compared element by element through List.equals, which recurses
    // into each child's equals.
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        LayoutElementJson that = (LayoutElementJson) o;
        return isRequired == that.isRequired &&
                Objects.equals(templateUid, that.templateUid) &&
                Objects.equals(type, that.type) &&
                Objects.equals(schema, that.schema) &&
                Objects.equals(valueName, that.valueName) &&
                Objects.equals(label, that.label) &&
                Objects.equals(labelI18n, that.labelI18n) &&
                Objects.equals(shortLabel, that.shortLabel) &&
                Objects.equals(shortLabelI18n, that.shortLabelI18n) &&
                Objects.equals(modifier, that.modifier) &&
                Objects.equals(children, that.children) &&
                Objects.equals(presets, that.presets) &&
                Objects.equals(format, that.format) &&
                Objects.equals(placeholderLabel, that.placeholderLabel) &&
                Objects.equals(placeholderLabelI18n, that.placeholderLabelI18n);
    }

    // Hashes exactly the fields equals compares, so changes to actions or description affect
    // neither.
    @Override
    public int hashCode() {
        return Objects.hash(templateUid, type, schema, valueName, label, labelI18n, shortLabel, shortLabelI18n, modifier, children, presets, format, placeholderLabel, placeholderLabelI18n, isRequired);
    }
}
