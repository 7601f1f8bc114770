/*
 * Parcelable reference to an item inside a container. It yields thumbnail and source files, a
 * checked state and a removal action, all resolved through a Context, plus creation time, item
 * uid, name and container uid.
 */
package com.ixlebex.android.interfaces;

import android.content.Context;
import android.os.Parcelable;

import java.io.File;
import java.util.Calendar;

public interface IReferenceItem extends Parcelable {

    public File getThumbNailPath(Context context);
    public File getSourcePath(Context context);
    public boolean isChecked(Context context);
    public void removeReference(Context context);
    public Calendar getCreated();
    public String getItemUid();
    public String getItemName();
    public String getContainerUid();
    
}
