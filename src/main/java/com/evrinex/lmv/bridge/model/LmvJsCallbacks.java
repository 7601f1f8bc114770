/*
 * Receives events from JavaScript running in an Android WebView and hands each one to the Android
 * side. The page reaches every @JavascriptInterface method on a WebView background thread, not the
 * main thread. Each method therefore wraps its work in a Runnable and gives it to runOnUi, which
 * posts it to the main looper through one Handler created lazily. The posted code calls one of the
 * controllers, tools or functionalities supplied to the constructor, and mostly passes the
 * arguments through unchanged. The pushpin callbacks differ: they turn the type string into an
 * enum and pack three coordinates into an array. hideLoadingView posts nothing and only logs.
 */
package com.evrinex.lmv.bridge.model;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.evrinex.lmv.bridge.control.ErrorHandler;
import com.evrinex.lmv.bridge.control.InteractionsController;
import com.evrinex.lmv.bridge.control.LayersController;
import com.evrinex.lmv.bridge.control.LevelsController;
import com.evrinex.lmv.bridge.control.ModelTreeController;
import com.evrinex.lmv.bridge.control.ProgressController;
import com.evrinex.lmv.bridge.control.PropertiesController;
import com.evrinex.lmv.bridge.control.SheetsController;
import com.evrinex.lmv.bridge.functionalities.SelectionFunctionality;
import com.evrinex.lmv.bridge.functionalities.VisibilityFunctionality;
import com.evrinex.lmv.bridge.tools.AnimationTool;
import com.evrinex.lmv.bridge.tools.CalibrationTool;
import com.evrinex.lmv.bridge.tools.CalloutTool;
import com.evrinex.lmv.bridge.tools.CompareTool;
import com.evrinex.lmv.bridge.tools.DropMeTool;
import com.evrinex.lmv.bridge.tools.FirstPersonTool;
import com.evrinex.lmv.bridge.tools.MarkupTool;
import com.evrinex.lmv.bridge.tools.MeasureTool;
import com.evrinex.lmv.bridge.tools.PushpinsTool;

import java.util.Locale;

/**
 * The public annotated method names and parameter lists are what the page calls on the injected
 * object, so renaming one or changing its parameters breaks the matching JavaScript call. Every
 * dependency is set once in the constructor and never replaced.
 */
public class LmvJsCallbacks {

    /**
     * Read only by runOnUi, to reach the main looper; no other work uses the context.
     */
    private final Context mContext;

    /**
     * Call targets for the callbacks. None is null-checked. For the lambda callbacks a null target
     * fails on the main thread when the runnable runs; for the method-reference callbacks it fails
     * when the reference is built, before anything is posted.
     */
    private final ProgressController mProgressController;
    private final ModelTreeController mModelTreeController;
    private final LevelsController mLevelsController;
    private final LayersController mLayersController;
    private final SheetsController mSheetsController;
    private final PropertiesController mPropertiesController;
    private final InteractionsController mInteractionsController;
    private final ErrorHandler mErrorHandler;

    private final AnimationTool mAnimationTool;
    private final PushpinsTool mPushpinsTool;
    private final MarkupTool mMarkupTool;
    private final CalloutTool mCalloutTool;
    private final SelectionFunctionality mSelectionFunctionality;
    private final CalibrationTool mCalibrationTool;
    private final MeasureTool mMeasureTool;
    private final VisibilityFunctionality mVisibilityFunctionality;
    private final FirstPersonTool mFirstPersonTool;
    private final CompareTool mCompareTool;
    private final DropMeTool mDropMeTool;

    /**
     * Not final because it is built on the first callback rather than in the constructor; every
     * later post reuses the same instance.
     */
    private Handler mHandler;

