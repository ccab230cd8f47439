/*
 * Wraps a remote IBinder together with the interface token that every request parcel must start
 * with, plus a kind number. Callers take a request parcel from obtainRequest or
 * obtainRequestWithToken, write arguments into it, then hand it to one transact helper. The helper
 * sends the parcel under a transaction code, reads the remote exception header on blocking calls,
 * and recycles the request. The void helpers also recycle the reply, while the transactForReply
 * family returns it to the caller, who then owns it and must recycle it. Kind changes behavior
 * only in transactVoidOrOneway.
 */
package app.remote.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface {
    /**
     * Fixed at construction; only kind 3 in transactVoidOrOneway leads to a different path.
     */
    public final int kind;
    public final IBinder binder;
    /**
     * Written at the head of each request so the remote stub can check that the call targets its
     * interface.
     */
    public final String descriptor;

    public BinderProxy(IBinder iBinder, String interfaceToken, int kind) {
        this.kind = kind;
        this.binder = iBinder;
        this.descriptor = interfaceToken;
    }

    @Override
    public final IBinder asBinder() {
        // Every kind returns the same wrapped binder.
        switch (this.kind) {
            case 0:
                return this.binder;
            case 1:
                return this.binder;
            case 2:
                return this.binder;
            case 3:
                return this.binder;
            case 4:
                return this.binder;
            case 5:
                return this.binder;
            default:
                return this.binder;
        }
    }

    /**
     * Both branches write the descriptor, so the result matches obtainRequest for any kind.
     */
    public Parcel obtainRequestWithToken() {
        switch (this.kind) {
            case 2: {
                Parcel obtain = Parcel.obtain();
                obtain.writeInterfaceToken(this.descriptor);
                return obtain;
            }

            default: {
                Parcel obtain = Parcel.obtain();
                obtain.writeInterfaceToken(this.descriptor);
                return obtain;
            }
        }
    }

    public Parcel obtainRequest() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * Makes a blocking call with flags 0, and readException rethrows any exception the remote side
     * wrote into the reply. The finally block recycles both parcels even on failure, so the caller
     * must not touch data afterwards.
     */
    public void transactVoidChecked(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * Makes the same round trip for every kind but declares no throws; a RemoteException from
     * transact still escapes unchanged through sneakyThrow.
     */
    public void transactVoidWrapped(Parcel data, int code) {
        try {
            switch (this.kind) {
                case 4: {
                    Parcel reply = Parcel.obtain();
                    try {
                        this.binder.transact(code, data, reply, 0);
                        reply.readException();
                    } finally {
                        data.recycle();
                        reply.recycle();
                    }
                }
                break;

                default: {
                    Parcel reply = Parcel.obtain();
                    try {
                        this.binder.transact(code, data, reply, 0);
                        reply.readException();
                    } finally {
                        data.recycle();
                        reply.recycle();
                    }
                }
                break;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void transactVoidOrOneway(Parcel data, int code) {
        try {
            switch (this.kind) {
                // Only kind 3 waits for the remote method and surfaces its exception from the
                // reply.
                case 3: {
                    Parcel reply = Parcel.obtain();
                    try {
                        this.binder.transact(code, data, reply, 0);
                        reply.readException();
                    } finally {
                        data.recycle();
                        reply.recycle();
                    }
                }
                break;

                // Every other kind sends with FLAG_ONEWAY and no reply parcel, so the call returns
                // without waiting, no remote exception comes back, and only the request is
                // recycled.
                default:
                    try {
                        this.binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
                    } finally {
                        data.recycle();
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void transactVoid(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * A successful reply comes back unrecycled, positioned after the exception header and ready
     * for result reads, while the request is always recycled. A RuntimeException from
     * readException recycles the reply before it propagates.
     */
    public Parcel transactForReplyChecked(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    public Parcel transactForReplyPlain(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    public Parcel transactForReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * Has the same contract as the other reply helpers, but passes checked exceptions through
     * sneakyThrow instead of declaring them.
     */
    public Parcel transactForReplyWrapped(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.binder.transact(code, data, reply, 0);
                reply.readException();
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
            return reply;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Parcel transactForReplyAlt(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * Always uses transaction code 2 and recycles the request whether or not transact throws.
     */
    public void transactOneway(Parcel data) throws RemoteException {
        try {
            this.binder.transact(2, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type parameter is unchecked, so the throwable leaves unchanged;
        // the RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
