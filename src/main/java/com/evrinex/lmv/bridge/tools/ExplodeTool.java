package com.evrinex.lmv.bridge.tools;

import com.evrinex.lmv.bridge.model.JsCmd;

/**
 * Explode Tool
 */
public class ExplodeTool {
    public ExplodeTool() {
    }

    /**
     * Method to set the explode parameters.
     *
     * @param scale - value to set the scale.
     */
    public void setExplodeScale(Float scale){
        // The boxed Float is passed on as given; nothing here checks for null.
        JsCmd.setExplodeScale(scale);
    }
}
