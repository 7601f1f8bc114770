/*
 * Runnable submitted by NetworkService to download one project's digest and queue its files. run
 * fetches the digest JSON over HTTP, parses it, and updates the app's structures from it.
 * onProjectComplete then clears caches, queues every sheet and attachment that is neither cached
 * nor already downloading, and posts a completion event on the UI thread. The static
 * downloadDigest helper takes a pluggable Parser and returns either the parsed object or an
 * Integer error code.
 */
package com.ixlebex.android.nettasks;

import android.util.Log;

import com.github.kevinsawicki.http.HttpRequest;
import com.ixlebex.android.Constants;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.Attachment;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.ProjectDigest;
import com.ixlebex.android.dmodel.Sheet;
import com.ixlebex.android.events.ProjectDigestDownloadedEvent;
import com.ixlebex.android.helpers.PGUrlHelper;
import com.ixlebex.android.parsers.ProjectDigestParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public final class ProjectDownloadTask implements Runnable {

	public static final String TAG = ProjectDownloadTask.class.getSimpleName();

	private final String mProject;
	private final IxleBexApp mApp;

	/**
	 * Lets downloadDigest hand the raw response stream to a type-specific parser without knowing
	 * the result type.
	 */
	public interface Parser {
        Object streamFromJSON(InputStream json);
	}

	public ProjectDownloadTask(final String project, final IxleBexApp app) {
		mProject = project;
		mApp = app;
	}

	/**
	 * Fetch a list of sheets & attachments from our digest
	 * and download all of them.
	 */
	@Override
	public void run() {
        // The server address and auth token come from the app at run time, not at construction
        // time.
        final ProjectDigest digest = downloadProjectDigest(mApp.getApiServer(), mProject, mApp.getAuthToken());
        if (digest == null) {
            Log.w(TAG, "PROJECT; Digest unavailable for " + mProject);
            return;
        }

		digest.updateUnderlyingStructures(mApp);

		onProjectComplete(digest);
	}

    public static ProjectDigest downloadProjectDigest(final String baseUrl, final String uid, final String authToken) {
        final URL url = PGUrlHelper.getProjectURL(baseUrl, uid);
        final Parser parser = new Parser() {
            @Override
            public Object streamFromJSON(InputStream json) {
                return ProjectDigestParser.streamFromJSON(json);
            }
        };
        final Object result = downloadDigest(url, parser, authToken);
        // downloadDigest returns an Integer code on failure, so the instanceof check turns any
        // failure into null.
        return result instanceof ProjectDigest ? (ProjectDigest) result : null;
    }
    /**
	 * Download and parse a JSON digest. On failure the response code
	 * or an internal error code is returned instead.
	 */
	public static Object downloadDigest(final URL url, final Parser parser, final String authToken) {
		HttpRequest request = null;
		int responseCode;

		try {
			// Setup our request
			HttpURLConnection.setFollowRedirects(true);

			// Open up a stream to our URL and start downloading.
			request =  HttpRequest.get(url).
					basic(authToken, "\"\"").
					followRedirects(true).
					connectTimeout(25000).
					readTimeout(25000).
					userAgent(Constants.getUserAgent()).
					useCaches(true).
					acceptGzipEncoding().uncompress(true);

			// Is our service returning 200 OK?
			if (request.ok()) {
				// The parser consumes the whole stream before the return completes, and only then
				// does the finally block disconnect.
				return parser.streamFromJSON(request.buffer());
			}

			// For a non-200 reply, such as a 404, the body is logged and the HTTP status itself
			// becomes the returned code.
			Log.w(TAG, request.body());
			Log.w(TAG, String.format("PROJECT; Response code: %d.", request.code()));
			responseCode = request.code();
		} catch (final RuntimeException ex) {
			Log.e(TAG, "PROJECT; Error downloading...", ex);

			// HttpRequest wraps I/O failures in a RuntimeException, so the cause decides the code:
			// a timeout gives 1991, any other IOException gives 1998, and anything else gives
			// -1984.
			if (ex.getCause() instanceof SocketTimeoutException) {
				responseCode = 1991;
			} else if (ex.getCause() instanceof IOException) {
				responseCode = 1998;
			} else {
				responseCode = -1984;
			}
		} finally {
			if (request != null) {
				request.disconnect();
			}
		}

		return responseCode;
	}

	/**
	 * Digest download finished, clear caches and queue downloads.
	 */
	private void onProjectComplete(final ProjectDigest digest) {
		Log.v(TAG, "onProjectComplete: " + digest.project.getUid());

		// Caches are cleared before any new downloads are queued.
		CacheHelper.clearCaches();

		final DownloadQueue downloadQueue = new DownloadQueue(mApp);

		// A sheet is queued only if it is not already downloading and its cache directory does not
		// exist yet.
		for (final Sheet sheet : digest.sheets) {
			final File sheetCache = sheet.getCacheDir(mApp);
			final boolean alreadyDownloading = DownloadQueueService
					.isSheetDownloading(sheet.uid, mApp);

			if (alreadyDownloading) {
				Log.w(TAG, "Already downloading " + sheet.uid + "!");
			} else if (!sheetCache.exists()) {
				downloadQueue.downloadSheet(sheet);
			} else {
				Log.w(TAG, "Sheet directory " + sheetCache + " already exists!");
			}
		}

		// Attachments follow the same rule, checked against their cached file instead of a
		// directory.
		for (final Attachment attach : digest.attachments) {
			final boolean alreadyDownloading = DownloadQueueService
					.isAttachmentDownloading(attach.uid, mApp);
			final File cachedFile = attach.getCachedFile(mApp);

			if (alreadyDownloading) {
				Log.w(TAG, "Already downloading " + attach.uid + "!");
			} else if (cachedFile.exists()) {
				Log.w(TAG, "Cached attachment already exists " + attach.uid);
			} else {
				downloadQueue.downloadAttachment(attach);
			}
		}

        // The event is posted from the UI thread, so bus subscribers receive it there.
        IxleBexApp.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxleBexApp.getBus().post(
                        new ProjectDigestDownloadedEvent(digest.project.getUid()));
            }
        });

		Log.v(TAG, "onProjectComplete: " + digest.project.getUid() + " finished!");
	}
}
