import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Build step: rewrites the pre-AndroidX AARs (uCrop, MaterialSpinner) of IN_DIR to AndroidX with
 * the served jetifier-processor and writes them, under the same names, to OUT_DIR, where AarPrep
 * treats them like every other AAR. Run by the single-file launcher:
 *   java -cp 'target/jetifier/*' Jetify.java IN_DIR OUT_DIR
 */
public class Jetify {
  public static void main(String[] a) throws Exception {
    File in = new File(a[0]), out = new File(a[1]);
    out.mkdirs();
    Config config = ConfigParser.INSTANCE.loadDefaultConfig();
    Processor processor = Processor.Companion.createProcessor3(config, false, false, false, false, false, null);
    Set<FileMapping> files = new HashSet<>();
    for (File aar : in.listFiles((dir, name) -> name.endsWith(".aar"))) {
      files.add(new FileMapping(aar, new File(out, aar.getName())));
    }
    processor.transform2(files, true, false);
    System.out.println("[jetify] " + files.size() + " AARs made AndroidX into " + out);
  }
}
