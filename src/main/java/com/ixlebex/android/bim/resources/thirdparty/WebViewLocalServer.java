package com.ixlebex.android.bim.resources.thirdparty;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves the app's assets and local files to a WebView under made-up http(s)://domain/path URLs:
 * each host* call registers a route, and the WebView client hands every request to
 * shouldInterceptRequest, which answers routed GET requests from the asset or file behind them
 * (ResourceManager hosts the model viewer's assets and the downloaded model files; BIMWebViewClient
 * passes the requests on). Requests that match no route return null, so the WebView loads them
 * itself.
 */
public class WebViewLocalServer {

    /** The URL prefixes a hosted folder is reachable under; null for a scheme not enabled. */
    public static class AssetHostingDetails {
        private final Uri httpPrefix;
        private final Uri httpsPrefix;

        AssetHostingDetails(Uri httpPrefix, Uri httpsPrefix) {
            this.httpPrefix = httpPrefix;
            this.httpsPrefix = httpsPrefix;
        }

        public Uri getHttpPrefix() {
            return httpPrefix;
        }

        public Uri getHttpsPrefix() {
            return httpsPrefix;
        }
    }

    private interface Opener {
        InputStream open(String relativePath) throws IOException;
    }

    private static final class Route {
        final String scheme;
        final String authority;
        final String pathPrefix;
        final Map<String, String> headers;
        final Opener opener;

        Route(String scheme, String authority, String pathPrefix, Map<String, String> headers, Opener opener) {
            this.scheme = scheme;
            this.authority = authority;
            this.pathPrefix = pathPrefix;
            this.headers = headers;
            this.opener = opener;
        }
    }

    private final Context context;
    private final List<Route> routes = new CopyOnWriteArrayList<>();

    public WebViewLocalServer(Context context) {
        this.context = context;
    }

    /**
     * Serves the assets under assetPath (a folder of the APK's assets) at domain + virtualAssetPath.
     */
    public AssetHostingDetails hostAssets(String domain, String assetPath, String virtualAssetPath,
                                          boolean enableHttp, boolean enableHttps) {
        final String assetRoot = trimSlashes(assetPath);
        return host(domain, virtualAssetPath, enableHttp, enableHttps,
                Collections.<String, String>emptyMap(),
                relativePath -> context.getAssets().open(
                        assetRoot.isEmpty() ? relativePath : assetRoot + "/" + relativePath));
    }

    /**
     * Serves the files under storagePath at domain + virtualPath. Responses allow allowedOrigin to
     * read them, as pages served from another hosted domain fetch them.
     */
    public AssetHostingDetails hostStorage(final String storagePath, String domain, String allowedOrigin,
                                           String virtualPath, boolean enableHttp, boolean enableHttps) {
        return host(domain, virtualPath, enableHttp, enableHttps,
                Collections.singletonMap("Access-Control-Allow-Origin", allowedOrigin),
                relativePath -> new FileInputStream(new File(storagePath, relativePath)));
    }

    private AssetHostingDetails host(String domain, String virtualPath, boolean enableHttp,
                                     boolean enableHttps, Map<String, String> headers, Opener opener) {
        String trimmed = trimSlashes(virtualPath);
        String pathPrefix = "/" + (trimmed.isEmpty() ? "" : trimmed + "/");
        Uri httpPrefix = null;
        Uri httpsPrefix = null;
        if (enableHttp) {
            routes.add(new Route("http", domain, pathPrefix, headers, opener));
            httpPrefix = new Uri.Builder().scheme("http").authority(domain).path(pathPrefix).build();
        }
        if (enableHttps) {
            routes.add(new Route("https", domain, pathPrefix, headers, opener));
            httpsPrefix = new Uri.Builder().scheme("https").authority(domain).path(pathPrefix).build();
        }
        return new AssetHostingDetails(httpPrefix, httpsPrefix);
    }

    /**
     * The response for a GET request of a hosted URL (404 when the asset or file is missing), or
     * null when the URL is not hosted here.
     */
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        if (!"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        Uri url = request.getUrl();
        String path = url.getPath();
        if (path == null) {
            return null;
        }
        for (Route route : routes) {
            if (route.scheme.equals(url.getScheme()) && route.authority.equals(url.getAuthority())
                    && path.startsWith(route.pathPrefix)) {
                String relativePath = path.substring(route.pathPrefix.length());
                try {
                    return new WebResourceResponse(mimeTypeOf(relativePath), null, 200, "OK",
                            route.headers, route.opener.open(relativePath));
                } catch (IOException e) {
                    return new WebResourceResponse("text/plain", null, 404, "Not Found",
                            route.headers, new ByteArrayInputStream(new byte[0]));
                }
            }
        }
        return null;
    }

    private static String trimSlashes(String path) {
        int start = 0;
        int end = path.length();
        while (start < end && path.charAt(start) == '/') start++;
        while (end > start && path.charAt(end - 1) == '/') end--;
        return path.substring(start, end);
    }

    private static String mimeTypeOf(String path) {
        int dot = path.lastIndexOf('.');
        String extension = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "js":
                return "application/javascript";
            case "json":
                return "application/json";
            case "wasm":
                return "application/wasm";
            default:
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                return type != null ? type : "application/octet-stream";
        }
    }
}
