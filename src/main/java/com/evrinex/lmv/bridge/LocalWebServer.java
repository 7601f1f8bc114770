package com.evrinex.lmv.bridge;

import android.content.Context;
import fi.iki.elonen.NanoHTTPD;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The local HTTP server of the offline viewer: it serves the offline model data from the data folder
 * and the viewer's own files from the viewer folder (the web root); a path found in the data folder wins.
 */
public class LocalWebServer extends NanoHTTPD {

    private final File viewerDir;
    private final File dataDir;
    private final List<File> roots = new ArrayList<>();
    private final String cors;

    private LocalWebServer(String hostname, int port, boolean wwwRoot, String cors, File viewerDir, File dataDir) {
        super(hostname, port);
        this.viewerDir = viewerDir;
        this.dataDir = dataDir;
        this.cors = cors;
        roots.add(dataDir);
        if (wwwRoot) {
            roots.add(viewerDir);
        }
    }

    /**
     * @param wwwRoot - whether the viewer folder is served as the web root.
     * @param cors - the Access-Control-Allow-Origin value to send, or null to send none.
     */
    public static LocalWebServer createServer(Context context, String hostname, int port, boolean wwwRoot, String cors,
                                              String localViewerDir, String localDataDir) {
        return new LocalWebServer(hostname, port, wwwRoot, cors, new File(localViewerDir), new File(localDataDir));
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        if (uri.endsWith("/")) {
            uri = uri + "index.html";
        }
        if (!uri.contains("..")) {
            for (File root : roots) {
                File file = new File(root, uri);
                if (file.isFile()) {
                    try {
                        Response response = newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(uri),
                                new FileInputStream(file), file.length());
                        if (cors != null) {
                            response.addHeader("Access-Control-Allow-Origin", cors);
                        }
                        return response;
                    } catch (IOException e) {
                        return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.getMessage());
                    }
                }
            }
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found: " + uri);
    }

    /**
     * Deletes the offline model data; the data folder itself stays.
     */
    public void clearOfflineDataFiles() {
        deleteContents(dataDir);
    }

    /**
     * Deletes the cached viewer files; the viewer folder itself stays.
     */
    public void clearViewerCache() {
        deleteContents(viewerDir);
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
