/*
 * Box2D calls it during each world step; it turns contacts into a ground-contact count and into
 * flags that Play polls afterwards. Each begin or end event is handed on twice, with the fixtures
 * swapped, so every check needs to look only at the first fixture's label. Coin bodies are only
 * queued here, since the world is locked inside its callbacks and cannot destroy bodies there.
 */
package de.syriFen.burusAdventure.handlers;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.utils.Array;

/**
 * Records what the player's fixtures touch, by the labels that Play gives its fixtures: "player",
 * "foot", "ground", "coin", "win", "dead" and "enemyS".
 */
public class MyContactListener implements ContactListener {

    private int numFootContacts;
    private Array<Body> bodiesToRemove = new Array<Body>();
    private boolean win;
    private boolean dead;
    private boolean enemyContact;

    @Override
    public void beginContact(Contact c) {
        begin(c.getFixtureA(), c.getFixtureB());
        begin(c.getFixtureB(), c.getFixtureA());
    }

    private void begin(Fixture f, Fixture other) {
        Object label = f.getUserData();
        Object otherLabel = other.getUserData();
        // A count rather than a flag: the foot can touch several ground fixtures at once, and
        // leaving one of them must not mark the player as airborne.
        if ("foot".equals(label) && "ground".equals(otherLabel)) numFootContacts++;
        // Coins, goals, death zones and enemies count only when they touch the player's body
        // fixture, so the foot touching them does nothing.
        if (!"player".equals(otherLabel)) return;
        if ("coin".equals(label)) bodiesToRemove.add(f.getBody());
        if ("win".equals(label)) win = true;
        if ("dead".equals(label)) dead = true;
        if ("enemyS".equals(label)) enemyContact = true;
    }

    @Override
    public void endContact(Contact c) {
        end(c.getFixtureA(), c.getFixtureB());
        end(c.getFixtureB(), c.getFixtureA());
    }

    private void end(Fixture f, Fixture other) {
        if ("foot".equals(f.getUserData()) && "ground".equals(other.getUserData())) numFootContacts--;
    }

    public boolean isPlayerOnGround() {return numFootContacts > 0;}

    /**
     * The coin bodies that the player touched; Play destroys them after the step and clears the
     * array.
     */
    public Array<Body> getBodiesToRemove() {return bodiesToRemove;}

    public boolean isWin() {return win;}
    public boolean isDead() {return dead;}
    public boolean isEnemyContact() {return enemyContact;}

    public void setWin() {win = false;}
    public void setDead() {dead = false;}

    @Override
    public void preSolve(Contact c, Manifold m) {}

    @Override
    public void postSolve(Contact c, ContactImpulse ci) {}
}
