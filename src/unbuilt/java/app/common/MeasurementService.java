/*
 * Binder interface of the remote measurement service. It covers consent and data resets, event
 * logging, sessions, conditional and user property queries, default parameters, and registration
 * of callbacks and interceptors. Most calls identify the calling app with an AppInfo.
 * MeasurementServiceProxy implements every method by writing the arguments into a parcel and
 * sending one binder transaction.
 */
package app.common;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface MeasurementService extends IInterface {
    void setConsent(AppInfo appInfo, ConsentSettings consentSettings);

    void resetData(AppInfo appInfo);

    void setConditionalProperty(ConditionalUserProperty property, AppInfo appInfo);

    void endSession(AppInfo appInfo);

    void resetSettings(AppInfo appInfo);

    void logEvent(EventParcel eventParcel, AppInfo appInfo);

    void registerCallback(AppInfo appInfo, Bundle bundle, EventBatchCallback callback);

    void registerInterceptor(AppInfo appInfo, UserAttribute userAttribute, InterceptorCallback interceptor);

    /**
     * Unlike most calls here, this one takes no AppInfo and returns raw bytes.
     */
    byte[] fetchBytes(RequestParcel request, String value);

    void sendRequest(RequestParcel request, AppInfo appInfo);

    void startSession(AppInfo appInfo);

    String getAppInstanceId(AppInfo appInfo);

    List getConditionalProperties(String first, String second, AppInfo appInfo);

    List getConditionalPropertiesForApp(String first, String second, String third);

    void resetMeasurement(AppInfo appInfo);

    void setDefaultParams(Bundle bundle, AppInfo appInfo);

    void initialize(AppInfo appInfo);

    List getUserProperties(String first, String second, String third, boolean flag);

    void logEventWithTime(String first, long value, String second, String third);

    List getUserPropertiesFor(String first, String second, boolean flag, AppInfo appInfo);

    SessionInfo getSessionInfo(AppInfo appInfo);

    void onBackground(AppInfo appInfo);
}
