/*
 * Holds three composable bodies chosen by id, each reading some of five captured values. Branch 0
 * hosts one dialog back-stack entry: it registers a disposable effect for that entry, then runs
 * the destination's content, via DialogContent id 0, inside the entry's providers and saveable
 * state. Branch 1 lays out a full-width column containing a header row with optional leading and
 * trailing content, followed by an optional divider. The remaining branch turns a date-picker
 * state's current values and two remembered callbacks into plain arguments for
 * DatePickers.datePickerContent.
 */
package app.selretix

import D0.FocusTarget
import G.TripleLambda
import K.Arrangements
import K.ColumnMeasurePolicies
import K.RowMeasurePolicies
import K.Sizes
import Y0.NodeUpdaters
import app.lambdas.BackStackEntry
import com.google.android.gms.internal.measurement.KeyHashUpdater
import com.google.android.gms.internal.measurement.NavEntryProviders
import app.conversation.ContentLambda
import app.conversation.DateFormatter
import app.conversation.DatePickerColors
import app.conversation.DatePickerLambda
import app.conversation.DatePickerState
import app.conversation.DatePickerStateImpl
import app.conversation.DatePickers
import app.conversation.Dividers
import app.conversation.SelectableDates
import app.conversation.TextKt
import app.compose.CalendarModel
import app.compose.CalendarMonth
import app.convert.TextStyle
import k0.Composer
import k0.ComposerDefaults
import k0.ComposerImpl
import k0.RuntimeHelpers
import s0.ComposableLambda
import s0.ComposableLambdas
import v0.SaveableStateHolder
import w0.SnapshotList
import y0.Alignments
import y0.ComposedModifiers
import y0.EmptyModifier

