/*
 * Builds the root navigation graph from captured state. invoke takes the graph scope being built
 * and passes it, last, to a static method together with the component, fling controller, coroutine
 * scope and activity args.
 */
package io.intercom.android.sdk.m5.navigation;

import functions.Function1;

import coroutines.CoroutineScope;

import navgraph.BaseComponent;
import navgraph.NavGraphScope;

import controls.FlingController;

public final class IntercomRootNavHostBuilder implements Function1 {
    public final BaseComponent navState;
    public final FlingController callback;
    public final CoroutineScope dependency;
    public final IntercomRootActivityArgs args;

    /**
     * The parameter order is component, args, fling, scope. invoke forwards them as component,
     * fling, scope, args, so callers must follow this signature and not the order of the call
     * below.
     */
    public IntercomRootNavHostBuilder(BaseComponent baseComponent, IntercomRootActivityArgs intercomRootActivityArgs, FlingController fling, CoroutineScope coroutineScope) {
        this.navState = baseComponent;
        this.callback = fling;
        this.dependency = coroutineScope;
        this.args = intercomRootActivityArgs;
    }

    @Override
    public final Object invoke(Object p0) {
        // A non-NavGraphScope argument throws ClassCastException here, before anything is
        // delegated.
        NavGraphScope navGraphBuilder = (NavGraphScope) p0;
        return IntercomRootNavHostKt$IntercomRootNavHost$2.a(navState, callback, dependency, args, navGraphBuilder);
    }
}
