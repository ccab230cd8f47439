/*
 * Lookup contract by vd.f_2 name, plus accessors for the key, name and removed-key sets.
 */
package model;

import java.util.Collection;
import java.util.Set;

public interface SignatureIndex {
    public dd.z_2 lookupSignature(vd.f_2 name);

    Set getKeys();

    Collection getEntries(vd.f_2 name);

    dd.t_2 getReport(vd.f_2 name);

    Set getNames();

    Set getRemovedKeys();
}
