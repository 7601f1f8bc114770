package com.evrinex.lmv.bridge.tools;

import android.webkit.ValueCallback;

import com.evrinex.lmv.bridge.model.JsCmd;
import com.evrinex.lmv.bridge.model.Observer;

/**
 * Animation Tool
 */
public class AnimationTool extends Observer<AnimationTool.AnimationListener>{

    public interface AnimationListener {
        /**
         * Callback called when Animation is ready.
         */
        void animationReady();

        /**
         * Callback called when resetting animation status.
         */
        void resetAnimationStatus();

        /**
         * Callback called when duration is updated.
         * @param duration - new duration.
         */
        void animationDuration(Double duration);

        /**
         * Callback called when time is updated.
         * @param time - new time
         */
        void updateAnimationTime(double time);
    }

    /**
     * One callback instance serves getCurrentTime, nextFrame and prevFrame. Each reply goes
     * through updateAnimationTime, so listeners see a frame step as a time update.
     */
    private AnimationValueCallback animationCallback = new AnimationValueCallback();
    private boolean animationReady = false;
    private Double mAnimationDuration;
    private boolean mIsAnimationPlaying = false;
    /**
     * This starts at 0.0, so a play before any time update or goToTime starts from the beginning.
     */
    private Double mAnimationCurrentTime = 0.0;
    public Double getDuration() {
       return  mAnimationDuration;
    }

    public boolean isPlaying() {
        return mIsAnimationPlaying;
    }

    /**
     * Method to play the animation.
     */
    public void playAnimation(){
        // Until the web side reports ready, no command is sent. The playing flag is still set, so
        // isPlaying reflects the request.
        if(animationReady) {
            JsCmd.playAnimation(mAnimationCurrentTime);
        }
        mIsAnimationPlaying = true;
    }

    /**
     * Method to get the animation duration.
     */
    public void getAnimationDuration(){
        if(animationReady) {
            JsCmd.duration(new DurationValueCallback());
        }
    }

    /**
     * Method to pause the animation.
     */
    public void pauseAnimation(){
        if(animationReady) {
            JsCmd.pauseAnimation();
        }
        mIsAnimationPlaying = false;
    }

    /**
     * Method to get the current animation time.
     */
    public void getCurrentTime(){
        if(animationReady) {
            JsCmd.currentAnimationTime(animationCallback);
        }
    }

    /**
     * Method to go to a given time for animation.
     * @param time the new time to be set.
     */
    public void goToTime(Double time){
        // The seek is recorded locally even before the animation is ready, so the next
        // playAnimation starts from this time. Seeking also clears the playing flag.
        this.mIsAnimationPlaying = false;
        this.mAnimationCurrentTime = time;
        if(animationReady) {
            JsCmd.goToTime(time);
        }
    }

    /**
     * Method to go to the next frame.
     */
    public void nextFrame(){
        if(animationReady) {
            JsCmd.nextFrame(animationCallback);
        }
    }

    /**
     * Method to go to the previous frame.
     */
    public void prevFrame(){
        if(animationReady) {
            JsCmd.prevFrame(animationCallback);
        }
    }

    /**
     * Callback called from web for handling animationReady events.
     */
    public void animationReady() {
        // The flag is set before listeners are notified, so commands issued from inside their
        // animationReady callbacks are forwarded rather than dropped.
        animationReady = true;
        for(AnimationListener animationListener : getObservers()){
            animationListener.animationReady();
        }
    }

    /**
     * Callback called from web for handling resetAnimationStatus events.
     */
    public void resetAnimationStatus(){
        for(AnimationListener animationListener : getObservers()){
            animationListener.resetAnimationStatus();
        }
    }

    /**
     * This Callback is used when receiving value after calling getDuration method.
     */
    private class DurationValueCallback implements ValueCallback<String> {
        @Override
        public void onReceiveValue(String s) {
            try {
                // If the reply is not numeric, the catch leaves the previous duration unchanged
                // and no listener is notified. Exceptions thrown by listeners are caught here too.
                mAnimationDuration = Double.valueOf(s);
                for (AnimationListener animationListener : getObservers()) {
                    animationListener.animationDuration(mAnimationDuration);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * This Callback is used when will receive currentTime after calling getCurrentTime method.
     */
    private class AnimationValueCallback implements ValueCallback<String> {
        @Override
        public void onReceiveValue(String s) {
            // The reply is read as a double for updateAnimationTime. If it is not numeric, the
            // previous time is kept and no listener is notified.
            Double currentTime;
            try {
                currentTime = Double.valueOf(s);
            }
            catch (Exception e){
                e.printStackTrace();
                return;
            }
            updateAnimationTime(currentTime);
        }
    }

    /**
     * Callback called from web for handling updateAnimationTime events.
     * @param time - new time.
     */
    public void updateAnimationTime(double time) {
        // Stored so the next playAnimation resumes from the last reported time.
        mAnimationCurrentTime = time;
        for(AnimationListener animationListener : getObservers()){
            animationListener.updateAnimationTime(time);
        }
    }



}
