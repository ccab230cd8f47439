/*
 * Contract for producing pipeline flows, either fresh or from a media selection with load options.
 */
package app.source;

public interface SourceFactory {
    pipeline.Flow createFlow();
    pipeline.Flow load(MediaSelection sel, LoadOptions opts);
}