    /**
     * Only stores references. No Handler or looper is touched here, so constructing the object
     * does no thread work.
     */
    public LmvJsCallbacks(Context context,
                          ProgressController progressController,
                          ModelTreeController modelTreeController,
                          LevelsController levelsController,
                          LayersController layersController,
                          SheetsController sheetsController,
                          PropertiesController propertiesController,
                          InteractionsController interactionsController,
                          ErrorHandler errorHandler,
                          AnimationTool animationTool,
                          PushpinsTool pushpinsTool,
                          MarkupTool markupTool,
                          CalloutTool calloutTool,
                          SelectionFunctionality selectionFunctionality,
                          CalibrationTool calibrationTool,
                          MeasureTool measureTool,
                          VisibilityFunctionality visibilityFunctionality,
                          FirstPersonTool firstPersonTool,
                          CompareTool compareTool,
                          DropMeTool dropMeTool) {
        mContext = context;
        mProgressController = progressController;
        mModelTreeController = modelTreeController;
        mLevelsController = levelsController;
        mLayersController = layersController;
        mSheetsController = sheetsController;
        mPropertiesController = propertiesController;
        mInteractionsController = interactionsController;
        mErrorHandler = errorHandler;
        mAnimationTool = animationTool;
        mPushpinsTool = pushpinsTool;
        mMarkupTool = markupTool;
        mCalloutTool = calloutTool;
        mSelectionFunctionality = selectionFunctionality;
        mCalibrationTool = calibrationTool;
        mMeasureTool = measureTool;
        mVisibilityFunctionality = visibilityFunctionality;
        mFirstPersonTool = firstPersonTool;
        mCompareTool = compareTool;
        mDropMeTool = dropMeTool;
    }

    /**
     * JavaScript gets nothing back from any callback: each returns void and only queues work, so
     * this method returns before InteractionsController sees the tap. Coordinates are passed
     * exactly as sent, with no scaling.
     */
    @JavascriptInterface
    public void onLongTap(final int x, final int y) {
        // The lambda captures copies of x and y, but it reads mInteractionsController only when it
        // runs on the main thread.
        runOnUi(() -> mInteractionsController.onLongTap(x, y));
    }

    @JavascriptInterface
    public void onSingleTap(final int x, final int y) {
        runOnUi(() -> mInteractionsController.onSingleTap(x, y));
    }

    @JavascriptInterface
    public void onDoubleTap(final int x, final int y) {
        runOnUi(() -> mInteractionsController.onDoubleTap(x, y));
    }

    /**
     * speed and a are forwarded in the same order and with the same types; this class gives them
     * no meaning of its own.
     */
    @JavascriptInterface
    public void onSwipe(final int speed, final float a) {
        runOnUi(() -> mInteractionsController.onSwipe(speed, a));
    }

    /**
     * The camera position arrives as a single string and is handed on unparsed.
     */
    @JavascriptInterface
    public void onCameraChanged(final String cameraPosition) {
        runOnUi(() -> mInteractionsController.onCameraChanged(cameraPosition));
    }

    /**
     * The analytics payload is a JSON string that is forwarded as text; it is not parsed here.
     */
    @JavascriptInterface
    public void onAnalyticsEvent(final String jsonString) {
        runOnUi(() -> mInteractionsController.onAnalyticsEvent(jsonString));
    }

    /**
     * Posts nothing and calls no target. The only effect is a debug log tagged with the class's
     * simple name.
     */
    @JavascriptInterface
    public void hideLoadingView() {
        Log.d(LmvJsCallbacks.class.getSimpleName(), "TODO? Hide loading view");
    }

    @JavascriptInterface
    public void setLoadingProgress(final int percent, final int phase) {
        // percent and phase are neither clamped nor checked here, so the controller receives
        // whatever range the page sends.
        runOnUi(() -> mProgressController.setLoadingProgressLevel(percent, phase));
    }

    @JavascriptInterface
    public void geometryLoaded() {
        // A method reference reads mProgressController when runOnUi is called, which fixes the
        // receiver at post time. The lambda forms elsewhere read their field only when the
        // runnable runs.
        runOnUi(mProgressController::geometryLoaded);
    }

