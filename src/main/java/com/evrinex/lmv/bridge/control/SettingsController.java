package com.evrinex.lmv.bridge.control;

import com.evrinex.lmv.bridge.model.JsCmd;

/**
 * SettingsController class => the class holds public properties for settings inner classes
 * in order to setup viewer properties after the viewer is loaded.
 * The settings inner classes are: renderSettings, appearance, navigationSettings,
 * selectionSettings and gyroscopeSettings.
 */
public class SettingsController {
    /**
     * the possible selection modes.
     */
    public enum SelectionMode {
        /**
         * These numbers are what the viewer receives. Renumbering them changes the mode it
         * applies.
         */
        LEAF_OBJECT(0),
        FIRST_OBJECT(1),
        LAST_OBJECT(2);
        /**
         * This value is readable only from within SettingsController, and setSelectionMode uses it
         * to send the number instead of the name.
         */
        private final int mSelectionMode;
        SelectionMode(int selectionMode) {
            mSelectionMode = selectionMode;
        }
    }

    /**
     * render related settings.
     */
    public class RenderSettings
    {
        /**
         * Instructs if simple ground shadow needs to be shown in the current instance of the viewer.
         *
         * @param value bool indicating if simple ground shadow needs to be shown.
         **/
        public void setGroundShadow(boolean value) {
            // Every setter in these inner classes forwards its value at once and stores nothing,
            // so current settings cannot be read back from this class.
            JsCmd.setGroundShadow(value);
        }
        /**
         * Instructs if a ground reflection needs to be shown in the current instance of the viewer.
         *
         * @param value bool indicating if ground reflection is requested to be shown.
         **/
        public void setGroundReflection(boolean value) {
            JsCmd.setGroundReflection(value);
        }
        /**
         * Indicates if ambient shadows are requested.
         *
         * @param value ambient shadow status.
         **/
        public void setAmbientShadow(boolean value) {
            JsCmd.setAmbientShadow(value);
        }
        /**
         * Enabled/disables a an optional smooth transition after each view navigation action.
         *
         * @param value bool to enable/disable smooth animated transitions.
         **/
        public void setSmoothNavigation(boolean value) {
            JsCmd.setSmoothNavigation(value);
        }
        /**
         * sets the intensity of the local environment lighting.
         *
         *@param value lighting intensity.
         **/
        public void setEnvironmentLighting(int value) {
            // The intensity is passed on as given, with no range check here.
            JsCmd.setEnvironmentLighting(value);
        }
        /**
         * Enables/disables the environment as a visible cube in the background.
         *
         * @param value environment cube visibility status.
         **/
        public void setEnvMapBackground(boolean value) {
            JsCmd.setEnvMapBackground(value);
        }

    }

    /**
     * appearance related settings.
     */
    public class Appearance {
        /**
         This function performs a remapping of only the achromatic colors, mapping black to white and vice versa.
         * @param value bool which indicates if the black/white swap will occur.
         */
        public void swapBlackAndWhite(boolean value) {
            JsCmd.swapBlackAndWhite(value);
        }
    }

    /**
     * navigation related settings.
     */
    public class NavigationSettings {
        /**
         * Sets the minimap, including visibility.
         */
        public void setMinimapEnabled(boolean value) {
            JsCmd.setMinimap(value);
        }
    }

    /**
     * selection related settings.
     */
    public class SelectionSettings {
        /**
         * Sets the selection mode.
         *
         * @param mode selection mode.
         */
        public void setSelectionMode(SelectionMode mode) {
            // A null mode throws NullPointerException before anything is sent.
            JsCmd.setSelectionMode(mode.mSelectionMode);
        }
    }

    /**
     * viewer gyroscope settings.
     */
    public class GyroscopeSettings {
        /**
         * Activates gyroscope support.
         * @param aX the first gyroscope value.
         * @param aY the second gyroscope value.
         * @param bX the third gyroscope value.
         * @param bY the fourth gyroscope value.
         */
        public void activateGyro(float aX, float aY, float bX, float bY) {
            // The four values are forwarded in the order aX, aY, bX, bY, so swapping arguments at
            // a call site changes what the viewer receives.
            JsCmd.activateGyro(aX, aY, bX, bY);
        }

        /**
         * Disables gyroscope support.
         */
        public void deactivateGyro() {
            JsCmd.deactivateGyro();
        }
    }

    /**
     * The settings groups are non-static inner classes, created once with each controller
     * instance.
     */
    public RenderSettings renderSettings = new RenderSettings();
    public Appearance appearance = new Appearance();
    public NavigationSettings navigationSettings = new NavigationSettings();
    public SelectionSettings selectionSettings = new SelectionSettings();
    public GyroscopeSettings gyroscopeSettings = new GyroscopeSettings();
}
