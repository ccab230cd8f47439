/*
 * Reports window bounds and metrics from WindowManager's current and maximum window metrics. The
 * activity metrics methods take bounds from whatever CalculatorHolder.current() returns and
 * density from the DensityHelper passed in. contextMetrics instead reads bounds from the context's
 * WindowManager and density from its display metrics. The companion keeps two separate instances,
 * instance and fallbackInstance.
 */
package app.window2

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.WindowManager
import app.geometry.Bounds
import app.metrics.MetricsInfo

class WindowBoundsProvider : BoundsCalculator, MetricsSource {
    override fun maximumBounds(activity: Activity): Rect {
        val bounds = activity.getSystemService(WindowManager::class.java).maximumWindowMetrics.bounds
        return bounds
    }

    override fun currentBounds(activity: Activity): Rect {
        val bounds = activity.getSystemService(WindowManager::class.java).currentWindowMetrics.bounds
        return bounds
    }

    override fun currentMetrics(activity: Activity, densityCompatHelper: DensityHelper): MetricsInfo {
        // Bounds come from CalculatorHolder.current(), not from this object, so whichever
        // calculator is current decides them.
        val rect = CalculatorHolder.current().currentBounds(activity)
        val bounds = Bounds(rect)
        val density = densityCompatHelper.density(activity)
        return MetricsInfo(bounds, density)
    }

    override fun maximumMetrics(activity: Activity, densityCompatHelper: DensityHelper): MetricsInfo {
        val rect = CalculatorHolder.current().maximumBounds(activity)
        val bounds = Bounds(rect)
        val density = densityCompatHelper.density(activity)
        return MetricsInfo(bounds, density)
    }

    override fun contextMetrics(context: Context, densityCompatHelper: DensityHelper): MetricsInfo {
        val windowManager = context.getSystemService(WindowManager::class.java)
        // Unlike the activity paths, density here ignores densityCompatHelper and uses the
        // context's display metrics.
        val density = context.resources.displayMetrics.density
        val bounds = windowManager.currentWindowMetrics.bounds
        return MetricsInfo(bounds, density)
    }

    companion object {
        @JvmField
        val instance = WindowBoundsProvider()

        @JvmField
        val fallbackInstance = WindowBoundsProvider()
    }
}
