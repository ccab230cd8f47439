/*
 * Zero-argument callback that captures nothing and returns TicketDetailDestinationKt.e() on each
 * invoke.
 */
package io.intercom.android.sdk.m5.navigation;

import functions.Function0;

public final class TicketDetailDefaultThunk implements Function0 {
    @Override
    public final Object invoke() {
        return TicketDetailDestinationKt.e();
    }
}
