/*
 * Serves two callback roles, and the constructor used decides which applies. As a login result
 * listener, onResult reads a result Bundle and finishes on the request's LoginResultReceiver. It
 * reports "FAILED" when an error type is present. It reports "CANCELLED" when the bundle is null
 * or lacks a token, permissions or user id. Otherwise it stores the new access token and reports
 * success. As an Http.Execute, execute hands the four stored fields to MessageEditsMixin.c with
 * the scheduler and callback.
 */
package app.session;

import app.broadcast.BundleDateReader;
import app.broadcast.LoginResultListener;

import android.os.Bundle;

import app.bridge2.SignedRequestParser;

import app.token.AccessTokenManager;
import app.token.AccessTokenRequest;
import app.token.FacebookException;

import app.events.AppEventsUtility;

import app.channel.LoginResultReceiver;

import app.request.LoginRequest;

import app.result.LoginSuccessResult;

import com.google.android.gms.internal.measurement.A2_2;
import com.google.android.gms.internal.measurement.z1_2;

import io.ably.lib.http.Http;
import io.ably.lib.http.HttpScheduler;
import io.ably.lib.rest.MessageEditsMixin;
import io.ably.lib.types.AblyException;
import io.ably.lib.types.Callback;
import io.ably.lib.types.Message;
import io.ably.lib.types.MessageAction;
import io.ably.lib.types.MessageOperation;

import java.util.Date;

public final class LoginResultCallback implements LoginResultListener, Http.Execute {
    /**
     * Fields are typed Object so both constructors can share them. Each method casts them back to
     * its constructor's types. onResult needs the String, ClientRecord, LoginRequest, String
     * constructor, and execute needs the MessageEditsMixin one.
     */
    public final Object primary;
    public final Object message;
    public final Object action;
    public final Object operation;

    public LoginResultCallback(MessageEditsMixin primary, Message message, MessageAction action, MessageOperation operation) {
        this.primary   = primary;
        this.message   = message;
        this.action    = action;
        this.operation = operation;
    }

    @Override
    public void onResult(Bundle result) {
        var type = (String) primary;
        var responseType = (ClientRecord)action;
        var method = (LoginRequest)operation;
        var loggingData = (String) message;

        // Every branch below reports its outcome through this receiver.
        var callback = (LoginResultReceiver)method.receiver;

        // A null bundle is handled as a user cancel: the cancel is logged and "CANCELLED" is
        // reported.
        if(result != null) {
            var errorType = result.getString("com.facebook.platform.status.ERROR_TYPE");
            var errorDescription = result.getString("com.facebook.platform.status.ERROR_DESCRIPTION");

            var logger = responseType.logger;

            // Any non-null error type means failure. The exception message is built by A2_2.n from
            // the type, ": " and the description.
            if(errorType != null) {
                var facebookException = new FacebookException(A2_2.n(errorType, ": ", errorDescription));

                // Logging is skipped when AppEventsUtility blocks this record. Any Throwable from
                // it goes to handleThrowable, so callback.error still runs.
                if(!AppEventsUtility.isBlocked(responseType))
                    try {
                        var parameters = TimerController.createParameters(type);

                        parameters.putString("2_result", "error");
                        parameters.putString("5_error_message", facebookException.toString());

                        logger.logEventImplicitly("fb_mobile_login_status_complete", parameters);

                    } catch (Throwable e) { AppEventsUtility.handleThrowable(e, responseType); }

                callback.error("FAILED", facebookException.getMessage(), null);

            } else {
                var token = result.getString("com.facebook.platform.extra.ACCESS_TOKEN");

                // Both dates are read with new Date(0) passed as the fallback for a missing key.
                var expiration = BundleDateReader.readDate(result, "com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH", new Date(0));

                var permissions = result.getStringArrayList("com.facebook.platform.extra.PERMISSIONS");

                var request = result.getString("signed request");

                var domain = result.getString("graph_domain");

                var date = BundleDateReader.readDate(result, "com.facebook.platform.extra.EXTRA_DATA_ACCESS_EXPIRATION_TIME", new Date(0));

                String userId;

                // The user id comes only from a non-empty signed request. Otherwise it stays null,
                // which forces the cancel branch.
                if(request == null || request.length() == 0) userId = null;
                else userId = SignedRequestParser.parse(request);

                // A missing or empty token, permission list or user id is reported as a cancel,
                // not a failure.
                if(
                       token == null
                    || token.length() == 0
                    || permissions == null
                    || permissions.isEmpty()
                    || userId == null
                    || userId.length() == 0
                ) {
                    responseType.logCancel(type);

                    callback.error("CANCELLED", "User has cancelled login with facebook", null);

                } else {
                    // The stored logging data goes in as the second argument, after the token;
                    // nulls fill the fields the bundle does not supply.
                    var accessTokenRequest = new AccessTokenRequest(token, loggingData, userId, permissions, null, null, null, expiration, null, date, domain);

                    // The token is handed to the manager before success is logged or reported.
                    AccessTokenManager.companion.getInstance().setCurrentToken(accessTokenRequest, true);

                    z1_2.n();

                    // Same guard as the error path, but logs "2_result" as success.
                    if(!AppEventsUtility.isBlocked(responseType))
                        try {
                            var parameters = TimerController.createParameters(type);

                            parameters.putString("2_result", "success");

                            logger.logEventImplicitly("fb_mobile_login_status_complete", parameters);

                        } catch (Throwable e) { AppEventsUtility.handleThrowable(e, responseType); }

                    callback.success(new LoginSuccessResult(accessTokenRequest));
                }
            }

        } else {
            responseType.logCancel(type);

            callback.error("CANCELLED", "User has cancelled login with facebook", null);
        }
    }

    @Override
    public void execute(HttpScheduler httpScheduler, Callback callback) throws AblyException {
        // Casts assume the fields set by the MessageEditsMixin constructor. Any AblyException
        // thrown by c propagates to the caller.
        MessageEditsMixin.c((MessageEditsMixin)primary, (Message)message, (MessageAction)action, (MessageOperation)operation, httpScheduler, callback);
    }

    /**
     * Puts each value in the slot that onResult casts it back from.
     */
    public LoginResultCallback(String type, ClientRecord client, LoginRequest request, String loggingData) {
        this.primary   = type;
        this.action    = client;
        this.operation = request;
        this.message   = loggingData;
    }
}
