/*
 * BinderProxy declared as FragmentService; its constructor forwards binder, descriptor and length
 * unchanged.
 */
package app.fragment;

import android.os.IBinder;

import app.remote.ipc.BinderProxy;

public final class FragmentProxy extends BinderProxy implements FragmentService {
    public FragmentProxy(IBinder delegate, String descriptor, int descriptorLength) {

        super(delegate, descriptor, descriptorLength);
    }
}
