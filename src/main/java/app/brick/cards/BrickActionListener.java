/*
 * Callback receiving an action id string and an untyped payload object.
 */
package app.brick.cards;

public interface BrickActionListener {
    void onAction(String actionId, Object data);
}