    @JavascriptInterface
    public void onExtensionLoaded(final String name) {
        runOnUi(() -> mProgressController.onExtensionLoaded(name));
    }

    @JavascriptInterface
    public void onViewerCreated() {
        runOnUi(() -> mProgressController.onViewerCreated());
    }

    @JavascriptInterface
    public void objectTreeCreated() {
        // These are two separate posts to the same Handler, so they run in posting order:
        // ProgressController handles the object tree before ModelTreeController does.
        runOnUi(mProgressController::objectTreeCreated);
        runOnUi(mModelTreeController::objectTreeCreated);
    }

    @JavascriptInterface
    public void instanceTree(final String modelTree) {
        // The tree arrives as one string. The page calls it as instanceTree, which is the only
        // name it can see, while the target method is modelTreeLoaded.
        runOnUi(() -> mModelTreeController.modelTreeLoaded(modelTree));
    }

    @JavascriptInterface
    public void onLevelsLoaded(final String levelsData) {
        // The levels data string is handed on unparsed.
        runOnUi(() -> mLevelsController.onLevelsLoaded(levelsData));
    }

    /**
     * Side-by-side, minimap and level-change events all go to FirstPersonTool, not to
     * LevelsController.
     */
    @JavascriptInterface
    public void onSideBySideUpdated(final String json) {
        runOnUi(() -> mFirstPersonTool.onSideBySideUpdated(json));
    }

    @JavascriptInterface
    public void onMinimapVisibilityChanged(final boolean isOpen) {
        runOnUi(() -> mFirstPersonTool.onMinimapVisibilityChanged(isOpen));
    }

    @JavascriptInterface
    public void onMinimapLargeModeChanged(final boolean isLargeMode) {
        runOnUi(() -> mFirstPersonTool.onMinimapLargeModeChanged(isLargeMode));
    }

    /**
     * The level id and name are forwarded together, in the order they were received.
     */
    @JavascriptInterface
    public void onLevelChanged(final String levelId, final String levelName) {
        runOnUi(() -> mFirstPersonTool.onLevelChanged(levelId, levelName));
    }

    @JavascriptInterface
    public void onLayersLoaded(final String layerData) {
        runOnUi(() -> mLayersController.onLayersLoaded(layerData));
    }

    /**
     * These parameters are not declared final, but they are never reassigned, so the lambda can
     * still capture them as effectively final. Adding an assignment to any of them would stop this
     * compiling.
     */
    @JavascriptInterface
    public void onCompareReady(String originalID, String compareID) {
        runOnUi(() -> mCompareTool.onCompareReady(originalID, compareID));
    }

    @JavascriptInterface
    public void onDiffItemSelected(String originalDbId, String compareDbId, String externalId) {
        runOnUi(() -> mCompareTool.onDiffItemSelected(originalDbId, compareDbId, externalId));
    }

    /**
     * The URL, the shared-link id and the newly-created flag are forwarded as received.
     */
    @JavascriptInterface
    public void onDropMePrepared(final String fileURL,
                                 final String sharedLinkId,
                                 final boolean sharedLinkNewlyCreated) {
        runOnUi(() -> mDropMeTool.onDropMePrepared(fileURL, sharedLinkId, sharedLinkNewlyCreated));
    }

    /**
     * The sheet list data and the sheet and document change requests below all go to
     * SheetsController.
     */
    @JavascriptInterface
    public void putSheets(final String data) {
        runOnUi(() -> mSheetsController.putSheets(data));
    }

    @JavascriptInterface
    public void changeSheetRequired(final String sheetId) {
        runOnUi(() -> mSheetsController.changeSheetRequired(sheetId));
    }

    /**
     * docId and sheetId travel together, so the controller receives both in a single call.
     */
    @JavascriptInterface
    public void changeDocumentRequired(final String docId, final String sheetId) {
        runOnUi(() -> mSheetsController.changeDocumentRequired(docId, sheetId));
    }

