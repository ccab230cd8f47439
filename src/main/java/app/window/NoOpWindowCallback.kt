/*
 * Supplies a Window.Callback whose methods all ignore their arguments: boolean methods return
 * false, methods returning a nullable type return null, and the rest do nothing. DeferredTask
 * tests the stored original with an `is` check, so any instance of this class, not one particular
 * object, makes it restore null to the window.
 */
package app.window

import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

/**
 * A [Window.Callback] that does nothing.
 * When a window callback is unwrapped and the stored original is this callback, `null` is restored instead.
 */
class NoOpWindowCallback : Window.Callback {
    /**
     * False reports the event as not consumed, so the window does not treat it as handled here.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean = false

    override fun dispatchKeyShortcutEvent(event: KeyEvent?): Boolean = false

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean = false

    override fun dispatchTrackballEvent(event: MotionEvent?): Boolean = false

    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean = false

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean = false

    /**
     * Null means no custom view is supplied for the panel.
     */
    override fun onCreatePanelView(featureId: Int): View? = null

    /**
     * False from the panel and menu hooks means no menu is built, prepared, opened or handled.
     */
    override fun onCreatePanelMenu(
        featureId: Int,
        menu: Menu,
    ): Boolean = false

    override fun onPreparePanel(
        featureId: Int,
        view: View?,
        menu: Menu,
    ): Boolean = false

    override fun onMenuOpened(
        featureId: Int,
        menu: Menu,
    ): Boolean = false

    override fun onMenuItemSelected(
        featureId: Int,
        item: MenuItem,
    ): Boolean = false

    /**
     * Lifecycle and focus notifications need no reply, so they are left empty.
     */
    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) {
        // No-op
    }

    override fun onContentChanged() {
        // No-op
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // No-op
    }

    override fun onAttachedToWindow() {
        // No-op
    }

    override fun onDetachedFromWindow() {
        // No-op
    }

    override fun onPanelClosed(
        featureId: Int,
        menu: Menu,
    ) {
        // No-op
    }

    /**
     * False means no search is started.
     */
    override fun onSearchRequested(): Boolean = false

    override fun onSearchRequested(searchEvent: SearchEvent?): Boolean = false

    /**
     * Null from both overloads means no action mode is started.
     */
    override fun onWindowStartingActionMode(callback: android.view.ActionMode.Callback?): android.view.ActionMode? = null

    override fun onWindowStartingActionMode(
        callback: android.view.ActionMode.Callback?,
        type: Int,
    ): android.view.ActionMode? = null

    override fun onActionModeStarted(mode: android.view.ActionMode?) {
        // No-op
    }

    override fun onActionModeFinished(mode: android.view.ActionMode?) {
        // No-op
    }
}
