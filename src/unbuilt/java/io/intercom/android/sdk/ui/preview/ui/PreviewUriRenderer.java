/*
 * Restarts one of two preview composables for a captured file and modifier through the Compose
 * runtime's two-argument Function2 shape, with kind choosing between the general URI preview and
 * the PDF preview.
 */
package io.intercom.android.sdk.ui.preview.ui;

import functions.Function2;

import io.intercom.android.sdk.ui.preview.data.IntercomPreviewFile;

import runtime.Composer;

import ui.Modifier;

public final class PreviewUriRenderer implements Function2 {
    // Selects which composable this instance restarts.
    public final int kind;
    public final Modifier modifier;
    public final IntercomPreviewFile file;
    /**
     * Both flag fields go through as they are; only the composer and changedArg vary per call.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public PreviewUriRenderer(Modifier modifier, IntercomPreviewFile file, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.file = file;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // changedArg is cast to Integer and not unboxed here, so null can reach the
                // callee.
                return PreviewUriKt.previewUriRestart(this.modifier, this.file, this.changedFlags, this.defaultFlags, (Composer) composerArg, (Integer) changedArg);
            // Every kind other than 0 renders the PDF preview.
            default:
                return PreviewUriKt.pdfPreviewRestart(this.modifier, this.file, this.changedFlags, this.defaultFlags, (Composer) composerArg, (Integer) changedArg);
        }
    }
}