    @JavascriptInterface
    public void prevNextDocumentsRequest() {
        runOnUi(() -> mSheetsController.prevNextDocumentsRequest());
    }

    @JavascriptInterface
    public void sheetSelected(String selectedItemId) {
        runOnUi(() -> mSheetsController.sheetSelected(selectedItemId));
    }

    /**
     * The failure is signalled by the call itself; no error detail is passed along.
     */
    @JavascriptInterface
    public void loadSheetFailed() {
        runOnUi(() -> mSheetsController.loadSheetFailed());
    }

    /**
     * Property data for one dbId is passed on. The two callbacks below report an outcome through
     * populateFinished.
     */
    @JavascriptInterface
    public void putProperties(String dbId, String propertiesData) {
        runOnUi(() -> mPropertiesController.put(dbId, propertiesData));
    }

    @JavascriptInterface
    public void onPropertyRetrievedSuccess() {
        runOnUi(() -> mPropertiesController.populateFinished(PropertiesController.RetrieveStatus.SUCCESS));
    }

    /**
     * Maps to RetrieveStatus.FAILED. SUCCESS comes only from onPropertyRetrievedSuccess.
     */
    @JavascriptInterface
    public void onPropertyRetrievedFailOrEmptyProperties() {
        runOnUi(() -> mPropertiesController.populateFinished(PropertiesController.RetrieveStatus.FAILED));
    }

    @JavascriptInterface
    public void resetAnimationStatus() {
        runOnUi(() -> mAnimationTool.resetAnimationStatus());
    }

    /**
     * The time is forwarded as a double, with no rounding.
     */
    @JavascriptInterface
    public void updateAnimationTime(final double time) {
        runOnUi(() -> mAnimationTool.updateAnimationTime(time));
    }

    @JavascriptInterface
    public void animationReady() {
        runOnUi(() -> mAnimationTool.animationReady());
    }

    /**
     * The five pushpin event callbacks (created, preparing thumbnail, moved, activated and
     * updated) each take the same thirteen parameters in the same order.
     */
    @JavascriptInterface
    public void onPushPinCreated(final String id,
                                 final String pushPinType,
                                 final String label,
                                 final String desc,
                                 final float attachmentX,
                                 final float attachmentY,
                                 final float attachmentZ,
                                 final int status,
                                 final String author,
                                 final String date,
                                 final int number,
                                 final String objectId,
                                 final String sheetGuid) {
        // The type string is upper-cased with Locale.ENGLISH so the result does not depend on the
        // device locale, and it must then match an enum constant's name exactly: "abc" becomes
        // "ABC" and needs a constant named ABC. An unknown name makes valueOf throw
        // IllegalArgumentException, and a null type throws NullPointerException. Because the
        // conversion sits inside the lambda, both are thrown on the main thread when the runnable
        // runs. The three attachment values become a new float[] in x, y, z order.
        runOnUi(() -> mPushpinsTool.onPushPinCreated(id,
                PushpinsTool.PushPinType.valueOf(pushPinType.toUpperCase(Locale.ENGLISH)),
                label,
                desc,
                new float[]{attachmentX, attachmentY, attachmentZ},
                status, author, date, number, objectId, sheetGuid));
    }

    @JavascriptInterface
    public void onPushPinPreparingThumbnail(final String id,
                                            final String pushPinType,
                                            final String label,
                                            final String desc,
                                            final float attachmentX,
                                            final float attachmentY,
                                            final float attachmentZ,
                                            final int status,
                                            final String author,
                                            final String date,
                                            final int number,
                                            final String objectId,
                                            final String sheetGuid) {
        // Uses the same type conversion and coordinate packing as onPushPinCreated, so the same
        // exceptions apply.
        runOnUi(() -> mPushpinsTool.onPushPinPreparingThumbnail(id,
                PushpinsTool.PushPinType.valueOf(pushPinType.toUpperCase(Locale.ENGLISH)),
                label,
                desc,
                new float[]{attachmentX, attachmentY, attachmentZ},
                status, author, date, number, objectId));
    }

