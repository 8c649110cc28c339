/*
 * Gathers several NetworkExceptions into one Exception. Callers add to the public exceptions list,
 * and the message, printed form and stack trace are rebuilt from that list on each call. The
 * message puts each exception's message on its own line. The stack trace joins every exception's
 * trace, each behind a numbered separator frame.
 */
package app.network.exceptions;

import java.io.PrintWriter;
import java.util.LinkedList;

/**
 * Representation of many exceptions into one.
 */
public class CompositeException extends Exception {

    public final LinkedList<NetworkException> exceptions = new LinkedList<>();

    @Override
    public String getMessage() {
        return this.toString();
    }

    /**
     * Works in two passes: first it sums the trace lengths, then it copies. For example, traces of
     * 3 and 5 frames give an array of 3+5+2 = 10, laid out as separator #0, 3 frames, separator
     * #1, 5 frames. An empty list returns an empty array.
     */
    @Override
    public StackTraceElement[] getStackTrace() {
        final int size = this.exceptions.size();
        final StackTraceElement[][] elements = new StackTraceElement[size][];

        int capacity = 0;
        int index = 0;
        for (final NetworkException ne : this.exceptions) {
            final StackTraceElement[] trace = ne.getStackTrace();
            capacity += trace.length;
            elements[index++] = trace;
        }

        // One separator element precedes each exception's trace
        final StackTraceElement[] stackTrace = new StackTraceElement[capacity + size];
        int last = 0;
        index = 0;
        for (final StackTraceElement[] eTrace : elements) {
            final int eTraceSize = eTrace.length;

            final StackTraceElement separator = new StackTraceElement(
                    "SpongeExceptions", "******** Exception #" + index + " ********",
                    null, 0);

            stackTrace[last++] = separator;
            System.arraycopy(eTrace, 0, stackTrace, last, eTraceSize);
            last += eTraceSize;
            index++;
        }
        return stackTrace;
    }

    @Override
    public void printStackTrace(final PrintWriter s) {
        s.append(this.toString());
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("SpongeExceptions caused by ");
        builder.append(this.exceptions.size());
        builder.append(" exceptions:\n");
        for (final Exception e : this.exceptions) {
            builder.append(" =>  ");
            builder.append(e.getMessage());
            builder.append('\n');
        }
        return builder.toString();
    }
}
