/*
 * Action that, when applied, passes the scale fixed at construction to the owner's player through
 * its engine.
 */
package app.billing;

public final class ScaleAction implements Action {
    public final Host owner;
    public final float scale;
    public ScaleAction(Host owner, float scale) {
        this.owner = owner;
        this.scale = scale;
    }
    @Override
    public void apply(ClientRecord client) {
        owner.engine.player.setScale(scale);
    }
}
