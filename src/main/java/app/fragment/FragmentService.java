/*
 * Declares a fragment-like contract as an IInterface. Callers can read a fragment's id, target and
 * request code, arguments, tag, parent and state flags, and can set its menu, retain and
 * visibility flags. It can also start activities. Activity, view and resources are passed as
 * ObjectWrapper handles.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;

public interface FragmentService extends IInterface {
    int getFragmentId();

    FragmentService getTargetFragment();

    int getTargetRequestCode();

    Bundle getArguments();

    void setHasOptionsMenu(boolean hasMenu);

    void setRetainInstance(boolean retain);

    void setMenuVisibility(boolean visible);

    void setUserVisibleHint(boolean isVisible);

    boolean isAdded();

    boolean isDetached();

    FragmentService getParentFragment();

    boolean isResumed();

    boolean isVisible();

    boolean isRetainInstance();

    boolean isHidden();

    String getTag();

    void startActivity(Intent intent);

    /**
     * The request code comes before the Intent in this signature.
     */
    void startActivityForResult(int requestCode, Intent intent);

    ObjectWrapper getActivityWrapper();

    boolean isInLayout();

    boolean isRemoving();

    /**
     * The view handle is set and read back through this pair of methods.
     */
    void setViewWrapper(ObjectWrapper wrapper);

    ObjectWrapper getViewWrapper();

    boolean isStateSaved();

    ObjectWrapper getResourcesWrapper();

    void setActivityWrapper(ObjectWrapper wrapper);
}
