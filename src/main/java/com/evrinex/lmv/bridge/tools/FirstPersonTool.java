package com.evrinex.lmv.bridge.tools;

import com.evrinex.lmv.bridge.model.JsCmd;
import com.evrinex.lmv.bridge.model.Observer;

/**
 * First Person Tool
 */
public class FirstPersonTool extends Observer<FirstPersonTool.FirstPersonListener>{

    /**
     * First person's listener
     */
    public interface FirstPersonListener {
        /**
         * Callback called when side by side changed.
         */
        void onSideBySideUpdated(float screenAmount);

        /**
         * Callback called when visibility changed.
         */
        void onMinimapVisibilityChanged(boolean visible);

        /**
         * Callback called when mode changed.
         */
        void onMinimapLargeModeChanged(boolean largeMode);

        /**
         * Callback called when level is changed.
         * @param levelIndex - level index.
         * @param levelName - level name.
         */
        void onLevelChanged(String levelIndex, String levelName);
    }

    /**
     * Outgoing commands go straight to JsCmd; web events are passed on to every registered
     * listener.
     */
    public FirstPersonTool() {
    }

    /**
     * Method to set actual mode.
     * @param isActive - set first person mode.
     */
    public void setActivate(boolean isActive){
        // A single flag picks between two separate web commands, so exactly one of them is sent
        // per call.
        if(isActive){
            JsCmd.activateFirstPerson();
        } else {
            JsCmd.deactivateFirstPerson();
        }
    }

    /**
     * Set the position of the joystick in pixels.
     *
     * @param x X position in pixels
     * @param y Y position in pixels
     */
    public void setJoystickPosition(int x, int y){
        JsCmd.setJoystickPosition(x, y);
    }

    /**
     * Set the size of the joystick in pixels.
     *
     * @param x X size in pixels
     * @param y Y size in pixels
     */
    public void setJoystickSize (int x, int y){
        JsCmd.setJoystickSize(x, y);
    }

    /**
     * Change the visibility of the joystick.
     *
     * @param visible boolean whether the joystick should be visible.
     */
    public void changeJoystickVisibility(boolean visible){
        JsCmd.changeJoystickVisibility(visible);
    }

    /**
     * Enables or disables Gravity.
     * @param isEnable
     */
    public void enableGravity(boolean isEnable){
        JsCmd.enableGravity(isEnable);
    }

    /**
     * Increases the velocity.
     */
    public void incMaxWalkSpeed(){
        // Each call is a single step; no speed limit or count is tracked here.
        JsCmd.incMaxWalkSpeed();
    }

    /**
     * Decreases the velocity.
     */
    public void decMaxWalkSpeed(){
        JsCmd.decMaxWalkSpeed();
    }


    /**
     * Shows/hides 3D minimap.
     * @param isEnable
     */
    public void enable3DMinimap(boolean isEnable){
        JsCmd.enable3DMinimap(isEnable);
    }


    /**
     * Sets the side by side mode.
     * @param isEnable
     */
    public void enableSideBySide(boolean isEnable){
        JsCmd.enableSideBySide(isEnable);
    }


    /**
     * Sets side by side split ratio
     * @param ratio
     */
    public void setSideBySideSplitRatio(float ratio){
        // The ratio is forwarded as given; no range is checked here.
        JsCmd.setSideBySideSplitRatio(ratio);
    }


    /**
     * Toggles between sheet mini map and 3D mini map.
     * @param useSheetMiniMap - set sheet mini map to sheet or not.
     */
    public void enableSheetMap(boolean useSheetMiniMap){
        JsCmd.enableSheetMap(useSheetMiniMap);
    }


    /**
     * Jumps to the specified floor.
     * @param index - index level.
     */
    public void jumpToFloor(int index){
        // The floor index goes out as an int, while onLevelChanged receives the level index back
        // as a string.
        JsCmd.jumpToFloor(index);
    }


    /**
     * Called when side by side is updated
     *
     * @param ratioValue - Side by side new value.
     */
    public void onSideBySideUpdated(String ratioValue) {
        // A value that does not parse, e.g. "abc", reaches listeners as 0. "0.5" gives 0.5f.
        float val = 0.f;
        try{
            val = Float.parseFloat(ratioValue);
        }catch (NumberFormatException e){
            //Do nothing
        }

        for(FirstPersonListener screenChangedListener : getObservers()){
            screenChangedListener.onSideBySideUpdated(val);
        }
    }

    /**
     * Called when the minimap visibility changes
     */
    public void onMinimapVisibilityChanged(boolean visible) {

        // Pure pass-through; the visibility is not stored, so this tool cannot report it later.
        for(FirstPersonListener screenChangedListener : getObservers()){
            screenChangedListener.onMinimapVisibilityChanged(visible);
        }
    }

    /**
     * This is called when the minimap large mode changes
     */
    public void onMinimapLargeModeChanged(boolean largeMode) {

        // Pure pass-through; the large-mode state is not kept here.
        for(FirstPersonListener screenChangedListener : getObservers()){
            screenChangedListener.onMinimapLargeModeChanged(largeMode);
        }
    }


    /**
     * This is called when the level is changed
     *
     * @param level - level index for the screen.
     * @param floorName - level name of the screen.
     */
    public void onLevelChanged(String level, String floorName) {

        // Both values reach listeners as the web side sent them, with no parsing.
        for(FirstPersonListener screenChangedListener : getObservers()){
            screenChangedListener.onLevelChanged(level, floorName);
        }
    }
}
