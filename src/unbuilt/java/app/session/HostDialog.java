/*
 * Dialog on the given activity with a fixed theme resource, holding a SessionInfo.
 */
package app.session;

import android.app.Dialog;

import androidx.fragment.app.M_2;

public final class HostDialog extends Dialog {
    public final SessionInfo host;

    public HostDialog(SessionInfo host, M_2 activity) {
        // dialog theme resource
        super(activity, 2132018425);

        this.host = host;
    }

    @Override
    public final void onBackPressed() {

        // getClass() throws NullPointerException if host is null, before back handling runs.
        host.getClass();

        super.onBackPressed();
    }
}
