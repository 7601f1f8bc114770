package com.evrinex.lmv.bridge.control;

import com.evrinex.lmv.bridge.model.JsCmd;
import com.evrinex.lmv.bridge.model.Observer;
import com.evrinex.lmv.bridge.tools.MeasureTool;

import java.util.HashMap;

/**
 * PropertiesController class, manages all properties loading and creation of a particular model loaded.
 */
public class PropertiesController extends Observer<PropertiesController.PropertiesListener> {
    /**
     * the properties listener interface.
     */
    public interface PropertiesListener {
        /**
         * triggered when the requested properties are retrieved.
         *
         * @param properties the properties belonging to the loaded model.
         * @param status the status of the properties operation.
         */
        void onPropertiesReady(HashMap<String, String> properties, RetrieveStatus status);
    }

    /**
     * the status of the what happened with the properties operations.
     */
    public enum RetrieveStatus
    {
        /**
         * status returned when the user didn't requests anything.
         */
        NOT_REQUESTED,
        /**
         * status returned when there is something going on the retrieving properties.
         */
        WORKING,
        /**
         * status returned when the properties were retrieve successfully.
         */
        SUCCESS,
        /**
         * status returned when retrieving the properties has failed.
         */
        FAILED,
        /**
         * status returned when the requested properties doesn't contains any data.
         */
        EMPTY }

    private RetrieveStatus retrieveStatus = RetrieveStatus.NOT_REQUESTED;
    private HashMap<String, String> mProperties = new HashMap<>();

    /**
     * Getter which returns the properties from the loaded model.
     *
     * @return the loaded properties in a map.
     */
    public HashMap<String, String> getProperties() {
        // This returns the same map instance held here, so changes made by the caller show up in
        // later notifications.
        return mProperties;
    }

    /**
     * Method used to collect all model properties upfront, instead of on-object properties query.
     */
    public void populateProperties() {
        JsCmd.getAllProperties();
        // The status only records that a request was sent. The outcome comes later, through
        // populateFinished.
        retrieveStatus = RetrieveStatus.WORKING;
    }

    /**
     * Method used to retrieve a particular object properties.
     *
     * @param id the object id.
     */
    public void getObjectProperties(int id) {
        JsCmd.getObjectProperties(id);
        retrieveStatus = RetrieveStatus.WORKING;
    }

    /**
     * Method used to set model unit of display.
     *
     * @param units unit of display.
     */
    public void setDisplayUnits(MeasureTool.Units units) {
        // The viewer receives the string form of the units, and a null argument throws
        // NullPointerException here.
        JsCmd.setDisplayUnits(units.toString());
    }

    /**
     * Method used to add requested viewer property value pairs to a HashMap.
     *
     * @param name name of the property.
     * @param value value of the property.
     */
    public void put(String name, String value) {
        // Entries are only added or overwritten here, never removed. A later value for the same
        // name replaces the earlier one.
        mProperties.put(name, value);
    }

    /**
     * Callback from the viewer, with the status completing the properties request.
     *
     * @param status the status of the operation.
     */
    public void populateFinished(RetrieveStatus status) {
        // Listeners receive the accumulated map, which includes entries from earlier requests,
        // along with the status passed in.
        retrieveStatus = status;
        for (PropertiesListener observer : getObservers()) {
            observer.onPropertiesReady(mProperties, retrieveStatus);
        }
    }
}
