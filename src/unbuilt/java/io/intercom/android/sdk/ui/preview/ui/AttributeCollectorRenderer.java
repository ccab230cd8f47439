/*
 * Restarts one of twenty preview composables through the Compose runtime's two-argument Function2
 * shape. The constructor fixes an index and a kind. invoke casts the composer and unboxes the
 * changed value, then passes both with the index to the function that kind selects. Kinds 0 and 1
 * cover the preview root screen and top bar. Kinds 2 to 5 cover attribute collector card previews,
 * 6 to 9 boolean collector previews, 10 to 13 list collector previews, and 14 to 19 text collector
 * previews.
 */
package io.intercom.android.sdk.ui.preview.ui;

import functions.Function2;

import io.intercom.android.sdk.views.compose.AttributeCollectorCardKt;
import io.intercom.android.sdk.views.compose.BooleanAttributeCollectorKt;
import io.intercom.android.sdk.views.compose.ListAttributeCollectorKt;
import io.intercom.android.sdk.views.compose.TextAttributeCollectorKt;

import runtime.Composer;

public final class AttributeCollectorRenderer implements Function2 {
    // Selects which composable this instance restarts.
    public final int kind;
    /**
     * The same int goes unchanged to whichever function kind selects.
     */
    public final int index;

    public AttributeCollectorRenderer(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The casts run before the switch, so a wrong composer type or a null changed value fails
        // for every kind.
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        switch (this.kind) {
            // For example, kind 12 reaches listCollectorLoadingPreview and kind 19 reaches the
            // default branch.
            case 0:
                return PreviewRootScreenKt.previewRootScreenRestart(this.index, composer, intValue);
            case 1:
                return PreviewTopBarKt.previewTopBarRestart(this.index, composer, intValue);
            case 2:
                return AttributeCollectorCardKt.attributeCollectorCardPreview(this.index, composer, intValue);
            case 3:
                return AttributeCollectorCardKt.attributeCollectorCardListPreview(this.index, composer, intValue);
            case 4:
                return AttributeCollectorCardKt.attributeCollectorCardTextPreview(this.index, composer, intValue);
            case 5:
                return AttributeCollectorCardKt.attributeCollectorCardBooleanPreview(this.index, composer, intValue);
            case 6:
                return BooleanAttributeCollectorKt.booleanCollectorPreview(this.index, composer, intValue);
            case 7:
                return BooleanAttributeCollectorKt.booleanCollectorSubmittedPreview(this.index, composer, intValue);
            case 8:
                return BooleanAttributeCollectorKt.booleanCollectorLoadingPreview(this.index, composer, intValue);
            case 9:
                return BooleanAttributeCollectorKt.booleanCollectorErrorPreview(this.index, composer, intValue);
            // Within each collector group the order is the base preview, then submitted, loading
            // and error, with the text group adding email and phone at 18 and 19.
            case 10:
                return ListAttributeCollectorKt.listCollectorPreview(this.index, composer, intValue);
            case 11:
                return ListAttributeCollectorKt.listCollectorSubmittedPreview(this.index, composer, intValue);
            case 12:
                return ListAttributeCollectorKt.listCollectorLoadingPreview(this.index, composer, intValue);
            case 13:
                return ListAttributeCollectorKt.listCollectorErrorPreview(this.index, composer, intValue);
            case 14:
                return TextAttributeCollectorKt.textCollectorPreview(this.index, composer, intValue);
            case 15:
                return TextAttributeCollectorKt.textCollectorSubmittedPreview(this.index, composer, intValue);
            case 16:
                return TextAttributeCollectorKt.textCollectorLoadingPreview(this.index, composer, intValue);
            case 17:
                return TextAttributeCollectorKt.textCollectorErrorPreview(this.index, composer, intValue);
            case 18:
                return TextAttributeCollectorKt.textCollectorEmailPreview(this.index, composer, intValue);
            // Covers kind 19 and any value outside 0 to 18.
            default:
                return TextAttributeCollectorKt.textCollectorPhonePreview(this.index, composer, intValue);
        }
    }
}
