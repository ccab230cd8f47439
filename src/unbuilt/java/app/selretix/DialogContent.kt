/*
 * Holds fourteen composable bodies behind one two-argument function: each instance keeps an id and
 * two captured values, and invoke switches on the id, casts the values to the types that branch
 * needs, and then either skips the group or emits content through the composer. Several branches
 * pass control to content held by a navigation destination or entry. Others emit a row or box
 * layout node, always in the same order: create or reuse the node, set its properties, run the
 * children, then end the node. The rest draw text, an icon or time-picker fields. The id and the
 * two values must agree, because a mismatch fails with a ClassCastException at the first cast.
 */
package app.selretix

import B.TransitionScope
import E.StringLambda
import G.StateLambda
import K.Arrangements
import K.BoxMeasurePolicies
import K.PaddingValues
import K.Paddings
import K.RowMeasurePolicies
import K.RowScopeInstance
import K.Sizes
import L0.ImageVector
import W0.LayoutModifiers
import Y0.NodeUpdaters
import app.lambdas.BackStackEntry
import app.lambdas.TwoArgLambda
import com.google.android.gms.internal.measurement.KeyHashUpdater
import com.google.android.gms.internal.measurement.NavEntryProviders
import g1.Semantics
import app.conversation.ButtonSizes
import app.conversation.ContentScope
import app.conversation.DatePickerColors
import app.conversation.IconKt
import app.conversation.LayoutScope
import app.conversation.TextKt
import app.conversation.TimePickerColors
import app.conversation.TimePickerState
import app.conversation.TimePickers
import app.conversation.Typography
import app.compose.ContentHolder
import j0.TimePickerTokens
import k0.Composer
import k0.ComposerDefaults
import k0.ComposerImpl
import k0.ObservedState
import k0.RuntimeHelpers
import s0.ComposableLambda
import v0.SaveableStateHolder
import y0.Alignments
import y0.ComposedModifiers
import y0.EmptyModifier

/** Several composable bodies in one function object; [id] selects which one runs. */
class DialogContent(val id: Int, val first: Any?, val second: Any?) : (Any?, Any?) -> Any? {

    /**
     * Builds the id-2 body with the arguments swapped, so the scope becomes first and the entry
     * second. Branch 2 casts them in exactly that order.
     */
    constructor(entry: BackStackEntry, scope: TransitionScope) : this(2, scope, entry)

