import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step that turns the AARs Maven downloaded into what javac, Robolectric and aapt need.
 * Run by the single-file launcher (no compile step):
 *   java AarPrep.java MAIN_AAR_DIR TEST_AAR_DIR WORK_DIR CLASSES_DIR TEST_CLASSES_DIR
 *        MANIFEST APP_RES FRAMEWORK_APK GEN_DIR OUT_APK R_PACKAGE
 * R_PACKAGE is the app's Java namespace, which differs from the manifest's application id.
 * 1. Unpacks each AAR of MAIN_AAR_DIR into WORK_DIR/NAME (res/, AndroidManifest.xml, R.txt) and
 *    copies the classes of its classes.jar and libs/*.jar into CLASSES_DIR, which Maven puts on
 *    the compile and test class paths. AARs of TEST_AAR_DIR that are not main AARs (Robolectric's
 *    androidx.test:monitor, espresso-idling-resource) go to TEST_CLASSES_DIR instead.
 * 2. Rewrites the AARs' res/ so Debian's aapt v1 and the API-29 framework-res.apk accept them
 *    (see sanitize below).
 * 3. Runs aapt over APP_RES plus each AAR's res/ with --auto-add-overlay, writing the resource
 *    table OUT_APK (.ap_) that Robolectric reads in binary-resources mode and a symbol table
 *    (R.txt), from which it writes R.java for the app package and for every AAR package whose
 *    R.txt is not empty (library classes read their own R classes, which AARs do not ship).
 *    Only the fields in a library's R.txt are written, which keeps them small.
 * Sanitizing rules (each applies only where needed):
 *  - folders qualified -v30 or higher are deleted (they need framework resources newer than 29;
 *    at run time the unqualified or lower-qualified resources are used instead);
 *  - <id name="x"/> (aapt2 shorthand) becomes <item type="id" name="x"/>;
 *  - <macro> resources (aapt2 only) are removed and every @macro/name is replaced by its value;
 *  - a repeated <attr> inside one <declare-styleable> is dropped (aapt v1 rejects repeats);
 *  - a percentage <dimen> (aapt2 only) becomes <item type="dimen" format="fraction">;
 *  - a format on a framework attribute inside a styleable (<attr format=".." name="android:x"/>)
 *    is dropped (aapt v1 reads it as a redefinition);
 *  - in layouts, a forward reference @id/x becomes @+id/x (aapt v1 resolves ids in file order);
 *  - framework attributes newer than API 29 (android:lStar, ...) are dropped from styleables,
 *    style items and XML attributes; writeRClasses puts them back into the R styleables with
 *    their real ids, since library code reads e.g. R.styleable.ColorStateListItem_android_lStar.
 */
public class AarPrep {
  public static void main(String[] a) throws Exception {
    Path mainAars = Paths.get(a[0]), testAars = Paths.get(a[1]), work = Paths.get(a[2]);
    Path classes = Paths.get(a[3]), testClasses = Paths.get(a[4]);
    Path manifest = Paths.get(a[5]), appRes = Paths.get(a[6]), framework = Paths.get(a[7]);
    Path gen = Paths.get(a[8]), apk = Paths.get(a[9]);
    rPackage = a[10];
    if (Files.exists(work)) deleteTree(work);
    Files.createDirectories(work);
    Set<String> mainNames = new TreeSet<>();
    for (Path aar : list(mainAars, ".aar")) {
      String name = stripExt(aar);
      mainNames.add(name);
      unpackAar(aar, work.resolve(name), classes, true);
    }
    int testOnly = 0;
    for (Path aar : list(testAars, ".aar")) {
      if (mainNames.contains(stripExt(aar))) continue;
      unpackAar(aar, work.resolve("test-only").resolve(stripExt(aar)), testClasses, false);
      testOnly++;
    }
    System.out.println("[aar-prep] unpacked " + mainNames.size() + " main AARs, " + testOnly + " test-only AARs");
    sanitize(work);
    runAapt(work, manifest, appRes, framework, gen, apk);
  }

  static String rPackage;

  /** Framework attributes that sanitize() strips, with their ids on the SDKs Robolectric runs. */
  static final Map<String, Integer> NEW_ANDROID_ATTR_IDS = Map.of("lStar", 0x01010647);

