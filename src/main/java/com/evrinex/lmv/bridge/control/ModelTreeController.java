package com.evrinex.lmv.bridge.control;

import com.evrinex.lmv.bridge.model.JsCmd;
import com.evrinex.lmv.bridge.model.Observer;

/**
 * ModelTreeController class, manages all model tree loading and creation.
 */
public class ModelTreeController extends Observer<ModelTreeController.ModelTreeListener> {
    /**
     * the model tree listener interface.
     */
    public interface ModelTreeListener {
        /**
         * triggers when request for model tree created in the viewer is retrieved.
         *
         * @param modelTreeJson the json containing the model hierarchy.
         */
        void onModelTreeRetrieved(String modelTreeJson);

        /**
         * triggers when viewer.model created objectTree.
         */
        void onObjecTreeCreated();
    }

    /**
     * Method triggers request for model tree created in the viewer.
     *
     * @param deleteAfterRead model tree will be deleted after got read if set to true.
     */
    public void getInstanceTree(Boolean deleteAfterRead) {
        // Nothing is returned here. Listeners receive a tree only through modelTreeLoaded.
        JsCmd.getInstanceTree(deleteAfterRead);
    }

    /**
     * Method triggers request for the sub tree of a given instance, like getInstanceTree.
     *
     * @param instanceId the id of the instance for which the children tree will be retrieved.
     * @param deleteAfterRead model tree will be deleted after got read if set to true.
     */
    public void getSubInstanceTree(long instanceId, Boolean deleteAfterRead) {
        JsCmd.getSubInstanceTree(instanceId, deleteAfterRead);
    }

    /**
     * triggered when model tree is retrieved from the viewer.
     *
     * @param modelTreeJson the json containing the model hierarchy.
     */
    public void modelTreeLoaded(String modelTreeJson) {
        // The JSON is handed on as an unparsed string, and every listener receives the same
        // string.
        for(ModelTreeListener observer : getObservers()) {
            observer.onModelTreeRetrieved(modelTreeJson);
        }
    }

    /**
     * Triggered when viewer.model created objectTree.
     */
    public void objectTreeCreated() {
        // Only ModelTreeListeners are notified here. ProgressController reports the same event
        // separately through its own objectTreeCreated.
        for(ModelTreeListener observer : getObservers()) {
            observer.onObjecTreeCreated();
        }
    }
}
