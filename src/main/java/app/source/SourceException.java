/*
 * Declares a final checked exception that adds nothing to IOException.
 */
package app.source;

public final class SourceException extends java.io.IOException {
}
