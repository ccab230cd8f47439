/*
 * Marker IInterface with no methods, used as an opaque handle type.
 */
package app.fragment;

import android.os.IInterface;

public interface ObjectWrapper extends IInterface {}
