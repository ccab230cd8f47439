/*
 * Immutable selection that keeps entries, two groups, sections, options and tags, plus a list of
 * distinct URIs gathered from entries and four item lists. pop builds a narrowed copy that keeps
 * only the items whose positions are marked with the matching kind and empties the push and pull
 * lists. EMPTY is a shared instance with empty lists, a null config and enabled false.
 */
package app.source;

import common.Marker;
import common.SourceConfig;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public final class MediaSelection extends BaseSelection {
    public static final MediaSelection EMPTY;
    /**
     * URIs in first-seen order across entries, pushes, firstGroup, secondGroup and pulls, each at
     * most once.
     */
    public final List uris;
    public final List entries;
    public final List firstGroup;
    public final List secondGroup;
    public final SourceConfig config;
    public final List sections;
    public final Map options;
    public final List tags;

    public MediaSelection(String s, List items, List entries, List pushes,
            List firstGroup, List secondGroup, List pulls,
            SourceConfig config, List sections, boolean enabled,
            Map options, List tags) {
        super(s, items, enabled);
        // Duplicates are found with contains, so the cost grows with the square of the total item
        // count. For example, entries with [a, b] and pushes with [b, c] give [a, b, c].
        java.util.ArrayList uris = new java.util.ArrayList();
        for (int i = 0; i < entries.size(); i++) {
            Uri u = ((Entry) entries.get(i)).uri;
            if (!uris.contains(u)) {
                uris.add(u);
            }
        }
        addUniqueUris(pushes, uris);
        addUniqueUris(firstGroup, uris);
        addUniqueUris(secondGroup, uris);
        addUniqueUris(pulls, uris);
        this.uris = java.util.Collections.unmodifiableList(uris);
        this.entries = java.util.Collections.unmodifiableList(entries);
        // Result is not kept; the call still rejects a null list.
        java.util.Collections.unmodifiableList(pushes);
        this.firstGroup = java.util.Collections.unmodifiableList(firstGroup);
        this.secondGroup = java.util.Collections.unmodifiableList(secondGroup);
        java.util.Collections.unmodifiableList(pulls);
        this.config = config;
        // sections is the only argument that may be null, and it stays null; every other list or
        // map must be non-null.
        this.sections = sections != null ? java.util.Collections.unmodifiableList(sections) : null;
        this.options = java.util.Collections.unmodifiableMap(options);
        this.tags = java.util.Collections.unmodifiableList(tags);
    }

    /**
     * Appends each item's uri not already present in out, keeping their order; every element must
     * be a BaseItem or the cast throws.
     */
    public static void addUniqueUris(List source, java.util.ArrayList out) {
        for (int i = 0; i < source.size(); i++) {
            android.net.Uri u = ((BaseItem) source.get(i)).uri;
            if (!out.contains(u)) {
                out.add(u);
            }
        }
    }

    /**
     * entries, firstGroup and secondGroup are filtered with kinds 0, 1 and 2. Because pushes and
     * pulls become empty, the new uris come only from the kept items. The remaining fields are
     * shared with this instance.
     */
    @Override
    public Object pop(List markers) {
        java.util.ArrayList entries = filterByKind(0, this.entries, markers);
        java.util.List pushes = java.util.Collections.emptyList();
        java.util.ArrayList firstGroup = filterByKind(1, this.firstGroup, markers);
        java.util.ArrayList secondGroup = filterByKind(2, this.secondGroup, markers);
        java.util.List pulls = java.util.Collections.emptyList();
        return new MediaSelection(this.name, this.items, entries, pushes, firstGroup, secondGroup, pulls,
                this.config, this.sections, this.enabled, this.options, this.tags);
    }

    // Keeps the items whose index is marked with the given kind.
    public static java.util.ArrayList filterByKind(int kind, List allItems, List markers) {
        // Sized by markers.size(), since each kept item needs a marker with its own index and the
        // result can never hold more.
        java.util.ArrayList result = new java.util.ArrayList(markers.size());
        for (int i = 0; i < allItems.size(); i++) {
            Object item = allItems.get(i);
            for (int j = 0; j < markers.size(); j++) {
                Marker m = (Marker) markers.get(j);
                // The break stops duplicate markers from adding an item twice. For example, two
                // markers at position 1 with kind 2, applied to [x, y, z] with kind 2, yield [y].
                // Markers whose position is out of range match nothing.
                if (m.pos == i && m.kind == kind) {
                    result.add(item);
                    break;
                }
            }
        }
        return result;
    }

    static {
        // Built through the normal constructor, so uris is computed as usual, config is null and
        // sections is an empty list rather than null.
        EMPTY = new MediaSelection("", java.util.Collections.emptyList(), java.util.Collections.emptyList(),
                java.util.Collections.emptyList(), java.util.Collections.emptyList(),
                java.util.Collections.emptyList(), java.util.Collections.emptyList(),
                null, java.util.Collections.emptyList(), false,
                java.util.Collections.emptyMap(), java.util.Collections.emptyList());
    }
}
