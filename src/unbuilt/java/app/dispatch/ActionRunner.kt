/*
 * Bundles unrelated deferred actions into one zero-argument function object. The integer kind
 * picks a branch of invoke, and that branch casts arg0, arg1 and arg2 to the types it needs.
 * Depending on the branch, the result is a Boolean, Unit, a rectangle, an iterator, a runnable or
 * null. The secondary constructor always selects kind 11. Any kind outside 0 to 12 falls to the
 * release-and-decrement branch.
 */
package app.dispatch

import android.app.Application
import android.app.TaskStackBuilder
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.actions.ActionLink
import app.actions.ActionSurvey
import app.actions.ActionWrapper
import app.callbacks.ConversationCallback
import app.changes.RoomRepository
import app.changes.StateRecord2
import app.collection.GrowableArray
import app.composer.ComposerAction
import app.context.CoroutineContext
import app.conversation.ComposerState
import app.conversation.PageClient
import app.conversation.PageLayouts
import app.conversation.SheetCollapseAction
import app.conversation.SheetState
import app.conversation.SheetValue
import app.coords.Thunk
import app.diagnostics.Diagnostics
import app.geometry.Bounds
import app.header.ConversationHeader
import app.holders.CounterHolder
import app.items.ConversationRunnable
import app.items.ItemHost
import app.items.ItemScope
import app.items.Scheduler
import app.layout.LayoutNode
import app.list.FilteredIterator
import app.listing.Lists
import app.lists.ListUtil
import app.pager.ConversationPager
import app.platform.Logger
import app.release.Releasable
import app.state.Book
import app.state.Callback
import app.state.ChangeToken
import app.state.Evaluator
import app.state.StateHolder
import app.state.StateOwner
import app.state.StateValue2
import app.tasks2.CoroutineScope
import app.tasks2.launch
import app.text.TextUtil
import app.trace.ConversationIterator
import app.trace.PageResource
import app.units.Sizes
import app.units.UnitConverter
import io.intercom.android.sdk.AppIdentityInjector
import io.intercom.android.sdk.m5.conversation.states.HeaderMenuItem
import io.intercom.android.sdk.m5.conversation.ui.components.ConversationKebabKt
import io.intercom.android.sdk.m5.push.IntercomNotificationHandler
import io.intercom.android.sdk.m5.push.IntercomPushData
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * The three arguments are untyped and are only cast inside invoke, so a wrong argument type for a
 * kind surfaces as a ClassCastException at call time, not at construction.
 */
class ActionRunner(val arg0: Any?, val arg1: Any?, val arg2: Any?, val kind: Int) : () -> Any? {
    /**
     * The token parameter is not stored; only the action, record and value reach the kind-11
     * branch.
     */
    constructor(action: StateOwner, stateRecord: StateRecord2, stateValue: StateValue2, token: ChangeToken) :
        this(action, stateRecord, stateValue, 11)

