/*
 * Hosts a WebView that loads a JavaScript model viewer page and builds the page address from the
 * fragment's argument Bundle. The constructor creates the controller and tool objects.
 * onCreateView passes most of them to an LmvJsCallbacks bridge, which the page reaches as
 * "JSINTERFACE". Before the first load, onCreateView can start a LocalWebServer that rewrites the
 * shared static BASE_URL. It also downloads a commands JSON file and hands it to JsCmd.
 * changeModel, compareDocuments and changeLanguage rewrite the arguments and reload, so they need
 * onCreateView to have run first. onDestroy stops the server and destroys the WebView.
 */
package com.evrinex.lmv.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.evrinex.lmv.bridge.control.ErrorHandler;
import com.evrinex.lmv.bridge.control.InteractionsController;
import com.evrinex.lmv.bridge.control.LayersController;
import com.evrinex.lmv.bridge.control.LevelsController;
import com.evrinex.lmv.bridge.control.ModelTreeController;
import com.evrinex.lmv.bridge.control.NavigationController;
import com.evrinex.lmv.bridge.control.ProgressController;
import com.evrinex.lmv.bridge.control.PropertiesController;
import com.evrinex.lmv.bridge.control.SettingsController;
import com.evrinex.lmv.bridge.control.SheetsController;
import com.evrinex.lmv.bridge.functionalities.IsolationFunctionality;
import com.evrinex.lmv.bridge.functionalities.PerformanceFunctionality;
import com.evrinex.lmv.bridge.functionalities.SelectionFunctionality;
import com.evrinex.lmv.bridge.functionalities.VisibilityFunctionality;
import com.evrinex.lmv.bridge.model.JsCmd;
import com.evrinex.lmv.bridge.model.LmvJsCallbacks;
import com.evrinex.lmv.bridge.tools.AnimationTool;
import com.evrinex.lmv.bridge.tools.CalibrationTool;
import com.evrinex.lmv.bridge.tools.CalloutTool;
import com.evrinex.lmv.bridge.tools.CompareTool;
import com.evrinex.lmv.bridge.tools.DropMeTool;
import com.evrinex.lmv.bridge.tools.ExplodeTool;
import com.evrinex.lmv.bridge.tools.FirstPersonTool;
import com.evrinex.lmv.bridge.tools.MarkupTool;
import com.evrinex.lmv.bridge.tools.MeasureTool;
import com.evrinex.lmv.bridge.tools.PushpinsTool;
import com.evrinex.lmv.bridge.tools.SectionTool;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class LmvWebFragment extends Fragment {

    private static final String TAG = "LmvWebFragment";
    /**
     * SharedPreferences key that holds the app version code seen by the last isOldViewerCodeCached
     * call; 0 is read when it was never written.
     */
    private static final String KEY_APP_VERSION = "key_viewer_version";

    /**
     * Bundle keys written by newInstance and changeModel and read back by constructEndpointUrl on
     * every load; each key maps to one query parameter of the page URL.
     */
    public final static String ARG_URN = "com.evrinex.lmv.bridge.LmvFragment.urn";
    public final static String ARG_GUID = "com.evrinex.lmv.bridge.LmvFragment.guid";
    public final static String ARG_AUTH_TOKEN = "com.evrinex.lmv.bridge.LmvFragment.auth-token";
    public final static String ARG_IS_ADMIN = "com.evrinex.lmv.bridge.LmvFragment.isAdmin";
    public final static String ARG_USER_ID = "com.evrinex.lmv.bridge.LmvFragment.userId";
    public final static String ARG_USE_LOCAL_SERVER = "com.evrinex.lmv.bridge.LmvFragment.use-local-server";
    public final static String ARG_CLEAR_BROWSER_CACHE = "com.evrinex.lmv.bridge.LmvFragment.clear-cache";
    public final static String ARG_LOCAL_VIEWER_DIR = "com.evrinex.lmv.bridge.LmvFragment.local-viewer-dir";
    public final static String ARG_LOCAL_DATA_DIR = "com.evrinex.lmv.bridge.LmvFragment.local-data-dir";
    public final static String ARG_IS_OFFLINE_FILE = "com.evrinex.lmv.bridge.LmvFragment.is-offline-file";
    public final static String ARG_OFFLINE_FILE_PREFIX = "com.evrinex.lmv.bridge.LmvFragment.offline-file-prefix";
    public final static String ARG_LINEAGE = "com.evrinex.lmv.bridge.LmvFragment.lineage";
    public final static String ARG_IS_TABLET = "com.evrinex.lmv.bridge.LmvFragment.isTablet";
    public final static String ARG_ENVIRONMENT = "com.evrinex.lmv.bridge.LmvFragment.environment";
    public final static String ARG_ACM_HEADER = "com.evrinex.lmv.bridge.LmvFragment.acm-header";
    public final static String ARG_LANGUAGE = "com.evrinex.lmv.bridge.LmvFragment.language";
    public final static String ARG_API = "com.evrinex.lmv.bridge.LmvFragment.api";
    public final static String ARG_HAS_MULTI_SHEET = "com.evrinex.lmv.bridge.LmvFragment.hasMultiSheet";
    public final static String ARG_DOCUMENT_VERSION = "com.evrinex.lmv.bridge.LmvFragment.documentVersion";
    public final static String ARG_DOCUMENT_REVISION = "com.evrinex.lmv.bridge.LmvFragment.documentRevision";
    public final static String ARG_RAW_DOCUMENT_VERSION = "com.evrinex.lmv.bridge.LmvFragment.rawDocumentVersion";
    public final static String ARG_FEATURE_FLAGS = "com.evrinex.lmv.bridge.LmvFragment.featureFlags";
    public final static String ARG_COMPARE_DOCUMENT_1 = "com.evrinex.lmv.bridge.LmvFragment.compareDocument1";
    public final static String ARG_COMPARE_DOCUMENT_2 = "com.evrinex.lmv.bridge.LmvFragment.compareDocument2";
    public final static String ARG_THEME = "com.evrinex.lmv.bridge.LmvFragment.theme";
    public final static String ARG_PRODUCT = "com.evrinex.lmv.bridge.LmvFragment.product";
    public final static String ARG_SKIP_PROPERTY_DB = "com.evrinex.lmv.bridge.LmvFragment.skipPropertyDb";

    /**
     * Private preferences file that holds only the KEY_APP_VERSION entry.
     */
    private final static String VIEWER_PREFS_FILE_NAME = "bim_viewer_prefs";

    /**
     * Static, so every instance shares it; changeEndpoint replaces it, startLocalServer rewrites
     * its scheme, host and port, and getJsCommands derives the commands file URL from it by
     * swapping "index.html".
     */
    private static String BASE_URL = "http://localhost:8080/index.html";

    // Enable or disable Chrome Remote Debug (chrome://inspect)
    public static boolean DEBUG = false;

    /**
     * Only startLocalServer reads the port, at the moment it runs, so a new value affects servers
     * started afterwards and leaves a running server and the current BASE_URL unchanged.
     */
    public static void changeLocalServerPort(int newLocalServerPort) {
        LOCAL_SERVER_PORT = newLocalServerPort;
    }
    private static int LOCAL_SERVER_PORT = 8080;

    /**
     * The controller and tool fields are public so host code can reach them; the constructor
     * creates them, so they exist before onCreateView hands many of them to the JavaScript bridge.
     */
    public PerformanceFunctionality performanceFunctionality; 

    public ProgressController progressController;

    public ModelTreeController modelTreeController;

    public LevelsController levelsController;

    public LayersController layersController;

    public SheetsController sheetsController;

    public PropertiesController propertiesController;

    public InteractionsController interactionsController;

    public NavigationController navigationController;

    public SettingsController settingsController;

    public ErrorHandler errorHandler;

    public ExplodeTool explodeTool;

    public AnimationTool animationTool;

    public PushpinsTool pushpinsTool;

    public MarkupTool markupTool;

    public CalloutTool calloutTool;

    public CalibrationTool calibrationTool;

    public MeasureTool measureTool;
    
    public FirstPersonTool firstPersonTool;
    
    public SelectionFunctionality selectionFunctionality;

    public VisibilityFunctionality visibilityFunctionality;

    public IsolationFunctionality isolationFunctionality;

    public SectionTool sectionTool;

    public CompareTool compareTool;

    public DropMeTool dropMeTool;

    /**
     * Null until onCreateView inflates the layout and again after destroyWebView; changeModel,
     * changeLanguage and the clear methods use it without a null check, while executeJSCommand
     * skips the call when it is null.
     */
    private WebView mWebView;


    private final static String COMMANDS_FILE_NAME = "jsCommands.json";

    /**
     * Milliseconds getJsCommands waits for the download before giving up and returning null.
     */
    private static int TIMEOUT = 5000;


    /**
     * Set only by startLocalServer, so it stays null when the local server option is off;
     * clearOfflineDataCache and clearOfflineViewerCache check for that.
     */
    private LocalWebServer localServer;

    /**
     * The controllers and tools are built here rather than in onCreateView so they already exist
     * when the bridge object is created and when host code reaches the public fields.
     */
    public LmvWebFragment() {
        initControllers();
        initTools();
    }

    /**
     * Packs every parameter into the argument Bundle that constructEndpointUrl reads later; null
     * optional values leave their keys out, which in turn leaves their query parameters out of the
     * URL.
     */
    public static LmvWebFragment newInstance(String urn,
                                             String guid,
                                             String apiToken,
                                             String lineage,
                                             String environment,
                                             String acmHeader,
                                             boolean clearCache,
                                             boolean useLocalServer,
                                             String localViewerFolder,
                                             String localDataFolder,
                                             boolean isLocalFile,
                                             String offlineFilePrefix,
                                             String language,
                                             String api,
                                             boolean hasMultiSheet,
                                             boolean isAdmin,
                                             String userId,
                                             int documentVersion,
                                             int documentRevision,
                                             int rawDocumentVersion,
                                             JsonObject featureFlags,
                                             String compareDocument1,
                                             String compareDocument2,
                                             String theme,
                                             String product,
                                             boolean isTablet,
                                             Boolean skipPropertyDb
                                           ) {
        Bundle args = new Bundle();
        args.putString(ARG_URN, urn);
        args.putString(ARG_GUID, guid);
        args.putString(ARG_AUTH_TOKEN, apiToken);
        args.putBoolean(ARG_USE_LOCAL_SERVER, useLocalServer);
        args.putBoolean(ARG_CLEAR_BROWSER_CACHE, clearCache);
        args.putString(ARG_LOCAL_VIEWER_DIR, localViewerFolder);
        args.putString(ARG_LOCAL_DATA_DIR, localDataFolder);
        args.putString(ARG_LINEAGE, lineage);
        args.putBoolean(ARG_IS_OFFLINE_FILE, isLocalFile);
        args.putString(ARG_OFFLINE_FILE_PREFIX, offlineFilePrefix);
        args.putString(ARG_ENVIRONMENT, environment);
        args.putString(ARG_ACM_HEADER, acmHeader);
        args.putString(ARG_LANGUAGE, language);
        args.putString(ARG_API, api);
        args.putBoolean(ARG_HAS_MULTI_SHEET, hasMultiSheet);
        args.putBoolean(ARG_IS_ADMIN, isAdmin);
        args.putString(ARG_USER_ID, userId);
        args.putInt(ARG_DOCUMENT_VERSION, documentVersion);
        args.putInt(ARG_DOCUMENT_REVISION, documentRevision);
        args.putInt(ARG_RAW_DOCUMENT_VERSION, rawDocumentVersion);
        args.putString(ARG_THEME, theme);
        args.putString(ARG_PRODUCT, product);
        args.putBoolean(ARG_IS_TABLET, isTablet);
        // A null skipPropertyDb leaves the key absent; constructEndpointUrl uses containsKey to
        // tell that case from an explicit false.
        if (skipPropertyDb != null) {
            args.putBoolean(ARG_SKIP_PROPERTY_DB, skipPropertyDb);
        }

        // Stored as JSON text because a Bundle cannot hold a JsonObject; constructEndpointUrl
        // Base64-encodes this text.
        if (featureFlags != null) {
            args.putString(ARG_FEATURE_FLAGS, featureFlags.toString());
        }

        // The compare documents are stored only as a pair; if either one is null, neither is
        // stored and the URL carries no compare parameters.
        if (compareDocument1 != null && compareDocument2 != null) {
            args.putString(ARG_COMPARE_DOCUMENT_1, compareDocument1);
            args.putString(ARG_COMPARE_DOCUMENT_2, compareDocument2);
        }

        LmvWebFragment fragment = new LmvWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rejects null and "" with false and keeps the old value; otherwise it changes the URL for
     * every instance from their next load. getJsCommands finds the commands file by replacing
     * "index.html". startLocalServer cuts the path at the first "/" after "://", so an endpoint
     * with no path makes that substring call throw.
     */
    public static boolean changeEndpoint(String endpoint) {
        if (endpoint == null || endpoint.equals("")) {
            return false;
        }
        BASE_URL = endpoint;
        return true;
    }

    /**
     * Blocks the calling thread for up to TIMEOUT ms while a single worker thread downloads the
     * commands text. A timeout or any exception returns null. A null download result makes
     * toString throw inside the try, so it also ends in the catch and returns null.
     */
    private String getJsCommands() {
        // Download the commands file on a worker thread and wait for it with a timeout.
        try {
            Callable<String> callableTask = new Callable<String>() {
                @Override
                public String call() {
                    Writer writer = new StringWriter();
                    // Derives the file URL from BASE_URL; a BASE_URL without "index.html" is used
                    // unchanged.
                    String urlString = BASE_URL.replace("index.html", COMMANDS_FILE_NAME);

                    HttpURLConnection urlConnection = null;

                    String jsCommands = null;
                    try {
                        URL url = new URL(urlString);
                        urlConnection = (HttpURLConnection) url.openConnection();
                        InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                        char[] buffer = new char[1024];
                        // Decodes the response as UTF-8 and copies it in 1024-char chunks into the
                        // StringWriter until read returns -1.
                        Reader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                        int n;
                        while ((n = reader.read(buffer)) != -1) {
                            writer.write(buffer, 0, n);
                        }
                        in.close();
                        jsCommands = writer.toString();
                    } catch (IOException e) {
                        Log.e(TAG, "Unable to download jsCommands Json file from " + urlString + ". Error message: " + e);
                    }

                    // Runs after both success and failure, because urlConnection is set before any
                    // read can fail.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }

                    return  jsCommands;
                }
            };

            // Submitting the task to a Thread, getting a Future instance, which allow us to wait for the response.
            ExecutorService executor = Executors.newFixedThreadPool(1);
            Future<String> future = executor.submit(callableTask);
            // shutdown lets the submitted task finish but accepts no new ones, so the worker
            // thread ends once the download completes.
            executor.shutdown();
            // future.get waits at most TIMEOUT ms; onCreateView calls this on the main thread, so
            // the UI waits up to that long.
            return future.get(TIMEOUT, TimeUnit.MILLISECONDS).toString();

        }
        catch (Exception e) {
            Log.e(TAG, "getJsCommand thread exception. Error message: " + e);
            return null;
        }

    }

    /**
     * Overwrites the existing argument Bundle in place and reloads the page with the new URL.
     * Optional keys are removed when their value is null, so values from the previous model do not
     * leak into the new URL. getArguments must be non-null, which newInstance guarantees.
     * onCreateView must already have set mWebView.
     */
    public void changeModel(String urn,
                            String guid,
                            String apiToken,
                            String lineage,
                            String environment,
                            String acmHeader,
                            boolean clearCache,
                            boolean clearHistory,
                            boolean isLocalFile,
                            String offlineFilePrefix,
                            String language,
                            String api,
                            boolean hasMultiSheet,
                            boolean isAdmin,
                            String userId,
                            int documentVersion,
                            int documentRevision,
                            int rawDocumentVersion,
                            JsonObject featureFlags,
                            String compareDocument1,
                            String compareDocument2,
                            String theme,
                            String product,
                            boolean isTablet,
                            Boolean skipPropertyDb
                            ) {

        Bundle args = getArguments();
        args.putString(ARG_URN, urn);
        args.putString(ARG_GUID, guid);
        args.putString(ARG_AUTH_TOKEN, apiToken);
        args.putString(ARG_LINEAGE, lineage);
        args.putBoolean(ARG_IS_OFFLINE_FILE, isLocalFile);
        args.putString(ARG_OFFLINE_FILE_PREFIX, offlineFilePrefix);
        args.putString(ARG_ENVIRONMENT, environment);
        args.putString(ARG_ACM_HEADER, acmHeader);
        args.putString(ARG_LANGUAGE, language);
        args.putString(ARG_API, api);
        args.putBoolean(ARG_HAS_MULTI_SHEET, hasMultiSheet);
        args.putBoolean(ARG_IS_ADMIN, isAdmin);
        args.putString(ARG_USER_ID, userId);
        args.putInt(ARG_DOCUMENT_VERSION, documentVersion);
        args.putInt(ARG_DOCUMENT_REVISION, documentRevision);
        args.putInt(ARG_RAW_DOCUMENT_VERSION, rawDocumentVersion);
        args.putString(ARG_THEME, theme);
        args.putString(ARG_PRODUCT, product);
        args.putBoolean(ARG_IS_TABLET, isTablet);
        // Removing rather than skipping matters here, since the Bundle still holds the previous
        // model's value.
        if (skipPropertyDb != null) {
            args.putBoolean(ARG_SKIP_PROPERTY_DB, skipPropertyDb);
        } else {
            args.remove(ARG_SKIP_PROPERTY_DB);
        }

        if (featureFlags != null) {
            args.putString(ARG_FEATURE_FLAGS, featureFlags.toString());
        } else {
            args.remove(ARG_FEATURE_FLAGS);
        }

        // Both compare keys are cleared unless both new documents are given, matching the pair
        // rule in newInstance.
        if (compareDocument1 != null && compareDocument2 != null) {
            args.putString(ARG_COMPARE_DOCUMENT_1, compareDocument1);
            args.putString(ARG_COMPARE_DOCUMENT_2, compareDocument2);
        } else {
            if (args.containsKey(ARG_COMPARE_DOCUMENT_1)) {
                args.remove(ARG_COMPARE_DOCUMENT_1);
            }

            if (args.containsKey(ARG_COMPARE_DOCUMENT_2)) {
                args.remove(ARG_COMPARE_DOCUMENT_2);
            }
        }

        // The cache is cleared before loadUrl so the reload starts from an empty cache.
        if (clearCache) {
            clearBrowserCache();
        }

        // Reload the page with the new model parameters.
        mWebView.loadUrl(constructEndpointUrl());

        // History is cleared only after the new load has been requested.
        if (clearHistory) {
            clearNavigationHistory();
        }
    }

    /**
     * Opens a compare view through changeModel with an empty urn, guid, lineage and userId,
     * version, revision and raw version all 1, and hasMultiSheet and isAdmin false. Because urn is
     * empty, constructEndpointUrl adds no "urn:" prefix; the page gets its documents from the two
     * Base64-encoded compare parameters.
     */
    public void compareDocuments(String apiToken,
                                 String environment,
                                 String acmHeader,
                                 boolean clearCache,
                                 boolean clearHistory,
                                 boolean isLocalFile,
                                 String offlineFilePrefix,
                                 String language,
                                 String api,
                                 JsonObject featureFlags,
                                 String compareDocument1,
                                 String compareDocument2,
                                 String theme,
                                 String product,
                                 boolean isTablet,
                                 Boolean skipPropertyDb) {
        changeModel("", "", apiToken, "", environment, acmHeader, clearCache, clearHistory, isLocalFile, offlineFilePrefix, language, api, false, false, "", 1, 1, 1, featureFlags, compareDocument1, compareDocument2, theme, product, isTablet, skipPropertyDb);
    }

    // Reloads the entire page with the new language.
    public void changeLanguage(String language) {
        // Only the language key changes; every other argument, including the token and the model,
        // stays as last set.
        Bundle args = getArguments();
        args.putString(ARG_LANGUAGE, language);
        mWebView.loadUrl(constructEndpointUrl());
    }

    /**
     * The steps run in a set order: configure the WebView, register the bridge, optionally start
     * the local server and clear the cache, load the commands, and only then load the page. This
     * way the first load already sees the bridge, the rewritten BASE_URL and the JsCmd setup.
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_lmv, container, false);
        mWebView = view.findViewById(R.id.fragment_lmv_webview);

        if (DEBUG) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        WebSettings webSettings = mWebView.getSettings();
        // The viewer page and the JSINTERFACE bridge both depend on JavaScript; universal access
        // from file URLs stays off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        LmvJsCallbacks jsCallbacks = new LmvJsCallbacks(
                getActivity(),
                progressController,
                modelTreeController,
                levelsController,
                layersController,
                sheetsController,
                propertiesController,
                interactionsController,
                errorHandler,
                animationTool,
                pushpinsTool,
                markupTool,
                calloutTool,
                selectionFunctionality,
                calibrationTool,
                measureTool,
                visibilityFunctionality,
                firstPersonTool,
                compareTool,
                dropMeTool
        );

        // Registered before loadUrl so the object is exposed to the page under the name
        // "JSINTERFACE" from its first load.
        mWebView.addJavascriptInterface(jsCallbacks, "JSINTERFACE");

        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance or given an equivalent Bundle.
        boolean useLocalServer = getArguments().getBoolean(ARG_USE_LOCAL_SERVER);
        boolean clearCache = getArguments().getBoolean(ARG_CLEAR_BROWSER_CACHE);
        if (useLocalServer) {
            // No view is created when the local server fails to start.
            if (!startLocalServer(container.getContext())) {
                return null;
            }
        }

        if (clearCache) {
            clearBrowserCache();
        }

        // Hands JsCmd the WebView and the downloaded commands text, which is null when the
        // download failed or timed out.
        JsCmd.getInstance(mWebView, getJsCommands());

        mWebView.loadUrl(constructEndpointUrl());

        return view;
    }

    private boolean startLocalServer(Context context) {

        String localViewerDir = getArguments().getString(ARG_LOCAL_VIEWER_DIR);
        String localDataDir = getArguments().getString(ARG_LOCAL_DATA_DIR);

        String hostname = "localhost";

        int port = LOCAL_SERVER_PORT;
        boolean wwwRoot = true;
        localServer = LocalWebServer.createServer(context, hostname, port, wwwRoot, null, localViewerDir, localDataDir);

        // Runs before start so a changed app version serves freshly prepared viewer files;
        // isOldViewerCodeCached also records the new version here.
        if (isOldViewerCodeCached()) {
            clearOfflineViewerCache();
        }

        String protocol = "http://";
        String BASE_URL_TEMP = BASE_URL;

        // Point BASE_URL at the local server's host and port over http, keeping the path.
        // Fragment u will contain the protocol
        String fragmentU = protocol;

        // Fragment v will contain the values from BASE_URL after the scheme separator till the end
        String fragmentV = BASE_URL_TEMP.substring(BASE_URL_TEMP.indexOf("://") + "://".length());

        // Thus, making the new BASE_URL
        BASE_URL = fragmentU + hostname + ":" + port + fragmentV.substring(fragmentV.indexOf("/"));

        // BASE_URL has already been rewritten when start fails; returning false makes onCreateView
        // return no view.
        try {
            localServer.start();
        }
        catch (IOException e) {
            Log.e(TAG, "Unable to create offline viewer!" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Rebuilds the full page URL from the current arguments on every call, so changeModel and
     * changeLanguage only need to edit the Bundle. An offline form uses env "Local" and the
     * resource prefix; an online form carries the URL-encoded token and an optional acm value.
     * Common parameters follow in a fixed order.
     */
    private String constructEndpointUrl() {
        Bundle args = getArguments();

        String urn = args.getString(ARG_URN);
        String guid = args.getString(ARG_GUID);
        String environment = args.getString(ARG_ENVIRONMENT);
        String acmHeader = args.getString(ARG_ACM_HEADER);
        String lineage = args.getString(ARG_LINEAGE);
        String apiToken = args.getString(ARG_AUTH_TOKEN);

        // A null token becomes ""; the encoded form is both placed in the URL and used to mask the
        // token in the log.
        String encodedApiToken = apiToken == null ? "" : URLEncoder.encode(apiToken);

        boolean isLocalFile = args.getBoolean(ARG_IS_OFFLINE_FILE);
        String offlineFilePrefix = args.getString(ARG_OFFLINE_FILE_PREFIX);
        String language = args.getString(ARG_LANGUAGE);
        String api = args.getString(ARG_API);
        boolean hasMultiSheet = args.getBoolean(ARG_HAS_MULTI_SHEET);
        boolean isAdmin = args.getBoolean(ARG_IS_ADMIN);
        String userId = args.getString(ARG_USER_ID);
        int documentVersion = args.getInt(ARG_DOCUMENT_VERSION);
        int documentRevision = args.getInt(ARG_DOCUMENT_REVISION);
        int rawDocumentVersion = args.getInt(ARG_RAW_DOCUMENT_VERSION);
        String featureFlags = args.getString(ARG_FEATURE_FLAGS);
        String compareDocument1 = args.getString(ARG_COMPARE_DOCUMENT_1);
        String compareDocument2 = args.getString(ARG_COMPARE_DOCUMENT_2);
        String theme = args.getString(ARG_THEME);
        String product = args.getString(ARG_PRODUCT);
        boolean isTablet = args.getBoolean(ARG_IS_TABLET);

        // Stays null when the key is absent, so the skipPropertyDb parameter is left out rather
        // than sent as false.
        Boolean skipPropertyDb = null;
        if (args.containsKey(ARG_SKIP_PROPERTY_DB)) {
            skipPropertyDb = args.getBoolean(ARG_SKIP_PROPERTY_DB);
        }

        if (urn == null) {
            urn = "";
        }

        if (guid == null) {
            guid = "";
        }

        String endpointUrl;

        // Both the offline flag and a non-null prefix are needed; an offline flag without a prefix
        // falls through to the online form.
        if (isLocalFile && offlineFilePrefix != null) {
            endpointUrl = String.format("%1$s?document=%2$s&item=%3$s&env=%4$s&documentLineageUrn=%5$s" +
                            "&offline=true&offlineResourcePrefix=%6$s",
                    BASE_URL,
                    urn,
                    guid,
                    "Local",
                    lineage,
                    args.getString(ARG_OFFLINE_FILE_PREFIX));
        }
        else {
            // The prefix is added only to a non-empty urn, e.g. "abc" becomes "urn:abc", while ""
            // stays "" as in compareDocuments.
            if (!urn.isEmpty()) {
                urn = "urn:" + urn;
            }

            String endpointFormat = "%1$s?document=%2$s&item=%3$s&env=%4$s&documentLineageUrn=%5$s" +
                            "&accessToken=%6$s";

            // A null environment falls back to a fixed default environment name.
            if (environment == null) {
                environment = "AutodeskProduction2";
            }

            // The acm value goes in as the seventh positional argument, after the access token.
            if (acmHeader != null) {
                endpointUrl = String.format(endpointFormat + "&acm=%7$s",
                        BASE_URL,
                        urn,
                        guid,
                        environment,
                        lineage,
                        encodedApiToken,
                        acmHeader);
            } else {
                endpointUrl = String.format(endpointFormat,
                        BASE_URL,
                        urn,
                        guid,
                        environment,
                        lineage,
                        encodedApiToken);
            }
        }

        // Optional string values are appended as given without URL encoding and only when
        // non-null; the booleans and the three version numbers are always appended.
        if (api != null) {
            endpointUrl = endpointUrl + "&api=" + api;
        }
        if (language != null) {
            endpointUrl = endpointUrl + "&language=" + language;
        }
        endpointUrl = endpointUrl + "&hasMultiSheet=" + hasMultiSheet;
        endpointUrl = endpointUrl + "&isAdmin=" + isAdmin;
        if (userId != null) {
            endpointUrl = endpointUrl + "&userId=" + userId;
        }
        if (theme != null) {
            endpointUrl = endpointUrl + "&theme=" + theme;
        }
        if (product != null) {
            endpointUrl = endpointUrl + "&product=" + product;
        }
        endpointUrl = endpointUrl + "&isTablet=" + isTablet;

        if (skipPropertyDb != null) {
            endpointUrl = endpointUrl + "&skipPropertyDb=" + skipPropertyDb;
        }

        endpointUrl = endpointUrl + "&documentVersion=" + documentVersion;
        endpointUrl = endpointUrl + "&documentRevision=" + documentRevision;
        endpointUrl = endpointUrl + "&rawDocumentVersion=" + rawDocumentVersion;

        // NO_WRAP keeps line breaks out of the Base64 text placed in the query string.
        if (featureFlags != null) {
            try {
                endpointUrl = endpointUrl + "&featureFlags=" + Base64.encodeToString(featureFlags.getBytes("UTF-8"), Base64.NO_WRAP);
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Each document is Base64-encoded separately, and both are appended together or not at
        // all.
        if (compareDocument1 != null && compareDocument2 != null) {
            try {
                String encodedCompareDocument1 = Base64.encodeToString(compareDocument1.getBytes("UTF-8"), Base64.NO_WRAP);
                String encodedCompareDocument2 = Base64.encodeToString(compareDocument2.getBytes("UTF-8"), Base64.NO_WRAP);
                endpointUrl = endpointUrl + "&compareDocument1=" + encodedCompareDocument1;
                endpointUrl = endpointUrl + "&compareDocument2=" + encodedCompareDocument2;
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // The access token is masked in the log.
        String loggedEndpointUrl = encodedApiToken.isEmpty() ? endpointUrl : endpointUrl.replace(encodedApiToken, "***");
        Log.d(TAG, "LMV Endpoint: " + loggedEndpointUrl);

        return endpointUrl;
    }

    /**
     * Returns true once per change of the app version code. It compares the installed version code
     * with the one stored in preferences and stores the new value on a mismatch. On first run the
     * stored value defaults to 0, so it returns true unless the version code is 0. If the package
     * info cannot be read, it returns true without storing anything.
     */
    private boolean isOldViewerCodeCached() {

        try {
            Context context = getContext();


            // Get the current app version code
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int versionCode = pInfo.versionCode;

            // Check if the app version differs from the one stored at the last check
            SharedPreferences viewerPrefs = context.getSharedPreferences(VIEWER_PREFS_FILE_NAME, Context.MODE_PRIVATE);
            int localVersionCode = viewerPrefs.getInt(KEY_APP_VERSION, 0);

            if (localVersionCode != versionCode) {
                // Update the last version inside SharedPreferences
                viewerPrefs.edit().putInt(KEY_APP_VERSION, versionCode).apply();

                Log.d(TAG, "Updated viewer version inside "+ VIEWER_PREFS_FILE_NAME + " to: " + versionCode);

                return true;
            } else {
                Log.d(TAG, "Viewer code is up to date.");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "Cannot get packageInfo, Clearing cache anyway.");

            return true;
        }

        return false;
    }

    /**
     * Clears the WebView's back/forward history; needs onCreateView to have run.
     */
    public void clearNavigationHistory() {
        mWebView.clearHistory();
    }

    /**
     * Passing true also removes disk cache files, not only the in-memory cache.
     */
    public void clearBrowserCache() {
        mWebView.clearCache(true);
    }

    /**
     * Does nothing when no local server was created.
     */
    public void clearOfflineDataCache() {
        if (localServer != null) {
            localServer.clearOfflineDataFiles();
        }
    }

    /**
     * Does nothing and logs nothing when no local server was created.
     */
    public void clearOfflineViewerCache() {
        if (localServer != null) {
            localServer.clearViewerCache();
            Log.d(TAG, "Viewer cache cleared.");
        }
    }

    /**
     * The FPS value reaches the callback asynchronously as the JSON-encoded result of the script.
     */
    public void getFPS(ValueCallback<String> callback) {
        executeJSCommand("NOP_VIEWER.impl.fps();", callback);
    }

    /**
     * Sends the callback the difference between the loader's first-pixel timestamp and its t0,
     * divided by 1000.
     */
    public void getTTFP(ValueCallback<String> callback) {
        executeJSCommand("(NOP_VIEWER.impl.model.loader.firstPixelTimestamp-NOP_VIEWER.impl.model.loader.t0)/1000;", callback);
    }

    /**
     * evaluateJavascript returns at once and calls back later with the result as JSON text; with
     * no WebView, the callback is never called.
     */
    @SuppressLint("NewApi")
    public void executeJSCommand(String jsCommand, ValueCallback<String> callback){
        if (mWebView != null) {
            mWebView.evaluateJavascript(jsCommand, callback);
        }
    }

    /**
     * Stops the server only when the arguments asked for one, then destroys the WebView; after
     * this, executeJSCommand does nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getArguments().getBoolean(ARG_USE_LOCAL_SERVER)) {
            localServer.stop();
        }

        destroyControllers();
        destroyWebView();
    }

    /**
     * Creates one instance of each controller; called only from the constructor.
     */
    private void initControllers() {
        progressController = new ProgressController();
        modelTreeController = new ModelTreeController();
        levelsController = new LevelsController();
        layersController = new LayersController();
        sheetsController = new SheetsController();
        propertiesController = new PropertiesController();
        interactionsController = new InteractionsController();
        navigationController = new NavigationController();
        settingsController = new SettingsController();
        errorHandler = new ErrorHandler();
    }

    /**
     * Creates one instance of each tool and functionality object; called only from the
     * constructor.
     */
    private void initTools() {
        explodeTool = new ExplodeTool();
        animationTool = new AnimationTool();
        pushpinsTool = new PushpinsTool();
        markupTool = new MarkupTool();
        measureTool = new MeasureTool();
        calibrationTool = new CalibrationTool();
        calloutTool = new CalloutTool();
        firstPersonTool = new FirstPersonTool();
        selectionFunctionality = new SelectionFunctionality();
        visibilityFunctionality = new VisibilityFunctionality();
        performanceFunctionality = new PerformanceFunctionality();
        isolationFunctionality = new IsolationFunctionality();
        sectionTool = new SectionTool();
        compareTool = new CompareTool();
        dropMeTool = new DropMeTool();
    }

    private void destroyControllers() {

    }

    /**
     * Nulls the field after destroy so executeJSCommand sees that the WebView is gone.
     */
    private void destroyWebView() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Reads the token from the arguments, so it reflects the latest changeModel or
     * compareDocuments call.
     */
    public String getAuthToken() {
        return getArguments().getString(ARG_AUTH_TOKEN);
    }

    /**
     * Sets a static flag on JsCmd, so it affects every fragment that sends commands through it.
     */
    public static void logCommands(boolean log){
        JsCmd.LOG_COMMANDS = log;
    }
}