/** Several composable bodies with five captured values; [id] selects which one runs. */
class DialogHost(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val id: Int
) : (Any?, Any?) -> Any? {

    /**
     * Ids 0 and 1 match exactly, and every other id, including negative ones, falls to the
     * date-picker branch.
     */
    override fun invoke(rawComposer: Any?, rawChanged: Any?): Any? {
        return when (id) {
            0 -> {
                val composer = rawComposer as Composer
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as ComposerImpl
                    val entry = first as BackStackEntry
                    // Checks whether the entry or the navigator is a different instance. Using or
                    // keeps both checks running on every run of the body.
                    val entryChanged = impl.changedInstance(entry)
                    val navigator = second as DialogNavigator
                    val anyChanged = entryChanged or impl.changedInstance(navigator)
                    var effect = impl.rememberedValue()
                    // The effect captures the SnapshotList in fourth together with the entry and
                    // the navigator. It is rebuilt whenever either instance changes, so it holds
                    // the current pair.
                    if (anyChanged || effect === ComposerDefaults.Empty) {
                        effect = TripleLambda(fourth as SnapshotList, entry, navigator, 8)
                        impl.updateRememberedValue(effect)
                    }
                    // The effect is keyed on the entry alone. The navigator only decides which
                    // effect instance is remembered.
                    RuntimeHelpers.disposableEffect(entry, effect as (Any?) -> Any?, impl)
                    // Wraps DialogContent id 0 with the destination in fifth and this entry, so
                    // that the destination's content is what finally renders. The fixed number is
                    // the key of this remembered lambda.
                    val content = ComposableLambdas.rememberComposableLambda(
                        -497631156, DialogContent(0, fifth as DialogDestination, entry), impl
                    )
                    // The content runs inside the providers for this entry, using the
                    // SaveableStateHolder in third.
                    NavEntryProviders.localOwnersProvider(entry, third as SaveableStateHolder, content, impl, 384)
                }
                Unit
            }
            1 -> {
                val flags = (rawChanged as Number).toInt()
                val composer = rawComposer as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val modifier = EmptyModifier.INSTANCE
                    // The outer column fills the full width. Its node goes through the same
                    // create-or-reuse and setter sequence as the layout branches of DialogContent,
                    // and the last end(true) in this branch closes it.
                    val columnModifier = Sizes.fillMaxWidth(modifier, 1.0f)
                    val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(
                        Arrangements.Top, Alignments.Start, composer, 0
                    )
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, columnModifier)
                    val factory = NodeUpdaters.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeUpdaters.SetMeasurePolicy
                    RuntimeHelpers.set(setMeasurePolicy, columnPolicy, composer)
                    val setLocals = NodeUpdaters.SetCompositionLocals
                    RuntimeHelpers.set(setLocals, localMap, composer)
                    val setKeyHash = NodeUpdaters.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeUpdaters.SetModifier
                    RuntimeHelpers.set(setModifier, materialized, composer)
                    // Both slots may be null, and together they pick the row arrangement. Both
                    // present gives SpaceBetween, only leading gives Start, and only trailing or
                    // neither gives End.
                    val leading = first as ComposableLambda?
                    val trailing = second as ComposableLambda?
                    val arrangement = if (leading != null && trailing != null) {
                        Arrangements.SpaceBetween
                    } else if (leading != null) {
                        Arrangements.Start
                    } else {
                        Arrangements.End
                    }
                    val rowModifier = Sizes.fillMaxWidth(modifier, 1.0f)
                    val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(
                        arrangement, Alignments.CenterVertically, composer, 48
                    )
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap()
                    val rowMaterialized = ComposedModifiers.materialize(composer, rowModifier)
                    // The inner row reuses the factory and setter references fetched for the
                    // column. It computes its own key hash, locals and modifier.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.set(setMeasurePolicy, rowPolicy, composer)
                    RuntimeHelpers.set(setLocals, rowLocalMap, composer)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        KeyHashUpdater.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    RuntimeHelpers.set(setModifier, rowMaterialized, composer)
                    // Leading content runs under the TextStyle in fifth. When there is no leading
                    // content, an empty replace group is still opened and closed, so a group sits
                    // here in both cases.
                    if (leading != null) {
                        composer.startReplaceGroup(-516028300)
                        val styledLeading = ComposableLambdas.rememberComposableLambda(
                            -738208900, ContentLambda(leading, 2), composer
                        )
                        TextKt.provideTextStyle(fifth as TextStyle, styledLeading, composer, 48)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-515838022)
                        composer.end(false)
                    }
                    // Each outcome opens its own replace group, and both are closed by the shared
                    // end(false) after the if. Trailing content runs without a style wrapper.
                    if (trailing == null) {
                        composer.startReplaceGroup(-515799087)
                    } else {
                        composer.startReplaceGroup(260455984)
                        trailing.invoke(composer, 0)
                    }
                    composer.end(false)
                    // Closes the row, so the divider below is emitted as the row's sibling inside
                    // the column.
                    composer.end(true)
                    // The divider is drawn when any of third, leading or trailing is non-null,
                    // using the divider colour from the DatePickerColors in fourth. Only when all
                    // three are null is an empty group emitted instead.
                    if ((third as ComposableLambda?) == null && leading == null && trailing == null) {
                        composer.startReplaceGroup(-250277930)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-250360576)
                        Dividers.horizontalDivider(null, 0.0f, (fourth as DatePickerColors).dividerColor, composer, 0, 3)
                        composer.end(false)
                    }
                    // Closes the column opened at the start of this branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val flags = (rawChanged as Number).toInt()
                val composer = rawComposer as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val state = first as DatePickerState
                    val stateImpl = state as DatePickerStateImpl
                    // The selected date may be null. The displayed month is reduced to its start
                    // time in UTC milliseconds before it is passed on.
                    val selectedDate: Long? = stateImpl.selectedDateMillis()
                    val displayedMonthStart = (stateImpl.displayedMonth.value as CalendarMonth).startUtcTimeMillis
                    val displayMode = stateImpl.displayMode()
                    val stateChanged = composer.changed(state)
                    var onDateSelected = composer.rememberedValue()
                    val empty = ComposerDefaults.Empty
                    // Each callback is built from the state. It is rebuilt when composer.changed
                    // reports a different state, or when nothing is remembered yet.
                    if (stateChanged || onDateSelected === empty) {
                        onDateSelected = DatePickerLambda(state, 1)
                        composer.updateRememberedValue(onDateSelected)
                    }
                    val onDateSelectedBlock = onDateSelected as (Any?) -> Unit
                    // changed is called again for the second remembered callback, so each
                    // remembered value has its own check.
                    val stateChangedAgain = composer.changed(state)
                    var onMonthChanged = composer.rememberedValue()
                    if (stateChangedAgain || onMonthChanged === empty) {
                        onMonthChanged = DatePickerLambda(state, 2)
                        composer.updateRememberedValue(onMonthChanged)
                    }
                    val onMonthChangedBlock = onMonthChanged as (Any?) -> Unit
                    val selectableDates = stateImpl.selectableDates.value as SelectableDates
                    val colors = fourth as DatePickerColors
                    val focusTarget = fifth as FocusTarget
                    // Everything is passed as plain values and callbacks. The calendar model comes
                    // from second, the formatter from third, the colours from fourth and the focus
                    // target from fifth, while the year range and selectable dates come from the
                    // state.
                    DatePickers.datePickerContent(
                        selectedDate, displayedMonthStart, displayMode, onDateSelectedBlock, onMonthChangedBlock,
                        second as CalendarModel, stateImpl.yearRange, third as DateFormatter, selectableDates, colors,
                        focusTarget, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
