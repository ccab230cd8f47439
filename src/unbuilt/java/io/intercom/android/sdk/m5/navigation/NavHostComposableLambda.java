/*
 * Captures an intent, a fling controller and a request code for a two-argument composable
 * callback. invoke casts its arguments to a composer and an int flags value, then appends them
 * after the captured values in a call to one of two root nav host methods.
 */
package io.intercom.android.sdk.m5.navigation;

import functions.Function2;

import android.content.Intent;

import compose.ComposeContext;

import controls.FlingController;

public final class NavHostComposableLambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int branch;
    public final Intent intent;
    public final FlingController callback;
    public final int requestCode;

    public NavHostComposableLambda(Intent intent, FlingController callback, int requestCode, int branch) {
        this.branch = branch;
        this.intent = intent;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ComposeContext composer = (ComposeContext) p0;
        // Unboxing happens before branch is read. A null p1 throws NullPointerException and a
        // non-Integer throws ClassCastException, whatever the branch.
        int flags = (Integer) p1;
        // 0 calls method b, and any other value calls method a with identical arguments.
        switch (branch) {
            case 0:
                return IntercomRootNavHostKt.b(intent, callback, requestCode, composer, flags);
            default:
                return IntercomRootNavHostKt.a(intent, callback, requestCode, composer, flags);
        }
    }
}