    /**
     * rawComposer is the composer for this call and rawChanged is an Int of change flags, of which
     * only the lowest two bits are read. Every branch returns Unit, so callers get nothing back
     * beyond what was emitted.
     */
    override fun invoke(rawComposer: Any?, rawChanged: Any?): Any? {
        return when (id) {
            0 -> {
                val composer = rawComposer as Composer
                // The body is skipped only when the low two bits equal 2 and the composer reports
                // it is skipping. For example, flags 6 gives 6 and 3 = 2, which allows a skip,
                // while flags 7 gives 3 and always runs the body.
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val content = (first as DialogDestination).content
                    // Runs the destination's stored content for the captured entry, passing 0 as
                    // its flags so no change information is passed on.
                    content.invoke(second as BackStackEntry, composer, 0)
                }
                Unit
            }
            1 -> {
                val composer = rawComposer as Composer
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val content = second as ComposableLambda
                    // first must be a SaveableStateHolder and second a ComposableLambda. The
                    // content runs inside the saveable-state provider built from that holder.
                    NavEntryProviders.saveableStateProvider(first as SaveableStateHolder, content, composer, 0)
                }
                Unit
            }
            2 -> {
                val composer = rawComposer as Composer
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = second as BackStackEntry
                    // The entry's destination must be a ComposeDestination, and any other
                    // destination type throws here before the content runs.
                    val destination = entry.destination as ComposeDestination
                    destination.content.invoke(first as TransitionScope, entry, composer, 0)
                }
                Unit
            }
            3 -> {
                val flags = (rawChanged as Number).toInt()
                val composer = rawComposer as ComposerImpl
                // From id 3 on, whether to run is decided by shouldExecute. It receives the lowest
                // bit and whether the low two bits differ from 2: flags 2 gives (0, false) and
                // flags 3 gives (1, true).
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val modifier = EmptyModifier.INSTANCE
                    // The minimum size from ButtonSizes is applied first and the captured
                    // PaddingValues after it. Swapping the two calls changes how padding and
                    // minimum size combine.
                    val padded = Paddings.padding(
                        Sizes.defaultMinSize(ButtonSizes.MinWidth, ButtonSizes.MinHeight, modifier),
                        first as PaddingValues
                    )
                    val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(
                        Arrangements.Center, Alignments.CenterVertically, composer, 54
                    )
                    // Key hash, composition locals and the materialized modifier are gathered
                    // before startReusableNode and written to the node right after it exists.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, padded)
                    val factory = NodeUpdaters.Constructor
                    // Opens the layout node. A new node is built from the Constructor factory only
                    // while inserting; otherwise the node already at this position is reused. The
                    // setters below then update it, and end(true) closes it after the children
                    // run.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy and composition locals are passed to RuntimeHelpers.set on
                    // every run of the body. The key hash below is written only under a condition.
                    RuntimeHelpers.set(NodeUpdaters.SetMeasurePolicy, measurePolicy, composer)
                    RuntimeHelpers.set(NodeUpdaters.SetCompositionLocals, localMap, composer)
                    val setKeyHash = NodeUpdaters.SetCompositeKeyHash
                    // The key hash is written only for a new node, or when the remembered value no
                    // longer equals the current hash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.set(NodeUpdaters.SetModifier, materialized, composer)
                    // The children lambda in second receives the row scope and the composer, with
                    // 6 as its flags.
                    val rowScope = RowScopeInstance.INSTANCE
                    (second as (Any?, Any?, Any?) -> Any?).invoke(rowScope, composer, 6)
                    // Must pair with the startReusableNode call above. The children are emitted
                    // between the two calls.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val flags = (rawChanged as Number).toInt()
                val composer = rawComposer as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val modifier = EmptyModifier.INSTANCE
                    val text = first as String
                    val textChanged = composer.changed(text)
                    val description = second as String
                    // Uses or rather than || so that composer.changed also runs for the
                    // description when the text has already changed. Both checks therefore happen
                    // on every run, in the same order.
                    val anyChanged = textChanged or composer.changed(description)
                    var semanticsBlock = composer.rememberedValue()
                    // The semantics block is rebuilt only when the text or description changed, or
                    // when nothing is remembered yet (the Empty marker). Otherwise the remembered
                    // instance is reused, so the semantics modifier gets the same object from run
                    // to run.
                    if (anyChanged || semanticsBlock === ComposerDefaults.Empty) {
                        semanticsBlock = TwoArgLambda(8, text, description)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    // Only the text and the semantics modifier are supplied, and colour and the
                    // other slots are left as zeros and nulls.
                    TextKt.text(
                        text, Semantics.semantics(modifier, false, semanticsBlock as (Any?) -> Unit), 0L, 0L, null,
                        0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val flags = (rawChanged as Number).toInt()
                val composer = rawComposer as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // second is cast to a nullable String, so the icon's description may be null.
                    // A non-String value still throws.
                    IconKt.icon(first as ImageVector, second as String?, null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val flags = (rawChanged as Number).toInt()
                val composer = rawComposer as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val modifier = EmptyModifier.INSTANCE
                    val text = first as String
                    val textChanged = composer.changed(text)
                    var semanticsBlock = composer.rememberedValue()
                    // Uses the same remember rule as branch 4 but keyed on the text alone. Unlike
                    // branch 4, the text colour comes from the DatePickerColors in second instead
                    // of 0L.
                    if (textChanged || semanticsBlock === ComposerDefaults.Empty) {
                        semanticsBlock = StringLambda(text, 6)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    TextKt.text(
                        text, Semantics.semantics(modifier, false, semanticsBlock as (Any?) -> Unit),
                        (second as DatePickerColors).textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 262136
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val flags = (rawChanged as Number).toInt()
                val composer = rawComposer as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Runs the content in second under the text style taken from the Typography in
                    // first.
                    TextKt.provideTextStyle((first as Typography).textStyle, second as (Any?, Any?) -> Unit, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val flags = (rawChanged as Number).toInt()
                val composer = rawComposer as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val modifier = EmptyModifier.INSTANCE
                    // Builds a box aligned to top start with the same node sequence as branch 3.
                    // The content in first runs with the LayoutScope from second as its receiver.
                    val measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignments.TopStart, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, modifier)
                    val factory = NodeUpdaters.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.set(NodeUpdaters.SetMeasurePolicy, measurePolicy, composer)
                    RuntimeHelpers.set(NodeUpdaters.SetCompositionLocals, localMap, composer)
                    val setKeyHash = NodeUpdaters.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.set(NodeUpdaters.SetModifier, materialized, composer)
                    (first as ComposableLambda).invoke(second as LayoutScope, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val flags = (rawChanged as Number).toInt()
                val composer = rawComposer as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // second is cast as nullable and then asserted non-null, so a null second
                    // throws NullPointerException before the content in first runs.
                    val scope = (second as ContentScope?)!!
                    (first as (Any?, Any?, Any?) -> Any?).invoke(scope, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val flags = (rawChanged as Number).toInt()
                val composer = rawComposer as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val modifier = EmptyModifier.INSTANCE
                    // A start-aligned, top-aligned row holding the hour field, the separator and
                    // the minute field, in that order.
                    val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(
                        Arrangements.Start, Alignments.Top, composer, 0
                    )
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, modifier)
                    val factory = NodeUpdaters.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.set(NodeUpdaters.SetMeasurePolicy, measurePolicy, composer)
                    RuntimeHelpers.set(NodeUpdaters.SetCompositionLocals, localMap, composer)
                    val setKeyHash = NodeUpdaters.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.set(NodeUpdaters.SetModifier, materialized, composer)
                    val fieldWidth = TimePickerTokens.fieldWidth
                    val fieldHeight = TimePickerTokens.fieldHeight
                    // Both time fields use the same width and height from TimePickerTokens, while
                    // the separator uses its own width and height.
                    val hourModifier = Sizes.size(fieldWidth, fieldHeight, modifier)
                    val pickerState = first as TimePickerState
                    val is24Hour = pickerState.timeState.is24Hour()
                    val timeState = pickerState.timeState
                    var hourValue: Int
                    // In 24-hour mode the hour is taken modulo 24, so 13 stays 13 and 24 would
                    // become 0.
                    if (is24Hour) {
                        hourValue = timeState.hour() % 24
                    } else {
                        val hour = timeState.hour()
                        // Midnight and noon show as 12 on a 12-hour clock.
                        hourValue = 12
                        // For hours that are not multiples of 12, 12 is subtracted only when
                        // isAfternoon reports true: 15 in the afternoon gives 3, and 9 stays 9.
                        // Hours 0 and 12 keep the preset 12.
                        if (hour % 12 != 0) {
                            hourValue = if (TimePickers.isAfternoon(pickerState)) timeState.hour() - 12 else timeState.hour()
                        }
                    }
                    val colors = second as TimePickerColors
                    // The hour field passes 0 as its fourth argument and the minute field below
                    // passes 1. Both share the same picker state and colours.
                    TimePickers.timeSelector(hourModifier, hourValue, pickerState, 0, colors, composer, 3078)
                    TimePickers.displaySeparator(
                        Sizes.size(TimePickers.separatorWidth, TimePickerTokens.separatorHeight, modifier), composer, 6
                    )
                    // The minute goes to the selector as returned by timeState.minute(), with no
                    // modulo applied.
                    TimePickers.timeSelector(
                        Sizes.size(fieldWidth, fieldHeight, modifier), timeState.minute(), pickerState, 1, colors,
                        composer, 3078
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val flags = (rawChanged as Number).toInt()
                val composer = rawComposer as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val modifier = EmptyModifier.INSTANCE
                    var callback = composer.rememberedValue()
                    // Built only when nothing is remembered yet, with no change check. The
                    // ObservedState captured the first time therefore stays inside the callback on
                    // later runs.
                    if (callback === ComposerDefaults.Empty) {
                        callback = StateLambda(first as ObservedState, 8)
                        composer.updateRememberedValue(callback)
                    }
                    // Attaches the remembered callback to the box with onPlaced before the
                    // modifier is materialized.
                    val placedModifier = LayoutModifiers.onPlaced(modifier, callback as (Any?) -> Unit)
                    val measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignments.TopStart, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, placedModifier)
                    val factory = NodeUpdaters.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.set(NodeUpdaters.SetMeasurePolicy, measurePolicy, composer)
                    RuntimeHelpers.set(NodeUpdaters.SetCompositionLocals, localMap, composer)
                    val setKeyHash = NodeUpdaters.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.set(NodeUpdaters.SetModifier, materialized, composer)
                    (second as ComposableLambda).invoke(composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val flags = (rawChanged as Number).toInt()
                val composer = rawComposer as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val modifier = EmptyModifier.INSTANCE
                    val text = first as String
                    val textChanged = composer.changed(text)
                    var semanticsBlock = composer.rememberedValue()
                    // Uses the same remember rule as branch 6, but the semantics go on a box that
                    // wraps the content in second rather than on text.
                    if (textChanged || semanticsBlock === ComposerDefaults.Empty) {
                        semanticsBlock = StringLambda(text, 14)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    val semanticsModifier = Semantics.semantics(modifier, false, semanticsBlock as (Any?) -> Unit)
                    val measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignments.TopStart, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, semanticsModifier)
                    val factory = NodeUpdaters.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.set(NodeUpdaters.SetMeasurePolicy, measurePolicy, composer)
                    RuntimeHelpers.set(NodeUpdaters.SetCompositionLocals, localMap, composer)
                    val setKeyHash = NodeUpdaters.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.set(NodeUpdaters.SetModifier, materialized, composer)
                    (second as ComposableLambda).invoke(composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Reached by any id not matched above, including negative ones. first must be a
                // ComposableLambda and second a ContentHolder, which the content receives with
                // flags 6.
                val flags = (rawChanged as Number).toInt()
                val composer = rawComposer as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    (first as ComposableLambda).invoke(second as ContentHolder, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
