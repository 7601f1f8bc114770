package com.evrinex.lmv.bridge.control;

import com.evrinex.lmv.bridge.model.Observer;

/**
 * ProgressController class, handles the progress in loading for the model, extensions and rendering.
 */
public class ProgressController extends Observer<ProgressController.ProgressListener> {
    /**
     * the progress listener interface.
     */
    public interface ProgressListener {
        /**
         * triggers when the viewer is created.
         */
        void onViewerCreated();

        /**
         * triggered whenever the progress status is changed, the progress status is an enum describing the loading type,
         * but also the progress level which are percentages.
         *
         * @param stateId the state id.
         * @param percentCompleted the percent completed.
         */
        void onProgressChanged(ProgressController.ProgressState stateId, int percentCompleted);

        /**
         * triggered when an extension is loaded.
         *
         * @param extensionId the extension id.
         */
        void onExtensionLoaded(String extensionId);
    }

    /**
     * the possible progress states when the model is loaded.
     */
    public enum ProgressState
    {
        NOT_STARTED(0),
        LOADING(1),
        RENDERING(2),
        OBJECTS_TREE_CREATED(3),
        GEOMETRY_LOADED(4),
        RENDERING_COMPLETED(5);
        private int state;
        ProgressState(int number) {
            this.state = number;
        }
    }

    /**
     * Until the first notification, the state is NOT_STARTED and the level is 0.
     */
    private ProgressState mCurrentState = ProgressState.NOT_STARTED;
    private int mCurrentProgressLevel;

    /**
     * The incoming state number is used as an index into this array, so the declaration order of
     * ProgressState must match the numbers 0 to 5 sent by the viewer.
     */
    private ProgressState[] loadingStates = ProgressState.values();

    /**
     * triggered whenever the progress level is changed, the progress status argument is a custom enum describing the loading type,
     * but also the progress level which are percentages.
     *
     * @param state the state of loading.
     * @param progressLevel the progress level.
     */
    public void setLoadingProgressLevel(int state, int progressLevel) {
        // A state outside 0 to 5 throws ArrayIndexOutOfBoundsException, and no listener is called.
        ProgressState progressState = loadingStates[state];
        // RENDERING at 100 is reported as RENDERING_COMPLETED at 100. Examples: (2, 100) gives
        // RENDERING_COMPLETED; (2, 99) stays RENDERING at 99.
        if (progressState == ProgressState.RENDERING && progressLevel == 100) {
            notifyProgressChange(ProgressState.RENDERING_COMPLETED, 100);
        } else {
            notifyProgressChange(progressState, progressLevel);
        }
    }

    /**
     * triggered when geometry has been loaded.
     */
    public void geometryLoaded() {

        // The level is always reported as 100, because this event has no partial progress.
        notifyProgressChange(ProgressState.GEOMETRY_LOADED, 100);
    }

    /**
     * triggered when an extension is loaded.
     *
     * @param id the extension id.
     */
    public void onExtensionLoaded(String id) {
        for(ProgressListener observer : getObservers()) {
            observer.onExtensionLoaded(id);
        }
    }

    /**
     * triggered when the viewer is created.
     */
    public void onViewerCreated() {
        for(ProgressListener observer : getObservers()) {
            observer.onViewerCreated();
        }
    }

    /**
     * triggers when viewer.model created objectTree.
     */
    public void objectTreeCreated() {
        notifyProgressChange(ProgressState.OBJECTS_TREE_CREATED, 100);
    }

    private void notifyProgressChange(ProgressState state, int progressLevel) {
        // The state and level are stored before listeners run, so the getters return the new
        // values when called from inside a listener.
        mCurrentState = state;
        mCurrentProgressLevel = progressLevel;
        for(ProgressListener observer: getObservers()) {
            observer.onProgressChanged(state, progressLevel);
        }
    }

    /**
     * Getter used to get the current progress state.
     *
     * @return the current progress state.
     */
    public ProgressState getCurrentState() {
        return this.mCurrentState;
    }

    /**
     * Getter used to get the progress level in %
     * @return the current progress level.
     */
    public int getCurrentProgressLevel() {
        return this.mCurrentProgressLevel;
    }
}
