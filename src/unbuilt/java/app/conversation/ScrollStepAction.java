/*
 * Shifts a TimeState's hour by twelve as a no-argument callback, switching the period reported by
 * PeriodToggles.isAfternoon.
 */
package app.conversation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrollStepAction implements Function0 {
    public final TimeState scrollController;
    public final int direction;

    public ScrollStepAction(final TimeState scrollController, final int direction) {
        this.direction = direction;
        this.scrollController = scrollController;
    }

    @Override
    public final Object invoke() {
        // direction 0 subtracts 12 and any other value adds 12, each only when isAfternoon shows
        // the opposite period. For hour 15, direction 0 and isAfternoon true, setHour gets 3; when
        // the requested period already holds, setHour is not called.
        switch (this.direction) {
            default: {
                if (!PeriodToggles.isAfternoon(this.scrollController)) {
                    this.scrollController.setHour(this.scrollController.hourState.getIntValue() + 12);
                }
                return Unit.INSTANCE;
            }
            case 0: {
                if (PeriodToggles.isAfternoon(this.scrollController)) {
                    this.scrollController.setHour(this.scrollController.hourState.getIntValue() - 12);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
