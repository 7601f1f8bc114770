/*
 * Builds the click listeners behind the annotation popups and the related confirmation dialogs on
 * a sheet, turning each button press into calls on the shared AnnotationEditor and AnnotationView.
 * Fixed actions are registered once in a map keyed by action name, while the select-all and link
 * listeners are made fresh by factory methods, so each one keeps its own state or link. Most
 * listeners read the editor's current single selection (mSelectedAnnotation) or multi-selection
 * (selectedAnns), change it, then report through notifyObserverChanged followed by notifyObservers
 * with a command such as "save", "clear_highs", "redraw" or "show_popup". Removal always ends in
 * the editor's confirmToRemoveAnnotations, sometimes after a dialog has narrowed the
 * multi-selection first.
 */
package com.ixlebex.android.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlebex.android.R;
import com.ixlebex.android.activities.LinkDetailActivity;
import com.ixlebex.android.activities.IxleBexBaseActivity;
import com.ixlebex.android.activities.RfiDetailActivity;
import com.ixlebex.android.activities.SheetActivity;
import com.ixlebex.android.adapters.RemoveAnnotationAdapter;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.annotations.Link;
import com.ixlebex.android.annotations.Photo;
import com.ixlebex.android.annotations.Punch;
import com.ixlebex.android.annotations.Text;
import com.ixlebex.android.dmodel.AnnotationEditor;
import com.ixlebex.android.dmodel.Attachment;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.PopupFactory;
import com.ixlebex.android.dmodel.PunchDoc;
import com.ixlebex.android.services.IxleBexAnalytics;
import com.ixlebex.android.tileviewer.AnnotationView;
import com.ixlebex.android.tileviewer.AnnotationView.MultiTouchGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnnotationPopupManager {

    /**
     * Holds the single and multi selections and the annotation set that every listener reads and
     * changes.
     */
    private final AnnotationEditor mEditor;
    private final AnnotationView mAnnView;
    private final LayoutInflater mInflater;
    /**
     * Action name to listener; "push_master" and "un_master" share one listener type, which works
     * out the direction from the selection itself.
     */
    private final Map<String, OnClickListener> mListenerMap = new HashMap<>();
    /**
     * Also used as the dialog context, the inflater source and the analytics logger.
     */
    private final IxleBexBaseActivity mContext;
    private final MultiTouchGenerator mGenerator;
    /**
     * Created lazily on first request, so it may stay null until getPopupFactory is called.
     */
    private PopupFactory mPopupFactory;

    public AnnotationPopupManager(AnnotationEditor editor, AnnotationView annView, MultiTouchGenerator generator) {
        mEditor = editor;
        mAnnView = annView;
        // The view must be hosted by a IxleBexBaseActivity, otherwise this cast throws
        // ClassCastException.
        mContext = (IxleBexBaseActivity) annView.getContext();
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Safe to run before mGenerator is set, because none of the listeners built here read the
        // generator.
        setupListenersForPopup();
        mGenerator = generator;
    }

    private void setupListenersForPopup() {
        mListenerMap.put("remove_ann", new RemoveCallback());
        mListenerMap.put("push_master", new MasterListener());
        mListenerMap.put("un_master", new MasterListener());
        mListenerMap.put("remove_punch", new PunchRemoveCallback());
        mListenerMap.put("remove_photo", new PhotoRemoveCallback());
        mListenerMap.put("edit_ann", new EditCallback());
        mListenerMap.put("copy_ann", new CopyAnnotationCallback());
        mListenerMap.put("paste_ann", new PasteCallback());
        mListenerMap.put("clear_clip_board", new ClearClipBoardCallback());
        mListenerMap.put("paste_ann_in_place", new PasteInPlaceCallback());
    }

    public Map<String, OnClickListener> getActionListenerMap() {
        return mListenerMap;
    }

    public PopupFactory getPopupFactory() {
        if (mPopupFactory == null) {
            // Built from mGenerator, so this must not run before the constructor has finished.
            mPopupFactory = new PopupFactory(mGenerator);
        }

        return mPopupFactory;
    }

    public SelectAllCallback getSelectAllCallback() {
        // Returns a new instance on each call, so every button gets its own select/deselect toggle
        // state.
        return new SelectAllCallback();
    }

    public EditLinkCallback getEditLinkCallback(Link link) {
        return new EditLinkCallback(link);
    }

    public RemoveLinkCallback getRemoveLinkCallback(Link link) {
        return new RemoveLinkCallback(link);
    }

    public LinkCallback getLinkCallback(Link link) {
        return new LinkCallback(link);
    }

    /**
     * Pastes using in-place placement, turning that mode on only for the length of one paste call.
     */
    private class PasteInPlaceCallback implements OnClickListener {
        @Override
        public void onClick(View v) {
            mAnnView.dismissPopup();
            // Read by doPasteAnnotation, and turned off right after it so later ordinary pastes
            // use normal placement.
            mAnnView.isPasteInPlace = true;
            mAnnView.doPasteAnnotation();
            mAnnView.isPasteInPlace = false;
            // the popup is already dismissed, so clear the flag
            mAnnView.isPastePopupShowing = false;
        }

    }

    private class PasteCallback implements OnClickListener {
        @Override
        public void onClick(View v) {
            mAnnView.dismissPopup();
            mAnnView.doPasteAnnotation();
            // the popup is already dismissed, so clear the flag
            mAnnView.isPastePopupShowing = false;
        }
    }
    private class ClearClipBoardCallback implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Empties the shared clipboard before dismissing, so a paste popup shown later finds
            // nothing to paste.
            AnnotationCopyPasteManager.getCopyPasteManager().clearCopiedAnnotations();
            mAnnView.dismissPopup();

            // the popup is already dismissed, so clear the flag
            mAnnView.isPastePopupShowing = false;
        }

    }

    /**
     * Copies the multi-selection and the single selection together; if both exist, both land in
     * the clipboard, and if neither does an empty list is still handed over.
     */
    private class CopyAnnotationCallback implements OnClickListener {
        @Override
        public void onClick(View v) {
            mAnnView.dismissPopup();
            ArrayList<Annotation> annotations = new ArrayList<>();
            if (!mEditor.selectedAnns.isEmpty()) {
                annotations.addAll(mEditor.selectedAnns.values());
                // Leaves multi-select mode once the values have been copied out, then saves and
                // removes highlights, each command preceded by its own change notification.
                mEditor.clearMultiSelectMode();
                mEditor.notifyObserverChanged();
                mEditor.notifyObservers("save");
                mEditor.notifyObserverChanged();
                mEditor.notifyObservers("clear_highs");
            }

            if (mEditor.mSelectedAnnotation != null) {
                annotations.add(mEditor.mSelectedAnnotation);
                if (mEditor.mSelectedAnnotation instanceof Punch) {
                    mContext.logEvent("punch.copy", "context", "punch_popup");
                }
                // Unselecting after adding to the list keeps the annotation itself in the copy
                // while the selection UI is cleared.
                mEditor.unselectAnnotation();
            }

            AnnotationCopyPasteManager.getCopyPasteManager().addCopiedAnnotations(annotations);
        }
    }

    private class EditCallback implements OnClickListener {
        /**
         * Expects a selected annotation. The match uses exact class equality, so a subclass of
         * Text or Photo falls through to the last branch.
         */
        public void onClick(View v) {
            if (mEditor.getSelectedAnnotation().getClass().equals(Text.class)) {
                mEditor.textEditTask(v.getContext());
            } else if (mEditor.getSelectedAnnotation().getClass().equals(Photo.class)) {
                Log.w("AnnEditor", "!Should not be editing photos here...");
            } else {
                // Annotations that are neither text nor photo have no inline editor here; the
                // selection is dropped and the view redrawn.
                mEditor.removeSelection();
                mEditor.notifyObserverChanged();
                mEditor.notifyObservers("redraw");
            }
        }
    }

    /**
     * Removes the selected annotation, or asks for confirmation before removing a multi-selection.
     */
    private class RemoveCallback implements OnClickListener {
        public void onClick(View v) {
            if (mEditor.hasSelection()) {
                mEditor.confirmToRemoveAnnotations();
                mAnnView.dismissPopup();
            } else {
                /**
                 * view is a custom dialog box for confirming removal of annotations. It holds two lists:
                 * the annotations that will be removed and the ones that will not. A list is only shown
                 * when it has entries.
                 */
                final View view = mInflater.inflate(R.layout.remove_annotation_confirmation_dialog, null);
                // Groups the multi-selection into "removing" and "not_removing" display rows; a
                // missing key or an empty list leaves that section hidden.
                Map<String, List<Map<String, Object>>> removeConfirmation = AnnotationCounter.getInstance()
                        .getAnnotationCounterList(mEditor.selectedAnns);

                /**
                 * If the list containing the annotations that are being removed are not empty then we build its listview
                 */
                if(removeConfirmation.containsKey("removing") &&
                        !removeConfirmation.get("removing").isEmpty()){
                    buildRemoveAnnotationList(view, R.id.remove_annotation_to_be_removed,
                        R.string.to_be_removed_ann_list_title, removeConfirmation.get("removing"));
                }

                /**
                 * If the list containing the annotations that are not to be removed are not empty then we build its listview
                 */
                if(removeConfirmation.containsKey("not_removing") &&
                        !removeConfirmation.get("not_removing").isEmpty()){
                    buildRemoveAnnotationList(view, R.id.remove_annotation_wont_remove,
                            R.string.wont_be_removed_ann_list_title, removeConfirmation.get("not_removing"));
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(view);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    // Runs when the dialog is confirmed, so the selection is grouped again at that
                    // moment rather than reusing the rows shown in the dialog.
                    public void onClick(DialogInterface dialog, int whichButton) {
                        mAnnView.dismissPopup();
                        if (!mEditor.selectedAnns.isEmpty()) {
                            Map<String, Map<String, List<Annotation>>> annsFromMultiSelection =
                                    AnnotationCounter.getInstance().getAnnotationCounterMap(mEditor.selectedAnns);

                            // If nothing in the multi-selection can be removed, the dialog closes
                            // and confirmToRemoveAnnotations is never called.
                            if (annsFromMultiSelection.get("removing").isEmpty()) {
                                dialog.dismiss();
                                return;
                            }

                            Map<String, List<Annotation>> wontRemoveAnns = annsFromMultiSelection.get("not_removing");

                            // Must happen before confirmToRemoveAnnotations, so that only the
                            // removable annotations remain selected when removal runs.
                            updateSelectedAnns(wontRemoveAnns);
                        }
                        // Also reached directly when there is no multi-selection, leaving the
                        // editor's own removal logic to decide what happens.
                        mEditor.confirmToRemoveAnnotations();
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
            }
        }
    }

    /**
     * Shows one section of the removal dialog: makes the ListView at whichList visible, puts a
     * title header built from the string resource title on top, and fills it with the given rows
     * through a RemoveAnnotationAdapter. An empty list leaves the section untouched.
     */
    private void buildRemoveAnnotationList(final View contentView, int whichList, int title, List<Map<String, Object>> annotations) {
        if (!annotations.isEmpty()) {
            final ListView annList = (ListView) contentView.findViewById(whichList);
            annList.setVisibility(View.VISIBLE);
            RemoveAnnotationAdapter removeAnnotationAdapter = new RemoveAnnotationAdapter(mContext);
            removeAnnotationAdapter.addAnnotations(annotations);
            View annListTitleView = mInflater.inflate(R.layout.to_be_removed_annotation_list_title, null);
            TextView titleText = (TextView) annListTitleView.findViewById(R.id.remove_annotation_list_title);
            titleText.setText(mContext.getResources().getString(title));
            // The header is added before setAdapter, as older Android ListView versions require.
            annList.addHeaderView(annListTitleView);
            annList.setAdapter(removeAnnotationAdapter);
            removeAnnotationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for confirmation before removing a photo; cancelling leaves the selection and popup as
     * they are.
     */
    private class PhotoRemoveCallback implements OnClickListener {
        public void onClick(View v) {
            AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
            alert.setTitle(R.string.delete_photo_title);
            alert.setMessage(R.string.confirm_photo_delete);
            alert.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    mEditor.confirmToRemoveAnnotations();
                    mAnnView.dismissPopup();
                    mContext.logEvent("photo.remove", "context", "photo_popup");
                }
            });
            alert.setNegativeButton(R.string.cancel, null);
            alert.show();
        }
    }

    /**
     * Offers three choices for the selected punch: delete, archive, or cancel.
     */
    private class PunchRemoveCallback implements OnClickListener {
        public void onClick(View v) {
            AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
            alert.setTitle(R.string.delete_punch);
            alert.setMessage(R.string.confirm_punch_delete);
            alert.setNeutralButton(mContext.getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Assumes the selected annotation is a Punch; a different type makes this cast
                    // throw.
                    Punch punch = (Punch) mEditor.getSelectedAnnotation();
                    PunchDoc doc = CacheHelper.getPunchDoc(punch.punch, mContext);
                    // Delete removes the cached punch document first and then the annotation,
                    // unlike archive below, which removes only the annotation.
                    doc.delete(mContext);
                    mEditor.confirmToRemoveAnnotations();
                    mAnnView.dismissPopup();
                    mContext.logEvent("punch.remove", "context", "punch_popup");
                }
            });
            alert.setPositiveButton(R.string.archive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Archive removes the annotation from the sheet without calling delete on its
                    // punch document.
                    mEditor.confirmToRemoveAnnotations();
                    mAnnView.dismissPopup();
                    mContext.logEvent("punch.archive", "context", "punch_popup");
                }
            });
            alert.setNegativeButton(R.string.cancel, null);
            alert.show();
        }
    }

    private class SelectAllCallback implements OnClickListener {

        /**
         * Flips on each press and so sets which branch the next press takes; it lives per
         * instance, so each button created by getSelectAllCallback keeps its own state.
         */
        private boolean allSelected = false;

        public void onClick(View v) {  //Click callback for "Select All" button
            // Clears any single selection and multi-select drawing path so that selecting all
            // starts from a clean state.
            mEditor.removeSelection();
            mEditor.multiSelectPath.reset(); //Just make sure... (Should be empty by default)

            final Button butt = (Button) v;  //The button
            ImageButton selectAll = (ImageButton) mContext.findViewById(R.id.select_butt); //Other Select All button
            // Undoes the color filter set on the other select button when it was activated.
            selectAll.clearColorFilter(); // undoes the color filter set on it upon activation

            // With no annotations, forcing true sends this press down the deselect branch, so an
            // empty sheet never shows a multi-select popup.
            if (mEditor.mAnns.size() == 0) {  //If no anns, "allSelected" is always true
                allSelected = true;
            }

            if (allSelected) { //Button currently set to "Deselect All" (Time to deselect)
                butt.setText(R.string.select_all); //Set button text to "Select All" (because that's what it'll do next)
                allSelected = false;  //Set this so that next time button is pressed(after reset) then select again

                mAnnView.dismissPopup();
                mAnnView.clearSelections(); //Deselect Selected Anns
            } else { //Button currently set to "Select All" so we select
                // Copies the map rather than sharing it, so later changes to selectedAnns leave
                // the editor's mAnns untouched.
                mEditor.selectedAnns = new HashMap<>(mEditor.mAnns);  //Select All
                butt.setText(R.string.deselect_all);  //Change button text
                allSelected = true;  //Set this so that next time button is pressed (after reset) then deselect all

                mAnnView.setPopUp(mAnnView.makeMultiSelectPopUp(mContext));
                View parent = (View) butt.getParent();

                float bot = parent.getBottom();
                float middle = (parent.getLeft() + parent.getRight()) / 2f;
                int[] loc = new int[]{0, 0};
                parent.getLocationOnScreen(loc);

                // Popup x is the parent's screen x plus the midpoint of its left and right edges,
                // minus half the popup width; for example screen x 100, left 0, right 400 and
                // popup width 120 give 100 + 200 - 60 = 240.
                mEditor.popupLocation[0] = (int) (loc[0] + middle - (mAnnView.getPopUpWidth() / 2.0));
                // Popup y is 35 pixels below the screen y plus the parent's bottom; for example
                // screen y 50 and bottom 80 give 165.
                mEditor.popupLocation[1] = (int) (loc[1] + bot + 35f);

                mEditor.notifyObserverChanged();
                mEditor.notifyObservers("show_popup");

            }

            butt.postInvalidate();

            // Redraws in both branches so selection highlights match the new state.
            mEditor.notifyObserverChanged();
            mEditor.notifyObservers("redraw");
        }

    }

    private class LinkCallback implements OnClickListener {

        private Link mLink;

        public LinkCallback(Link link) {
            mLink = link;
        }

        @Override
        public void onClick(View view) {
            // Mode matching ignores case; a mode outside sheet, attachment and rfi does nothing
            // but dismiss the popup.
            if (mLink.mode.equalsIgnoreCase("sheet")) {
                final String sheetUid = mLink.to;
                // A sheet link opens only when the host is a SheetActivity; anywhere else the
                // click simply closes the popup.
                if (mContext instanceof SheetActivity) {
                    ((SheetActivity) mContext).startTileViewer(sheetUid, mLink.sheet);
                }
            } else if (mLink.mode.equalsIgnoreCase("attachment")) {
                final String attachUid = mLink.to;
                // Reads the attachment from the cache and opens it through AttachmentHelper, which
                // offers a viewer chooser or shows a toast if none exists.
                Attachment attachment = CacheHelper.getAttachment(attachUid, mContext);
                AttachmentHelper.openAttachment(attachment, mContext);
            } else if (mLink.mode.equalsIgnoreCase("rfi")) {
                final String rfiUid = mLink.to;

                final Intent intent = new Intent(mContext, RfiDetailActivity.class);
                intent.putExtra("project_uid", mLink.project);
                intent.putExtra("rfi_uid", rfiUid);
                mContext.startActivity(intent);
                HashMap<String, String> props = new HashMap<>();
                props.put("project", mLink.project);
                props.put("rfi", rfiUid);
                props.put("source", "link");
                // Logs the RFI view with the project, the RFI uid and "link" as its source.
                IxleBexAnalytics.getService().logEvent("rfi.view", props);
            }
            // Runs after every mode, including unknown ones, so the popup always closes.
            mAnnView.dismissPopup();
        }

    }

    private class RemoveLinkCallback implements OnClickListener {

        private Link mLink;

        public RemoveLinkCallback(Link link) {
            mLink = link;
        }

        @Override
        public void onClick(View view) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
            dialogBuilder.setTitle(R.string.delete_link);
            dialogBuilder.setMessage(R.string.confirm_link_delete);
            dialogBuilder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Removal goes through the editor's current selection; the stored link is not
                    // passed to it.
                    mEditor.confirmToRemoveAnnotations();
                    mAnnView.dismissPopup();
                }
            });
            dialogBuilder.setNegativeButton(R.string.cancel, null);
            dialogBuilder.create().show();
        }

    }

    private class EditLinkCallback implements OnClickListener {

        private Link mLink;

        public EditLinkCallback(Link link) {
            mLink = link;
        }

        @Override
        public void onClick(View view) {
            // Opens the link detail screen without closing the popup.
            LinkDetailActivity.startActivity(mContext, mLink);
        }

    }

    /**
     * Makes changes depending on current state of all annotations selected.
     * If all are master annotations, turn them all to non-master
     * Otherwise, change non-master to master, and leave master annotations as they are
     * Without a multi-selection, toggle the single selected annotation
     */
    private class MasterListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // For example, with three selected of which two are master, allMaster is false and
            // only the non-master one is toggled, so all three end as master; with all three
            // master, each is toggled off.
            mAnnView.dismissPopup();
            if (mEditor.selectedAnns.size() > 0) { //Multi-selection: handle each ann
                // Computed once before the loop, because toggling during the loop would change the
                // answer.
                final boolean allMaster = mEditor.allSelectedMaster();
                for (Annotation ann : mEditor.selectedAnns.values()) {   //For all selected anns
                    if (!ann.isMaster()) {  //If ann is not master, turn it to master
                        mEditor.toggleMaster(ann);
                    } else {
                        //If this ann is master. Now we have a choice
                        if (allMaster) {  //If the currently selected anns are all master, we will turn all to non-master
                            mEditor.toggleMaster(ann);
                        }
                    }
                }
                mEditor.notifyObserverChanged();
                mEditor.notifyObservers("save");
                mEditor.notifyObserverChanged();
                mEditor.notifyObservers("clear_highs");
                // Reset after saving, so the toggles are not counted as pending edits.
                mEditor.hasBeenEdited = false;
            } else { //No multi-selection: toggle the single selected ann
                if (mEditor.hasSelection()) {
                    mEditor.toggleMaster(mEditor.getSelectedAnnotation());
                    // Checked after toggling but before unselecting, while the punch is still the
                    // selected annotation.
                    if (mEditor.mSelectedAnnotation instanceof Punch) {
                        mContext.logEvent("punch.push_un_master", "context", "punch_popup");
                    }
                }
                mEditor.unselectAnnotation();
            }
        }
    }


    /**
     * Removes from the multi-selection, by uid, every annotation in every list of the map; the
     * map's keys only group the lists and are not used, and uids not currently selected are
     * skipped.
     */
    private void updateSelectedAnns(Map<String, List<Annotation>> anns) {
        for (String key : anns.keySet()) {
            List<Annotation> values = anns.get(key);
            for (Annotation ann : values) {
                if (mEditor.selectedAnns.containsKey(ann.uid)) {
                    mEditor.selectedAnns.remove(ann.uid);
                }
            }
        }
    }
}
