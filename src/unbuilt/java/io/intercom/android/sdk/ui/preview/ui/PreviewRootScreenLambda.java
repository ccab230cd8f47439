/*
 * Packs two captured values with a kind into a single one-argument callback. Kind 0 handles a
 * thumbnail click with a coroutine scope and a pager state. Any other kind runs the player dispose
 * effect with an ExoPlayerImpl and a state holder. The kind decides how the untyped fields are
 * cast, so they must be built in matching pairs.
 */
package io.intercom.android.sdk.ui.preview.ui;

import coroutines.CoroutineScope;

import functions.Function1;

import pager.PreviewPagerState;

import player.ExoPlayerImpl;

import runtime.ComposeScope;
import runtime.ComposeStateHolder;

public final class PreviewRootScreenLambda implements Function1 {
    // Selects which callback runs; also decides the types of the captured values.
    public final int kind;
    /**
     * A CoroutineScope for kind 0 and an ExoPlayerImpl otherwise.
     */
    public final Object first;
    /**
     * A PreviewPagerState for kind 0 and a ComposeStateHolder otherwise.
     */
    public final Object second;

    public PreviewRootScreenLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    // The argument is the clicked thumbnail index; a null or a non-Integer fails
                    // here.
                    int intValue = (Integer) obj;
                    return PreviewRootScreenKt$PreviewRootScreen$2.onThumbnailClick((CoroutineScope) this.first, (PreviewPagerState) this.second, intValue);
                }
            // The argument here is a ComposeScope and not an index.
            default:
                {
                    ComposeStateHolder stateHolder = (ComposeStateHolder) this.second;
                    ComposeScope scope = (ComposeScope) obj;
                    return PreviewUriKt.disposePlayerEffect((ExoPlayerImpl) this.first, stateHolder, scope);
                }
        }
    }
}
