/*
 * A Runnable that carries one of three kinds of deferred work, picked by the constructor that
 * built it. Each constructor sets mode and stores its arguments in the shared Object fields, and
 * run() casts them back to the matching types. The licensing path either retries a transient
 * response on a fresh LicenseRequest thread after a delay, or sends the code, signed data and
 * signature to the request's listener as a JSON status event. The other two paths end a wakeful
 * service start when it is the last one, or pass an upload result to the uploader.
 */
package app.common;

import android.app.Service;
import android.content.Intent;

import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

import app.bridge.RetryTimer;
import app.shared.MixedTaskHandler;
import app.tasks2.LicenseRequest;
import app.licensing.EventSink;
import app.licensing.LicenseConfig;
import app.events.StatusEvent;

public final class LicenseTask implements Runnable
{

    /**
     * Selects the branch in run(): 0 is the upload result, 1 is service completion, and any other
     * value takes the licensing path. The constructors only ever set 0, 1 or 2.
     */
    public final int mode;
    public final Object data;
    public final int code;
    public final Object extra;
    public final Object payload;

    /**
     * For a licensing response, data and payload hold the two strings that run() sends as
     * signedData and signature.
     */
    public LicenseTask(RetryTimer retrytimer, int i, String s, String s1)
    {
        mode = 2;
        extra = retrytimer;
        code = i;
        data = s;
        payload = s1;
    }

    public LicenseTask(MixedTaskHandler mixedtaskhandler, int i, Component component, Intent intent)
    {
        mode = 1;
        data = mixedtaskhandler;
        code = i;
        payload = component;
        extra = intent;
    }

    public LicenseTask(UploaderHolder uploaderholder, int i, IOException ioexception, byte abyte0[], Map map)
    {
        mode = 0;
        data = uploaderholder;
        code = i;
        payload = ioexception;
        extra = abyte0;
    }

    @Override
    public final void run()
    {
        int i;
        switch(mode)
        {
        default:
            RetryTimer retrytimer = (RetryTimer)extra;
            try
            {
                // fails when the request has no handler
                ((MixedTaskHandler)((LicenseRequest)retrytimer.task).handler).getClass();
            }
            catch(Throwable throwable)
            {
                LicenseConfig.LOG.error("Error occurred while trying to send licensing status event", throwable);
                return;
            }
            LicenseRequest request = (LicenseRequest)retrytimer.task;
            i = code;
            try
            {
                // transient response codes are retried a few times with a growing delay
                if(i == -1 || i == 257 || i == 4)
                {
                    int retries = ((LicenseConfig)((MixedTaskHandler)request.handler).target).retries;
                    if(retries < 3)
                    {
                        // The delay grows with the stored retry count: counts 0, 1 and 2 wait 0,
                        // 3000 and 6000 ms. At a count of 3 or more, no retry happens and the
                        // status event is sent instead.
                        Thread.sleep(retries * 3000);
                        MixedTaskHandler handler = (MixedTaskHandler)request.handler;
                        EventSink listener = (EventSink)request.listener;
                        String key = (String)request.key;
                        LicenseConfig.LOG.debug("Trying to fetch license key from the Licensing Service");
                        // The retry reuses the same handler, listener and key, and the return that
                        // follows means no status event is sent for this attempt.
                        new Thread(new LicenseRequest(handler, listener, key, 14)).start();
                        return;
                    }
                }
                JSONObject obj = new JSONObject();
                // The code is stored as a string, so a code of 1 becomes "1".
                obj.put("responseCode", String.valueOf(i));
                obj.put("signedData", (String)data);
                obj.put("signature", (String)payload);
                StatusEvent event = new StatusEvent("__LicensingStatus", obj.toString());
                ((EventSink)request.listener).send(event);
                return;
            }
            catch(Throwable throwable1)
            {
                LicenseConfig.LOG.error("Error occurred while trying to send licensing status event", throwable1);
            }
            return;
        case 1: // '\001'
            Service service = (Service)((MixedTaskHandler)data).target;
            WakefulService wakefulservice = (WakefulService)service;
            int j = code;
            // Only the last start id ends the service. An earlier id breaks out without logging or
            // ending anything.
            if(!wakefulservice.isLastStart(j))
                break;
            ((Component)payload).info.logValue(j, "Local AppMeasurementService processed last upload request. StartId");
            Component component = SessionHolder.getInstance(service, null, null).component;
            SessionHolder.checkInitialized(component);
            component.info.log("Completed wakeful intent.");
            // Ends the wakeful intent only after completion has been logged.
            wakefulservice.doEnd((Intent)extra);
            return;
        case 0: // '\0'
            ((Uploader)((UploaderHolder)data).uploader).handleResponse(code, (IOException)payload, (byte[])extra);
            break;
        }
    }
}
