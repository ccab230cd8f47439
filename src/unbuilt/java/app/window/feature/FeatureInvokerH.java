/*
 * Exposes PendingResume's fourth rule as a function; any input other than a SidecarDisplayFeature
 * fails the cast.
 */
package app.window.feature;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class FeatureInvokerH implements app.function.UnaryFunction {
    @Override
    public final Object invoke(Object feature) {
        return PendingResume.evaluateFourthRule((SidecarDisplayFeature) feature);
    }
}
