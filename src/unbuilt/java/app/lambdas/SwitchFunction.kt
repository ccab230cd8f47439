/*
 * Packs many unrelated one-argument callbacks into a single function type: each instance stores a
 * numeric kind and two captured values, and invoke picks the body for that kind, casting the
 * captured values and the argument to the types that body expects. A kind whose captures or
 * argument have other types fails with a ClassCastException at the cast. Some bodies return a
 * handle for later cleanup, some return the argument they format, and the rest return Unit or
 * null. Kind 20 builds a kind 21 instance itself and hands it on as a later draw callback.
 */
package app.lambdas

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.webkit.JsPromptResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.animation.AnimatedValue
import app.animation.ColorSource
import app.coroutine.ContextCallbackRegistration
import app.callbacks.DrawCallback
import app.compat.ListenerAdapters
import app.compose.AccessibilityHelper
import app.compose.AccessibilityObserver
import app.compose.ComposeEffect
import app.compose.StateHolder
import app.dispatch.CallbackDispatcher
import app.drawing.DrawContext
import app.drawing.DrawOps
import app.editing.CodePointEditCommand
import app.editing.CommitTextCommand
import app.editing.DeleteAllCommand
import app.editing.DeleteEditCommand
import app.editing.EditCommandState
import app.editing.FinishComposingTextCommand
import app.editing.RegionEditCommand
import app.editing.SelectionEditCommand
import app.editing.SetComposingTextCommand
import app.effects.DisposableAction
import app.events.EventCallback
import app.events.EventObserver
import app.foundation.BooleanProvider
import app.functions.IdPredicate
import app.geometry.OffsetMath
import app.geometry.Size
import app.gestures.GestureEvent
import app.graphics.Color
import app.graphics.ColorTint
import app.graphics.DrawScope
import app.graphics.Geometry
import app.graphics.OutlineFactory
import app.graphics.Painter
import app.graphics.Path
import app.input.ChannelCommand
import app.jobs.ContextProvider
import app.jobs.EventListenerRef
import app.layout.Density
import app.material.Arc
import app.material.BrushHolder
import app.material.ColorSourceRef
import app.material.ConversationRef
import app.material.ConversationSession
import app.material.DateRangeFormatter
import app.material.DialGeometry
import app.material.InvokeAction
import app.material.LocaleInfo
import app.material.ModeState
import app.material.ModeStateAction
import app.conversation.PackedColorSet
import app.material.ScaleTarget
import app.material.ScaleUtils
import app.material.ViewCallback
import app.modifiers.DrawModifier
import app.navhost.NavHostEntry
import app.navhost.NoOpHandle
import app.overlay.Closeable
import app.preferences.Callback
import app.runtime.ChannelHolder
import app.runtime.ChannelMode
import app.runtime.ComposeScope
import app.runtime.FloatState
import app.runtime.ResultStore
import app.runtime.StateRef
import app.runtime.StateValue
import app.semantics.LambdaWrapper
import app.semantics.Semantics
import app.semantics.SemanticsActions
import app.semantics.SemanticsScope
import app.text.ContextFactory
import app.text.ContextValue
import app.text.LocalContext
import app.tokens.DialTokens
import app.ui.Navigator
import app.util.Hierarchies
import app.web.DisplayEvent
import app.web.WebPromptBridge
import com.google.android.gms.internal.measurement.c2_2
import io.intercom.android.sdk.m5.conversation.utils.audio.AudioPermissionHandlerKt
import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.survey.ui.questiontype.choice.MultipleChoiceQuestionKt
import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch

/**
 * One callback that runs the body selected by [kind] with the two captured values [first] and [second].
 */
