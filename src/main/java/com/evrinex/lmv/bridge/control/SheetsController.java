package com.evrinex.lmv.bridge.control;

import com.evrinex.lmv.bridge.model.JsCmd;
import com.evrinex.lmv.bridge.model.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SheetsController class, loads all sheets
 */
public class SheetsController extends Observer<SheetsController.SheetListener> {
    /**
     * The sheets listener interface.
     */
    public interface SheetListener {
        /**
         * Triggered when the sheets are ready.
         *
         * @param sheets2D an array with all 2D sheets.
         * @param sheets3D an array with all 3D sheets.
         */
        void onSheetsReady(JSONArray sheets2D, JSONArray sheets3D);

        /**
         * Triggered when a sheet is selected.
         * @param sheetObject the selected sheet.
         */
        void onSheetsSelected(JSONObject sheetObject);

        /**
         * Triggered if the sheet load has failed.
         */
        void loadSheetFailed();

        /**
         * Called when the viewer asks the host to switch sheets. The string is passed through from
         * changeSheetRequired unchanged.
         */
        void changeSheetRequired(String sheetId);
        /**
         * Called with a document urn and a direction string, both passed through from
         * changeDocumentRequired unchanged.
         */
        void changeDocumentRequired(String sheetId, String documentGuid);
        /**
         * Called when the viewer requests the full set of previous and next documents.
         */
        void prevNextDocumentsRequest();
    }

    /**
     * Method used to load a specific sheet in the viewer.
     *
     * @param sheetId the sheet id that will be loaded in the viewer.
     */
    public void loadSheetItem(String sheetId) {
        // The sheet id is forwarded unchecked. Success or failure is reported later, through
        // sheetSelected or loadSheetFailed.
        JsCmd.loadSheetItem(sheetId);
    }

    /**
     * Method used to load a particular document in the viewer, given a set of properties.
     *
     * @param documentUrn document urn id.
     * @param bucketUrn bucket urn id.
     * @param docType document type.
     * @param writesize write size.
     * @param extType extension x-type.
     * @param hashForSvf2 svf2 hash.
     * @param rootFileName root file name.
     * @param svf2Encoding svf2 encoding.
     * @param https https boolean flag.
     *
     */
    public void loadDocument(String documentUrn, String bucketUrn, String docType, String writesize, String extType, String hashForSvf2, int rootFileName, int svf2Encoding, int https) {
        // All nine values are forwarded unchanged and in the same order, so the argument order
        // must match JsCmd.loadDocument.
        JsCmd.loadDocument(documentUrn, bucketUrn, docType, writesize, extType, hashForSvf2, rootFileName, svf2Encoding, https);
    }

    /**
     * Method used to update loaded previous document in the viewer.
     *
     * @param documentUrn document urn id.
     * @param sheetId the selected sheet.
     *
     */
    public void updatePrevDocument(String documentUrn, String sheetId) {
        JsCmd.updatePrevDocument(documentUrn, sheetId);
    }

    /**
     * Method used to update loaded next document in the viewer.
     *
     * @param documentUrn document urn id.
     * @param sheetId the selected sheet.
     *
     */
    public void updateNextDocument(String documentUrn, String sheetId) {
        JsCmd.updateNextDocument(documentUrn, sheetId);
    }

    /**
     * Method used to unload the document currently loaded in the viewer.
     */
    public void unload() {
        // Only the unload command is sent. No cached sheet data is held here to reset.
        JsCmd.unload();
    }

    /**
     * This method is called by the viewer with all the available sheets.
     *
     * @param sheets available sheets in a Json array format.
     */
    public void putSheets(String sheets) {
        try {
            // Both the "sheets2D" and "sheets3D" arrays are required. If either is missing, the
            // call throws and no listener is notified.
            JSONObject sheetsJsonResponse = new JSONObject(sheets);
            JSONArray sheetsArray2D = sheetsJsonResponse.getJSONArray("sheets2D");
            JSONArray sheetsArray3D = sheetsJsonResponse.getJSONArray("sheets3D");

            // Every listener receives the same array instances, so a change made by one listener
            // is visible to the others.
            for(SheetListener observer: getObservers()) {
                observer.onSheetsReady(sheetsArray2D, sheetsArray3D);
            }
        } catch(JSONException e) {
            throw new IllegalArgumentException("Failed to parse sheets Json, error: " + e.getMessage());
        }
    }

    /**
     * This method is called by the viewer when a new sheet is selected, in real time.
     *
     * @param sheetToSelect the sheet which is selected/activated.
     */
    public void sheetSelected(String sheetToSelect) {
        try {
            // Input that is not a JSON object throws IllegalArgumentException to the caller,
            // unlike InteractionsController, which drops bad input silently.
            JSONObject selectedSheetObject = new JSONObject(sheetToSelect);
            for(SheetListener observer: getObservers()) {
                observer.onSheetsSelected(selectedSheetObject);
            }
        } catch(JSONException e) {
            throw new IllegalArgumentException("Failed to parse sheets Json, error: " + e.getMessage());
        }
    }

    /**
     * This method is getting triggered when loading a sheet has failed.
     */
    public void loadSheetFailed() {
        for (SheetListener observer : getObservers()) {
            observer.loadSheetFailed();
        }
    }

    /**
     * This method is getting triggered when viewer sheet changes.
     */
    public void changeSheetRequired(String nextOrPrevious) {
        // The direction string is forwarded unchanged, with no validation.
        for (SheetListener observer : getObservers()) {
            observer.changeSheetRequired(nextOrPrevious);
        }
    }

    /**
     * This method is getting triggered when viewer document changes.
     */
    public void changeDocumentRequired(String documentUrn, String nextOrPrevious) {
        // The urn and direction strings are forwarded unchanged, in the same order as received.
        for (SheetListener observer : getObservers()) {
            observer.changeDocumentRequired(documentUrn, nextOrPrevious);
        }
    }

    /**
     * This method is getting triggered when requesting full set of prev next document.
     */
    public void prevNextDocumentsRequest() {
        for (SheetListener observer : getObservers()) {
            observer.prevNextDocumentsRequest();
        }
    }
}
