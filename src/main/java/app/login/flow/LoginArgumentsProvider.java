package app.login.flow;

import android.os.Bundle;

/**
 * Supplies the fragment's arguments Bundle. It never returns null.
 */
public final class LoginArgumentsProvider extends h.c.b.j_2 implements h.c.a.a_2 {
    public final b.l.a.h_2 fragment;

    public LoginArgumentsProvider(b.l.a.h_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object b() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // A fragment with no arguments fails at once, and the message names that fragment.
        StringBuilder sb = new StringBuilder();
        sb.append("Fragment ");
        sb.append(this.fragment);
        sb.append(" has null arguments");
        throw new IllegalStateException(sb.toString());
    }
}
