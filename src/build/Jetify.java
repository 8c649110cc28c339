/*
 * Runs Jetifier with its default config over the jar named by the first argument, writes the
 * result beside it under a .jetified suffix, and then moves that file over the original.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

/** Build step: rewrites a library jar written against the support library to androidx, in place. */
public class Jetify {
    public static void main(String[] args) {
        // With no argument, args[0] throws ArrayIndexOutOfBoundsException before any file is
        // touched.
        File jar = new File(args[0]);
        File out = new File(jar.getPath() + ".jetified");
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform2(Set.of(new FileMapping(jar, out)), true, false);
        // renameTo signals failure only by returning false, so the throw stops the build instead
        // of letting it go on with the old jar.
        if (!out.renameTo(jar)) {
            throw new IllegalStateException("cannot replace " + jar);
        }
    }
}
