/*
 * An InitializableComponent bound to a SessionHolder whose doInitialize always reports false.
 */
package app.common;

public final class NoRetryStrategy extends InitializableComponent
{

    public NoRetryStrategy(SessionHolder sessionholder)
    {
        super(sessionholder);
    }

    @Override
    public final boolean doInitialize()
    {
        return false;
    }
}
