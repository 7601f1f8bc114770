/*
 * Starts sheet-related screens from a stored Context, opens and closes the start-side drawer, and
 * switches the comments menu icon between its badged and plain versions. Each launch method builds
 * its intent from the sheet's project uid and sheet uid.
 */
package com.ixlebex.android.helpers;

import android.content.Context;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ixlebex.android.R;
import com.ixlebex.android.activities.EventHistoryActivity;
import com.ixlebex.android.activities.PhotoGalleryActivity;
import com.ixlebex.android.domain.sheets.model.SheetIdentifiable;
import com.ixlebex.android.project.home.ProjectActivity;

public class DropdownMenuHelper {

    private final Context context;

    public DropdownMenuHelper(Context context) {
        this.context = context;
    }

    /**
     * Opens the start-side drawer when it is closed and closes it when it is open.
     */
    public void toggleCommentDrawer(DrawerLayout drawer) {
        if (!drawer.isDrawerOpen(Gravity.START)) {
            drawer.openDrawer(Gravity.START);
        } else {
            drawer.closeDrawer(Gravity.START);
        }
    }

    /**
     * Opens the project screen on its tasks tab, passing the sheet uid as a string.
     */
    public void startIssueListView(SheetIdentifiable sheet) {
        context.startActivity(ProjectActivity.getLaunchIntent(
                context,
                sheet.getProjectUid().getUidString(),
                ProjectActivity.Tab.TASKS, sheet.getUid().getUidString()
        ));
    }

    public void startPhotoGallery(SheetIdentifiable sheet) {
        context.startActivity(PhotoGalleryActivity.getLaunchIntent(context,
                sheet.getProjectUid().getUidString(),
                sheet.getUid()
        ));
    }

    public void showHistoryView(SheetIdentifiable sheet) {
        context.startActivity(EventHistoryActivity.getLaunchIntent(context, sheet));
    }

    /**
     * Uses the same project screen as startIssueListView, but on the documents tab.
     */
    public void openAttachments(SheetIdentifiable sheet) {
        context.startActivity(ProjectActivity.getLaunchIntent(
                context,
                sheet.getProjectUid().getUidString(),
                ProjectActivity.Tab.DOCUMENTS, sheet.getUid().getUidString()
        ));
    }

    /**
     * A null drawer item is ignored. Otherwise its submenu is expected to contain the comments
     * item, and the icon is set from showNotification.
     */
    public void updateDrawerCommentNotification(MenuItem drawerItem, boolean showNotification) {
        if (drawerItem == null) {
            return;
        }

        MenuItem commentsItem = drawerItem.getSubMenu().findItem(R.id.menu_comments);

        if (showNotification) {
            commentsItem.setIcon(R.drawable.ic_speech_bubble_badged);
        } else {
            commentsItem.setIcon(R.drawable.ic_speech_bubble);
        }
    }
}
