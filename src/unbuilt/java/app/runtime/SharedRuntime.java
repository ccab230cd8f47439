/*
 * Creates process-wide objects when the class first loads: a scheduled executor with four core
 * threads from an ActivityResultHandler thread factory, a BaseComponent, and an unsynchronized
 * insertion-ordered LinkedHashMap.
 */
package app.runtime;

import activity.ActivityResultHandler;

import java.util.LinkedHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import component.BaseComponent;

public abstract class SharedRuntime {

    public static final ScheduledThreadPoolExecutor executor;

    public static final BaseComponent registry;

    public static final LinkedHashMap cache;

    static {
        ActivityResultHandler threadFactory = new ActivityResultHandler(1);
        executor = new ScheduledThreadPoolExecutor(4, threadFactory);
        registry = new BaseComponent();
        cache = new LinkedHashMap<>();
    }
}
