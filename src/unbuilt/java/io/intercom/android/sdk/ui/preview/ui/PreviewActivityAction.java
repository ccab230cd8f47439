/*
 * Binds an IntercomPreviewActivity to a parameterless action, so that a UI can trigger either the
 * back-click handler or closePreview without holding the activity itself.
 */
package io.intercom.android.sdk.ui.preview.ui;

import functions.Function0;

public final class PreviewActivityAction implements Function0 {
    // Selects which activity action this instance runs.
    public final int kind;
    public final IntercomPreviewActivity activity;

    public PreviewActivityAction(IntercomPreviewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return IntercomPreviewActivity$setupPreviewUI$1$1.onBackClick(this.activity);
            // Every kind other than 0 closes the preview.
            default:
                return IntercomPreviewActivity.closePreview(this.activity);
        }
    }
}
