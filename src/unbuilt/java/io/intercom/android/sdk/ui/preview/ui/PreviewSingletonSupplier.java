/*
 * Exposes stateless back and delete click callbacks of the preview top bar and root screen through
 * a single Function0, chosen by kind.
 */
package io.intercom.android.sdk.ui.preview.ui;

import functions.Function0;

public final class PreviewSingletonSupplier implements Function0 {
    // Selects which callback this instance forwards to.
    public final int kind;

    public PreviewSingletonSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$PreviewTopBarKt$5.onBackClick();
            case 1:
                return ComposableSingletons$PreviewTopBarKt$5.onDeleteClick();
            case 2:
                return PreviewRootScreenKt.onBackClick();
            case 3:
                return PreviewTopBarKt.onBackClick();
            // Kind 4 and any value outside 0 to 3 reach the top bar delete handler.
            default:
                return PreviewTopBarKt.onDeleteClick();
        }
    }
}