class SwitchFunction(
        val kind: Int,
        val first: Any?,
        val second: Any?,
) : (Any?) -> Any? {

    /**
     * Builds kind 2, which reads the owner as the first value and the controller as the second, so
     * the argument order is swapped here.
     */
    constructor(controller: NavController, owner: LifecycleOwner) : this(2, owner, controller)

    /**
     * Builds kind 19, which scales the incoming size by the source's scale and stores the result
     * in sizeState.
     */
    constructor(scaleTarget: ScaleTarget, source: ColorSource, sizeState: StateRef) : this(19, source, sizeState)

    /**
     * Builds kind 10, which keeps only the mode state and navigator for the click action.
     */
    constructor(
            enabled: Boolean,
            label: String,
            stateDescription: String,
            roleDescription: String,
            state: ModeState,
            navigator: Navigator,
    ) : this(10, state, navigator)

    /**
     * Each kind from 0 through 26 has its own branch. Any other kind reaches the last branch,
     * which formats an edit command.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Clears both animations, then sets the pop-up target only when the destination is a
            // graph.
            val f = p1 as NavOptionsBuilder
            val options = f.options
            options.enterAnim = 0
            options.exitAnim = 0
            val destination = first as NavDestination
            if (destination is NavGraph) {
                // pop up to the start destination unless the current destination already sits inside this graph
                if (Hierarchies.hierarchy(destination).none {
                            it == (second as NavController).impl.currentDestination?.parent
                        }) {
                    val controller = second as NavController
                    // The target id is that of the last element of the sequence that starts at the
                    // controller's graph and steps with IdPredicate(10). inclusive false leaves
                    // that destination on the stack, and saveState true asks that the popped
                    // entries keep their state.
                    f.popUpToId = generateSequence(controller.impl.graph, IdPredicate(10)).last().impl.id
                    f.inclusive = false
                    f.saveState = true
                }
            }
            Unit
        }
        1 -> {
            val composeScope = p1 as ComposeScope
            ContextCallbackRegistration(11, first as StateValue, second as NavHostEntry)
        }
        2 -> {
            val composeScope = p1 as ComposeScope
            val b = second as NavController
            val owner = first as LifecycleOwner
            val impl = b.impl
            // The observer is moved only when the owner changes. This way the same observer is
            // never added twice, and it is removed from the previous owner before it joins the new
            // one.
            if (owner != impl.lifecycleOwner) {
                val previous = impl.lifecycleOwner
                val observer = impl.lifecycleObserver
                previous?.lifecycle?.removeObserver(observer)
                impl.lifecycleOwner = owner
                owner.lifecycle.addObserver(observer)
            }
            NoOpHandle()
        }
        3 -> {
            // Runs the first callback, then closes. A null provider or one that returns true leads
            // to close. Only an explicit false skips it.
            val g = p1 as Closeable
            (first as () -> Unit).invoke()
            if ((second as BooleanProvider?)
                    ?.invoke() != false
            ) {
                g.close()
            }
            Unit
        }
        4 -> {
            // Signals the producer only when the reported name equals the watched file's name.
            // trySendBlocking can block the caller while the channel is full.
            if ((p1 as String) == (first as File).name) {
                (second as ProducerScope<Unit>).trySendBlocking(Unit)
            }
            Unit
        }
        5 -> {
            val event = p1 as DisplayEvent
            val bridge = first as WebPromptBridge
            // A failed event is logged and cancels the prompt, so the page's script goes on; for a
            // success, a null value cancels the prompt and any text confirms it.
            if (event.isFailure) {
                val logger = bridge.config.logger
                logger.logError(event.error!!)
                (second as JsPromptResult).cancel()
            } else {
                val value = event.value as String?
                val result = second as JsPromptResult
                if (value != null) {
                    result.confirm(value)
                } else {
                    result.cancel()
                }
            }
            // The prompt is settled in both paths, and this branch always returns null.
            null
        }
        6 -> {
            val composeScope = p1 as ComposeScope
            val dispatcher = first as CallbackDispatcher
            val callback = second as EventCallback
            // Registers first, then returns a registration that holds the same dispatcher and
            // callback, so the disposal side can reach the pair it must detach.
            dispatcher.register(callback)
            ContextCallbackRegistration(12, dispatcher, callback)
        }
        7 -> {
            val composeScope = p1 as ComposeScope
            val dispatcher = first as CallbackDispatcher
            val observer = second as EventObserver
            // Does the same as kind 6, but for an observer and with registration kind 13.
            dispatcher.registerObserver(observer)
            ContextCallbackRegistration(13, dispatcher, observer)
        }
        8 -> {
            val scope = p1 as SemanticsScope
            // Joins the two captured texts with a comma and a space. For example, "Start" and "Jan
            // 1" give the label "Start, Jan 1".
            Semantics.setContentLabel(
                    (first as String?) +
                            ", " +
                            (second as String?),
                    scope
            )
            Unit
        }
        9 -> {
            (p1 as List<*>).let { list ->
                DateRangeFormatter(
                        list[0] as Long?,
                        list[1] as Long?,
                        IntRange(
                                list[2] as Int,
                                list[3] as Int,
                        ),
                        list[4] as Int,
                        first as LocaleInfo,
                        second as Locale,
                )
            }
        }
        10 -> {
            val scope = p1 as SemanticsScope
            // Sets role 6 and makes a click run ModeStateAction with the captured mode state and
            // navigator.
            Semantics.setRole(scope, 6)
            val action = ModeStateAction(first as ModeState, second as Navigator)
            scope.set(SemanticsActions.onClick, LambdaWrapper(null, action))
            Unit
        }
        11 -> {
            val composeScope = p1 as ComposeScope
            val callback = ViewCallback(first as View, second as () -> Unit)
            // Wraps the view and its callback in a disposable action, so the result can be kept
            // and disposed later.
            DisposableAction(8, callback)
        }
        12 -> {
            val drawScope = (p1 as DrawContext) as Density
            // Content is drawn first, so the path is painted over it in the session's current
            // color. A null session throws at the non-null assertion.
            drawScope.drawContent()
            val session = (second as ConversationSession).session!!
            val color = (session.currentValue() as Color).value
            DrawOps.drawPath(drawScope, first as Painter, ColorTint(color), 0.0F, null, 60)
            Unit
        }
        13 -> {
            val s = p1 as DrawScope
            val e = ((first as BrushHolder).state.offset as FloatState).floatValue()
            // the lower 32 bits of the packed size hold the height
            val d = Float.fromBits((s.size and 4294967295L).toInt())
            // A NaN value or a zero height would make (e + d) / d meaningless or infinite, so the
            // transform is left unchanged in those cases.
            if (!e.isNaN() && !d.isNaN() && d != 0.0F) {
                val f = ((second as AnimatedValue).currentValue() as Number).toFloat()
                s.scaleX = ScaleUtils.horizontalScale(s, f)
                s.scaleY = ScaleUtils.verticalScale(s, f)
                // The pivot is centered horizontally and placed vertically at (offset + height) /
                // height. For example, offset 20 and height 80 give 1.25, a quarter of the height
                // below the bottom edge.
                s.transformOrigin = Geometry.transformOrigin(0.5F, (e + d) / d)
            }
            Unit
        }
        14 -> {
            val scope = p1 as SemanticsScope
            // Sets traversal index 1.0 and the content label, and makes a click invoke the
            // captured callback.
            Semantics.setTraversalIndex(scope, 1.0F)
            Semantics.setContentLabel(first as String, scope)
            val action = InvokeAction(second as () -> Unit, 0)
            scope.set(SemanticsActions.onClick, LambdaWrapper(null, action))
            Unit
        }
        15 -> {
            val c = p1 as LocalContext
            // Each call builds a fresh value from the factory and the incoming context, and it
            // replaces whatever the holder's state held before.
            val value = ContextValue(second as ContextFactory, c)
            (first as StateHolder).state.value = value
            Unit
        }
        16 -> {
            val c = p1 as DrawContext
            val arc = first as Arc
            // Unpacks the selector center from a packed offset: x from the upper 32 bits and y
            // from the lower. Each part is converted to pixels on its own before they are
            // repacked.
            val x = Float.fromBits((DialGeometry.selectorCenter(arc) shr 32).toInt())
            val density = c as Density
            val c01 = density.toPx(x)
            val c02 = density.toPx(Float.fromBits((DialGeometry.selectorCenter(arc) and 4294967295L).toInt()))
            // selector center packed as an offset: x in the upper, y in the lower 32 bits
            val j1 = (c01.toRawBits().toLong() shl 32) or (c02.toRawBits().toLong() and 4294967295L)
            // f is half the selector size in pixels. It is then scaled by the arc's outer radius
            // relative to the reference size. For example, a 48 px selector gives f = 24, and an
            // outer radius half the reference size gives f4 = 12.
            val f = density.toPx(DialTokens.selectorSize) / 2.0F
            val radius = arc.outerRadius()
            val canvas = density.canvasScope
            val f4 = f * canvas.dpToPx(radius) / canvas.dpToPx(DialTokens.referenceSize)
            val colors = second as PackedColorSet
            val j11 = colors.selectorColor
            // The draw order matters: first an opaque circle, then the content, then the
            // selector-colored circle, the hand line, the center dot, and last an overlay circle.
            // Each circle uses the same radius and center.
            DrawOps.drawCircle(density, Color.opaque, f4, j1, 0, 56)
            density.drawContent()
            DrawOps.drawCircle(density, j11, f4, j1, 11, 56)
            val strokeWidth = density.toPx(DialTokens.handWidth)
            // The angle is passed to cos and sin, so it is read as radians. The hand's end offset
            // is (f4 cos a, f4 sin a), packed as x in the upper bits and y in the lower bits
            // before it is applied to the selector center. At angle 0 the offset is (f4, 0).
            val f2 = f4 * cos((arc.angle.currentValue() as Number).toFloat())
            val f3 = sin((arc.angle.currentValue() as Number).toFloat()) * f4
            val l2 = f2.toRawBits().toLong()
            val end = OffsetMath.shift(j1, (f3.toRawBits().toLong() and 4294967295L) or (l2 shl 32))
            // Draws the hand from the point derived from the canvas size to the computed end, with
            // a stroke width of handWidth in pixels.
            DrawOps.drawLine(density, j11, c2_2.q(canvas.size()), end, strokeWidth, 0, 240)
            DrawOps.drawCircle(density, j11, density.toPx(DialTokens.centerSize) / 2, c2_2.q(canvas.size()), 0, 120)
            DrawOps.drawCircle(density, colors.overlayColor, f4, j1, 4, 56)
            Unit
        }
        17 -> {
            // Acts only on ON_RESUME. Each enabled flag is read from the manager before its
            // listener is added, so the state is current even before the first change callback.
            if ((p1 as Lifecycle.Event) == Lifecycle.Event.ON_RESUME) {
                val observer = first as AccessibilityObserver
                val manager = second as AccessibilityManager
                observer.enabled.value = manager.isEnabled
                manager.addAccessibilityStateChangeListener(observer)
                val touchState = observer.touchExploration
                if (touchState != null) {
                    touchState.enabled.value = manager.isTouchExplorationEnabled
                    manager.addTouchExplorationStateChangeListener(touchState)
                }
                // The services listener and its two flags are set only on API level 33 and above.
                if (Build.VERSION.SDK_INT >= 33) {
                    val state = observer.services
                    if (state != null) {
                        state.feedbackState.value = AccessibilityObserver.isServiceFeedbackEnabled(manager)
                        state.interactionState.value = AccessibilityObserver.isServiceInteractionEnabled(manager)
                        AccessibilityHelper.addServicesStateListener(
                                manager,
                                ListenerAdapters.asServicesListener(state)
                        )
                    }
                }
            }
            Unit
        }
        18 -> {
            val c = p1 as GestureEvent
            val s = ComposeEffect(c, second as ConversationRef, null)
            (first as CoroutineScope).launch(block = s)
            Unit
        }
        19 -> {
            val e = p1 as Size
            val floatValue = ((first as ColorSource).scale.value as Number).toFloat()
            // Multiplies both packed dimensions by the source's current scale. For example, 100 ×
            // 40 at scale 1.5 gives 150 × 60.
            val f = Float.fromBits((e.packed shr 32).toInt())
                .times(floatValue)
            val f1 = Float.fromBits((e.packed and 4294967295L).toInt())
                .times(floatValue)
            val state = second as StateRef
            // The state is written only when a dimension differs from the stored size, so an
            // unchanged result does not trigger a state write.
            if (Float.fromBits(((state.value as Size).packed shr 32).toInt()) != f
                || Float.fromBits(((state.value as Size).packed and 4294967295L).toInt()) != f1) {
                state.value = Size(f.toRawBits().toLong().shl(32)
                        .or(f1.toRawBits().toLong() and 4294967295L))
            }
            Unit
        }
        20 -> {
            val d = (p1 as DrawModifier)
            val size = d.cacheParams.size()
            val layoutDirection = d.cacheParams.layoutDirection
            // The outline is built once, from the cached size and layout direction. The color is
            // read later in kind 21 on each draw, so a color change shows without rebuilding the
            // path.
            val path = (first as OutlineFactory).createOutline(size, layoutDirection, d)
            val k4 = second as ColorSourceRef
            val h = SwitchFunction(21, path, k4)
            // Returns whatever onDraw returns, not Unit.
            d.onDraw(DrawCallback(h, 4))
        }
        21 -> {
            val e = p1 as DrawOps
            // Reads the color at draw time and draws the captured outline with it.
            val color = (second as ColorSourceRef).color()
            Geometry.drawOutline(e, first as Path, color)
            Unit
        }
        // Forwards the two captured callbacks first and the boolean argument last.
        22 -> AudioPermissionHandlerKt.b(first as () -> Unit,
                                         second as () -> Unit,
                                         p1 as Boolean)
        // Forwards the answer and the text callback, with the incoming string last.
        23 -> MultipleChoiceQuestionKt.f((first as Answer),
                (second as ((String) -> Unit)),
                (p1 as String))
        24 -> {
            val e1 = p1 as Throwable?
            second as EventListenerRef
            (first as ContextProvider).release(null)
            Unit
        }
        25 -> {
            (first as ResultStore).record(p1)
            (second as Callback?)?.onResult(p1)
            Unit
        }
        26 -> {
            val channelHolder = first as ChannelHolder
            val cause = second as Throwable?
            val error = p1 as Throwable?
            synchronized(channelHolder.stateLock) {
                var e1 = cause
                var e2 = error
                // With no cause, the close cause is null whatever the error is. Otherwise the
                // error is attached to the cause as suppressed unless it is a cancellation. For
                // example, an IOException cause with an IllegalStateException error keeps both,
                // and with a CancellationException error only the IOException remains.
                if (e1 != null) {
                    if (e2 != null) {
                        if (e2 is CancellationException) {
                            e2 = null
                        }
                        if (e2 != null) {
                            e1.addSuppressed(e2)
                        }
                    }
                } else {
                    e1 = null
                }
                channelHolder.closeCause = e1
                channelHolder.state.updateState(null, ChannelMode.ShutDown)
            }
            Unit
        }
        else -> {
            val command = p1 as EditCommandState
            // The marker " > " flags the command that is the same instance as the captured one.
            // Other commands get three spaces, so the lines stay aligned.
            val prefix = if ((first as EditCommandState?) === command) " > " else "   "
            second as ChannelCommand
            // Text commands show only the text's length and the cursor. For example, committing
            // "hi" with cursor 1 gives "CommitTextCommand(text.length=2, newCursorPosition=1)".
            val text = if (command is CommitTextCommand) "CommitTextCommand(text.length" +
                    "=${command.text.value.length}" +
                    ", newCursorPosition" +
                    "=${command.newCursorPosition})"
            else if (command is SetComposingTextCommand) "SetComposingTextCommand(text.length" +
                    "=${command.text.value.length}" +
                    ", newCursorPosition" +
                    "=${command.newCursorPosition})"
            else if (command is RegionEditCommand) command.toString()
            else if (command is DeleteEditCommand) command.toString()
            else if (command is CodePointEditCommand) command.toString()
            else if (command is SelectionEditCommand) command.toString()
            else if (command is FinishComposingTextCommand) "FinishComposingTextCommand()"
            else if (command is DeleteAllCommand) "DeleteAllCommand()"
            else "Unknown EditCommand: " + (command::class.simpleName ?: "{anonymous EditCommand}")
            // Returns the marker followed by the description, one entry per command.
            prefix + text
        }
    }
}