    @JavascriptInterface
    public void onPushPinMoved(final String id,
                               final String pushPinType,
                               final String label,
                               final String desc,
                               final float attachmentX,
                               final float attachmentY,
                               final float attachmentZ,
                               final int status,
                               final String author,
                               final String date,
                               final int number,
                               final String objectId,
                               final String sheetGuid) {
        // Same conversion as onPushPinCreated; sheetGuid is passed as the last argument.
        runOnUi(() -> mPushpinsTool.onPushPinMoved(id,
                PushpinsTool.PushPinType.valueOf(pushPinType.toUpperCase(Locale.ENGLISH)),
                label,
                desc,
                new float[]{attachmentX, attachmentY, attachmentZ},
                status, author, date, number, objectId, sheetGuid));
    }

    /**
     * The page must call onPushPinActived; the target method on PushpinsTool is
     * onPushPinActivated.
     */
    @JavascriptInterface
    public void onPushPinActived(final String id,
                                 final String pushPinType,
                                 final String label,
                                 final String desc,
                                 final float attachmentX,
                                 final float attachmentY,
                                 final float attachmentZ,
                                 final int status,
                                 final String author,
                                 final String date,
                                 final int number,
                                 final String objectId,
                                 final String sheetGuid) {
        // An unknown or null type string throws here on the main thread, exactly as in the other
        // pushpin callbacks.
        runOnUi(() -> mPushpinsTool.onPushPinActivated(id,
                PushpinsTool.PushPinType.valueOf(pushPinType.toUpperCase(Locale.ENGLISH)),
                label,
                desc,
                new float[]{attachmentX, attachmentY, attachmentZ},
                status, author, date, number, objectId));
    }

    /**
     * Takes no arguments; it only signals PushpinsTool on the main thread.
     */
    @JavascriptInterface
    public void onPushPinToolLoaded() {
        runOnUi(() -> mPushpinsTool.onPushPinToolLoaded());
    }

    @JavascriptInterface
    public void onPushPinSelectNone() {
        runOnUi(() -> mPushpinsTool.onPushPinSelectNone());
    }

    @JavascriptInterface
    public void onPushPinUpdated(final String id,
                                 final String pushPinType,
                                 final String label,
                                 final String desc,
                                 final float attachmentX,
                                 final float attachmentY,
                                 final float attachmentZ,
                                 final int status,
                                 final String author,
                                 final String date,
                                 final int number,
                                 final String objectId,
                                 final String sheetGuid) {
        // Same type conversion and coordinate packing as the other pushpin callbacks.
        runOnUi(() -> mPushpinsTool.onPushPinUpdated(id,
                PushpinsTool.PushPinType.valueOf(pushPinType.toUpperCase(Locale.ENGLISH)),
                label,
                desc,
                new float[]{attachmentX, attachmentY, attachmentZ},
                status, author, date, number, objectId));
    }

    @JavascriptInterface
    public void onPushPinItemsLoaded() {
        runOnUi(() -> mPushpinsTool.onPushPinItemsLoaded());
    }


    /**
     * The markup events below all go to MarkupTool.
     */
    @JavascriptInterface
    public void onMarkupToolLoaded() {
        runOnUi(() -> mMarkupTool.onMarkupToolLoaded());
    }

    /**
     * Each layer operation (post, update, delete, publish, archive) reports its outcome as a
     * status string. MarkupTool interprets that string; nothing is checked here.
     */
    @JavascriptInterface
    public void onPostLayer(final String statusResult) {
        runOnUi(() -> mMarkupTool.onPostLayer(statusResult));
    }

    @JavascriptInterface
    public void onUpdateLayer(final String statusResult) {
        runOnUi(() -> mMarkupTool.onUpdateLayer(statusResult));
    }

