/*
 * Callback contract that passes an index to a sink and may throw RemoteException.
 */
package app.billing;

import android.os.RemoteException;

public interface IndexNotifier {
    void notifyIndex(IndexSink sink, int index) throws RemoteException;
}
