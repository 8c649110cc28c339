/*
 * Empty base type for commands held by CommandQueue, such as RefreshOptions.
 */
package app.playback.navigation;

public abstract class QueuedCommand {

}
