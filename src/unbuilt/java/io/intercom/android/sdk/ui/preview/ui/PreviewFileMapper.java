/*
 * Computes a key from either one preview file or a list of files, chosen by kind, through a single
 * Function1.
 */
package io.intercom.android.sdk.ui.preview.ui;

import functions.Function1;

import io.intercom.android.sdk.ui.preview.data.IntercomPreviewFile;

import java.util.List;

public final class PreviewFileMapper implements Function1 {
    // Selects whether a single file or a list of files is mapped.
    public final int kind;

    public PreviewFileMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PreviewRootScreenKt.fileKey((IntercomPreviewFile) obj);
            // Any kind other than 0 expects a List; passing a single file here throws
            // ClassCastException.
            default:
                return PreviewRootScreenKt.fileListKey((List) obj);
        }
    }
}
