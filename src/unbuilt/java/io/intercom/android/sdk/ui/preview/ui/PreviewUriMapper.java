/*
 * Maps one call argument to a preview view item, with kind choosing between creating a player view
 * from a Context and producing a PDF page item within a LayoutScope.
 */
package io.intercom.android.sdk.ui.preview.ui;

import android.content.Context;

import functions.Function1;

import layout.LayoutScope;

import player.ExoPlayerImpl;

public final class PreviewUriMapper implements Function1 {
    // Selects which mapping runs; also decides the type of target.
    public final int kind;
    /**
     * An ExoPlayerImpl for kind 0 and a PdfLoadState.Success otherwise, fixed at construction.
     */
    public final Object target;

    public PreviewUriMapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PreviewUriKt.createPlayerView((ExoPlayerImpl) this.target, (Context) obj);
            // Any kind other than 0 casts target to a successful PDF load state; other target
            // types throw ClassCastException.
            default:
                return PreviewUriKt.pdfPageItem((PdfLoadState.Success) this.target, (LayoutScope) obj);
        }
    }
}
