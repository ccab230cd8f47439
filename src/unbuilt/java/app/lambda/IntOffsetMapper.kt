/*
 * Maps an int through an alignment: the value is aligned within a size, and the callback receives
 * the size's low 32 bits minus the aligned result's low 32 bits. Kind 0 uses the state's current
 * size, and kind 1 uses the size stored for the transition's target state. The constructor's
 * argument order picks the kind.
 */
package app.lambda

import app.unit.LayoutDirection
import app.unit.PackedSize

class IntOffsetMapper private constructor(
    private val kind: Int,
    private val state: ActivityResultHandler,
    private val callback: (Int) -> Any?
) : (Int) -> Any? {
    override fun invoke(value: Int): Any? {
        return when (kind) {
            0 -> {
                val current = (ActivityResultHandler.currentSize(state) and 0xFFFFFFFFL).toInt();
                // The value is packed into both halves of a size before aligning.
                val aligned = state.alignment.align(((value.toLong() shl 32) or (value.toLong() and 0xFFFFFFFFL)), ActivityResultHandler.currentSize(state), LayoutDirection.Ltr);
                val value1 = current - (aligned and 0xFFFFFFFFL).toInt();
                callback(value1) as Int
            }
            else -> {
                val sizeState = state.sizeMap.get(state.transition.targetState.getValue());
                // With no size stored for the target state the size is 0, so the callback gets the
                // negated low half of the aligned result.
                val value1 = if (sizeState != null) (((sizeState).getValue() as PackedSize).packedValue) else 0L;
                val aligned = state.alignment.align(((value.toLong() shl 32) or (value.toLong() and 0xFFFFFFFFL)), value1, LayoutDirection.Ltr);
                val value2 = -(aligned and 0xFFFFFFFFL).toInt() + (value1 and 0xFFFFFFFFL).toInt();
                callback(value2) as Int
            }
        }
    }

    constructor(state: ActivityResultHandler, callback: (Int) -> Any?) : this(1, state, callback)
    constructor(callback: (Int) -> Any?, state: ActivityResultHandler) : this(0, state, callback)
}
