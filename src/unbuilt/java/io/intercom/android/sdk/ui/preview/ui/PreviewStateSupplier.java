/*
 * Computes a preview state value on demand from one captured target, with kind choosing between a
 * first visible thumbnail index, the pager's current page and an initial state derived from a
 * PreviewUiState. Nothing is cached, so each invoke reads the target again.
 */
package io.intercom.android.sdk.ui.preview.ui;

import functions.Function0;

import io.intercom.android.sdk.ui.preview.model.PreviewUiState;

import layout.ThumbnailItem;

import pager.PreviewPagerState;

public final class PreviewStateSupplier implements Function0 {
    // Selects which value this instance computes; also decides the type of target.
    public final int kind;
    /**
     * A ThumbnailItem for kind 0, a PreviewPagerState for 1 and a PreviewUiState otherwise; a
     * mismatch throws ClassCastException on invoke.
     */
    public final Object target;

    public PreviewStateSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PreviewBottomBarKt$ThumbnailList$1$1.firstVisibleIndex((ThumbnailItem) this.target);
            case 1:
                return PreviewRootScreenKt$PreviewRootScreen$1$1.currentPage((PreviewPagerState) this.target);
            // Kind 2 and any other unmatched value build the initial state.
            default:
                return PreviewRootScreenKt.initialState((PreviewUiState) this.target);
        }
    }
}
