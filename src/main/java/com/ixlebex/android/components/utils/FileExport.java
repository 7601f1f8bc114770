/*
 * Hands app files and text to other apps. Each file is first copied into a shareable temp location
 * and exposed as a content URI through FileProvider under the authority "<package>.provider". The
 * URI is then wrapped in a send, send-multiple or view Intent, which is started only if some
 * activity can handle it. Before starting, each resolved package is granted read and write access
 * to the URIs. Failures show up as a false return plus a short toast: an I/O error while copying,
 * or no matching app.
 */
package com.ixlebex.android.components.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.ixlebex.android.components.R;
import com.ixlebex.android.domain.helpers.FileHelper;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.android.io.filesystem.FileSystemProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FileExport {

    private final Context context;
    private final FileSystem fileSystem;

    public FileExport(Context context) {
        this.context = context;

        // The application object must implement FileSystemProvider, or this cast throws
        // ClassCastException during construction.
        fileSystem = ((FileSystemProvider) context.getApplicationContext()).getFileSystem();
    }

    /**
     * Sends the supplied text as a plain text email.
     */
    public boolean emailPlainText(String subject, String text) {
        Intent emailIntent = getPlainTextEmailIntent(subject, text);
        // No URIs are passed, so no permissions are granted and no toast is shown when nothing can
        // handle the intent.
        return executeIntent(emailIntent);
    }

    /**
     * Emails a single file through a shareable temporary copy.
     */
    public boolean shareFile(File file, String subject, String text) {
        Uri shareableUri = getShareableUri(file);
        // Null means the copy failed, and getLocalTempCopy has already shown the I/O error toast.
        if (shareableUri == null) {
            return false;
        }
        Intent emailIntent = getEmailIntent(shareableUri, subject, text);
        return executeIntentWithToast(emailIntent, shareableUri);
    }

    /**
     * Emails several files through shareable temporary copies.
     */
    public boolean shareMultipleFiles(List<File> files, String subject, String text) {
        ArrayList<Uri> shareableUris = new ArrayList<>();
        // The first failing copy aborts the whole share and nothing is sent; copies made earlier
        // in the loop stay in place.
        for (File file : files) {
            Uri shareableUri = getShareableUri(file);
            if (shareableUri == null) {
                return false;
            }
            shareableUris.add(shareableUri);
        }
        Intent emailIntent = getEmailMultipleIntent(shareableUris, subject, text);
        // Every URI is granted to each handler, since the one intent carries them all together.
        return executeIntentWithToast(emailIntent, shareableUris.toArray(new Uri[0]));
    }

    /**
     * Opens a local file in another app. Other apps can't reach the app's own files, so a
     * temporary copy is made in a location exposed through Android's FileProvider.
     */
    public boolean openFile(String relativeFilePath) {
        // The file system resolves the relative path to a local file before it is copied.
        Uri shareableUri = getShareableUri(fileSystem.getLocalFile(relativeFilePath));
        if (shareableUri == null) {
            return false;
        }
        Intent openIntent = getOpenIntent(shareableUri);
        return executeIntentWithToast(openIntent, shareableUri);
    }

    private File getLocalTempCopy(File file) {
        try {
            // The temp copy keeps the source file name, so the MIME type later derived from its
            // URI follows the original extension.
            File localCopy = fileSystem.createShareableTempFile(file.getName());
            FileHelper.copy(file, localCopy);
            return localCopy;
        } catch (IOException e) {
            Timber.i(e, "Unable to create local temp copy of file %s", file);
            Toast.makeText(context, R.string.io_error, Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    @Nullable
    private Uri getShareableUri(File file) {
        File localCopy = getLocalTempCopy(file);
        if (localCopy != null) {
            // The authority must match a provider declared by the app under its package name plus
            // ".provider".
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", localCopy);
        }

        return null;
    }

    public Intent getOpenIntent(Uri uri) {
        Intent openIntent = new Intent(Intent.ACTION_VIEW);
        // Example: a path ending in "Report.PDF" gives extension "pdf", so an upper-case extension
        // maps like a lower-case one. An unknown extension gives a null type, which leaves the
        // intent with only its data URI.
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.getPath()).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        openIntent.setDataAndType(uri, type);

        return openIntent;
    }

    private Intent getPlainTextEmailIntent(String subject, String text) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        emailIntent.setType("text/plain");
        return emailIntent;
    }

    private Intent getEmailIntent(Uri uri, String subject, String text) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The type is what the content resolver reports for the provider URI, passed through
        // normalizeMimeType, which lower-cases it and strips parameters.
        emailIntent.setType(getMimeType(uri));
        return emailIntent;
    }

    private Intent getEmailMultipleIntent(ArrayList<Uri> uris, String subject, String text) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // The whole batch is labelled with the first file's type.
        emailIntent.setType(getMimeType(uris.get(0)));
        return emailIntent;
    }

    private String getMimeType(Uri uri) {
        return Intent.normalizeMimeType(context.getContentResolver().getType(uri));
    }

    private boolean executeIntentWithToast(Intent intent, Uri... grantedUris) {
        if (!executeIntent(intent, grantedUris)) {
            // Reached only when no activity resolves the intent; a failed copy returns before this
            // point.
            Toast.makeText(context, R.string.no_available_app, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean executeIntent(Intent intent, Uri... grantedUris) {
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits results to activities in the default category, which are the
        // ones an implicit startActivity can launch.
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (infos.size() > 0) {
            for (ResolveInfo info : infos) {
                String packageName = info.activityInfo.packageName;
                for (Uri uri : grantedUris) {
                    // Grants are made to each package directly rather than through intent flags,
                    // so every candidate handler can read and write each URI, whichever one the
                    // user picks.
                    context.grantUriPermission(
                            packageName,
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    );
                }
            }
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
