package com.evrinex.lmv.bridge.tools;

import com.evrinex.lmv.bridge.model.JsCmd;

/**
 * Section Tool
 */
public class SectionTool {

    /**
     * The kinds of section; each carries the name that the web side's sectioning activate command takes.
     */
    public enum SectionType {
        X("x"),
        Y("y"),
        Z("z"),
        BOX("box");

        private final String axis;

        SectionType(String axis) {
            this.axis = axis;
        }
    }

    public SectionTool() {
    }

    /**
     * Method to activate sectioning of the given type.
     *
     * @param sectionType - the section type.
     */
    public void activate(SectionType sectionType) {
        JsCmd.activateSectioning(sectionType.axis);
    }

    /**
     * Method to deactivate sectioning.
     */
    public void deactivate() {
        JsCmd.deactivateSectioning();
    }
}
