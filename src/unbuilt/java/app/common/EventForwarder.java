/*
 * Hands each event's timestamp, bundle and two strings to the listener's J0 call, keeping the
 * argument order. If that call throws RemoteException, the error is logged on the failures channel
 * of the AppMeasurementImpl read from the service and is never rethrown, so the exception does not
 * reach the caller of onEvent.
 */
package app.common;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.Objects;

public final class EventForwarder implements EventListener {
    public final com.google.android.gms.internal.measurement.M_2 listener;
    public final AppMeasurementDynamiteService service;

    public EventForwarder(AppMeasurementDynamiteService appMeasurementDynamiteService, com.google.android.gms.internal.measurement.M_2 listener) {
        Objects.requireNonNull(appMeasurementDynamiteService);
        this.service = appMeasurementDynamiteService;
        this.listener = listener;
    }

    @Override
    public final void onEvent(long j, Bundle bundle, String str, String str2) {
        try {
            this.listener.J0(j, bundle, str, str2);
        } catch (RemoteException e) {
            // The AppMeasurementImpl read from the service can be null, and in that case the
            // failure is dropped without logging.
            AppMeasurementImpl measurement = this.service.n;
            if (measurement != null) {
                Logger logger = measurement.logger;
                AppMeasurementImpl.requireInitialized(logger);
                logger.failures.log(e, "Event listener threw exception");
            }
        }
    }
}
