package app.network;

// Gives a short description of itself.
public interface Describable {
    /**
     * Should return a short text, though no format is fixed here.
     */
    String describe();
}
