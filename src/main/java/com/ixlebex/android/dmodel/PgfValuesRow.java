/*
 * Maps one row of form values between three shapes: a JSON row object, a Room entity, and SQLite
 * rows read and written through ContentValues and Cursor. An ordered map from known value names to
 * value types drives both the column list and the conversion in each direction. Value names
 * outside that map have no column, so the whole JSON row is also stored as text, and on read that
 * text is preferred once its known values agree with the columns. An isModified flag records
 * unsaved edits: changed values, deletion and copies set it, and markAsSaved clears it.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixlebex.android.core.ListOfStringTypeConverter;
import com.ixlebex.android.dmodel.mapper.FluentContentValues;
import com.ixlebex.android.io.json.JsonHelper;
import com.ixlebex.android.io.json.fieldreports.pgf.ValuesRowJson;
import com.ixlebex.android.room.entities.PgfValuesRowEntity;
import com.ixlebex.android.views.pgf.PgfException;
import com.ixlebex.android.views.pgf.PgfUnsupportedValueNameException;
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.FieldValueType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import timber.log.Timber;

public class PgfValuesRow implements PGDB.Data<PgfValuesRow> {
    public static final String TABLE = "pg_form_values";
    public static final Uri CONTENT_URI = ProviderTable.PGF_VALUES.getContentUri();
    /**
     * Shared row built by the private constructor: no ids, a JSON row with null uid and rank 0.
     */
    public static final PgfValuesRow EMPTY = new PgfValuesRow();

    /**
     * Must stay declared above COLUMNS, because static initializers run in textual order and
     * createColumnsList reads this map; swapping them would throw a NullPointerException during
     * class initialization.
     */
    private static final LinkedHashMap<String, FieldValueType> DYNAMIC_VALUE_TYPES = createDynamicValueTypes();
    public static final String[] COLUMNS = createColumnsList();

    /**
     * Insertion order fixes the order of these columns after the eight fixed ones. Each entry's
     * type chooses the conversion used in toContentValues and fromCursorColumns, so a new value
     * name needs only an entry here plus a matching column and entity field.
     */
    private static LinkedHashMap<String, FieldValueType> createDynamicValueTypes() {
        LinkedHashMap<String, FieldValueType> dynamicValues = new LinkedHashMap<>();

        dynamicValues.put("trade", FieldValueType.TEXT);
        dynamicValues.put("company_id", FieldValueType.TEXT);
        dynamicValues.put("role_id", FieldValueType.TEXT);
        // DECIMAL_HOUR is handled exactly like INT in both directions, so these values are stored
        // as long integers.
        dynamicValues.put("timespan", FieldValueType.DECIMAL_HOUR);
        dynamicValues.put("ot_timespan", FieldValueType.DECIMAL_HOUR);
        dynamicValues.put("checked", FieldValueType.TEXT);
        dynamicValues.put("description", FieldValueType.TEXT);
        dynamicValues.put("headcount", FieldValueType.INT);
        dynamicValues.put("item", FieldValueType.TEXT);
        dynamicValues.put("name", FieldValueType.TEXT);
        dynamicValues.put("notes", FieldValueType.TEXT);
        dynamicValues.put("quantity", FieldValueType.FLOAT);
        dynamicValues.put("unit", FieldValueType.TEXT);
        dynamicValues.put("text_val", FieldValueType.TEXT);
        dynamicValues.put("number_val", FieldValueType.FLOAT);
        dynamicValues.put("array_val", FieldValueType.TEXT_ARRAY);
        dynamicValues.put("choice_val", FieldValueType.TEXT);
        dynamicValues.put("toggle_val", FieldValueType.INT);
        dynamicValues.put("date_val", FieldValueType.TEXT);
        dynamicValues.put("svg_val", FieldValueType.TEXT);
        dynamicValues.put("updated_at", FieldValueType.INT);

        return dynamicValues;
    }

    /**
     * Eight fixed columns followed by the 21 dynamic names give 29 column names in all.
     */
    private static String[] createColumnsList() {
        List<String> columns = new ArrayList<>();
        columns.add("uid");
        columns.add("project_uid");
        columns.add("form_uid");
        columns.add("schema_uid");
        columns.add("schema_alias");
        columns.add("deleted");
        columns.add("rank");
        columns.add("partially_saved_pg_form_row");
        columns.addAll(DYNAMIC_VALUE_TYPES.keySet());
        return columns.toArray(new String[0]);
    }

    /**
     * The nullable fields are null only in EMPTY; the validating constructor rejects null for each
     * of them.
     */
    @Nullable
    private String formUid;
    @Nullable
    private final ValuesRowJson valuesRowJson;
    @Nullable
    private final String projectUid;
    @Nullable
    private final String schemaUid;
    @Nullable
    private final String schemaAlias;
    /**
     * Starts false, so a row built from stored data counts as unchanged until an edit or
     * markAsModified.
     */
    private boolean isModified;

    private PgfValuesRow() {
        valuesRowJson = ValuesRowJson.newInstance(null, 0);
        projectUid = null;
        formUid = null;
        schemaUid = null;
        schemaAlias = null;
    }

    /**
     * Every argument must be non-null. The message names each null argument in order, e.g. null
     * formUid and schemaUid give "...ctor: formUid, schemaUid, " with the trailing separator.
     */
    public PgfValuesRow(ValuesRowJson valuesRowJson, String projectUid, String formUid,
                        String schemaUid, String schemaAlias)
            throws PgfException {
        if(valuesRowJson == null || projectUid == null || formUid == null || schemaUid == null || schemaAlias == null) {
            StringBuilder builder = new StringBuilder("Null args provided for PgfValuesRow ctor: ");
            addNullValue(builder, valuesRowJson, "valuesRowJson");
            addNullValue(builder, projectUid, "projectUid");
            addNullValue(builder, formUid, "formUid");
            addNullValue(builder, schemaUid, "schemaUid");
            addNullValue(builder, schemaAlias, "schemaAlias");
            throw new PgfException(builder.toString());
        }

        this.valuesRowJson = valuesRowJson;
        this.formUid = formUid;
        this.projectUid = projectUid;
        this.schemaUid = schemaUid;
        this.schemaAlias = schemaAlias;
    }

    /**
     * Unlike the other public constructor, this one does no null checks on the entity's ids.
     */
    public PgfValuesRow(PgfValuesRowEntity entity) {
        this.formUid = entity.getFormUid();
        this.valuesRowJson = fromRowEntity(entity);
        this.projectUid = entity.getProjectUid();
        this.schemaUid = entity.getSchemaUid();
        this.schemaAlias = entity.getSchemaAlias();
    }

    private static void addNullValue(StringBuilder messageBuilder, Object value, String name) {
        if(value == null) {
            messageBuilder
                    .append(name)
                    .append(", ");
        }
    }

    /**
     * Deep copy by a JSON write and read, so edits to the copy never reach this row's values. The
     * copy gets the new row uid and form uid but keeps project and schema ids, and is flagged
     * modified because it has not been stored yet.
     */
    public PgfValuesRow copy(ObjectMapper mapper, String formUid, String rowUid)
            throws IOException, PgfException {
        ValuesRowJson copiedValuesRowJson = mapper.readValue(mapper.writeValueAsString(valuesRowJson), ValuesRowJson.class);
        copiedValuesRowJson.setUid(rowUid);
        PgfValuesRow newValuesRow = new PgfValuesRow(copiedValuesRowJson, projectUid, formUid, schemaUid, schemaAlias);
        newValuesRow.markAsModified();
        return newValuesRow;
    }

    /**
     * Same write-and-read deep copy, using the shared mapper and keeping the uid.
     */
    public ValuesRowJson cloneWireData() throws IOException {
        return JsonHelper.getMapper().readValue(JsonHelper.getMapper().writeValueAsString(valuesRowJson), ValuesRowJson.class);
    }

    @Override
    public String getTableName() {
        return TABLE;
    }

    /**
     * Writes the fixed columns, then each present value under its type's conversion. On any
     * exception, such as a failed cast, the error is logged and null is returned instead of a
     * partial row.
     */
    @Override
    public ContentValues toContentValues() {
        try {
            FluentContentValues fluentContentValues = new FluentContentValues()
                    .put("uid", valuesRowJson.uid())
                    .put("project_uid", projectUid)
                    .put("form_uid", formUid)
                    .put("schema_uid", schemaUid)
                    .put("schema_alias", schemaAlias)
                    .put("rank", valuesRowJson.rank())
                    .put("deleted", isDeleted() ? 1 : 0);

            // Example: a row holding "trade" and "foo" writes trade to its column, and since "foo"
            // has no column the whole JSON row, trade included, goes into
            // partially_saved_pg_form_row.
            boolean wasPartiallySaved = false;
            for(String valueName : valuesRowJson.valueNames()) {
                if(!DYNAMIC_VALUE_TYPES.containsKey(valueName)) {
                    wasPartiallySaved = true;
                    continue;
                }
                switch (DYNAMIC_VALUE_TYPES.get(valueName)) {
                    case INT:
                    case DECIMAL_HOUR:
                        // toLong returns null for any String, so a text value "8" under an INT
                        // name is written as a NULL column.
                        fluentContentValues.put(valueName, toLong(valuesRowJson.value(valueName)));
                        break;
                    case FLOAT:
                        fluentContentValues.put(valueName, toDouble(valuesRowJson.value(valueName)));
                        break;
                    case TEXT:
                        // A non-String value here throws ClassCastException, which the outer catch
                        // turns into a null result.
                        fluentContentValues.put(valueName, (String) valuesRowJson.value(valueName));
                        break;
                    case TEXT_ARRAY:
                        // The list is encoded into a single string column by the converter;
                        // fromCursorColumns restores it with restoreList.
                        fluentContentValues.put(valueName, ListOfStringTypeConverter.saveList((List<String>) valuesRowJson.value(valueName)));
                        break;
                    default:
                        Timber.e(new PgfException("DYNAMIC_VALUE_TYPES contains a type that is not checked in fromCursor. " +
                                "name: " + valueName + ", type: " + DYNAMIC_VALUE_TYPES.get(valueName)));
                }
            }

            if(wasPartiallySaved) {
                fluentContentValues.put("partially_saved_pg_form_row", JsonHelper.getMapper().writeValueAsString(valuesRowJson));
            }
            return fluentContentValues.contentValues();
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    @Override
    public String getPrimaryKey() {
        return "uid";
    }

    @Override
    public String getMatchValue() {
        return valuesRowJson.uid();
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Nullable
    @Override
    public PgfValuesRow fromCursor(Cursor cursor) {
        // Columns are read first; the stored JSON is used only if it parses and agrees with them,
        // otherwise the column version wins and the error is logged. Null form, schema or project
        // columns make the constructor throw, so null is returned.
        ValuesRowJson fromColumns = fromCursorColumns(cursor);
        ValuesRowJson fromPartiallySavedRow;
        String partialRow = cursor.getString(cursor.getColumnIndex("partially_saved_pg_form_row"));
        if(partialRow != null) {
            try {
                fromPartiallySavedRow =
                        JsonHelper.getMapper().readValue(partialRow, ValuesRowJson.class);
                verifyReparsing(fromColumns, fromPartiallySavedRow);
            } catch (IOException | PgfException e) {
                Timber.e(e);
                fromPartiallySavedRow = fromColumns;
            }
        } else {
            fromPartiallySavedRow = fromColumns;
        }

        String formUid = cursor.getString(cursor.getColumnIndex("form_uid"));
        String schemaUid = cursor.getString(cursor.getColumnIndex("schema_uid"));
        String schemaAlias = cursor.getString(cursor.getColumnIndex("schema_alias"));
        String projectUid = cursor.getString(cursor.getColumnIndex("project_uid"));
        try {
            return new PgfValuesRow(fromPartiallySavedRow, projectUid, formUid, schemaUid, schemaAlias);
        } catch (PgfException e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Metadata must match exactly. Only value names that are non-null in the column version are
     * compared, so extra names in the JSON, the reason it was saved, are allowed. Values are
     * compared as strings, so Long 5 and Integer 5 match while Double 5.0 and Long 5 do not ("5.0"
     * vs "5").
     */
    private void verifyReparsing(ValuesRowJson originalJson, ValuesRowJson reparsedJson)
            throws PgfException {
        if(originalJson == null && reparsedJson == null) {
            return;
        }
        if(originalJson == null || reparsedJson == null) {
            throw new PgfException(String.format("Reparsing verification failed as either was null. originalJson: %s, reparsedJson: %s", originalJson, reparsedJson));
        }

        if(!originalJson.uid().equals(reparsedJson.uid()) ||
           !originalJson.rank().equals(reparsedJson.rank()) ||
           (originalJson.isDeleted() != reparsedJson.isDeleted())) {
            throw new PgfException("Reparsing verification failed on meta-data mismatch.");
        }

        for(String valueName : DYNAMIC_VALUE_TYPES.keySet()) {
            final Object originalValue = originalJson.value(valueName);
            if(originalValue == null) {
                continue;
            }
            if(!String.valueOf(originalValue).equals(String.valueOf(reparsedJson.value(valueName)))) {
                throw new PgfException(String.format("Reparsing verification failed on data mismatch. valueName: %s, original value: %s, reparsed value: %s", valueName, originalValue, reparsedJson.value(valueName)));
            }
        }
    }

    /**
     * Builds the row from typed columns: rank as long, deleted as any non-zero int. Every dynamic
     * name is set, with SQL NULL becoming null.
     */
    private ValuesRowJson fromCursorColumns(Cursor cursor) {
        ValuesRowJson valuesRowJson =
                ValuesRowJson.newInstance(cursor.getString(cursor.getColumnIndex("uid")), cursor.getLong(cursor.getColumnIndex("rank")));
        valuesRowJson.setDeleted(cursor.getInt(cursor.getColumnIndex("deleted")) != 0);

        for (String dynamicValueName : DYNAMIC_VALUE_TYPES.keySet()) {
            switch (DYNAMIC_VALUE_TYPES.get(dynamicValueName)) {
                case INT:
                case DECIMAL_HOUR:
                    // getLong and getDouble check isNull first, so an empty column stays null
                    // instead of whatever Cursor returns for NULL.
                    valuesRowJson.setValue(dynamicValueName, getLong(cursor, dynamicValueName));
                    break;
                case FLOAT:
                    valuesRowJson.setValue(dynamicValueName, getDouble(cursor, dynamicValueName));
                    break;
                case TEXT:
                    valuesRowJson.setValue(dynamicValueName, cursor.getString(cursor.getColumnIndex(dynamicValueName)));
                    break;
                case TEXT_ARRAY:
                    valuesRowJson.setValue(dynamicValueName, ListOfStringTypeConverter.restoreList(cursor.getString(cursor.getColumnIndex(dynamicValueName))));
                    break;
                default:
                    Timber.e(new PgfException("DYNAMIC_VALUE_TYPES contains a type that is not checked in fromCursor. " +
                                                "name: " + dynamicValueName + ", type: " + DYNAMIC_VALUE_TYPES.get(dynamicValueName)));
            }
        }

        return valuesRowJson;
    }

    /**
     * Sets every name in DYNAMIC_VALUE_TYPES from the matching entity getter; the entity path
     * never reads the saved JSON text, so values without columns are not restored here.
     */
    private ValuesRowJson fromRowEntity(PgfValuesRowEntity entity) {
        ValuesRowJson valuesRowJson =
                ValuesRowJson.newInstance(entity.getUid(), entity.getRank().intValue());
        valuesRowJson.setDeleted(entity.getDeleted());
        valuesRowJson.setValue("trade", entity.getTrade());
        valuesRowJson.setValue("company_id", entity.getCompany_id());
        valuesRowJson.setValue("role_id", entity.getRole_id());
        valuesRowJson.setValue("timespan", entity.getTimespan());
        valuesRowJson.setValue("ot_timespan", entity.getOt_timespan());
        valuesRowJson.setValue("checked", entity.getChecked());
        valuesRowJson.setValue("description", entity.getDescription());
        valuesRowJson.setValue("headcount", entity.getHeadcount());
        valuesRowJson.setValue("item", entity.getItem());
        valuesRowJson.setValue("name", entity.getName());
        valuesRowJson.setValue("notes", entity.getNotes());
        valuesRowJson.setValue("quantity", entity.getQuantity());
        valuesRowJson.setValue("unit", entity.getUnit());
        valuesRowJson.setValue("number_val", entity.getNumericValue());
        valuesRowJson.setValue("text_val", entity.getTextValue());
        valuesRowJson.setValue("array_val", entity.getArrayValue());
        valuesRowJson.setValue("choice_val", entity.getChoiceValue());
        valuesRowJson.setValue("toggle_val", entity.getToggleValue());
        valuesRowJson.setValue("date_val", entity.getDateValue());
        valuesRowJson.setValue("svg_val", entity.getSvgValue());
        valuesRowJson.setValue("updated_at", entity.getUpdatedAt());

        return valuesRowJson;
    }

    private Long getLong(Cursor cursor, String dynamicValueName) {
        int index = cursor.getColumnIndex(dynamicValueName);
        if (cursor.isNull(index)) {
            return null;
        }
        return cursor.getLong(index);
    }

    private Double getDouble(Cursor cursor, String dynamicValueName) {
        int index = cursor.getColumnIndex(dynamicValueName);
        if(cursor.isNull(index)) {
            return null;
        }

        return cursor.getDouble(index);
    }

    /**
     * Non-String values are parsed from their text form: Integer 8 gives "8" and then 8L, while
     * Double 1.5 gives "1.5", which fails to parse, is logged, and yields null.
     */
    private Long toLong(Object value) {
        if(value == null || value instanceof String) {
            return null;
        }

        try {
            return Long.parseLong(String.valueOf(value));
        } catch (Exception e) {
            Timber.e(e);
        }

        return null;
    }

    /**
     * Same rule as toLong: Strings give null and other values parse from text, e.g. Long 3 gives
     * 3.0.
     */
    private Double toDouble(Object value) {
        if(value == null || value instanceof String) {
            return null;
        }

        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (Exception e) {
            Timber.e(e);
        }

        return null;
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    public String uid() {
        return valuesRowJson.uid();
    }

    public ValuesRowJson valuesRowJson() {
        return valuesRowJson;
    }

    public String schemaAlias() {
        return schemaAlias;
    }

    public String projectUid() {
        return projectUid;
    }

    public String schemaUid() {
        return schemaUid;
    }

    public String formUid() {
        return formUid;
    }

    public boolean isModified() {
        return isModified;
    }

    public Object value(String valueName) {
        return valuesRowJson.value(valueName);
    }

    /**
     * Returns null for any name not in the map.
     */
    public FieldValueType valueType(String valueName) {
        return DYNAMIC_VALUE_TYPES.get(valueName);
    }

    /**
     * Throws for null and for any name without a column.
     */
    public void verifySupportedValueName(String key) throws PgfUnsupportedValueNameException {
        if(key == null || !DYNAMIC_VALUE_TYPES.containsKey(key)) {
            throw new PgfUnsupportedValueNameException(key);
        }
    }

    /**
     * The flag is set only on a real change by Objects.equals, e.g. setting notes to an equal
     * string leaves it unchanged; this method never clears it.
     */
    public void setValue(String valueName, @Nullable Object value) {
        Object oldValue = valuesRowJson.setValue(valueName, value);
        if(!Objects.equals(value, oldValue)) {
            isModified = true;
        }
    }

    /**
     * Convenience method to perform a set of updates at once rather than calling
     * setValue multiple times.
     */
    public void setSignatureAndNameValues(Object signatureValue, Object contributorValue) {
        // Skips the equality check that setValue makes, so the row is flagged modified even if
        // both values were already equal.
        valuesRowJson.setValue("svg_val", signatureValue);
        valuesRowJson.setValue("name", contributorValue);
        isModified = true;
    }

    /**
     * Clears the signature, contributor name, updated_at and notes; the flag is set through
     * setSignatureAndNameValues.
     */
    public void setSignatureValuesNull() {
        setSignatureAndNameValues(null, null);
        valuesRowJson.setValue("updated_at", null);
        valuesRowJson.setValue("notes", null);
    }

    @NonNull
    public Set<String> valueNames() {
        return valuesRowJson.valueNames();
    }

    public long rank() {
        return valuesRowJson.rank();
    }

    public boolean isDeleted() {
        return valuesRowJson.isDeleted();
    }

    /**
     * The flag changes only on the step from not deleted to deleted; deleting twice adds nothing.
     */
    public void markAsDeleted() {
        if(!isDeleted()) {
            isModified = true;
        }
        valuesRowJson.setDeleted(true);
    }

    /**
     * Resets the flag only; it writes nothing itself.
     */
    public void markAsSaved() {
        this.isModified = false;
    }

    public void markAsModified() {
        this.isModified = true;
    }

    /**
     * Includes the full JSON row, so every value appears in the text.
     */
    @Override
    public String toString() {
        return "PgfValuesRow{" +
                "isModified=" + isModified +
                ", formUid='" + formUid + '\'' +
                ", valuesRowJson=" + valuesRowJson +
                ", projectUid='" + projectUid + '\'' +
                ", schemaUid='" + schemaUid + '\'' +
                ", schemaAlias='" + schemaAlias + '\'' +
                '}';
    }
}