    @JavascriptInterface
    public void onDeleteLayer(final String statusResult) {
        runOnUi(() -> mMarkupTool.onDeleteLayer(statusResult));
    }

    @JavascriptInterface
    public void onPublishLayer(final String statusResult) {
        runOnUi(() -> mMarkupTool.onPublishLayer(statusResult));
    }

    @JavascriptInterface
    public void onArchiveLayer(final String statusResult) {
        runOnUi(() -> mMarkupTool.onArchiveLayer(statusResult));
    }

    /**
     * Selection and deselection events arrive as strings and are forwarded unparsed.
     */
    @JavascriptInterface
    public void onLayerSelected(final String selectionEvent) {
        runOnUi(() -> mMarkupTool.onLayerSelected(selectionEvent));
    }

    @JavascriptInterface
    public void onLayerDeselected(final String selectionEvent) {
        runOnUi(() -> mMarkupTool.onLayerDeselected(selectionEvent));
    }

    @JavascriptInterface
    public void onMarkupHistoryChanged(final String eventData) {
        runOnUi(() -> mMarkupTool.onMarkupHistoryChanged(eventData));
    }

    @JavascriptInterface
    public void onLayerReadyToSaveChanged(final String eventData) {
        runOnUi(() -> mMarkupTool.onLayerReadyToSaveChanged(eventData));
    }

    /**
     * The batch id is forwarded as a string for both selection and deselection.
     */
    @JavascriptInterface
    public void onMarkupSelected(final String batchId) {
        runOnUi(() -> mMarkupTool.onMarkupSelected(batchId));
    }

    @JavascriptInterface
    public void onMarkupDeselected(final String batchId) {
        runOnUi(() -> mMarkupTool.onMarkupDeselected(batchId));
    }

    /**
     * Session start and end are posted separately, so they reach MarkupTool in the order runOnUi
     * received them.
     */
    @JavascriptInterface
    public void onMarkupSessionStart() {
        runOnUi(() -> mMarkupTool.onMarkupSessionStart());
    }

    @JavascriptInterface
    public void onMarkupSessionEnd() {
        runOnUi(() -> mMarkupTool.onMarkupSessionEnd());
    }

    /**
     * Drawing start, end and cancel each carry the drawing id as a string.
     */
    @JavascriptInterface
    public void onMarkupDrawingStart(final String id) {
        runOnUi(() -> mMarkupTool.onMarkupDrawingStart(id));
    }

    @JavascriptInterface
    public void onMarkupDrawingEnd(final String id) {
        runOnUi(() -> mMarkupTool.onMarkupDrawingEnd(id));
    }

    @JavascriptInterface
    public void onMarkupDrawingCancel(final String id) {
        runOnUi(() -> mMarkupTool.onMarkupDrawingCancel(id));
    }

    /**
     * For both the select and the edit events on a different sheet, only the layer id is passed.
     */
    @JavascriptInterface
    public void onLayerSelectedDifferentSheet(final String layerId) {
        runOnUi(() -> mMarkupTool.onLayerSelectedDifferentSheet(layerId));
    }

    @JavascriptInterface
    public void onLayerEditDifferentSheet(final String layerId) {
        runOnUi(() -> mMarkupTool.onLayerEditDifferentSheet(layerId));
    }

    /**
     * Link data is forwarded unparsed for both selection and deselection.
     */
    @JavascriptInterface
    public void onLinkSelected(final String linkData) {
        runOnUi(() -> mMarkupTool.onLinkSelected(linkData));
    }

    @JavascriptInterface
    public void onLinkDeselected(final String linkData) {
        runOnUi(() -> mMarkupTool.onLinkDeselected(linkData));
    }

    /**
     * Takes no arguments; it only signals MarkupTool.
     */
    @JavascriptInterface
    public void onHideContextualMenu() {
        runOnUi(() -> mMarkupTool.onHideContextualMenu());
    }

