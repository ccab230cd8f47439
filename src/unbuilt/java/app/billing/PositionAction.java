/*
 * Action that moves the owner's player either to an item index or to a position. The kind fixed at
 * construction picks which of the two happens when the action is applied.
 */
package app.billing;

public final class PositionAction implements Action {
    public final int kind; // 0 = index, otherwise position
    public final Host owner;
    public final long position;
    public PositionAction(Host owner, long position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void apply(ClientRecord client) {
        switch (kind) {
            case 0:
                // The cast keeps only the low 32 bits of position, so 5L seeks to index 5.
                owner.engine.player.seekToIndex((int) position);
                break;
            default:
                owner.engine.player.seekTo(position);
                break;
        }
    }
}
