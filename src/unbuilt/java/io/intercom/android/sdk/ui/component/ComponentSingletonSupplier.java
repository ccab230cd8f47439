/*
 * Exposes a set of parameterless button, top bar, jump-to-bottom, media picker and permission
 * dialog callbacks through a single Function0, with kind picking the target. No state is captured,
 * so instances with the same kind behave the same.
 */
package io.intercom.android.sdk.ui.component;

import functions.Function0;

public final class ComponentSingletonSupplier implements Function0 {
    // Selects which callback this instance forwards to.
    public final int kind;

    /**
     * Values 0 to 10 each select a distinct callback; the value is not checked.
     */
    public ComponentSingletonSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$IntercomButtonKt$1.onClick();
            case 1:
                return ComposableSingletons$IntercomButtonKt$2.onClick();
            case 2:
                return ComposableSingletons$IntercomButtonKt$3.onClick();
            case 3:
                return ComposableSingletons$IntercomTopBarKt$1.onClick();
            case 4:
                return ComposableSingletons$IntercomTopBarKt$4.onClick();
            case 5:
                return ComposableSingletons$JumpToBottomKt$1.onClick();
            case 6:
                return ComposableSingletons$MediaPickerButtonKt$2.onClick();
            case 7:
                return IntercomTopBarKt.onNavigationIconClick();
            case 8:
                return MediaPickerButtonKt.onButtonClick();
            case 9:
                return PermissionDeniedDialogKt.onDismissRequest();
            // Kind 10, and any value outside 0 to 9, ends up here.
            default:
                return PermissionDeniedDialogKt.onSettingsClick();
        }
    }
}