    @JavascriptInterface
    public void onMarkupViewExited() {
        runOnUi(() -> mMarkupTool.onMarkupViewExited());
    }

    @JavascriptInterface
    public void onMarkupViewEntered() {
        runOnUi(() -> mMarkupTool.onMarkupViewEntered());
    }

    /**
     * Text editing start and end take no arguments and are posted in call order.
     */
    @JavascriptInterface
    public void onTextEditingStarted() {
        runOnUi(() -> mMarkupTool.onTextEditingStarted());
    }

    @JavascriptInterface
    public void onTextEditingEnded() {
        runOnUi(() -> mMarkupTool.onTextEditingEnded());
    }

    /**
     * The callout tool gets its load notice here, and link selections below.
     */
    @JavascriptInterface
    public void onCalloutToolLoaded() {
        runOnUi(() -> mCalloutTool.onCalloutToolLoaded());
    }

    /**
     * All four values arrive as strings, sheetIndex included, and are passed on without conversion
     * to numbers.
     */
    @JavascriptInterface
    public void onCalloutLinkSelected(final String id, final String sheetGuid, final String sheetIndex, final String viewportsetId) {
        runOnUi(() -> mCalloutTool.onCalloutLinkSelected(id, sheetGuid, sheetIndex, viewportsetId));
    }

    /**
     * The array reference goes into the lambda without being copied, so the target gets the same
     * array object this method received.
     */
    @JavascriptInterface
    public void onSelectionChanged(final long[] dbIds) {
        runOnUi(() -> mSelectionFunctionality.onSelectionChanged(dbIds));
    }

    /**
     * The error message is forwarded as text to ErrorHandler on the main thread.
     */
    @JavascriptInterface
    public void onError(final String errorMessage) {
        runOnUi(() -> mErrorHandler.onError(errorMessage));
    }

    @JavascriptInterface
    public void calibrationRequired() {
        runOnUi(() -> mCalibrationTool.calibrationRequired());
    }

    /**
     * The scale info and the scale string are forwarded together, in that order.
     */
    @JavascriptInterface
    public void openCalibrationPanel(final String scaleInfo, final String scaleString) {
        runOnUi(() -> mCalibrationTool.openCalibrationPanel(scaleInfo, scaleString));
    }

    @JavascriptInterface
    public void closeCalibrationPanel() {
        runOnUi(() -> mCalibrationTool.closeCalibrationPanel());
    }

    @JavascriptInterface
    public void clearCalibrationSize() {
        runOnUi(() -> mCalibrationTool.clearCalibrationSize());
    }

    /**
     * shortUnits is a string and longUnits is a float; they are passed in that order.
     */
    @JavascriptInterface
    public void saveCalibration(final String shortUnits, final float longUnits) {
        runOnUi(() -> mCalibrationTool.saveCalibration(shortUnits, longUnits));
    }

    /**
     * measurementType and measurementMode are ints with no range check here.
     */
    @JavascriptInterface
    public void measurementChanged(final int measurementType, final int measurementMode) {
        runOnUi(() -> mMeasureTool.measurementChanged(measurementType, measurementMode));
    }

    /**
     * The screenshot arrives as a Base64 PNG string and is not decoded here.
     */
    @JavascriptInterface
    public void onScreenShotReady(final String base64png) {
        runOnUi(() -> mVisibilityFunctionality.onScreenShotReady(base64png));
    }

    // Posts the work to the main looper; the handler is created on first use.
    private void runOnUi(final Runnable runnable) {
        // The Handler is bound to the context's main looper, so every posted Runnable runs on the
        // main thread.
        if (mHandler == null) {
            mHandler = new Handler(mContext.getMainLooper());
        }

        // Runnables posted to one Handler run in the order runOnUi was called. If the looper is
        // exiting, post returns false and the Runnable never runs; that result is not checked
        // here.
        mHandler.post(runnable);
    }
}
