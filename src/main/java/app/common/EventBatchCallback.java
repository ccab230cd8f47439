/*
 * Binder interface for delivering a list of events in one call.
 */
package app.common;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface EventBatchCallback extends IInterface {
    void onEventBatch(List list) throws RemoteException;
}
