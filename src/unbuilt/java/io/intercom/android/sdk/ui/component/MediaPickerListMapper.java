/*
 * Adapts a generic call to the media selection handler by casting its argument to List and
 * returning the handler's result.
 */
package io.intercom.android.sdk.ui.component;

import functions.Function1;

import java.util.List;

public final class MediaPickerListMapper implements Function1 {
    public MediaPickerListMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return ComposableSingletons$MediaPickerButtonKt$3.onMediaSelected((List) obj);
    }
}
