/*
 * A Callable whose call does one of two kinds of work, picked by kind. Kinds 0 to 3 come from a
 * zzjd service and three strings: after verifyReady, kinds 0 and 1 query user properties from the
 * MeasurementStore and kinds 2 and 3 query events, with the strings passed in order. Kind 4 reads
 * the billing service under the connection's lock and reports a disconnect if it is absent.
 * Otherwise it sends the package name and a bundle with the client label and number, together with
 * a ResultCallback that weakly references the response holder. Kind 4 reports failures to the
 * listener instead of throwing them, and always returns null.
 */
package app.common;

import android.os.Bundle;
import android.os.DeadObjectException;

import app.response.ResponseHolder;
import app.shared.ResultListener;
import app.util.BillingConnection;
import app.util.ClientHandle;
import app.util.ResponseCode;
import app.util.ResultCallback;
import com.google.android.gms.measurement.internal.zzjd;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ServiceCallable implements Callable {
    /**
     * Picks the branch in call: 0 to 3 are store queries and any other value is the billing
     * request.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object target;

    public ServiceCallable(BillingConnection connection, ResultListener listener, ResponseHolder holder, ClientHandle handle) {
        // Only this constructor produces the billing branch, whose casts in call expect these four
        // types.
        this.kind = 4;
        this.arg0 = connection;
        this.arg1 = listener;
        this.arg2 = holder;
        this.target = handle;
    }

    /**
     * kind should be 0 to 3, because any other value sends call to the billing branch, whose casts
     * would not match a zzjd target and strings.
     */
    public ServiceCallable(zzjd service, String first, String second, String third, int kind) {
        this.kind = kind;
        // Every branch stores the same fields, so kind only changes what call does later.
        switch (kind) {
            case 1:
                this.arg0 = first;
                this.arg1 = second;
                this.arg2 = third;
                this.target = Objects.requireNonNull(service);
                return;
            case 2:
                this.arg0 = first;
                this.arg1 = second;
                this.arg2 = third;
                this.target = Objects.requireNonNull(service);
                return;
            case 3:
                this.arg0 = first;
                this.arg1 = second;
                this.arg2 = third;
                this.target = Objects.requireNonNull(service);
                return;
            default:
                this.arg0 = first;
                this.arg1 = second;
                this.arg2 = third;
                this.target = Objects.requireNonNull(service);
                return;
        }
    }

    public final Object call() {
        switch (this.kind) {
            case 0: {
                zzjd service = (zzjd) this.target;
                // The store is read only after verifyReady, and checkNotNull fails if it is null.
                service.n.verifyReady();
                MeasurementStore store = service.n.store;
                TriggerProcessor.checkNotNull(store);
                return store.queryUserProperties((String) this.arg0, (String) this.arg1, (String) this.arg2);
            }
            case 1: {
                zzjd service = (zzjd) this.target;
                service.n.verifyReady();
                MeasurementStore store = service.n.store;
                TriggerProcessor.checkNotNull(store);
                return store.queryUserProperties((String) this.arg0, (String) this.arg1, (String) this.arg2);
            }
            case 2: {
                zzjd service = (zzjd) this.target;
                service.n.verifyReady();
                MeasurementStore store = service.n.store;
                TriggerProcessor.checkNotNull(store);
                return store.queryEvents((String) this.arg0, (String) this.arg1, (String) this.arg2);
            }
            case 3: {
                zzjd service = (zzjd) this.target;
                service.n.verifyReady();
                MeasurementStore store = service.n.store;
                TriggerProcessor.checkNotNull(store);
                return store.queryEvents((String) this.arg0, (String) this.arg1, (String) this.arg2);
            }
            default: {
                BillingConnection connection = (BillingConnection) this.arg0;
                ResultListener listener = (ResultListener) this.arg1;
                ResponseHolder holder = (ResponseHolder) this.arg2;
                ClientHandle handle = (ClientHandle) this.target;
                try {
                    // Keeps the DeadObjectException handler reachable for the compiler.
                    if (false) {
                        throw (DeadObjectException) null;
                    }
                    com.google.android.gms.internal.play_billing.f_2 billingService;
                    // Copies the service reference under the lock, so the checks and the call
                    // below all use one value even if the connection changes concurrently.
                    synchronized (connection.lock) {
                        billingService = connection.service;
                    }
                    if (billingService == null) {
                        // A missing service is reported with serviceDisconnected and nothing is
                        // sent.
                        connection.reportFailure(listener, ResponseCode.serviceDisconnected, 119, null);
                    } else {
                        String packageName = connection.context.getPackageName();
                        String label = connection.clientLabel;
                        long longValue = connection.clientNumber;
                        int ignoredValue = com.google.android.gms.internal.play_billing.q0_2.a;
                        Bundle bundle = new Bundle();
                        // Writes the client label and number into the bundle before it is sent.
                        com.google.android.gms.internal.play_billing.q0_2.b(bundle, label, longValue);
                        // The weak reference means the callback does not keep the holder
                        // reachable.
                        ResultCallback callback = new ResultCallback(new WeakReference<>(holder), handle);
                        ((com.google.android.gms.internal.play_billing.e_2) billingService).i3(packageName, bundle, callback);
                    }
                } catch (DeadObjectException e) {
                    // DeadObjectException is a RemoteException, so this catch must come before the
                    // general Exception catch; it maps to serviceDisconnected, while every other
                    // exception maps to serviceError.
                    connection.reportFailure(listener, ResponseCode.serviceDisconnected, 74, e);
                } catch (Exception e) {
                    connection.reportFailure(listener, ResponseCode.serviceError, 74, e);
                }
                return null;
            }
        }
    }
}
