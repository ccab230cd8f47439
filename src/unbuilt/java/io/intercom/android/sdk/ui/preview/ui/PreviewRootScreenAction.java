/*
 * Binds a screen action callback and the current PreviewUiState to a parameterless handler for
 * back, delete or send, chosen by kind.
 */
package io.intercom.android.sdk.ui.preview.ui;

import functions.Function0;
import functions.Function1;

import io.intercom.android.sdk.ui.preview.model.PreviewUiState;

public final class PreviewRootScreenAction implements Function0 {
    // Selects which screen action this instance runs.
    public final int kind;
    /**
     * Receives the action that the chosen handler produces.
     */
    public final Function1 onAction;
    /**
     * Captured when the handler is built, so each later call uses this state and not newer ones.
     */
    public final PreviewUiState previewUiState;

    public PreviewRootScreenAction(Function1 onAction, PreviewUiState previewUiState, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.previewUiState = previewUiState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PreviewRootScreenKt$PreviewRootScreen$2.onBack(this.onAction, this.previewUiState);
            case 1:
                return PreviewRootScreenKt$PreviewRootScreen$2.onDelete(this.onAction, this.previewUiState);
            // Kind 2 and any value outside 0 and 1 send.
            default:
                return PreviewRootScreenKt$PreviewRootScreen$2.onSend(this.onAction, this.previewUiState);
        }
    }
}