  static void runAapt(Path work, Path manifest, Path appRes, Path framework, Path gen, Path apk) throws Exception {
    if (!Files.isRegularFile(framework)) {
      throw new IllegalStateException(framework + " is missing: apt-get install -y aapt android-framework-res");
    }
    Path symbols = apk.getParent().resolve("aapt-symbols");
    if (Files.exists(symbols)) deleteTree(symbols);
    Files.createDirectories(symbols.resolve("java"));
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-I", framework.toString()));
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    Map<String, Path> libraries = new TreeMap<>();   // package -> R.txt of that AAR
    for (Path lib : dirs(work)) {
      Path res = lib.resolve("res");
      if (Files.isDirectory(res) && !dirs(res).isEmpty()) { cmd.add("-S"); cmd.add(res.toString()); }
      Path rtxt = lib.resolve("R.txt"), man = lib.resolve("AndroidManifest.xml");
      if (Files.exists(man)) {
        String pkg = manifestPackage(man);
        if (Files.exists(rtxt) && Files.size(rtxt) > 0) libraries.put(pkg, rtxt);
        else if (!Files.exists(rtxt) && Files.isDirectory(res)) libraries.put(pkg, null);  // old AAR: full R
      }
    }
    Files.createDirectories(apk.getParent());
    cmd.addAll(List.of("-J", symbols.resolve("java").toString(), "--output-text-symbols", symbols.toString(),
        "-F", apk.toString()));
    Process p;
    try {
      p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    } catch (IOException e) {
      throw new IllegalStateException("aapt not found: apt-get install -y aapt android-framework-res", e);
    }
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0 || out.contains(": error:")) {
      System.out.println(out);
      throw new IllegalStateException("aapt failed with exit code " + rc);
    }
    if (Files.exists(gen)) deleteTree(gen);
    writeRClasses(symbols.resolve("R.txt"), rPackage, libraries, gen);
    System.out.println("[aar-prep] wrote " + apk + "; R classes for the app and " + libraries.size()
        + " library packages under " + gen);
  }

  /**
   * R classes from aapt's symbol table: the app's with every symbol, each library's with the
   * symbols its own R.txt lists (what its classes may read). Symbols that no longer exist (dropped
   * by sanitize(), or removed in a newer version of a dependency) get a placeholder (0, or an
   * empty array), so a use fails with Resources.NotFoundException instead of NoSuchFieldError.
   * Styleables that listed a framework attribute which sanitize() stripped get it back, with its
   * real id, so library code indexing them (ColorStateListItem_android_lStar) works at run time.
   */
  static void writeRClasses(Path symbolFile, String appPackage, Map<String, Path> libraries, Path gen) throws IOException {
    Map<String, Map<String, String>> table = readSymbols(symbolFile);
    Map<String, String> styleable = table.computeIfAbsent("styleable", k -> new LinkedHashMap<>());
    for (Path rtxt : libraries.values()) {
      if (rtxt == null) continue;
      for (String line : Files.readAllLines(rtxt)) {
        String[] f = line.split(" ", 4);
        if (f.length < 3 || !f[1].equals("styleable") || !f[0].equals("int")) continue;
        for (Map.Entry<String, Integer> e : NEW_ANDROID_ATTR_IDS.entrySet()) {
          String suffix = "_android_" + e.getKey();
          String parent = f[2].endsWith(suffix) ? f[2].substring(0, f[2].length() - suffix.length()) : null;
          if (parent != null && styleable.containsKey(parent) && !styleable.containsKey(f[2])) {
            addFrameworkAttr(styleable, parent, f[2], e.getValue());
          }
        }
      }
    }
    int placeholders = 0;
    writeR(gen, appPackage, table);
    for (Map.Entry<String, Path> lib : libraries.entrySet()) {
      if (lib.getKey().equals(appPackage)) continue;
      if (lib.getValue() == null) { writeR(gen, lib.getKey(), table); continue; }
      Map<String, Map<String, String>> own = new TreeMap<>();
      for (String line : Files.readAllLines(lib.getValue())) {
        String[] f = line.split(" ", 4);
        if (f.length < 3) continue;
        String v = table.getOrDefault(f[1], Map.of()).get(f[2]);
        if (v == null) { v = f[0].equals("int[]") ? "[]{ }" : "0"; placeholders++; }
        own.computeIfAbsent(f[1], k -> new LinkedHashMap<>()).put(f[2], v);
      }
      writeR(gen, lib.getKey(), own);
    }
    System.out.println("[aar-prep] " + placeholders + " library R fields had no resource (placeholders)");
  }

  static void addFrameworkAttr(Map<String, String> styleable, String parent, String field, int id) {
    String arr = styleable.get(parent).replaceAll("[\\[\\]{} ]", "");
    List<Integer> ids = new ArrayList<>();
    for (String x : arr.split(",")) if (!x.isEmpty()) ids.add(Integer.decode(x));
    List<Integer> sorted = new ArrayList<>(ids);
    sorted.add(id);
    Collections.sort(sorted, Integer::compareUnsigned);
    String prefix = parent + "_";
    for (Map.Entry<String, String> e : styleable.entrySet()) {
      String k = e.getKey();
      if (!k.startsWith(prefix) || e.getValue().startsWith("[]")) continue;
      if (isOwnIndex(styleable, parent, k)) {
        int old = Integer.parseInt(e.getValue().trim());
        if (old < ids.size()) e.setValue(String.valueOf(sorted.indexOf(ids.get(old))));
      }
    }
    styleable.put(field, String.valueOf(sorted.indexOf(id)));
    StringBuilder sb = new StringBuilder("[]{ ");
    for (int i = 0; i < sorted.size(); i++) sb.append(i == 0 ? "" : ", ").append(String.format("0x%08x", sorted.get(i)));
    styleable.put(parent, sb.append(" }").toString());
  }

  /** True if field is an index into parent, not into a longer styleable sharing the prefix. */
  static boolean isOwnIndex(Map<String, String> styleable, String parent, String field) {
    for (String other : styleable.keySet()) {
      if (styleable.get(other).startsWith("[]") && other.length() > parent.length()
          && other.startsWith(parent + "_") && field.startsWith(other + "_")) return false;
    }
    return true;
  }

  static Map<String, Map<String, String>> readSymbols(Path file) throws IOException {
    Map<String, Map<String, String>> table = new TreeMap<>();
    for (String line : Files.readAllLines(file)) {
      String[] f = line.split(" ", 4);
      if (f.length < 4) continue;
      table.computeIfAbsent(f[1], k -> new LinkedHashMap<>()).put(f[2], (f[0].equals("int[]") ? "[]" : "") + f[3].trim());
    }
    return table;
  }

  static void writeR(Path gen, String pkg, Map<String, Map<String, String>> table) throws IOException {
    StringBuilder sb = new StringBuilder("/* Generated by build-tools/AarPrep.java from aapt's symbols. */\n");
    sb.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, Map<String, String>> t : table.entrySet()) {
      sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ")
          .append(t.getKey()).append("() {}\n");
      for (Map.Entry<String, String> e : t.getValue().entrySet()) {
        String v = e.getValue();
        boolean array = v.startsWith("[]");
        sb.append("    public static final int").append(array ? "[] " : " ").append(e.getKey()).append(" = ")
            .append(array ? v.substring(2) : v).append(";\n");
      }
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path dir = gen.resolve(pkg.replace('.', '/'));
    Files.createDirectories(dir);
    Files.write(dir.resolve("R.java"), sb.toString().getBytes(StandardCharsets.UTF_8));
  }

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  static void unpackAar(Path aar, Path into, Path classesDir, boolean keepRes) throws IOException {
    Files.createDirectories(into);
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (InputStream in = z.getInputStream(e)) { copyClasses(in, classesDir); }
        } else if (keepRes && (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) {
          Path t = into.resolve(n);
          Files.createDirectories(t.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
        }
      }
    }
  }

  static void copyClasses(InputStream jar, Path dir) throws IOException {
    ZipInputStream zin = new ZipInputStream(jar);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith(".SF") || n.endsWith(".RSA")
          || n.endsWith(".DSA") || n.equals("module-info.class") || n.endsWith("/module-info.class")) continue;
      Path t = dir.resolve(n).normalize();
      if (!t.startsWith(dir)) continue;
      Files.createDirectories(t.getParent());
      Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static List<Path> list(Path dir, String ext) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(p -> p.toString().endsWith(ext)).sorted().collect(Collectors.toList());
    }
  }

  static List<Path> dirs(Path dir) throws IOException {
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(Files::isDirectory).filter(p -> !p.getFileName().toString().equals("test-only"))
          .sorted().collect(Collectors.toList());
    }
  }

  static String stripExt(Path p) {
    String n = p.getFileName().toString();
    return n.substring(0, n.lastIndexOf('.'));
  }

  static final Set<String> NEW_ANDROID_ATTRS = Set.of("lStar");
  static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([0-9.]+%)\\s*</dimen>");
  static final Pattern ANDROID_ATTR_WITH_FORMAT = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"");
  static final Pattern ATTR_IN_STYLEABLE = Pattern.compile("\\s*<attr\\s+name=\"([^\"]+)\"(?:[^>]*/>|.*?</attr>)", Pattern.DOTALL);

  static void sanitize(Path root) throws IOException {
    int changedFiles = 0;
    List<Path> resDirs;
    try (Stream<Path> s = Files.list(root)) {
      resDirs = s.map(p -> p.resolve("res")).filter(Files::isDirectory).sorted().collect(Collectors.toList());
    }
    for (Path res : resDirs) {
      try (Stream<Path> s = Files.list(res)) {
        for (Path dir : s.collect(Collectors.toList())) {
          Matcher m = VERSION_QUALIFIER.matcher(dir.getFileName().toString());
          if (m.find() && Integer.parseInt(m.group(1)) > 29) deleteTree(dir);
        }
      }
      Map<String, String> macros = new HashMap<>();
      List<Path> xmlFiles;
      try (Stream<Path> s = Files.walk(res)) {
        xmlFiles = s.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
      }
      for (Path f : xmlFiles) {
        Matcher m = MACRO.matcher(read(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
      for (Path f : xmlFiles) {
        String in = read(f);
        String out = ID_TAG.matcher(in).replaceAll("<item type=\"id\" name=\"$1\"/>");
        out = MACRO.matcher(out).replaceAll("");
        if (!macros.isEmpty() && out.contains("@macro/")) {
          Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(out);
          StringBuilder sb = new StringBuilder();
          while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
          m.appendTail(sb);
          out = sb.toString();
        }
        out = dedupeStyleables(out);
        out = PERCENT_DIMEN.matcher(out).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        out = ANDROID_ATTR_WITH_FORMAT.matcher(out).replaceAll("<attr name=\"$1\"");
        if (f.getParent().getFileName().toString().startsWith("layout")) out = out.replace("=\"@id/", "=\"@+id/");
        for (String a : NEW_ANDROID_ATTRS) {
          out = out.replaceAll("\\s*<item\\s+name=\"android:" + a + "\"\\s*>[^<]*</item>", "");
          out = out.replaceAll("\\s+android:" + a + "=\"[^\"]*\"", "");
        }
        if (!out.equals(in)) {
          Files.write(f, out.getBytes(StandardCharsets.UTF_8));
          changedFiles++;
        }
      }
    }
    System.out.println("[aar-prep] sanitized: " + resDirs.size() + " res folders, " + changedFiles + " files changed");
  }

  static String dedupeStyleables(String xml) {
    if (!xml.contains("<declare-styleable")) return xml;
    Matcher m = STYLEABLE.matcher(xml);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      Set<String> seen = new HashSet<>();
      Matcher a = ATTR_IN_STYLEABLE.matcher(m.group(2));
      StringBuilder body = new StringBuilder();
      while (a.find()) {
        String name = a.group(1);
        boolean drop = !seen.add(name)
            || (name.startsWith("android:") && NEW_ANDROID_ATTRS.contains(name.substring(8)));
        a.appendReplacement(body, drop ? "" : Matcher.quoteReplacement(a.group(0)));
      }
      a.appendTail(body);
      m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static String read(Path f) throws IOException {
    return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
  }

  static void deleteTree(Path p) throws IOException {
    try (Stream<Path> s = Files.walk(p)) {
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }
}
