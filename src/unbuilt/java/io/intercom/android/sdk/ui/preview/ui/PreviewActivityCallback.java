/*
 * Binds an IntercomPreviewActivity to a one-argument callback that handles either a delete of one
 * preview file or a send of a list of files, chosen by kind.
 */
package io.intercom.android.sdk.ui.preview.ui;

import functions.Function1;

import io.intercom.android.sdk.ui.preview.data.IntercomPreviewFile;

import java.util.List;

public final class PreviewActivityCallback implements Function1 {
    // Selects which activity callback this instance runs.
    public final int kind;
    public final IntercomPreviewActivity activity;

    public PreviewActivityCallback(IntercomPreviewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The expected argument type depends on kind: an IntercomPreviewFile for 0 and a List
        // otherwise. A mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                return IntercomPreviewActivity$setupPreviewUI$1$1.onDeleteClick(this.activity, (IntercomPreviewFile) obj);
            default:
                return IntercomPreviewActivity$setupPreviewUI$1$1.onSendClick(this.activity, (List) obj);
        }
    }
}
