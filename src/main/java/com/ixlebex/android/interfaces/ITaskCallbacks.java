/*
 * A pair of hooks named for the start and the end of a task's execution.
 */
package com.ixlebex.android.interfaces;

public interface ITaskCallbacks
{
    public void onPreExecute();
    public void onPostExecute();
}
