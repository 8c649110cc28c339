/*
 * Interface with no members; implementing it only marks a type.
 */
package app.jukebox.track;

public interface Stats {
}
