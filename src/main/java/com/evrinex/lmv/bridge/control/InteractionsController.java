package com.evrinex.lmv.bridge.control;

import com.evrinex.lmv.bridge.model.Observer;

import org.json.JSONObject;

/**
 * InteractionsController class, handles all the user input with the Autodesk viewer.
 * the available controls are single, double and long taps, swipes and camera changes.
 */
public class InteractionsController extends Observer<InteractionsController.InteractionsListener> {
    /**
     * the interactions listeners interface.
     */
    public interface InteractionsListener {
        /**
         * triggered when a single tap on the viewer is happening (click for emulator, and tap for devices).
         *
         * @param x the coordinate on the X axess to where the tap happen.
         * @param y the coordinate on the Y axess to where the tap happen.
         */
        void onSingleTap(int x, int y);

        /**
         * triggered when a double tap on the viewer is happening (double click for emulator, and double tap for devices).
         *
         * @param x the coordinate on the X axess to where the tap happen.
         * @param y the coordinate on the Y axess to where the tap happen.
         */
        void onDoubleTap(int x, int y);

        /**
         * triggered when a long tap on the viewer is happening (long click for emulator, and long tap for devices).
         *
         * @param x the coordinate on the X axess to where the tap happen.
         * @param y the coordinate on the Y axess to where the tap happen.
         */
        void onLongTap(int x, int y);

        /**
         * triggered when a swipe on the viewer is happening.
         *
         * @param swipeDirection the direction to where the swipe was performed.
         * @param velocity the speed with which the swipe was performed.
         */
        void onSwipe(InteractionsController.SwipeDirection swipeDirection, float velocity);

        /**
         * triggered when the camera is changed (zoomed in/out or any other type of navigation tools).
         *
         * @param cameraStateChangedObject the camera state change object contains all information about the final camera position.
         */
        void onCameraChanged(JSONObject cameraStateChangedObject);

        /**
         * triggered when an analytics event is received from the viewer.
         *
         * @param eventName the event name
         * @param propsObject the object containing the analytics information.
         */
        void onAnalyticsEvent(String eventName, JSONObject propsObject);
    }

    /**
     * all possible supported swipes.
     */
    public enum SwipeDirection {
        /**
         * The values are powers of two (1, 2, 4, 8, 16), but onSwipe only accepts an exact match.
         * A combined value such as 2 | 8 = 10 is therefore reported as DIRECTION_NONE.
         */
        DIRECTION_NONE(1),
        DIRECTION_LEFT(2),
        DIRECTION_RIGHT(4),
        DIRECTION_UP(8),
        DIRECTION_DOWN(16);
        private final int value;

        SwipeDirection(int option) {
            this.value = option;
        }

        /**
         * Getter which returns the value of the swipe.
         *
         * @return the value of the swipe.
         */
        public int getValue() {
            return this.value;
        }
    }

    /**
     * notifies all listeners of a single tap in the viewer.
     *
     * @param x the coordinate on the X axess to where the tap happen.
     * @param y the coordinate on the Y axess to where the tap happen.
     */
    public void onSingleTap(int x, int y) {
        // Coordinates are passed to listeners unchanged, with no scaling or bounds checks.
        for(InteractionsListener observer : getObservers()) {
            observer.onSingleTap(x, y);
        }
    }

    /**
     * notifies all listeners of a double tap in the viewer.
     *
     * @param x the coordinate on the X axess to where the tap happen.
     * @param y the coordinate on the Y axess to where the tap happen.
     */
    public void onDoubleTap(int x, int y) {
        for(InteractionsListener observer : getObservers()) {
            observer.onDoubleTap(x, y);
        }
    }

    /**
     * notifies all listeners of a long tap in the viewer.
     *
     * @param x the coordinate on the X axess to where the tap happen.
     * @param y the coordinate on the Y axess to where the tap happen.
     */
    public void onLongTap(int x, int y) {
        for(InteractionsListener observer : getObservers()) {
            observer.onLongTap(x, y);
        }
    }

    /**
     * notifies all listeners of a swipe in the viewer.
     *
     * @param swipeDirection the direction to where the swipe was performed.
     * @param velocity the speed with which the swipe was performed.
     */
    public void onSwipe(int swipeDirection, float velocity) {
        // Any value that matches no direction, including 0 or a combination of flags, falls back
        // to DIRECTION_NONE instead of failing.
        SwipeDirection direction = SwipeDirection.DIRECTION_NONE;
        for(SwipeDirection d : SwipeDirection.values()) {
            if(d.getValue() == swipeDirection)
            {
                direction = d;
                break;
            }
        }
        // The velocity is forwarded as received, with no sign or range checks.
        for(InteractionsListener observer: getObservers()) {
            observer.onSwipe(direction, velocity);
        }
    }

    /**
     * triggers when the position of the camera is changed.
     *
     * @param position the new camera position.
     */
    public void onCameraChanged(String position) {
        // Input that is not valid JSON is reported and dropped, and no listener is called.
        JSONObject positionJson;
        try {
            positionJson = new JSONObject(position);
        } catch(Exception e) {
            e.printStackTrace();
            return;
        }
        // An exception thrown by one listener is reported, and the listeners after it are
        // still called for that event.
        for(InteractionsListener observer: getObservers()) {
            try {
                observer.onCameraChanged(positionJson);
            } catch(RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * triggered when an analytics event is received from the viewer.
     *
     * @param analyticsJson analytics data object.
     */
    public void onAnalyticsEvent(String analyticsJson) {
        // Both "eventName" and an object under "props" are required. If either is missing, the
        // event is reported and dropped.
        String eventName;
        JSONObject props;
        try {
            JSONObject analyticsObject = new JSONObject(analyticsJson);
            eventName = analyticsObject.getString("eventName");
            props = analyticsObject.getJSONObject("props");
        } catch(Exception e) {
            e.printStackTrace();
            return;
        }
        // Every listener receives the same props object, so a change made by one listener is
        // visible to the ones after it.
        for(InteractionsListener observer : getObservers()) {
            try {
                observer.onAnalyticsEvent(eventName, props);
            } catch(RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
