/*
 * Parcelable file entry yielding thumbnail and source File locations for a Context, plus creation
 * time, name and uid.
 */
package com.ixlebex.android.interfaces;

import android.content.Context;
import android.os.Parcelable;

import java.io.File;
import java.util.Calendar;

public interface IFileItem extends Parcelable {

    File getCachedThumbFile(Context context);
    File getCachedSourceFile(Context context);
    Calendar getCreatedAt();
    String getName();
    String getUid();
    
}
