/*
 * Implements K.B0_2 by forwarding all four queries to the K.B0_2 held in delegate, which starts as
 * a K.F0_2 with four zero values.
 */
package app.conversation;

public final class InsetsHolder implements K.B0_2 {
    public final k0.j0_2 delegate;

    public InsetsHolder() {
        float zero = 0;
        this.delegate = k0.s_2.y(new K.F0_2(zero, zero, zero, zero));
    }

    @Override
    public final float a(v1.m_2 direction) {
        // The value is read anew on every call, so results follow whatever delegate holds at that
        // moment.
        return ((K.B0_2) delegate.getValue()).a(direction);
    }

    @Override
    public final float b(v1.m_2 direction) {
        return ((K.B0_2) delegate.getValue()).b(direction);
    }

    @Override
    public final float c() {
        return ((K.B0_2) delegate.getValue()).c();
    }

    @Override
    public final float d() {
        return ((K.B0_2) delegate.getValue()).d();
    }
}
