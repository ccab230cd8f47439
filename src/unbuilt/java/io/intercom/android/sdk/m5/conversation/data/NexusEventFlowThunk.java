/*
 * Turns one of two zero-argument actions into a Function0. invoke reads branch and casts the two
 * Object fields to the types that branch expects before passing them on. Branch 0 reads target as
 * a NexusClient and argument as a listener. Any other value reads target as a
 * ConversationRepository and argument as a CoroutineScope.
 */
package io.intercom.android.sdk.m5.conversation.data;

import functions.Function0;

import coroutines.CoroutineScope;

import io.intercom.android.nexus.NexusClient;

public final class NexusEventFlowThunk implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int branch;
    /**
     * Typed as Object because its real type depends on branch. A value that does not match the
     * chosen branch makes invoke throw ClassCastException.
     */
    public final Object target;
    public final Object argument;

    public NexusEventFlowThunk(int branch, Object target, Object argument) {
        this.branch = branch;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Only 0 has its own case. Every other int, negative ones included, reaches the default,
        // and the constructor does not check the range.
        switch (branch) {
            case 0: {
                NexusEventAsFlowKt$nexusEventAsFlow$1$listener$1 listener = (NexusEventAsFlowKt$nexusEventAsFlow$1$listener$1) argument;
                NexusClient nexusClient = (NexusClient) target;
                return NexusEventAsFlowKt$nexusEventAsFlow$1.a(nexusClient, listener);
            }
            default: {
                ConversationRepository conversationRepository = (ConversationRepository) target;
                CoroutineScope coroutineScope = (CoroutineScope) argument;
                return ConversationRepository.a(conversationRepository, coroutineScope);
            }
        }
    }
}
