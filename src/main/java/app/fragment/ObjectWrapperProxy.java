/*
 * Binder-backed ObjectWrapper that adds nothing, passing binder, descriptor and length straight to
 * BinderProxy.
 */
package app.fragment;

import android.os.IBinder;

import app.remote.ipc.BinderProxy;

public final class ObjectWrapperProxy extends BinderProxy implements ObjectWrapper {
    public ObjectWrapperProxy(IBinder delegate, String descriptor, int descriptorLength) {
        super(delegate, descriptor, descriptorLength);
    }
}
