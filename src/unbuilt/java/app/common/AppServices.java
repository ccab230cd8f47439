/*
 * Declares getters that hand out shared services: config, storage, Android context, client and
 * metadata source.
 */
package app.common;

import android.content.Context;

import Z2.a_2;
import metadata.MetadataSource;

public interface AppServices {
    SessionComponent getConfig();
    a_2 getStorage();
    Context getContext();
    Component getClient();

    MetadataSource getConsentManager();
}
