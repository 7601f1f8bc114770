/*
 * Holds the value rows of one form, grouped by schema UID, and converts them between the PGF JSON
 * model, plain row lists and Room entities. Each static builder fills a HashMap from its source
 * and passes it to the private constructor. The instance then serves per-schema lists through
 * rows, gathers rows through allRows and allModifiedRows, and writes everything back into a
 * PgfJson with writeValues. rows and setValuesRow change the shared map in place, so a list
 * returned by rows stays the stored list until setValuesRow replaces it.
 */
package com.ixlebex.android.fieldreports;

import com.ixlebex.android.dmodel.PgfValuesRow;
import com.ixlebex.android.io.json.fieldreports.pgf.PgfJson;
import com.ixlebex.android.io.json.fieldreports.pgf.ValuesRowJson;
import com.ixlebex.android.io.json.fieldreports.pgf.ValuesSegmentJson;
import com.ixlebex.android.room.entities.PgfValuesRowEntity;
import com.ixlebex.android.views.pgf.PgfException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PgfValues {

    private final String formUid;
    private final float version;
    /**
     * Keyed by schema UID, never by alias; writeValues recovers the alias from the first row of
     * each list.
     */
    private final Map<String, List<PgfValuesRow>> schemaUidsToValueRows;

    private PgfValues(final String formUid,
                      final float version,
                      final Map<String, List<PgfValuesRow>> schemaUidsToValueRows) {
        this.formUid = formUid;
        this.version = version;
        this.schemaUidsToValueRows = schemaUidsToValueRows;
    }

    /**
     * Builds the instance from a parsed PGF file; a file without a values segment gives an empty
     * map but still keeps the file's form UID and version.
     */
    public static PgfValues fromPgf(String formFileUid,
                                    PgfJson pgfFile) throws PgfException {

        final Map<String, List<PgfValuesRow>> rowMap = new HashMap<>();

        if (pgfFile.values != null) {
            for (String schemaAlias : pgfFile.values.schemasAliasesOrUids()) {
                List<PgfValuesRow> rows = new ArrayList<>();
                // An alias missing from schemaAliasToUid is taken as a UID itself: with mapping
                // {"a" -> "u1"}, rows under "a" are stored at "u1", while rows under "u2" stay at
                // "u2".
                String schemaUid = pgfFile.schemaAliasToUid.get(schemaAlias);
                if (schemaUid == null) {
                    schemaUid = schemaAlias;
                }
                for (ValuesRowJson wireData : pgfFile.values.rows(schemaAlias)) {
                    // Each row records both the UID and the alias it was read under, which
                    // writeValues needs to rebuild the alias map.
                    rows.add(new PgfValuesRow(wireData, formFileUid, pgfFile.formUid, schemaUid, schemaAlias));
                }
                rowMap.put(schemaUid, rows);
            }
        }

        return new PgfValues(pgfFile.formUid, pgfFile.version, rowMap);
    }

    /**
     * Groups rows by schema UID in list order, taking the form UID from the first row; an empty
     * list gives a null form UID and an empty map.
     */
    public static PgfValues fromRows(List<PgfValuesRow> rows, float version) throws PgfException {
        Map<String, List<PgfValuesRow>> rowMap = new HashMap<>();
        String formUid = rows.isEmpty() ? null : rows.get(0).formUid();
        for (PgfValuesRow r : rows) {
            if (!rowMap.containsKey(r.schemaUid())) {
                // The form UID is compared only when a schema UID is first met, so later rows of
                // an already-seen schema are added without this comparison.
                if (!r.formUid().equals(formUid)) {
                    throw new PgfException("Form UID mismatch.");
                }
                rowMap.put(r.schemaUid(), new ArrayList<PgfValuesRow>());
            }
            rowMap.get(r.schemaUid()).add(r);
        }
        return new PgfValues(formUid, version, rowMap);
    }

    /**
     * Same grouping as fromRows, but each Room entity is wrapped in a new PgfValuesRow.
     */
    public static PgfValues fromRoomRows(List<PgfValuesRowEntity> rows, float version) throws PgfException {
        Map<String, List<PgfValuesRow>> rowMap = new HashMap<>();
        String formUid = rows.isEmpty() ? null : rows.get(0).getFormUid();
        for (PgfValuesRowEntity r : rows) {
            if (!rowMap.containsKey(r.getSchemaUid())) {
                if (!r.getFormUid().equals(formUid)) {
                    throw new PgfException("Form UID mismatch.");
                }
                rowMap.put(r.getSchemaUid(), new ArrayList<PgfValuesRow>());
            }
            rowMap.get(r.getSchemaUid()).add(new PgfValuesRow(r));
        }
        return new PgfValues(formUid, version, rowMap);
    }

    /**
     * Returns the stored list itself, creating and storing an empty one for an unknown schema, so
     * rows a caller adds to it are kept.
     */
    public List<PgfValuesRow> rows(String schemaUid) {
        if (!schemaUidsToValueRows.containsKey(schemaUid)) {
            schemaUidsToValueRows.put(schemaUid, new ArrayList<PgfValuesRow>());
        }
        return schemaUidsToValueRows.get(schemaUid);
    }

    /**
     * Collects rows whose isModified flag is set, across all schemas; the order follows HashMap
     * iteration, not insertion.
     */
    public List<PgfValuesRow> allModifiedRows() {
        List<PgfValuesRow> ret = new ArrayList<>();
        for (Map.Entry<String, List<PgfValuesRow>> e : schemaUidsToValueRows.entrySet()) {
            for (PgfValuesRow row : e.getValue()) {
                if (row.isModified()) {
                    ret.add(row);
                }
            }
        }
        return ret;
    }

    public List<PgfValuesRow> allRows() {
        List<PgfValuesRow> ret = new ArrayList<>();
        for (Map.Entry<String, List<PgfValuesRow>> e : schemaUidsToValueRows.entrySet()) {
            ret.addAll(e.getValue());
        }
        return ret;
    }

    /**
     * True when there are no schemas or every schema's list is empty, so keys left behind by
     * rows() alone do not count as content.
     */
    public boolean isEmpty() {
        if (schemaUidsToValueRows.isEmpty()) return true;
        for (Map.Entry<String, List<PgfValuesRow>> e : schemaUidsToValueRows.entrySet()) {
            if (!e.getValue().isEmpty()) {
                return false;
            }
        }
        return true;

    }

    public float getVersion() {
        return version;
    }

    /**
     * Replaces the whole list for the row's schema UID with a one-element list; earlier rows of
     * that schema are dropped, and lists returned by rows() before this call are no longer the
     * stored ones.
     */
    public void setValuesRow(PgfValuesRow row) {
        String schemaKey = row.schemaUid();
        List<PgfValuesRow> rowArray = new ArrayList<>();
        rowArray.add(row);
        schemaUidsToValueRows.put(schemaKey, rowArray);
    }

    /**
     * Fills the given PgfJson in place and returns it: an existing form UID and alias map are
     * kept, while values and version are always overwritten.
     */
    public PgfJson writeValues(PgfJson originalPgf) throws PgfException, IOException {
        // create a pgf file if none was given
        if (originalPgf == null) {
            originalPgf = new PgfJson();
        }
        if (originalPgf.formUid == null) {
            originalPgf.formUid = formUid;
        }
        if (originalPgf.schemaAliasToUid == null) {
            originalPgf.schemaAliasToUid = new HashMap<>();
        }
        Map<String, List<ValuesRowJson>> rows = new HashMap<>();

        for (String schemaUid : schemaUidsToValueRows.keySet()) {
            // Empty lists are skipped, which keeps the get(0) below from failing; they leave no
            // alias entry.
            if (!schemaUidsToValueRows.get(schemaUid).isEmpty()) {
                List<ValuesRowJson> wireRows = new ArrayList<>();
                for (PgfValuesRow row : schemaUidsToValueRows.get(schemaUid)) {
                    // Compared with the file's form UID, which may be the one copied from this
                    // instance above.
                    if (!row.formUid().equals(originalPgf.formUid)) {
                        throw new PgfException("Form UID mismatch");
                    }
                    wireRows.add(row.cloneWireData());
                }
                String schemaAlias = schemaUidsToValueRows.get(schemaUid).get(0).schemaAlias();
                // An alias already bound to another UID aborts the write, e.g. the file maps "a"
                // -> "u1" while these rows give alias "a" for "u2".
                if (originalPgf.schemaAliasToUid.containsKey(schemaAlias) && !originalPgf.schemaAliasToUid.get(schemaAlias).equals(schemaUid)) {
                    throw new PgfException("Schema uid clash for alias: " + schemaAlias);
                }
                originalPgf.schemaAliasToUid.put(schemaAlias, schemaUid);
                rows.put(schemaAlias, wireRows);
            }
        }

        originalPgf.values = ValuesSegmentJson.fromMap(rows);
        originalPgf.version = version;
        return originalPgf;
    }


    @Override
    public String toString() {
        return "PgfValues{" +
                "formUid='" + formUid + '\'' +
                ", version=" + version +
                ", schemaUidsToValueRows=" + schemaUidsToValueRows +
                '}';
    }

}
