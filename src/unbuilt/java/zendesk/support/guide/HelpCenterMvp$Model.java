/*
 * Declares two void operations that deliver help-center settings, or SearchArticle lists matching
 * a query and filters, through a d_2 argument.
 */
package zendesk.support.guide;

import j8.d_2;

import java.util.List;

import zendesk.support.HelpCenterSettings;
import zendesk.support.SearchArticle;

public interface HelpCenterMvp$Model {
    void getSettings(d_2<HelpCenterSettings> callback);

    void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] labelNames, d_2<List<SearchArticle>> callback);
}
