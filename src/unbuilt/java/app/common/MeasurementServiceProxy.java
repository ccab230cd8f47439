/*
 * Client-side proxy for MeasurementService, bound to the IMeasurementService descriptor. Each
 * method fills a parcel from obtainData with its arguments and sends it under a fixed transaction
 * code. Methods without a result use transactNoReply. The others use transactWithReply, read the
 * result, then recycle the reply. Parcels are read back sequentially, so the write order in each
 * method is part of the wire format.
 */
package app.common;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.binder.BinderProxy;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends BinderProxy implements MeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 5);
    }

    /**
     * Sends code 30 with the app info ahead of the consent settings, and the receiver must read
     * them in that same order.
     */
    @Override
    public final void setConsent(AppInfo appInfo, ConsentSettings consentSettings) {
        Parcel data = obtainData();
        com.google.android.gms.internal.measurement.x_2.b(data, appInfo);
        com.google.android.gms.internal.measurement.x_2.b(data, consentSettings);
        transactNoReply(data, 30);
    }

    @Override
    public final void resetData(AppInfo appInfo) {
        Parcel data = obtainData();
        com.google.android.gms.internal.measurement.x_2.b(data, appInfo);
        transactNoReply(data, 27);
    }

    /**
     * The property precedes the app info, whereas setConsent puts the app info first, so argument
     * order is fixed per code rather than uniform.
     */
    @Override
    public final void setConditionalProperty(ConditionalUserProperty property, AppInfo appInfo) {
        Parcel data = obtainData();
        com.google.android.gms.internal.measurement.x_2.b(data, property);
        com.google.android.gms.internal.measurement.x_2.b(data, appInfo);
        transactNoReply(data, 2);
    }

    /**
     * Sends only the app info under code 6; startSession uses the same layout under code 20.
     */
    @Override
    public final void endSession(AppInfo appInfo) {
        Parcel data = obtainData();
        com.google.android.gms.internal.measurement.x_2.b(data, appInfo);
        transactNoReply(data, 6);
    }

    @Override
    public final void resetSettings(AppInfo appInfo) {
        Parcel data = obtainData();
        com.google.android.gms.internal.measurement.x_2.b(data, appInfo);
        transactNoReply(data, 26);
    }

    /**
     * The event parcel precedes the app info under code 12, and the call returns without reading a
     * reply.
     */
    @Override
    public final void logEvent(EventParcel eventParcel, AppInfo appInfo) {
        Parcel data = obtainData();
        com.google.android.gms.internal.measurement.x_2.b(data, eventParcel);
        com.google.android.gms.internal.measurement.x_2.b(data, appInfo);
        transactNoReply(data, 12);
    }

    /**
     * The callback goes last, after app info and bundle, and is written with x_2.c rather than
     * x_2.b like the other arguments.
     */
    @Override
    public final void registerCallback(AppInfo appInfo, Bundle bundle, EventBatchCallback callback) {
        Parcel data = obtainData();
        com.google.android.gms.internal.measurement.x_2.b(data, appInfo);
        com.google.android.gms.internal.measurement.x_2.b(data, bundle);
        com.google.android.gms.internal.measurement.x_2.c(data, callback);
        transactNoReply(data, 31);
    }

    /**
     * Same layout as registerCallback but under code 29: app info, then user attribute, then the
     * interceptor written with x_2.c.
     */
    @Override
    public final void registerInterceptor(AppInfo appInfo, UserAttribute userAttribute, InterceptorCallback interceptor) {
        Parcel data = obtainData();
        com.google.android.gms.internal.measurement.x_2.b(data, appInfo);
        com.google.android.gms.internal.measurement.x_2.b(data, userAttribute);
        com.google.android.gms.internal.measurement.x_2.c(data, interceptor);
        transactNoReply(data, 29);
    }

    /**
     * This is a two-way call: createByteArray copies the bytes out of the reply before it is
     * recycled, so the returned array stays usable afterwards.
     */
    @Override
    public final byte[] fetchBytes(RequestParcel request, String value) {
        Parcel data = obtainData();
        com.google.android.gms.internal.measurement.x_2.b(data, request);
        data.writeString(value);
        Parcel reply = transactWithReply(data, 9);
        byte[] bytes = reply.createByteArray();
        reply.recycle();
        return bytes;
    }

    /**
     * Same request-then-app-info layout as logEvent, under code 1.
     */
    @Override
    public final void sendRequest(RequestParcel request, AppInfo appInfo) {
        Parcel data = obtainData();
        com.google.android.gms.internal.measurement.x_2.b(data, request);
        com.google.android.gms.internal.measurement.x_2.b(data, appInfo);
        transactNoReply(data, 1);
    }

    @Override
    public final void startSession(AppInfo appInfo) {
        Parcel data = obtainData();
        com.google.android.gms.internal.measurement.x_2.b(data, appInfo);
        transactNoReply(data, 20);
    }

    /**
     * The instance id is read before recycle(), because a recycled parcel returns to the pool and
     * its contents can no longer be read.
     */
    @Override
    public final String getAppInstanceId(AppInfo appInfo) {
        Parcel data = obtainData();
        com.google.android.gms.internal.measurement.x_2.b(data, appInfo);
        Parcel reply = transactWithReply(data, 11);
        String instanceId = reply.readString();
        reply.recycle();
        return instanceId;
    }

    /**
     * The reply is decoded as a typed list of EventParcel, and createTypedArrayList yields null if
     * the service wrote a null list.
     */
    @Override
    public final List getConditionalProperties(String first, String second, AppInfo appInfo) {
        Parcel data = obtainData();
        data.writeString(first);
        data.writeString(second);
        com.google.android.gms.internal.measurement.x_2.b(data, appInfo);
        Parcel reply = transactWithReply(data, 16);
        ArrayList list = reply.createTypedArrayList(EventParcel.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final List getConditionalPropertiesForApp(String first, String second, String third) {
        Parcel data = obtainData();
        data.writeString(null);
        data.writeString(second);
        data.writeString(third);
        Parcel reply = transactWithReply(data, 17);
        ArrayList list = reply.createTypedArrayList(EventParcel.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final void resetMeasurement(AppInfo appInfo) {
        Parcel data = obtainData();
        com.google.android.gms.internal.measurement.x_2.b(data, appInfo);
        transactNoReply(data, 25);
    }

    /**
     * The bundle of default parameters goes first, then the app info, under code 19.
     */
    @Override
    public final void setDefaultParams(Bundle bundle, AppInfo appInfo) {
        Parcel data = obtainData();
        com.google.android.gms.internal.measurement.x_2.b(data, bundle);
        com.google.android.gms.internal.measurement.x_2.b(data, appInfo);
        transactNoReply(data, 19);
    }

    @Override
    public final void initialize(AppInfo appInfo) {
        Parcel data = obtainData();
        com.google.android.gms.internal.measurement.x_2.b(data, appInfo);
        transactNoReply(data, 4);
    }

    @Override
    public final List getUserProperties(String first, String second, String third, boolean flag) {
        Parcel data = obtainData();
        data.writeString(null);
        data.writeString(second);
        data.writeString(third);
        ClassLoader classLoader = com.google.android.gms.internal.measurement.x_2.a;
        // Parcel has no boolean slot here, so the flag is sent as an int: 1 for true, 0 for false.
        data.writeInt(flag ? 1 : 0);
        Parcel reply = transactWithReply(data, 15);
        ArrayList list = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return list;
    }

    /**
     * The timestamp value is written before the three strings even though it is the second
     * parameter, so the wire order differs from the signature.
     */
    @Override
    public final void logEventWithTime(String first, long value, String second, String third) {
        Parcel data = obtainData();
        data.writeLong(value);
        data.writeString(first);
        data.writeString(second);
        data.writeString(third);
        transactNoReply(data, 10);
    }

    @Override
    public final List getUserPropertiesFor(String first, String second, boolean flag, AppInfo appInfo) {
        Parcel data = obtainData();
        data.writeString(first);
        data.writeString(second);
        ClassLoader classLoader = com.google.android.gms.internal.measurement.x_2.a;
        // The flag sits between the two strings and the app info, encoded as 1 or 0.
        data.writeInt(flag ? 1 : 0);
        com.google.android.gms.internal.measurement.x_2.b(data, appInfo);
        Parcel reply = transactWithReply(data, 14);
        ArrayList list = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return list;
    }

    /**
     * The result is rebuilt from the reply using SessionInfo.CREATOR and returned after the reply
     * is recycled.
     */
    @Override
    public final SessionInfo getSessionInfo(AppInfo appInfo) {
        Parcel data = obtainData();
        com.google.android.gms.internal.measurement.x_2.b(data, appInfo);
        Parcel reply = transactWithReply(data, 21);
        SessionInfo sessionInfo = (SessionInfo) com.google.android.gms.internal.measurement.x_2.a(reply, SessionInfo.CREATOR);
        reply.recycle();
        return sessionInfo;
    }

    /**
     * Carries only the app info under code 18, and no reply is read.
     */
    @Override
    public final void onBackground(AppInfo appInfo) {
        Parcel data = obtainData();
        com.google.android.gms.internal.measurement.x_2.b(data, appInfo);
        transactNoReply(data, 18);
    }
}
