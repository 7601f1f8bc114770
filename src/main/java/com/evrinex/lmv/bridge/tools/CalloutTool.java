package com.evrinex.lmv.bridge.tools;

import com.evrinex.lmv.bridge.model.JsCmd;
import com.evrinex.lmv.bridge.model.Observer;

/**
 * Callout Tool
 */
public class CalloutTool extends Observer<CalloutTool.CalloutListener> {
    /**
     * Callout's listener
     */
    public interface CalloutListener {
        /**
         * Callback called when callout is ready.
         */
        void onCalloutToolLoaded();

        /**
         * Called when a link is selected.
         *
         * @param shortName - shortName for link.
         * @param extension - extension for link.
         * @param version   - version for link.
         * @param linkId    - the link id.
         */
        void onCalloutLinkSelected(String shortName, String extension, String version, String linkId);
    }

    /**
     * Outgoing methods pass their strings to JsCmd unchanged; incoming web events are passed on to
     * every observer.
     */
    public CalloutTool() {

    }

    /**
     * Method to create a new callout.
     *
     * @param calloutData - data for the callout.
     */
    public void createCallout(String calloutData) {
        // calloutData is passed as-is, so its format is whatever the web side expects.
        JsCmd.createCallout(calloutData);
    }

    /**
     * Method to request the document list.
     *
     * @param calloutData - data for the request.
     */
    public void requestDocumentList(String calloutData) {
        // The request text is forwarded unchanged; nothing here reads or checks it.
        JsCmd.requestDocumentList(calloutData);
    }

    /**
     * Method to open a callout link.
     *
     * @param LinkData - link data to open.
     */
    public void openCalloutLinkToDocument(String LinkData) {
        JsCmd.openCalloutLinkToDocument(LinkData);
    }

    /**
     * Method to request callout link data.
     *
     * @param LinkId - link id to request data.
     */
    public void requestCalloutLinkData(String LinkId) {
        JsCmd.requestCalloutLinkData(LinkId);
    }

    /**
     * Method to initialize Callout links.
     */
    public void initializeCalloutlinks() {
        JsCmd.initializeCalloutlinks();
    }

    /**
     * Method to show all callouts.
     */
    public void showCallouts() {
        JsCmd.showCallouts();
    }

    /**
     * Method for hide all callouts.
     */
    public void hideCallouts() {
        JsCmd.hideCallouts();
    }

    /**
     * Method to remove a callout given id.
     *
     * @param id - id for a callout.
     */
    public void removeCalloutById(String id) {
        JsCmd.removeCalloutById(id);
    }

    /**
     * Method to remove all callouts.
     */
    public void removeAllCallouts() {
        JsCmd.removeAllCallouts();
    }

    /**
     * Callback called from web for handling onCalloutToolLoaded events.
     */
    public void onCalloutToolLoaded() {
        // Every registered observer is notified in the order getObservers() returns them.
        for (CalloutListener calloutListener : getObservers()) {
            calloutListener.onCalloutToolLoaded();
        }
    }

    /**
     * Callback called from web for handling onCalloutLinkSelected events.
     *
     * @param shortName - shortName for link.
     * @param extension - extension for link.
     * @param version - version for link.
     * @param linkId - the link id.
     */
    public void onCalloutLinkSelected(String shortName, String extension, String version, String linkId) {
        // The arguments reach listeners unchanged; nothing here checks them for null.
        for (CalloutListener calloutListener : getObservers()) {
            calloutListener.onCalloutLinkSelected(shortName, extension, version, linkId);
        }
    }
}
