/*
 * Supplies window density and metrics, taking density from currentWindowMetrics rather than from
 * display metrics. The activity metrics methods take bounds from CalculatorHolder.current() and
 * density from the passed DensityHelper, which may be this object. contextMetrics ignores the
 * helper and reads both bounds and density from a single WindowManager.
 */
package app.window2

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import app.geometry.Bounds
import app.metrics.MetricsInfo

class WindowInfoProvider : DensityHelper, MetricsSource {
    override fun density(context: Context): Float {
        // Always uses the WindowManager of the given context, without the UI-context check that
        // contextMetrics makes.
        return context.getSystemService(WindowManager::class.java).currentWindowMetrics.density
    }

    override fun maximumMetrics(activity: Activity, densityCompatHelper: DensityHelper): MetricsInfo {
        val rect = CalculatorHolder.current().maximumBounds(activity)
        val bounds = Bounds(rect)
        val density = densityCompatHelper.density(activity)
        return MetricsInfo(bounds, density)
    }

    override fun currentMetrics(activity: Activity, densityCompatHelper: DensityHelper): MetricsInfo {
        val rect = CalculatorHolder.current().currentBounds(activity)
        val bounds = Bounds(rect)
        val density = densityCompatHelper.density(activity)
        return MetricsInfo(bounds, density)
    }

    override fun contextMetrics(context: Context, densityCompatHelper: DensityHelper): MetricsInfo {
        // Non-UI contexts read the metrics through the application context.
        val windowManager = if (context.isUiContext) {
            context.getSystemService(WindowManager::class.java)
        } else {
            context.applicationContext.getSystemService(WindowManager::class.java)
        }
        // Bounds and density come from the same currentWindowMetrics, so both describe one window
        // state; maximum bounds are not consulted here.
        val bounds = windowManager.currentWindowMetrics.bounds
        val density = windowManager.currentWindowMetrics.density
        return MetricsInfo(bounds, density)
    }

    companion object {
        @JvmField
        val instance = WindowInfoProvider()

        @JvmField
        val fallbackInstance = WindowInfoProvider()
    }
}
