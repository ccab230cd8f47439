/*
 * Callback that receives a Bundle along with two accompanying strings.
 */
package app.common;

import android.os.Bundle;

public interface BundleCallback {
    void onBundle(Bundle bundle, String firstString, String secondString);
}
