/*
 * Bridges native Android calls to a viewer's JavaScript running in a WebView. Script templates are
 * read from a JSON document into the nested Commands tree. Most static wrappers pick one template,
 * fill its placeholders with String.format, and hand the text to send, which runs it through
 * WebView.evaluateJavascript. getInstance(WebView, String) must run before any wrapper, because
 * commands() and send both throw IllegalArgumentException while the static scripts or mWebView is
 * null. String arguments that land inside JavaScript string literals go through escapeJs, JSON or
 * script fragments are inserted as given, and calls that need an answer pass an Android
 * ValueCallback along.
 */
package com.evrinex.lmv.bridge.model;

import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class JsCmd {

	private static final String TAG = "JsCmd";
	/**
	 * Checked by send on each call. When true, every script is written to Logcat under TAG before
	 * it runs. It is public and mutable, so logging can be switched at runtime.
	 */
	public static boolean LOG_COMMANDS = false;

	/**
	 * Deserialized templates shared by all wrappers. It is set by the constructor and read through
	 * commands(), so it stays null until a JsCmd has been built from JSON.
	 */
	private static Commands scripts;
	/**
	 * Target of every send. Because it is static, replacing it through getInstance redirects all
	 * later commands from every caller.
	 */
	private static WebView mWebView;

	private static JsCmd instance;

	/**
	 * Passes null for both arguments. With no instance yet, this builds one with no WebView and no
	 * templates. With an existing instance, it sets mWebView to null, so send and commands() throw
	 * until getInstance(WebView, String) supplies a WebView again.
	 */
	public static JsCmd getInstance() {
		return getInstance(null, null);
	}

	/**
	 * Builds the singleton on the first call. Later calls ignore jsonString and only swap in the
	 * given WebView, so the templates parsed first stay in use unless the public constructor is
	 * called again.
	 */
	public static JsCmd getInstance(WebView webView, String jsonString) {
		if (instance == null) {
			instance = new JsCmd(webView, jsonString);
		} else {
			mWebView = webView;
		}

		return instance;
	}

	/**
	 * Parses jsonString with Gson into the Commands tree and stores it and the WebView in the
	 * static fields. Any construction, not only through getInstance, replaces the shared state. If
	 * Gson yields no object, scripts stays null and every wrapper throws.
	 */
	public JsCmd(WebView webview, String jsonString) {
		mWebView = webview;
		scripts = new Gson().fromJson(jsonString, com.evrinex.lmv.bridge.model.JsCmd.Commands.class);
	}

	/**
	 * Guard that every wrapper calls before reading a template. It checks both statics, so
	 * templates cannot be read while the WebView is missing, even though reading them does not
	 * need it.
	 */
	public static Commands commands() {
		if (scripts == null || mWebView == null) {
			throw new IllegalArgumentException("Must create the singletone first with WebView call getInstance(WebView)");
		}
		return scripts;
	}

	/** =============================================
	 * Infrastructure
	 ============================================= **/

	/**
	 * Properties
	 * **/

	public static void getAllProperties() {
		send(commands().infrastructure.properties.getAll);
	}

	public static void getObjectProperties(int objectId) {
		send(String.format(commands().infrastructure.properties.getObjectProperties, objectId));
	}

	public static void setDisplayUnits(String units) {
		// escapeJs lets the units text sit inside a quoted JavaScript string in the template. A
		// value such as it's becomes it\'s, so the quote no longer ends the literal.
		send(String.format(commands().infrastructure.properties.setDisplayUnits, escapeJs(units)));
	}

	/**
	 * Navigation
	 * **/

	public static void applyHomeView() {
		send(commands().infrastructure.navigation.applyHomeView);
	}

	public static void fitViewToObject(int objectId) {
		// Wraps the single id in brackets so the template receives an array literal, like the
		// array-based calls do. For example, objectId 42 becomes [42].
		String objId = "[" + objectId + "]";
		send(String.format(commands().infrastructure.navigation.fitViewToObject, objId));
	}

	public static void toPerspective() {
		send(commands().infrastructure.navigation.toPerspective);
	}

	public static void toOrthographic() {
		send(commands().infrastructure.navigation.toOrthographic);
	}

	public static void rollCamera(Boolean angle) {
		send(String.format(commands().infrastructure.navigation.rollCamera, angle));
	}

	public static void setPivotPoint(int pivot) {
		send(String.format(commands().infrastructure.navigation.setPivotPoint, pivot));
	}

	/**
	 * Model
	 * **/

	public static void getInstanceTree(Boolean force) {
		send(String.format(commands().infrastructure.model.getInstanceTree, force));
	}

	public static void getSubInstanceTree(long id, Boolean options) {
		// Arguments are passed as options first, then id. The template's first placeholder gets
		// the flag and the second gets the node id, the reverse of the parameter order.
		send(String.format(commands().infrastructure.model.getSubInstanceTree, options, id));
	}

	public static void loadSheetItem(String inputObject) {
		// inputObject is inserted without escaping, so the caller must supply text that is already
		// valid script where the template places it.
		send(String.format(commands().infrastructure.model.loadSheetItem, inputObject));
	}

	public static void loadDocument(String documentId, String viewId, String acmHeader,
			String offlineResourcePrefix, String env, String authToken, int documentVersion,
			int documentRevision, int rawDocumentVersion) {
		// Replacing null with an empty string keeps escapeJs from returning null, which
		// String.format would otherwise write into the script as the word null.
		if (viewId == null) viewId = ""; //we have to allow null value for viewId
		// Groups the loader options into one JSON object, so the template takes a single object
		// argument instead of seven placeholders. org.json's put removes a key whose value is
		// null, so null strings are left out rather than sent as null.
		JSONObject json = new JSONObject();
		try {
			json.put("acmHeader", acmHeader);
			json.put("offlineResourcePrefix", offlineResourcePrefix);
			json.put("env", env);
			json.put("authToken", authToken);
			json.put("documentVersion", documentVersion);
			json.put("documentRevision", documentRevision);
			json.put("rawDocumentVersion", rawDocumentVersion);
		} catch (JSONException e) {
			// The checked JSONException is rethrown as an unchecked IllegalArgumentException
			// carrying its message, so callers need no try block.
			throw new IllegalArgumentException("Failed to create loadDocument JSON, error: " + e.getMessage());
		}
		// toString yields compact JSON such as {"documentVersion":3,"documentRevision":1,...}. The
		// template receives it as an object literal.
		String inputObject = json.toString();
		// documentId and viewId are escaped as string content. inputObject is inserted raw because
		// it is already JSON text.
		send(String.format(commands().infrastructure.model.loadDocument, escapeJs(documentId), escapeJs(viewId), inputObject));
	}

	public static void unload() {
		send(commands().infrastructure.model.unload);
	}

	//TemplatePlaceholders: 1
	public static void selectLevel(int levelId) {
		send(String.format(commands().infrastructure.model.selectLevel, levelId));
	}
	
	public static void clearLevelSelection() {
		send(commands().infrastructure.model.clearLevelSelection);
	}
	
	//TemplatePlaceholders: 2
	public static void updatePrevDocument(String documentId, String viewId) {
		// Both ids are escaped. A null viewId is not replaced with an empty string here as it is
		// in loadDocument, so escapeJs hands null on to String.format.
		send(String.format(commands().infrastructure.model.updatePrevDocument, escapeJs(documentId), escapeJs(viewId)));
	}
	
	//TemplatePlaceholders: 2
	public static void updateNextDocument(String documentId, String viewId) {
		send(String.format(commands().infrastructure.model.updateNextDocument, escapeJs(documentId), escapeJs(viewId)));
	}

	/**
	 * Performance
	 * **/

	public static void getFPS(ValueCallback valueCallback) {
		// The callback goes to evaluateJavascript, which later calls it with the script's result
		// as a JSON-encoded string. The other performance getters below follow the same pattern.
		send(commands().infrastructure.performance.getFPS, valueCallback);
	}

	public static void getModelLoadTime(ValueCallback valueCallback) {
		send(commands().infrastructure.performance.getModelLoadTime, valueCallback);
	}

	public static void getTimeToFirstPixel(ValueCallback valueCallback) {
		send(commands().infrastructure.performance.getTimeToFirstPixel, valueCallback);
	}

	public static void getFragmentCount(ValueCallback valueCallback) {
		send(commands().infrastructure.performance.getFragmentCount, valueCallback);
	}

	/** =============================================
	 * Tools
	 ============================================= **/

	/**
	 * Sectioning
	 * **/

	public static void deactivateSectioning() {
		send(commands().tools.sectioning.deactivate);
	}

	public static void activateSectioning(String axis) {
		// The axis name is escaped because the template places it inside a string literal
		// position.
		send(String.format(commands().tools.sectioning.activate, escapeJs(axis)));
	}

	public static void setSectionBox() {
		send(commands().tools.sectioning.setSectionBox);
	}

	public static void setSectionPlane(float rotation, float offset) {
		// rotation and offset are floats formatted with the device's default locale. How their
		// decimals are written depends on the template's specifiers and that locale, unlike
		// playAnimation and goToTime, which fix Locale.ROOT.
		send(String.format(commands().tools.sectioning.setSectionPlane, rotation, offset));
	}

	/**
	 * Explode
	 * **/

	//TemplatePlaceholders: 1
	public static void setExplodeScale(Float scale) {
		send(String.format(commands().tools.explode.setExplodeScale, scale));
	}

	/** =============================================
	 * Functionalities
	 ============================================= **/

	/**
	 * Selection
	 * **/

	public static void setSelection(long[] elementsIDs, boolean replace) {
		// Arrays.toString renders the ids as a JavaScript array literal: {5, 9} becomes [5, 9] and
		// an empty array becomes []. The two placeholders then receive [5, 9] and true or false.
		send(String.format(commands().functionalities.selection.selectObjects, Arrays.toString(elementsIDs), replace));
	}

	public static void clearSelection() {
		send(commands().functionalities.selection.clearSelection);
	}

	public static void getSelection(ValueCallback valueCallback) {
		// The current selection comes back only through the callback, as the JSON-encoded result
		// of the template script.
		send(commands().functionalities.selection.getSelection, valueCallback);
	}

	//TemplatePlaceholders: 1
	public static void disableSelection(boolean disable) {
		send(String.format(commands().functionalities.selection.disableSelection, disable));
	}

	/**
	 * Isolation
	 * **/

	public static void isolate(long[] elementsIDs, boolean recursive) {
		// Uses the same array rendering as setSelection, with recursive filling the second
		// placeholder.
		send(String.format(commands().functionalities.isolation.isolate, Arrays.toString(elementsIDs), recursive));
	}

	public static void showAll() {
		send(commands().functionalities.isolation.showAll);
	}
	
	public static void isolateSelectedLayer() {
		send(commands().functionalities.isolation.isolateSelectedLayer);
	}
	
	public static void isolateLayer(int dbId) {
		send(String.format(commands().functionalities.isolation.isolateLayer, dbId));
	}
	
	public static void getIsolatedNodes(ValueCallback valueCallback) {
		send(commands().functionalities.isolation.getIsolatedNodes, valueCallback);
	}

	/**
	 * Visibility
	 * **/

	public static void hide(long[] nodeIdArray) {
		// Arrays.toString renders a null array as the text null rather than throwing, so the
		// script receives null in place of an array.
		send(String.format(commands().functionalities.visibility.hide, Arrays.toString(nodeIdArray)));
	}

	public static void show(long[] nodeIdArray) {
		// Mirrors hide, with the same array formatting.
		send(String.format(commands().functionalities.visibility.show, Arrays.toString(nodeIdArray)));
	}
	
	public static void hideSelectedLayer() {
		send(commands().functionalities.visibility.hideSelectedLayer);
	}
	
	public static void showSelectedLayer() {
		send(commands().functionalities.visibility.showSelectedLayer);
	}
	
	public static void showAllLayers() {
		send(commands().functionalities.visibility.showAllLayers);
	}
	
	public static void showAllObjects() {
		send(commands().functionalities.visibility.showAllObjects);
	}
	
	public static void getHiddenNodes(ValueCallback valueCallback) {
		// The hidden node list reaches the caller only through the callback.
		send(commands().functionalities.visibility.getHiddenNodes, valueCallback);
	}
	
	public static void isNodeVisible(int dbId, ValueCallback valueCallback) {
		// Formats the id into the template and also passes the callback, so the visibility answer
		// for that node comes back asynchronously.
		send(String.format(commands().functionalities.visibility.isNodeVisible, dbId), valueCallback);
	}

	public static void hideLayer(int dbId) {
		send(String.format(commands().functionalities.visibility.hideLayer, dbId));
	}
	
	public static void showLayer(int dbId) {
		send(String.format(commands().functionalities.visibility.showLayer, dbId));
	}
	
	public static void toggleLayerVisibility(int dbId) {
		send(String.format(commands().functionalities.visibility.toggleLayerVisibility, dbId));
	}
	
	public static void setVisibilityOnNode(int dbId, boolean visibile) {
		// Placeholders are filled in the order id, then flag.
		send(String.format(commands().functionalities.visibility.setVisibilityOnNode, dbId, visibile));
	}
	
	public static void getScreenShot(boolean withFrame, boolean benchmark) {
		// Two booleans fill the template in the order withFrame, then benchmark. No callback is
		// passed, so nothing is returned through this call.
		send(String.format(commands().functionalities.visibility.getScreenShot, withFrame, benchmark));
	}

	/** =============================================
	 * Tools
	 ============================================= **/

	/**
	 * Animation
	 * **/

	public static void playAnimation(Double start) {
		// Formats start with Locale.ROOT to two decimals before inserting it, so the script gets a
		// dot as decimal separator whatever the device locale. For example, 3.14159 becomes 3.14
		// and 2.5 becomes 2.50.
		send(String.format(commands().tools.animation.playAnimation, String.format(Locale.ROOT, "%.2f", start)));
	}

	public static void duration(ValueCallback valueCallback) {
		// The animation duration is read back through the callback only.
		send(commands().tools.animation.duration, valueCallback);
	}

	public static void pauseAnimation() {
		send(commands().tools.animation.pauseAnimation);
	}

	public static void currentAnimationTime(ValueCallback valueCallback) {
		send(commands().tools.animation.currentTime, valueCallback);
	}

	public static void nextFrame(ValueCallback valueCallback) {
		// Stepping a frame passes the callback along, so the script's return value for the step
		// reaches the caller.
		send(commands().tools.animation.nextFrame, valueCallback);
	}

	public static void prevFrame(ValueCallback valueCallback) {
		send(commands().tools.animation.prevFrame, valueCallback);
	}

	public static void goToTime(Double time) {
		// Uses the same Locale.ROOT two-decimal formatting as playAnimation: 12.345 becomes 12.35.
		send(String.format(commands().tools.animation.goToTime, String.format(Locale.ROOT, "%.2f", time)));
	}

	/**
	 * Pushpins
	 * **/

	public static void startCreatePushpin(String uuid, String style, String type, String title) {
		// style is inserted unescaped while uuid, type and title are escaped. style must therefore
		// already be valid script text for its position in the template.
		send(String.format(commands().tools.pushpins.startCreatePushpin, escapeJs(uuid), style, escapeJs(type), escapeJs(title)));
	}

	public static void endCreatePushpin() {
		send(commands().tools.pushpins.endCreatePushpin);
	}

	public static void setPushpinDraggable(String id, boolean isDraggable) {
		// Converts the flag to the literal text true or false, which then fills the template's
		// second placeholder after the escaped id.
		String isDragableText = (isDraggable)? "true":"false";
		send(String.format(commands().tools.pushpins.setPushpinDraggable, escapeJs(id), isDragableText));
	}

	public static void deletePushpins(String idsJsonArray) {
		// idsJsonArray is inserted raw and must already be a JSON array such as ["a","b"]. Its
		// strings do not pass through escapeJs.
		send(String.format(commands().tools.pushpins.deletePushpins, idsJsonArray));
	}

	public static void deletePushpinById(String id) {
		send(String.format(commands().tools.pushpins.deletePushpinById, escapeJs(id)));
	}

	public static void deletePushpinByType(String type) {
		send(String.format(commands().tools.pushpins.deletePushpinsByType, escapeJs(type)));
	}

	public static void refreshAllPushpins(String pushpins) {
		// pushpins is inserted unescaped, so it must already be valid script text, like the JSON
		// arguments of loadPushpinItems and setLocations.
		send(String.format(commands().tools.pushpins.refreshAllPushpins, pushpins));
	}

	public static void loadPushpinItems(String jsonItemsList) {
		send(String.format(commands().tools.pushpins.loadPushpinItems, jsonItemsList));
	}

	public static void selectPushpin(String pushpinId) {
		send(String.format(commands().tools.pushpins.selectPushpin, escapeJs(pushpinId)));
	}

	public static void clearPushpinSelection() {
		send(commands().tools.pushpins.clearPushpinSelection);
	}

	public static void changePushpinStyle(String pushpinId, String newStyleId) {
		send(String.format(commands().tools.pushpins.changePushpinStyle, escapeJs(pushpinId), escapeJs(newStyleId)));
	}

	//TemplatePlaceholders: 2
	public static void updatePushpin(String pushpinId, String req) {
		// The id is escaped but req is inserted raw, so req must already be script text.
		send(String.format(commands().tools.pushpins.updatePushpin, escapeJs(pushpinId), req));
	}

	//TemplatePlaceholders: 3
	public static void changeAllPushpinsStyle(String type, int hitId, String newStyleId) {
		// Placeholders are filled in the order type, hitId, newStyleId. Only the two strings are
		// escaped.
		send(String.format(commands().tools.pushpins.changeAllPushpinsStyle, escapeJs(type), hitId, escapeJs(newStyleId)));
	}

	public static void hideAllPushpins() {
		send(commands().tools.pushpins.hideAllPushpins);
	}

	public static void showAllPushpins() {
		send(commands().tools.pushpins.showAllPushpins);
	}

	public static void hidePushpinsByType(String type) {
		send(String.format(commands().tools.pushpins.hidePushpinsByType, escapeJs(type)));
	}

	public static void showPushpinsByType(String type) {
		send(String.format(commands().tools.pushpins.showPushpinsByType, escapeJs(type)));
	}

	//TemplatePlaceholders: 2
	public static void setVisibleById(String id, boolean show) {
		send(String.format(commands().tools.pushpins.setVisibleById, escapeJs(id), show));
	}

	//TemplatePlaceholders: 1
	public static void setLocations(String jsonPushPinIds) {
		send(String.format(commands().tools.pushpins.setLocations, jsonPushPinIds));
	}

	/**
	 * Markups
	 * **/

	public static void loadLayers(String jsonArray, Boolean dimensionsChanged) {
		// jsonArray is inserted raw, followed by the Boolean flag.
		send(String.format(commands().tools.markups.loadLayers, jsonArray, dimensionsChanged));
	}

	public static void createNewLayer() {
		send(commands().tools.markups.createNewLayer);
	}

	//TemplatePlaceholders: 1
	public static void changeMarkupTool(String tool) {
		send(String.format(commands().tools.markups.changeMarkupTool, escapeJs(tool)));
	}

	//TemplatePlaceholders: 2
	public static void changeMarkupStyle(String type, String style) {
		// type is escaped but style is inserted raw, as in startCreatePushpin.
		send(String.format(commands().tools.markups.changeMarkupStyle, escapeJs(type), style));
	}

	public static void saveLayer() {
		send(commands().tools.markups.saveLayer);
	}

	public static void deselectAllLayers() {
		send(commands().tools.markups.deselectAllLayers);
	}

	public static void deselectAllMarkups() {
		send(commands().tools.markups.deselectAllMarkups);
	}

	public static void exitMarkupView() {
		send(commands().tools.markups.exitMarkupView);
	}

	public static void discardLayer() {
		send(commands().tools.markups.discardLayer);
	}

	public static void deleteSelectedMarkups() {
		send(commands().tools.markups.deleteSelectedMarkups);
	}

	//TemplatePlaceholders: 1
	public static void editLayer(String layerId) {
		send(String.format(commands().tools.markups.editLayer, escapeJs(layerId)));
	}

	//TemplatePlaceholders: 1
	public static void showAllMarkups(Boolean show) {
		// The condition unboxes show, so a null Boolean throws NullPointerException here before
		// any script is sent.
		String showStr = (show)? "true":"false";
		send(String.format(commands().tools.markups.showAllMarkups, showStr));
	}

	//TemplatePlaceholders: 1
	public static void selectLayer(String layerId) {
		send(String.format(commands().tools.markups.selectLayer, escapeJs(layerId)));
	}

	public static void onRequestCompleted(String layerId, boolean success, String result) {
		// result is inserted raw after the escaped layer id and the success flag, so it must
		// already be valid script text at its position.
		send(String.format(commands().tools.markups.onRequestCompleted, escapeJs(layerId), success, result));
	}

	//TemplatePlaceholders: []
	public static void cutMarkup() {
		// String.format with no arguments still parses the template: %% collapses to % and any
		// argument specifier throws MissingFormatArgumentException. Wrappers that pass a template
		// straight to send keep it unchanged.
		send(String.format(commands().tools.markups.cutMarkup));
	}

	//TemplatePlaceholders: []
	public static void copyMarkup() {
		send(String.format(commands().tools.markups.copyMarkup));
	}

	//TemplatePlaceholders: []
	public static void pasteMarkup() {
		send(String.format(commands().tools.markups.pasteMarkup));
	}

	//TemplatePlaceholders: []
	public static void undoAction() {
		send(String.format(commands().tools.markups.undoAction));
	}

	//TemplatePlaceholders: []
	public static void redoAction() {
		send(String.format(commands().tools.markups.redoAction));
	}

	//TemplatePlaceholders: [1]
	public static void updateFilters(String filtersJson) {
		// The filter JSON is inserted unescaped. The three layer actions below take an id JSON in
		// the same raw way.
		send(String.format(commands().tools.markups.updateFilters, filtersJson));
	}

	//TemplatePlaceholders: [1]
	public static void deleteLayer(String idJson) {
		send(String.format(commands().tools.markups.deleteLayer, idJson));
	}

	//TemplatePlaceholders: [1]
	public static void publishLayer(String idJson) {
		send(String.format(commands().tools.markups.publishLayer, idJson));
	}

	//TemplatePlaceholders: [1]
	public static void archiveLayer(String idJson) {
		send(String.format(commands().tools.markups.archiveLayer, idJson));
	}

	/**
	 * Measure
	 * **/

	public static void enableMeasure(boolean snapping) {
		// The snapping flag fills the template's only placeholder.
		send(String.format(commands().tools.measure.enableMeasure, snapping));
	}

	public static void disableMeasure() {
		send(commands().tools.measure.disableMeasure);
	}

	public static void enableMeasureDistance() {
		send(commands().tools.measure.enableMeasureDistance);
	}

	public static void enableMeasureAngle() {
		send(commands().tools.measure.enableMeasureAngle);
	}

	public static void enableMeasureArea() {
		send(commands().tools.measure.enableMeasureArea);
	}

	//TemplatePlaceholders: 1
	public static void setUnits(String unit) {
		// The unit name is escaped. The matching getUnits returns its answer through a callback.
		send(String.format(commands().tools.measure.setUnits, escapeJs(unit)));
	}

	public static void getUnits(ValueCallback valueCallback) {
		send(commands().tools.measure.getUnits, valueCallback);
	}

	//TemplatePlaceholders: 1
	public static void setPrecision(int precision) {
		send(String.format(commands().tools.measure.setPrecision, precision));
	}

	public static void getPrecision(ValueCallback valueCallback) {
		// The precision value comes back through the callback as a JSON-encoded string.
		send(commands().tools.measure.getPrecision, valueCallback);
	}

	public static void deleteMeasurement() {
		send(commands().tools.measure.deleteMeasurement);
	}

	/**
	 * Calibration
	 * **/

	//TemplatePlaceholders: [1]
	public static void enableCalibration(boolean snapping) {
		send(String.format(commands().tools.calibration.enableCalibration, snapping));
	}

	//TemplatePlaceholders: [2]
	public static void calibrate(String key, float dd) {
		// Shares its template with the String overload below, so the second placeholder must
		// accept both this float and the escaped string. With a %s placeholder, a float 2.5 prints
		// as 2.5.
		send(String.format(commands().tools.calibration.calibrate, escapeJs(key), dd));
	}

	//TemplatePlaceholders: [2]
	public static void calibrate(String key, String dd) {
		// Both the key and the distance text are escaped, so the distance reaches the script as
		// string content rather than as a number.
		send(String.format(commands().tools.calibration.calibrate, escapeJs(key), escapeJs(dd)));
	}

	//TemplatePlaceholders: []
	public static void onCalibrationPanelClosed() {
		send(commands().tools.calibration.onCalibrationPanelClosed);
	}

	//TemplatePlaceholders: [2]
	public static void calibrateByScale(String key, float dd) {
		// Same argument pattern as the float calibrate: escaped key, then a float formatted by the
		// template's placeholder.
		send(String.format(commands().tools.calibration.calibrateByScale, escapeJs(key), dd));
	}

	//TemplatePlaceholders: []
	public static void getCalibrationFactor(ValueCallback valueCallback) {
		send(commands().tools.calibration.getCalibrationFactor, valueCallback);
	}

	//TemplatePlaceholders: [2]
	public static void isCalibrationValid(String key, String dd, ValueCallback valueCallback) {
		// Formats both escaped strings into the template and returns the validity result through
		// the callback.
		send(String.format(commands().tools.calibration.isCalibrationValid, escapeJs(key), escapeJs(dd)), valueCallback);
	}

	/**
	 * Callouts
	 * **/

	//TemplatePlaceholders: [1]
	public static void requestDocumentList(String urn) {
		// URNs are escaped because they are placed as string content in the template.
		send(String.format(commands().tools.callouts.requestDocumentList, escapeJs(urn)));
	}

	//TemplatePlaceholders: [1]
	public static void openCalloutLinkToDocument(String urn) {
		send(String.format(commands().tools.callouts.openCalloutLinkToDocument, escapeJs(urn)));
	}

	//TemplatePlaceholders: [1]
	public static void requestCalloutLinkData(String docId) {
		send(String.format(commands().tools.callouts.requestCalloutLinkData, escapeJs(docId)));
	}

	//TemplatePlaceholders: []
	public static void initializeCalloutlinks() {
		send(commands().tools.callouts.initializeCalloutlinks);
	}

	public static void createCallout(String calloutString) {
		// calloutString is inserted raw and must already be valid script text.
		send(String.format(commands().tools.callouts.createCallout, calloutString));
	}

	public static void showCallouts() {
		send(commands().tools.callouts.showCallouts);
	}

	public static void hideCallouts() {
		send(commands().tools.callouts.hideCallouts);
	}

	public static void removeCalloutById(String calloutId) {
		send(String.format(commands().tools.callouts.removeCalloutById, escapeJs(calloutId)));
	}

	public static void removeAllCallouts() {
		send(commands().tools.callouts.removeAllCallouts);
	}

	/**
	 * First person
	 * **/

	public static void activateFirstPerson() {
		// Uses the same no-argument String.format as cutMarkup, so %% in the template becomes %.
		send(String.format(commands().tools.firstperson.activate));
	}

	public static void deactivateFirstPerson() {
		send(String.format(commands().tools.firstperson.deactivate));
	}

	public static void setJoystickPosition(int top, int left) {
		// Placeholders are filled top first, then left, matching the parameter order.
		send(String.format(commands().tools.firstperson.setJoystickPosition, top, left));
	}

	public static void setJoystickSize(int radius, int thickness) {
		// Placeholders are filled radius first, then thickness.
		send(String.format(commands().tools.firstperson.setJoystickSize, radius, thickness));
	}

	//TemplatePlaceholders: [1]
	public static void changeJoystickVisibility(boolean show) {
		send(String.format(commands().tools.firstperson.changeJoystickVisibility, show));
	}

	//TemplatePlaceholders: [1]
	public static void enableGravity(boolean enable) {
		send(String.format(commands().tools.firstperson.enableGravity, enable));
	}

	//TemplatePlaceholders: []
	public static void incMaxWalkSpeed() {
		send(commands().tools.firstperson.incMaxWalkSpeed);
	}

	//TemplatePlaceholders: []
	public static void decMaxWalkSpeed() {
		send(commands().tools.firstperson.decMaxWalkSpeed);
	}

	//TemplatePlaceholders: [1]
	public static void enable3DMinimap(boolean enable) {
		send(String.format(commands().tools.firstperson.enable3DMinimap, enable));
	}

	//TemplatePlaceholders: [1]
	public static void enableSideBySide(boolean enable) {
		send(String.format(commands().tools.firstperson.enableSideBySide, enable));
	}

	//TemplatePlaceholders: [1]
	public static void setSideBySideSplitRatio(float splitRatio) {
		send(String.format(commands().tools.firstperson.setSideBySideSplitRatio, splitRatio));
	}

	//TemplatePlaceholders: [1]
	public static void enableSheetMap(boolean enable) {
		send(String.format(commands().tools.firstperson.enableSheetMap, enable));
	}

	//TemplatePlaceholders: [1]
	public static void jumpToFloor(int layerId) {
		send(String.format(commands().tools.firstperson.jumpToFloor, layerId));
	}

	public static void activateGyro(float beta, float gamma, float hysteresis, float sensitivity) {
		// Fills four placeholders in the order beta, gamma, hysteresis, sensitivity. The template
		// is read from tools.firstperson, not settings.gyroscopeSettings.
		send(String.format(commands().tools.firstperson.activateGyro, beta, gamma, hysteresis, sensitivity));

	}

	public static void deactivateGyro() {
		send(commands().tools.firstperson.deactivateGyro);
	}

	/**
	 * DropMe
	 * **/

	public static void prepareDropMe(String files, String apsUrnURN, double className) {
		// files is inserted raw and apsUrnURN is escaped. className is a double formatted by the
		// template's placeholder.
		send(String.format(commands().tools.dropMe.prepareDropMe, files, escapeJs(apsUrnURN), className));
	}

	public static void findViewport(double dropMeX, double dropMeY, ValueCallback valueCallback) {
		// The two coordinates fill the template and the callback receives the script's result.
		send(String.format(commands().tools.dropMe.findViewport, dropMeX, dropMeY), valueCallback);
	}

	public static void teleport(double x, double y, String dropFilesJson) {
		// Coordinates come first, then the raw dropFilesJson, which must already be JSON text.
		send(String.format(commands().tools.dropMe.teleport, x, y, dropFilesJson));
	}

	public static void getPageDimensions(ValueCallback valueCallback) {
		// The template is formatted with no arguments, then run with the callback, so %% handling
		// matches cutMarkup.
		send(String.format(commands().tools.dropMe.getPageDimensions), valueCallback);
	}

	/**
	 * Compare
	 * **/

	public static void compareDocuments(String baseDoc, String compareDoc) {
		// Both document arguments are inserted raw, not escaped, so each must already be valid
		// script text in its placeholder.
		send(String.format(commands().tools.compare.compareDocuments, baseDoc, compareDoc));
	}

	public static void enableMove(boolean enable) {
		send(String.format(commands().tools.compare.enableMove, enable));
	}

	public static void enableColor(boolean enable) {
		send(String.format(commands().tools.compare.enableColor, enable));
	}

	public static void setOverlayMode() {
		send(String.format(commands().tools.compare.setOverlayMode));
	}

	public static void setSplitMode() {
		send(String.format(commands().tools.compare.setSplitMode));
	}

	//TemplatePlaceholders: 1
	public static void selectDiffItem(int index) {
		// The int index fills the only placeholder. isolateDiffItems below takes its items as raw
		// text.
		send(String.format(commands().tools.compare.selectDiffItem, index));
	}

	//TemplatePlaceholders: 1
	public static void isolateDiffItems(String items) {
		send(String.format(commands().tools.compare.isolateDiffItems, items));
	}

	/** =============================================
	 * Settings
	 ============================================= **/

	/**
	 * Render style
	 * **/

	public static void setGroundShadow(boolean show) {
		// Each render-style setter passes one boolean to its own template and returns nothing.
		send(String.format(commands().settings.renderStyle.setGroundShadow, show));
	}

	public static void setGroundReflection(boolean show) {
		send(String.format(commands().settings.renderStyle.setGroundReflection, show));
	}

	public static void setAmbientShadow(boolean show) {
		send(String.format(commands().settings.renderStyle.setAmbientShadow, show));
	}

	public static void setSmoothNavigation(boolean show) {
		send(String.format(commands().settings.renderStyle.setSmoothNavigation, show));
	}

	//TemplatePlaceholders: 1
	public static void setEnvironmentLighting(int style) {
		// The int style fills the template's placeholder as a number.
		send(String.format(commands().settings.renderStyle.setEnvironmentLighting, style));
	}
	
	//TemplatePlaceholders: 1
	public static void setEnvMapBackground(boolean show) {
		send(String.format(commands().settings.renderStyle.setEnvMapBackground, show));
	}

	/**
	 * Appearance
	 * **/

	//TemplatePlaceholders: 1
	public static void swapBlackAndWhite(boolean swap) {
		send(String.format(commands().settings.appearance.swapBlackAndWhite, swap));
	}

	/**
	 * Selection settings
	 * **/

	//TemplatePlaceholders: 1
	public static void setSelectionMode(int selectionMode) {
		// The int selectionMode is formatted straight into the template without mapping.
		send(String.format(commands().settings.selectionSettings.setSelectionMode, selectionMode));
	}

	/**
	 * Navigation settings
	 * **/

	//TemplatePlaceholders: 1
	public static void setMinimap(boolean enable) {
		// Reads the field setMinimapEnabled, so the JSON key differs from this method's name.
		send(String.format(commands().settings.navigationSettings.setMinimapEnabled, enable));
	}

	/** =============================================
	 * Base JS execution
	 ============================================= **/

	public static void send(String jscode) {
		// Passes a null callback, so evaluateJavascript discards the script's result.
		send(jscode, null);
	}

	/**
	 * Returns value with the characters that can end or break a JavaScript string literal escaped:
	 * backslash, both quote kinds, CR and LF. For example, a\b's becomes a\\b\'s. Tabs and other
	 * characters are copied unchanged, and null returns null.
	 */
	private static String escapeJs(String value) {
		if (value == null) return null;
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				// U+2028 and U+2029 are written as escape text because older JavaScript treats
				// them as line terminators inside string literals.
				case '\u2028': sb.append("\\u2028"); break;
				case '\u2029': sb.append("\\u2029"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public static void send(String jscode, ValueCallback<String> valueCallback) {
		// Logging runs before the initialization check, so with LOG_COMMANDS on, a script that
		// then throws is still logged.
		if (LOG_COMMANDS) Log.d(TAG, jscode);
		// Repeats the check in commands() because send is public and can be called directly with
		// hand-written script that never touched commands().
		if (scripts == null || mWebView == null) {
			throw new IllegalArgumentException("Must create the singleton first with WebView call getInstance(WebView)");
		}
		// evaluateJavascript runs the code asynchronously in the page. If a callback is given, it
		// later receives the last expression's value as a JSON string. Android requires this call
		// on the thread the WebView belongs to.
		mWebView.evaluateJavascript(jscode, valueCallback);
	}


	//JSON deserialization model
	public class Commands {
		public Infrastructure infrastructure;
		public Functionalities functionalities;
		public Tools tools;
		public Settings settings;

		public class Infrastructure {
			public Navigation navigation;
			public Properties properties;
			public Model model;
			public Performance performance;

			public class Properties {
				public String getAll;
				public String getObjectProperties;
				public String setDisplayUnits;
			}

			public class Navigation {
				public String applyHomeView;
				public String fitViewToObject;
				public String toPerspective;
				public String toOrthographic;
				public String rollCamera;
				public String setPivotPoint;
			}

			public class Model {
				public String getInstanceTree;
				public String getSubInstanceTree;
				public String loadSheetItem;
				public String loadDocument;
				public String unload;
				public String selectLevel;
				public String clearLevelSelection;
				public String updatePrevDocument;
				public String updateNextDocument;
			}

			public class Performance {
				public String getFPS;
				public String getModelLoadTime;
				public String getTimeToFirstPixel;
				public String getFragmentCount;
			}
		}

		public class Functionalities {
			public Selection selection;
			public Isolation isolation;
			public Visibility visibility;

			public class Selection {
				public String selectObjects;
				public String clearSelection;
				public String getSelection;
				public String disableSelection;
			}

			public class Isolation {
				public String isolate;
				public String showAll;
				public String isolateSelectedLayer;
				public String isolateLayer;
				public String getIsolatedNodes;
			}

			public class Visibility {
				public String hide;
				public String show;
				public String showAll;
				public String hideSelectedLayer;
				public String showSelectedLayer;
				public String showAllLayers;
				public String showAllObjects;
				public String getHiddenNodes;
				public String isNodeVisible;
				public String hideLayer;
				public String showLayer;
				public String toggleLayerVisibility;
				public String setVisibilityOnNode;
				public String getScreenShot;
			}
		}

		public class Tools {
			public Sectioning sectioning;
			public Explode explode;
			public Animation animation;
			public Pushpins pushpins;
			public Markups markups;
			public Measure measure;
			public Calibration calibration;
			public Callouts callouts;
			public Firstperson firstperson;
			public DropMe dropMe;
			public Compare compare;

			/**
			 * Template names here are short, such as activate and deactivate, because the group
			 * names the tool. The wrappers add the tool to their own names, as in
			 * activateSectioning.
			 */
			public class Sectioning {
				public String deactivate;
				public String activate;
				public String setSectionBox;
				public String setSectionPlane;
			}

			public class Explode {
				public String setExplodeScale;
			}

			public class Animation {
				public String playAnimation;
				public String duration;
				public String pauseAnimation;
				public String currentTime;
				public String goToTime;
				public String nextFrame;
				public String prevFrame;
			}

			public class Pushpins {
				public String startCreatePushpin;
				public String endCreatePushpin;
				public String setPushpinDraggable;
				public String deletePushpins;
				public String deletePushpinById;
				/**
				 * The JSON key must read deletePushpinsByType, in the plural, although the wrapper
				 * that uses it is deletePushpinByType.
				 */
				public String deletePushpinsByType;
				public String refreshAllPushpins;
				public String loadPushpinItems;
				public String selectPushpin;
				public String clearPushpinSelection;
				public String changePushpinStyle;
				public String updatePushpin;
				public String changeAllPushpinsStyle;
				public String hideAllPushpins;
				public String showAllPushpins;
				public String hidePushpinsByType;
				public String showPushpinsByType;
				public String setVisibleById;
				public String setLocations;
			}

			public class Markups {
				public String loadLayers;
				public String createNewLayer;
				public String changeMarkupTool;
				public String changeMarkupStyle;
				public String saveLayer;
				public String deselectAllLayers;
				public String deselectAllMarkups;
				public String exitMarkupView;
				public String discardLayer;
				public String deleteSelectedMarkups;
				public String editLayer;
				public String showAllMarkups;
				public String selectLayer;
				public String onRequestCompleted;
				public String cutMarkup;
				public String copyMarkup;
				public String pasteMarkup;
				public String undoAction;
				public String redoAction;
				public String updateFilters;
				public String deleteLayer;
				public String publishLayer;
				public String archiveLayer;
			}

			public class Measure {
				public String enableMeasure;
				public String disableMeasure;
				public String enableMeasureDistance;
				public String enableMeasureAngle;
				public String enableMeasureArea;
				public String setUnits;
				public String getUnits;
				public String setPrecision;
				public String getPrecision;
				public String deleteMeasurement;
			}

			public class Calibration {
				public String enableCalibration;
				public String calibrate;
				public String onCalibrationPanelClosed;
				public String calibrateByScale;
				public String getCalibrationFactor;
				public String isCalibrationValid;
			}

			public class Callouts {
				public String requestDocumentList;
				public String openCalloutLinkToDocument;
				public String requestCalloutLinkData;
				public String initializeCalloutlinks;
				public String createCallout;
				public String showCallouts;
				public String hideCallouts;
				public String removeCalloutById;
				public String removeAllCallouts;
			}

			/**
			 * The gyro templates the wrappers use live here rather than in
			 * Settings.GyroscopeSettings.
			 */
			public class Firstperson {
				public String activate;
				public String deactivate;
				public String setJoystickPosition;
				public String setJoystickSize;
				public String changeJoystickVisibility;
				public String enableGravity;
				public String incMaxWalkSpeed;
				public String decMaxWalkSpeed;
				public String enable3DMinimap;
				public String enableSideBySide;
				public String setSideBySideSplitRatio;
				public String enableSheetMap;
				public String jumpToFloor;
				public String activateGyro;
				public String deactivateGyro;
			}

			public class DropMe {
				public String prepareDropMe;
				public String findViewport;
				public String teleport;
				public String getPageDimensions;
			}

			public class Compare {
				public String compareDocuments;
				public String enableMove;
				public String enableColor;
				public String setOverlayMode;
				public String setSplitMode;
				public String selectDiffItem;
				public String isolateDiffItems;
			}
		}

		public class Settings {
			public Appearance appearance;
			public RenderStyle renderStyle;
			public NavigationSettings navigationSettings;
			public SelectionSettings selectionSettings;
			public GyroscopeSettings gyroscopeSettings;

			public class Appearance {
				public String swapBlackAndWhite;
			}

			public class RenderStyle {
				public String setGroundShadow;
				public String setGroundReflection;
				public String setAmbientShadow;
				public String setSmoothNavigation;
				public String setEnvironmentLighting;
				public String setEnvMapBackground;
			}

			public class SelectionSettings {
				public String setSelectionMode;
			}

			public class NavigationSettings {
				/**
				 * Field name and JSON key are setMinimapEnabled, which setMinimap reads.
				 */
				public String setMinimapEnabled;
			}

			public class GyroscopeSettings {
				public String activateGyro;
				public String deactivateGyro;
			}
		}
	}
}
