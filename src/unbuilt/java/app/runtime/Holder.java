/*
 * Holds one DefaultConfig, created when Holder is first initialized.
 */
package app.runtime;

public abstract class Holder {

    public static final DefaultConfig defaultInstance = new DefaultConfig();
}
