/*
 * Holds one row of form values: a uid, a rank, a deleted flag and a map from value name to value.
 * Jackson builds rows through fromMap, which pulls the three fixed keys out of the flat JSON
 * object and stores the rest in the map, turning cleared values into null. The nested Serializer
 * writes them back as one flat object, fixed keys first, then each map entry. Code that creates
 * rows locally uses newInstance, then setValue, removeValue and value.
 */
package com.ixlebex.android.io.json.fieldreports.pgf;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonSerialize(using = ValuesRowJson.Serializer.class)
public class ValuesRowJson {

    /**
     * A HashMap, so the order of serialized entries is not fixed; values may be null.
     */
    private final Map<String, Object> valuesMap = new HashMap<>();
    private String uid;
    private long rank = 0;
    private boolean isDeleted;
    /**
     * A single space; for text_val and number_val, fromMap stores it as null.
     */
    public static final String IMPOSSIBLE_STRING_VALUE = " ";
    /**
     * Null map values are written as JSON null, so a cleared value is sent explicitly rather than
     * left out.
     */
    static class Serializer extends StdSerializer<ValuesRowJson> {

        protected Serializer() {
            super(ValuesRowJson.class);
        }

        @Override
        public void serialize(final ValuesRowJson row,
                              final JsonGenerator jgen,
                              final SerializerProvider provider)
                throws IOException {
            jgen.writeStartObject();
            jgen.writeStringField("uid", row.uid);
            jgen.writeNumberField("rank", row.rank);
            jgen.writeBooleanField("deleted", row.isDeleted);
            for (Map.Entry<String, Object> entry: row.valuesMap.entrySet()) {
                jgen.writeObjectField(entry.getKey(), entry.getValue());
            }
            jgen.writeEndObject();
        }
    }

    private ValuesRowJson() {}

    public static ValuesRowJson newInstance(final String uid, final long rank) {
        ValuesRowJson instance = new ValuesRowJson();
        instance.uid = uid;
        instance.rank = rank;
        instance.isDeleted = false;
        return instance;
    }

    @SuppressWarnings("unchecked")
    @JsonCreator
    public static ValuesRowJson fromMap(final Map<String, Object> map) {
        ValuesRowJson instance = null;
        try {
            instance = new ValuesRowJson();
            // Entries with null values are skipped entirely, so {"text_val": null} leaves text_val
            // absent from the map rather than stored as null.
            for (final Map.Entry<String, Object> entry: map.entrySet()) {
                if (entry.getValue() != null) {
                    switch (entry.getKey()) {
                        case "uid":
                            instance.uid = String.valueOf(entry.getValue());
                            break;
                        case "rank":
                            // Any JSON number is accepted, so 3.0 becomes 3; a non-number throws
                            // ClassCastException, which is rewrapped below.
                            instance.rank = ((Number) entry.getValue()).longValue();
                            break;
                        case "deleted":
                            instance.isDeleted = (boolean) entry.getValue();
                            break;
                        default:
                            // Cleared values and the placeholder string are stored as null
                            if (canSendNullToClear(entry) || ((entry.getKey().equals("text_val") || entry.getKey().equals("number_val")) && entry.getValue().equals(IMPOSSIBLE_STRING_VALUE))){
                                instance.valuesMap.put(entry.getKey(), null);
                            }else{
                                instance.valuesMap.put(entry.getKey(), entry.getValue());
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
            throw new IllegalArgumentException(e);
        }

        return instance;
    }

    /**
     * True only for the listed value names whose value is an empty String; an empty string under
     * any other name, or a value that is not a string, is kept.
     */
    private static boolean canSendNullToClear(Map.Entry<String, Object> entry) {
        return (entry.getKey().equals("choice_val") || entry.getKey().equals("trade") ||
                entry.getKey().equals("description") || entry.getKey().equals("quantity") ||
                entry.getKey().equals("unit") || entry.getKey().equals("timespan") ||
                entry.getKey().equals("ot_timespan") || entry.getKey().equals("headcount") ||
                entry.getKey().equals("item") || entry.getKey().equals("svg_val") ||
                entry.getKey().equals("name") || entry.getKey().equals("company_id") ||
                entry.getKey().equals("name") || entry.getKey().equals("role_id") ||
                entry.getKey().equals("role_name") || entry.getKey().equals("date_val")) && (entry.getValue() instanceof String && ((String) entry.getValue()).isEmpty());
    }

    public Object value(final String valueName) {
        return valuesMap.get(valueName);
    }

    public String uid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Boxes the primitive rank, so it never returns null.
     */
    public Long rank() {
        return rank;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException.
     */
    public void setRank(Long rank) { this.rank = rank; }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    /**
     * Returns the map's live key view, so removing a name from it removes the value too.
     */
    public Set<String> valueNames() {
        return this.valuesMap.keySet();
    }

    /**
     * Returns the previous value, which is null both when the name was absent and when it held
     * null.
     */
    public Object setValue(String valueName, Object value) {
        Object oldValue = this.valuesMap.get(valueName);

        this.valuesMap.put(valueName, value);

        return oldValue;
    }

    public void removeValue(String valueName) {
        this.valuesMap.remove(valueName);
    }

    @Override
    public String toString() {
        return "ValuesRowJson{" +
                "valuesMap=" + valuesMap +
                ", uid='" + uid + '\'' +
                ", rank=" + rank +
                ", isDeleted=" + isDeleted +
                '}';
    }
}
