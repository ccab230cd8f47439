/*
 * BaseBundleTask whose constructor forwards all seven arguments unchanged and whose populateBundle
 * adds nothing to the Bundle.
 */
package app.session;

import app.broadcast.BaseBundleTask;

import android.content.Context;
import android.os.Bundle;

public final class BundleResultTask extends BaseBundleTask {

    @Override
    public final void populateBundle(Bundle bundle) {}

    public BundleResultTask(Context context, int callbackId, int callerId, int action, String packageName,
                            String className, String extraData) {

        super(context, callbackId, callerId, action, packageName, className, extraData);
    }
}
