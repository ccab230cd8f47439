/*
 * Binds an ActivityResultHandler to one ResultCallback and passes every activity result to
 * handleResult with that callback.
 */
package app.session;

import app.broadcast.ActivityResultListener;

import android.content.Intent;

import app.callback.ResultCallback;

public final class ActivityResultForwarder implements ActivityResultListener {
    public final ActivityResultHandler owner;
    public final ResultCallback        callback;

    public ActivityResultForwarder(ActivityResultHandler owner, ResultCallback callback) {
        this.owner    = owner;
        this.callback = callback;
    }

    @Override
    public final boolean onActivityResult(int requestCode, Intent data) {
        owner.handleResult(requestCode, data, callback);

        // Returns true for every result, whatever handleResult did.
        return true;
    }
}
