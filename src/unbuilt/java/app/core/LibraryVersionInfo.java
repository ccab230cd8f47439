/*
 * Produces a space-separated library/version description. The fixed part is joined once from a set
 * at construction, and each read appends whatever the held shared set contains at that moment,
 * copied under that set's lock.
 */
package app.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionInfo {

    public final String description;
    public final TypedHolder versionSource;

    public LibraryVersionInfo(Set set, TypedHolder holder) {
        description = joinLibraries(set);
        versionSource = holder;
    }

    /**
     * Joins LibraryVersion elements as name/version pairs in the set's iteration order; for
     * example a/1 and b/2 give "a/1 b/2", and an empty set gives an empty string.
     */
    public static String joinLibraries(Set set) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator iterator = set.iterator();
        while(iterator.hasNext()) {
            LibraryVersion info = (LibraryVersion) iterator.next();
            stringBuilder.append(info.libraryName).append('/').append(info.version);
            if(iterator.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }

    // Appends the versions registered in the holder, if there are any.
    public final String getDescription() {
        TypedHolder holder = versionSource;
        Set unmodifiableSet;
        synchronized ((HashSet) holder.value) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) holder.value);
        }
        if(unmodifiableSet.isEmpty()) {
            return description;
        }
        holder = versionSource;
        // A copy taken under the lock, so the joining below never iterates the live set.
        synchronized ((HashSet) holder.value) {
            unmodifiableSet = Collections.unmodifiableSet(new HashSet((HashSet) holder.value));
        }
        // With description "a/1" and the held entry b/2, this returns "a/1 b/2".
        return description + ' ' + joinLibraries(unmodifiableSet);
    }
}
