/*
 * Packs several unrelated callbacks into one class, picking the behavior by the kind code and
 * reading owner and target differently for each. As an HTTP callback, it resumes the continuation
 * in target with the response, or with the failure unless the call was canceled. As a one-argument
 * function, the kinds cover canceling a call, dismissing a text selection on back, D-pad focus
 * movement, click keys, clearing a flag, dropping a waiting continuation from a queue, creating a
 * snapshot and passing entries to a consumer.
 */
package app.image

import android.view.InputDevice
import android.view.KeyEvent
import app.awaiting.ContinuationQueue
import app.conversation.ActiveState
import app.conversation.ClickHandler
import app.coroutines.CancellableContinuation
import app.dispatch3.DelegatingKeyboardController
import app.focus.FocusOwner
import app.http.Call
import app.http.Callback
import app.http.Response
import app.http.call.RealCall
import app.input.InputKeyEvent
import app.input.KeyEvents
import app.input.Keys
import app.model.Entry
import app.model.EntryConsumer
import app.runtime.MutableState
import app.selection.SelectionManager
import app.snapshot.MutableSnapshot
import app.snapshot.SnapshotIdSet
import app.snapshot.Snapshots
import app.state.HandleState
import app.state.KeyCodes
import app.state.TextFieldState
import java.io.IOException

@Suppress("UNCHECKED_CAST")
class CallbackFunction(val kind: Int, val owner: Any?, val target: Any?) : Callback, Function1<Any?, Any> {

    // The flag is not used.
    constructor(onClick: ClickHandler, flag: Boolean, state: MutableState<Boolean>) : this(3, onClick, state)

    /**
     * A canceled call's failure is dropped, so this callback never resumes the continuation in
     * that case.
     */
    override fun onFailure(call: Call, e: IOException) {
        if(!(call as RealCall).canceled){
            (target as CancellableContinuation<Response>).resumeWith(Result.failure(e))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        (target as CancellableContinuation<Response>).resumeWith(Result.success(response))
    }

    /**
     * Each branch casts p1, owner and target without checks, so callers must pass the types that
     * match the kind or a ClassCastException follows.
     */
    override fun invoke(p1: Any?): Any {
        when(kind){
            // Cancels the call held in owner; any exception thrown by cancel is swallowed.
            0 -> {
                val t = p1 as Throwable
                try {
                    (owner as RealCall).cancel()
                } catch (_: Throwable) {
                }
                return Unit
            }
            1 -> {
                val event = (p1 as InputKeyEvent).nativeKeyEvent
                // The selection is cleared and the event consumed only while handles are in
                // selection state and the event is a back key of type 1.
                return if ((owner as TextFieldState).handleState == HandleState.Selection && event.keyCode == KeyEvent.KEYCODE_BACK && KeyEvents.type(event) == 1) {
                    (target as SelectionManager).deselect(null)
                    true
                } else false
            }
            2 -> {
                val event = (p1 as InputKeyEvent).nativeKeyEvent
                val device = event.device
                // Only events of type 2 from a D-pad-capable device, not from the keyboard source,
                // are handled; a virtual device must also match the one listed source.
                if (device != null && device.supportsSource(InputDevice.SOURCE_DPAD) && !(device.isVirtual && event.source != 0x02000001) && KeyEvents.type(event) == 2 && event.source != InputDevice.SOURCE_KEYBOARD) {
                    // Focus directions: 3 left, 4 right, 5 up, 6 down.
                    if (KeyCodes.matches(KeyEvent.KEYCODE_DPAD_UP, event)) return (owner as FocusOwner).moveFocus(5, true)
                    if (KeyCodes.matches(KeyEvent.KEYCODE_DPAD_DOWN, event)) return (owner as FocusOwner).moveFocus(6, true)
                    if (KeyCodes.matches(KeyEvent.KEYCODE_DPAD_LEFT, event)) return (owner as FocusOwner).moveFocus(3, true)
                    if (KeyCodes.matches(KeyEvent.KEYCODE_DPAD_RIGHT, event)) return (owner as FocusOwner).moveFocus(4, true)
                    // Center shows the keyboard through the field's controller if there is one,
                    // and consumes the event either way.
                    if (KeyCodes.matches(KeyEvent.KEYCODE_DPAD_CENTER, event)) {
                        val keyboardController = (target as TextFieldState).keyboardController
                        if (keyboardController != null) {
                            (keyboardController as DelegatingKeyboardController).show()
                        }
                        return true
                    }
                }
                return false
            }
            3 -> {
                val event = (p1 as InputKeyEvent).nativeKeyEvent
                // Center, Enter, keypad Enter and space fire the click on type-1 events; every
                // event, matching or not, clears the flag and returns false.
                if (KeyEvents.type(event) == 1) {
                    val key = KeyEvents.key(event)
                    if (Keys.areEqual(key, Keys.DirectionCenter) || Keys.areEqual(key, Keys.Enter) || Keys.areEqual(key, Keys.NumPadEnter) || Keys.areEqual(KeyEvents.keyOf(event.keyCode), Keys.Spacebar)) {
                        (owner as ClickHandler).invoke()
                    }
                }
                (target as MutableState<Boolean>).setValue(false)
                return false
            }
            4 -> {
                val hasActive = (owner as ActiveState).isActive()
                // The flag is cleared only when the state reports itself inactive.
                if (!hasActive) (target as MutableState<Boolean>).setValue(false)
                return false
            }
            5 -> {
                val cause = p1 as Throwable
                val s = owner as ContinuationQueue
                // Removal happens under the queue's lock, so it cannot interleave with other code
                // that takes that lock.
                synchronized(s.lock) { s.items.remove(target as CancellableContinuation<*>) }
                return Unit
            }
            6 -> {
                val message = p1 as SnapshotIdSet
                // The id is taken under the global lock with a post-increment, so two snapshots
                // never share an id: a nextId of 7 gives this snapshot 7 and leaves 8.
                val id = synchronized(Snapshots.lock) { Snapshots.nextId++ }
                return MutableSnapshot(id, message, owner as ((Any) -> Unit)?, target as ((Any) -> Unit)?)
            }
            else -> {
                // Any other kind hands target and the incoming entry, in that order, to the
                // consumer in owner.
                val e = p1 as Entry

                (owner as EntryConsumer).accept(target as Entry, e)
                return Unit
            }
        }
    }
}