    /**
     * Every branch casts its arguments unchecked, including lambda and holder types whose generic
     * parts the runtime cannot verify.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        5 -> {
            val action = arg0 as SheetState
            // The collapse coroutine starts only if the draggable state accepts Hidden; the
            // branch returns true either way.
            if (action.draggable.confirmValueChange(SheetValue.Hidden)) {
                // The collapse action is built from arg2, while the confirmation check above used
                // arg0.
                val logic = SheetCollapseAction(arg2 as SheetState, null)
                launch(arg1 as CoroutineScope, block = logic)
            }
            true
        }
        // Installs stateRecord as the snapshot's current record and stateValue as the owner's
        // value, with indices and map cleared. The nested finally blocks then restore each saved
        // field in reverse order of saving, so the snapshot and owner end as they started even
        // when the body exits by exception.
        11 -> {
            val action = arg0 as StateOwner
            val stateRecord = arg1 as StateRecord2
            val stateValue = arg2 as StateValue2
            val snapshot = action.state
            val parent = snapshot.current
            try {
                snapshot.current = stateRecord
                val oldStateValue = action.value
                val oldIndices = action.indices
                val oldMap = action.map
                action.indices = null
                action.map = null
                try {
                    action.value = stateValue
                    val oldFlag = snapshot.flag
                    try {
                        // The flag stays false only for the innermost body and is put back before
                        // the owner's fields are restored.
                        snapshot.flag = false
                        throw NullPointerException()
                    } finally {
                        snapshot.flag = oldFlag
                    }
                } finally {
                    action.value = oldStateValue
                    action.indices = oldIndices
                    action.map = oldMap
                }
            } finally {
                snapshot.current = parent
            }
        }
        // When the composer has no content, nothing is launched and the holder keeps its value.
        7 -> {
            val action = arg0 as ComposerState
            if (action.hasContent()) {
                launch(arg1 as CoroutineScope, block = ComposerAction(action, null))
                (arg2 as StateHolder<Boolean>).value = false
            }
            Unit
        }
        // A link with a callback goes to that callback only. Without one, its URL is opened with
        // ACTION_VIEW through the logger's context. A survey is passed only to its callback, with
        // no fallback, and other action types do nothing.
        4 -> {
            val log = arg2 as Logger
            val link = (arg1 as ActionWrapper).action
            if (link is ActionLink) {
                val callback = link.callback
                if (callback != null) {
                    callback.a(link)
                } else {
                    try {
                        val url = link.url
                        try {
                            log.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            // The wrapped exception is caught by the outer handler, so a missing
                            // activity ends the branch with Unit like every other path.
                            throw IllegalArgumentException(TextUtil.join('.', "Can't open ", url), e)
                        }
                    } catch (e2: IllegalArgumentException) {
                    }
                }
            } else if (link is ActionSurvey) {
                val callback = link.callback
                if (callback != null) {
                    callback.a(link)
                }
            }
            Unit
        }
        9 -> ConversationKebabKt.g(
            arg0 as (HeaderMenuItem) -> Unit,
            arg1 as HeaderMenuItem,
            arg2 as (HeaderMenuItem) -> Unit
        )
        // The two holders are read, and the size thunk is evaluated, each time this branch runs.
        2 -> FilteredIterator(
            (arg0 as StateHolder<*>).value as (Any?, Any?) -> Any?,
            (arg1 as StateHolder<*>).value as (Any?) -> Any?,
            ((arg2 as () -> Any?).invoke() as Number).toInt()
        )
        8 -> {
            val injector = arg1 as AppIdentityInjector
            val application = arg2 as Application
            AppIdentityInjector.c(arg0 as String, injector, application)
        }
        // A null rectangle from findRect makes the whole branch return null, with no warning.
        3 -> {
            val action = arg1 as LayoutNode
            val coordinateProvider = arg2 as Thunk
            val doPlay = arg0 as ConversationHeader
            val child = doPlay.findRect(action, coordinateProvider)
            if (child != null) {
                val parent = doPlay.parent
                // A parent size equal to packed zero means the parent is not yet placed; the
                // branch only warns and still computes the result.
                if (Sizes.equal(parent.size, 0L)) {
                    Diagnostics.warn("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                // Flipping both sign bits negates the packed offset
                val dest = child.plus(parent.toRect(child, parent.size, 0L) xor 0x8000000080000000uL.toLong())
                dest
            } else {
                null
            }
        }
        6 -> {
            val position = PageLayouts.consumeLayouts(arg0 as PageClient)
            val converter = arg1 as UnitConverter
            // The position packs x in the high 32 bits and y in the low 32 bits as float bits. For
            // example, 0x3F800000_40000000 unpacks to x = 1.0 and y = 2.0 before conversion.
            val x = converter.convert(Float.fromBits((position shr 32).toInt()))
            val y = converter.convert(Float.fromBits((position and 0xffffffffL).toInt()))
            // x in the high 32 bits, y in the low 32 bits
            val point = (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32)
            ((arg2 as StateHolder<*>).value as Bounds).contains(point)
        }
        // Pops requests from the end of the queue, resuming each continuation with success, until
        // the queue is empty or the newest request has bounds that exist and are not fully
        // visible. Focus tracking and the scroll delta are then handled.
        0 -> {
            val source = arg0 as ConversationSession
            val pages = source.pages
            // Resume and drop the newest requests while their bounds are gone or fully visible
            while (true) {
                val queue = pages.vector as GrowableArray
                var size = queue.size
                // An empty queue ends the loop before any element is read.
                if (size == 0) {
                    break
                }
                if (size == 0) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                size--
                val bounds = (queue.content[size] as PendingRequest).currentBounds.invoke() as Bounds?
                if (if (bounds == null) false else !source.isFullyVisible(bounds)) {
                    break
                }
                val current = pages.vector as GrowableArray
                (current.removeAt(current.size - 1) as PendingRequest).continuation.resumeWith(Result.success(Unit))
            }
            // Tracking is switched off only once the focused bounds exist and are fully visible.
            if (source.trackingFocusedChild) {
                val focused = source.focusedBounds.invoke() as Bounds?
                if (focused != null && source.isFullyVisible(focused)) {
                    source.trackingFocusedChild = false
                }
            }
            // The delta is computed after the queue has been drained and stored into the animation
            // target.
            val delta = source.scrollDelta(arg2 as ScrollSpec, 0L)
            (arg1 as AnimationTarget).value = delta
            Unit
        }
        10 -> {
            val data = arg1 as IntercomPushData.DeepLinkPushData
            val builder = arg2 as TaskStackBuilder
            IntercomNotificationHandler.c(arg0 as Context, data, builder)
        }
        1 -> {
            val value = (arg0 as Evaluator).value as ItemScope
            val host = arg1 as ItemHost
            val collector = ConversationCallback(host.owner.contextState.value as CoroutineContext, value)
            ConversationRunnable(host, value, arg2 as Scheduler, collector)
        }
        // Builds an iterator over the filtered page resources followed by the repository's
        // trailing entries.
        12 -> {
            val callback = arg1 as Callback
            val book = arg0 as Book?
            if (book != null) {
                // For example, sizeTo returning 12 with maxPage 10 calls adjust(2). This runs
                // before maxPage is read for filtering.
                callback.adjust(callback.sizeTo(book) - callback.maxPage)
            }

            val filtered = ConversationPager.filterResources(callback, null, callback.maxPage, null)
            var index: Int? = null
            val first = ListUtil.firstOrNull(filtered) as PageResource?
            if (first != null) {
                // The key of the first filtered resource becomes the index; it stays null when the
                // filtered list is empty.
                index = first.key
            }
            var trailing = (arg2 as RoomRepository).call(index)
            // With a key and a non-empty result, the last trailing entry is rebuilt to point at
            // index and placed first, ahead of the rest minus that last element.
            if (index != null && trailing.isNotEmpty()) {
                val last = ListUtil.lastOrNull(trailing) as PageResource
                val rest = trailing.dropLast(1)
                // For example, trailing [A, B, C] becomes [PageResource(C.index, null, index), A,
                // B].
                trailing = ListUtil.plus(Lists.listOf(PageResource(last.index, null, index)), rest)
            }
            // Filtered resources always come before the trailing ones.
            ConversationIterator(ListUtil.plus(filtered, trailing))
        }
        else -> {
            (arg0 as Releasable).release()
            // Runs for every kind other than 0 to 12, after arg0 has been released.
            val counter: AtomicInteger = (arg1 as CounterHolder).counter
            val flag = (arg2 as Ref.IntRef).element
            var state0: Int
            // Decrement only while the 4-bit field at bit 27 still equals the captured value
            do {
                state0 = counter.get()
            } while (!counter.compareAndSet(state0, if ((state0 ushr 27 and 0xf) == flag) state0 - 1 else state0))
            Unit
        }
    }
}
