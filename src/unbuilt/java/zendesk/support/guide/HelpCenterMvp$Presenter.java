/*
 * Declares the calls into help-center presentation logic: setup from a HelpCenterConfiguration and
 * an f_2 list, pause and resume with a view, loading, search submission, error retry and menu-item
 * visibility checks.
 */
package zendesk.support.guide;

import java.util.List;

import zendesk.classic.messaging.f_2;
import zendesk.core.RetryAction;

public interface HelpCenterMvp$Presenter {
    void init(HelpCenterConfiguration helpCenterConfiguration, List<f_2> engines);

    void onErrorWithRetry(HelpCenterMvp$ErrorType errorType, RetryAction retryAction);

    void onLoad();

    void onPause();

    void onResume(HelpCenterMvp$View view);

    void onSearchSubmit(String query);

    boolean shouldShowConversationsMenuItem();

    boolean shouldShowSearchMenuItem();
}
