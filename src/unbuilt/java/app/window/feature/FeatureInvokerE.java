/*
 * Exposes PendingResume's first rule as a function; any input other than a SidecarDisplayFeature
 * fails the cast.
 */
package app.window.feature;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class FeatureInvokerE implements app.function.UnaryFunction {
    @Override
    public final Object invoke(Object feature) {
        return PendingResume.evaluateFirstRule((SidecarDisplayFeature) feature);
    }
}
