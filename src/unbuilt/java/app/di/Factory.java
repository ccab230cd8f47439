/*
 * Adds nothing to InstanceProvider; LazyProvider.create accepts this type to wrap.
 */
package app.di;

public interface Factory extends provision.InstanceProvider {
}
