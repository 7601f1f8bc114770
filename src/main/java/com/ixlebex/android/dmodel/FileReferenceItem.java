/*
 * Wraps a file item, such as a photo, as something that can be referenced from a container: an RFI
 * or a hyperlink annotation, told apart by the container type. The uid, name, file paths and
 * creation time come from the wrapped item. isChecked reports whether the reference exists, by
 * looking for RFI reference rows or by comparing a link's target. removeReference deletes matching
 * RFI reference rows and logs an analytics event. The object can travel in a Parcel, with the
 * wrapped item rebuilt through PhotoDoc's class loader.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.annotations.Link;
import com.ixlebex.android.interfaces.IFileItem;
import com.ixlebex.android.interfaces.IReferenceItem;
import com.ixlebex.android.services.IxleBexAnalytics;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

public class FileReferenceItem implements IReferenceItem{

    public static final String TAG = FileReferenceItem.class.getSimpleName();

    /**
     * The container type picks how isChecked and removeReference find the reference.
     */
    public static final int REF_CONTAINER_TYPE_RFI = 0;
    public static final int REF_CONTAINER_TYPE_HYPERLINK = 1;

    public static final int REF_DEST_TYPE_PHOTO = 10;
    public static final int REF_DEST_TYPE_SNAPSHOT = 11;

    public static final Parcelable.Creator<FileReferenceItem> CREATOR = new Parcelable.Creator<FileReferenceItem>() {
        public FileReferenceItem createFromParcel(Parcel in) {
            return new FileReferenceItem(in);
        }

        public FileReferenceItem[] newArray(int size) {
            return new FileReferenceItem[size];
        }
    };

    private IFileItem mRefItem;

    private String mContainerUid;     // rfi uid or annotation uid, depending on the container type

    private int mRefContainerType;

    public FileReferenceItem (IFileItem ref_item, String container_uid, int ref_container_type){
        mRefItem            = ref_item;
        mContainerUid       = container_uid;
        mRefContainerType   = ref_container_type;

    }

    @Override
    public String getItemUid(){ return mRefItem.getUid();}

    @Override
    public File getThumbNailPath(Context context){
        return mRefItem.getCachedThumbFile(context);
    }

    @Override
    public File getSourcePath(Context context){
        return mRefItem.getCachedSourceFile(context);
    }

    @Override
    public String getContainerUid(){
        return mContainerUid;
    }

    @Override
    public void removeReference(Context context){

        // For a hyperlink container, removing does nothing.
        switch(mRefContainerType){
            case REF_CONTAINER_TYPE_RFI:
                removeRfiRef(context);
                break;
            case REF_CONTAINER_TYPE_HYPERLINK:
                break;
        }
    }

    private void removeRfiRef(Context context){

        ContentResolver cr = context.getContentResolver();

        // Rows match on the container RFI uid and the wrapped item's uid as destination.
        String whereClause = "rfi_uid = ? AND dest =? ";
        String[] args = new String[]{this.mContainerUid, this.mRefItem.getUid()};

        Cursor c = cr.query(RfiReferenceDoc.CONTENT_URI, PGDB.RFI_REFERENCES_COLUMNS, whereClause, args, null);

        IxleBexApp app = (IxleBexApp) context.getApplicationContext();

        // If no row matches, the analytics event is still logged with an empty project; with
        // several rows, the last row's project is used.
        String projectId = "";
        while (c.moveToNext()) {
            // Each matching row is deleted one at a time through its own delete call.
            RfiReferenceDoc doc = new RfiReferenceDoc().fromCursor(c);
            projectId = doc.project;
            doc.delete(app);
        }
        c.close();

        HashMap<String, String> stats = new HashMap<>();
        stats.put("project", projectId);
        stats.put("rfi", mContainerUid);
        IxleBexAnalytics.getService().logEvent("rfi.reference.remove", stats);
    }

    @Override
    public String getItemName(){ return mRefItem.getName();}

    @Override
    public boolean isChecked(Context context){
        // Any exception, such as a missing annotation or a non-Link annotation, ends in false.
        try {
            switch (mRefContainerType) {
                case REF_CONTAINER_TYPE_RFI:

                    ContentResolver cr = context.getContentResolver();

                    String where = "rfi_uid = ? AND dest =? ";
                    String args[] = new String[]{mContainerUid, mRefItem.getUid()};
                    Cursor cursor = cr.query(RfiReferenceDoc.CONTENT_URI, PGDB.RFI_REFERENCES_COLUMNS, where, args, null);
                    int count = cursor.getCount();
                    cursor.close();
                    if (count > 0) {
                        return true;
                    }
                    // falls through to the link check
                case REF_CONTAINER_TYPE_HYPERLINK:
                    // For an RFI container that falls through, the RFI uid is looked up as an
                    // annotation uid; a cast or null failure is caught below.
                    Link link = (Link) CacheHelper.getAnnotation(mContainerUid, context);
                    if (mRefItem.getUid().equals(link.to)) {
                        return true;
                    }
                    break;
            }
        }
        catch(Exception e){}
        return false;
    }

    @Override
    public Calendar getCreated(){ return mRefItem.getCreatedAt();}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeString(mContainerUid);
        dest.writeInt(mRefContainerType);
        dest.writeParcelable(mRefItem,flags);
    }

    private FileReferenceItem(Parcel in){
        mContainerUid = in.readString();
        mRefContainerType = in.readInt();
        mRefItem = in.readParcelable(PhotoDoc.class.getClassLoader());
    }
}
