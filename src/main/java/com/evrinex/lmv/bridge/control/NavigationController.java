package com.evrinex.lmv.bridge.control;

import com.evrinex.lmv.bridge.model.JsCmd;

/**
 * NavigationController class, handles any navigation/camera activities in the viewer.
 */
public class NavigationController {
    /**
     * Method used to set viewer camera to default position.
     */
    public void applyHomeView() {
        // Every method in this class only forwards a command. Nothing is tracked or returned, so
        // there is no state here to read back.
        JsCmd.applyHomeView();
    }

    /**
     * Method used to fit given object in the view.
     *
     * @param objectId the object which needs to be get in the view.
     */
    public void fitViewToObject(int objectId) {
        JsCmd.fitViewToObject(objectId);
    }

    /**
     * Method used to set viewer to perspective view.
     */
    public void toPerspective() {
        JsCmd.toPerspective();
    }

    /**
     * Method used to set viewer to orthographic view.
     */
    public void toOrthographic() {
        JsCmd.toOrthographic();
    }

    /**
     * Method used to enable camera roll action on the model.
     *
     * @param roll enables or disables roll.
     */
    public void rollCamera(Boolean roll) {
        JsCmd.rollCamera(roll);
    }

    /**
     * Method used to set the new pivot point for the viewer.
     *
     * @param id new object id, could be -1 for global pivot point, 0 and more for custom.
     * */
    public void setPivotPoint(int id) {
        // The id is forwarded unchecked. Per the contract above, -1 selects the global pivot and 0
        // or more selects an object.
        JsCmd.setPivotPoint(id);
    }
}
