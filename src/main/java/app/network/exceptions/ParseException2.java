/*
 * NetworkException subtype built from either a message or a wrapped cause; it adds no state.
 */
package app.network.exceptions;

public class ParseException2 extends NetworkException {

    public ParseException2(final String message) {
        super(message);
    }

    public ParseException2(final Throwable e) {
        super(e);
    }

}
