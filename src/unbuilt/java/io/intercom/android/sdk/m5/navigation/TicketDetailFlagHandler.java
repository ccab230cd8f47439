/*
 * Two-argument callback that casts its inputs to a String ticket id and a Boolean, then returns
 * TicketDetailDestinationKt.f of the two. Null passes both casts unchanged.
 */
package io.intercom.android.sdk.m5.navigation;

import functions.Function2;

public final class TicketDetailFlagHandler implements Function2 {
    @Override
    public final Object invoke(Object p0, Object p1) {
        String ticketId = (String) p0;
        Boolean showBackToBegin = (Boolean) p1;
        return TicketDetailDestinationKt.f(ticketId, showBackToBegin);
    }
}
