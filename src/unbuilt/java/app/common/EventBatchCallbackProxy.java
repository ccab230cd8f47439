/*
 * Client-side proxy for EventBatchCallback that packs the whole event list into a parcel with
 * writeTypedList and hands it to transactOneway without reading any reply.
 */
package app.common;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BinderProxy;

import java.util.List;

public final class EventBatchCallbackProxy extends BinderProxy implements EventBatchCallback {
    public EventBatchCallbackProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override
    public final void onEventBatch(List list) throws RemoteException {
        Parcel data = obtainData();
        data.writeTypedList(list);
        transactOneway(data);
    }
}
