/*
 * Declares two void loaders that deliver HelpItem lists filtered by category, section and label
 * names, or ArticleItem lists for one SectionItem, through a d_2 argument.
 */
package zendesk.support.guide;

import j8.d_2;

import java.util.List;

import zendesk.support.ArticleItem;
import zendesk.support.HelpItem;
import zendesk.support.SectionItem;

public interface HelpMvp$Model {
    void getArticles(List<Long> categoryIds, List<Long> sectionIds, String[] labelNames, d_2<List<HelpItem>> callback);

    void getArticlesForSection(SectionItem sectionItem, String[] labelNames, d_2<List<ArticleItem>> callback);
}
