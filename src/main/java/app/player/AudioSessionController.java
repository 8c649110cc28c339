/*
 * Contract for opening and closing an audio effect session identified by an int id.
 */
package app.player;

public interface AudioSessionController {
    void closeSession(int i);

    void openSession(int i, boolean z);
}
