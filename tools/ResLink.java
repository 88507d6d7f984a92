// Single-file Java program (JDK 11+: `java ResLink.java ...`), no dependencies.
// Links the app's resources together with the res/ of every AAR using Debian's aapt (v1, Android 10)
// against Debian's API-29 framework-res.apk, after rewriting the AAR resources that aapt v1 cannot read.
//
// usage: java ResLink.java MANIFEST APP_RES_DIR ASSETS_DIR|- AAR_FILES_DIR OUT_DIR
// env:   AAPT (default aapt), FRAMEWORK_RES (default /usr/share/android-framework-res/framework-res.apk),
//        MAX_API (default 29: qualifier folders -vNN above it are dropped),
//        EXTRA_R_PACKAGES (a:b:...: code packages that import R under their own name; each gets the app's R, same ids)
// out:   OUT/gen/**/R.java (app package + every library package with resources), OUT/resources.ap_,
//        OUT/R.txt, OUT/AndroidManifest.xml, OUT/libres/<aar>/res (rewritten library resources)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class ResLink {
  static final Pattern PKG = Pattern.compile("package=\"([^\"]+)\"");
  static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  static final Pattern FRAMEWORK_ATTR_FORMAT = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"(\\s*/?>)");
  static final Pattern FRAMEWORK_ATTR_FORMAT2 = Pattern.compile("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"(\\s*/?>)");
  static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
  static final Pattern STYLEABLE_ATTR = Pattern.compile("\\s*<attr\\s+name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);

  public static void main(String[] a) throws Exception {
    Path manifest = Paths.get(a[0]), appRes = Paths.get(a[1]), aars = Paths.get(a[3]), out = Paths.get(a[4]);
    Path assets = a[2].equals("-") ? null : Paths.get(a[2]);
    String aapt = env("AAPT", "aapt");
    String framework = env("FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk");
    int maxApi = Integer.parseInt(env("MAX_API", "29"));
    if (!Files.exists(Paths.get(framework))) die(framework + " missing: apt-get install aapt android-framework-res");

    deleteTree(out.resolve("gen")); deleteTree(out.resolve("libres")); Files.deleteIfExists(out.resolve("resources.ap_"));
    Files.createDirectories(out.resolve("gen"));

    List<Path> aarFiles;
    try (Stream<Path> s = Files.list(aars)) { aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    // Library order for aapt -S (first wins on conflicts): optional file AAR_ORDER lists artifact file names first.
    String orderFile = System.getenv("AAR_ORDER");
    if (orderFile != null && Files.exists(Paths.get(orderFile))) {
      List<String> first = Files.readAllLines(Paths.get(orderFile));
      aarFiles.sort(Comparator.comparingInt(p -> { int i = first.indexOf(p.getFileName().toString()); return i < 0 ? Integer.MAX_VALUE : i; }));
    }

    String appPkg = match(PKG, read(manifest));
    Path appResOut = out.resolve("libres").resolve("_app").resolve("res");
    try (Stream<Path> s = Files.walk(appRes)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path rel = appRes.relativize(f);
        // aapt v1 has no "navigation" type: a navigation graph is linked as an xml resource (R.xml, @xml/).
        if (rel.getName(0).toString().equals("navigation")) rel = Paths.get("xml").resolve(rel.subpath(1, rel.getNameCount()));
        Matcher vq = VERSION_QUALIFIER.matcher(rel.getName(0).toString());
        if (vq.find() && Integer.parseInt(vq.group(1)) > maxApi) { System.out.println("ResLink: skipping app " + rel); continue; }
        Files.createDirectories(appResOut.resolve(rel).getParent());
        Files.copy(f, appResOut.resolve(rel), StandardCopyOption.REPLACE_EXISTING);
      }
    }
    List<Path> libRes = new ArrayList<>();
    List<Path> allRes = new ArrayList<>(List.of(appResOut));
    TreeMap<String, Map<String, String>> libSymbols = new TreeMap<>();   // package -> ("type name" -> int | int[]) its code references
    Map<String, String> macros = new HashMap<>();
    for (Path aar : aarFiles) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = out.resolve("libres").resolve(name);
      String pkg = null, symbols = "";
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("AndroidManifest.xml")) pkg = match(PKG, new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
          else if (n.equals("R.txt")) symbols = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
          else if (n.startsWith("res/")) {
            String[] parts = n.split("/");
            if (parts.length != 3) continue;
            Matcher vq = VERSION_QUALIFIER.matcher(parts[1]);
            if (vq.find() && Integer.parseInt(vq.group(1)) > maxApi) continue;   // values-v31, color-v31, ... : needs newer framework
            Path f = dir.resolve(n);
            Files.createDirectories(f.getParent());
            try (InputStream in = z.getInputStream(e)) { Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING); }
          }
        }
      }
      if (Files.isDirectory(dir.resolve("res"))) {
        libRes.add(dir.resolve("res"));
        // collect <macro> definitions (aapt2-only) so they can be inlined everywhere
        for (Path f : xmlFiles(dir.resolve("res"))) {
          if (!f.getParent().getFileName().toString().startsWith("values")) continue;
          Matcher m = MACRO.matcher(read(f));
          while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
      }
      if (!symbols.isBlank() && pkg != null && !pkg.equals(appPkg)) {
        Map<String, String> set = libSymbols.computeIfAbsent(pkg, k -> new LinkedHashMap<>());
        for (String line : symbols.split("\n")) { String[] f = line.trim().split("\\s+"); if (f.length >= 3) set.put(f[1] + " " + f[2], f[0]); }
      }
    }
    int rewritten = 0;
    allRes.addAll(libRes);
    for (Path res : allRes) for (Path f : xmlFiles(res)) {
      String s = read(f), t = rewrite(s, macros, f.getParent().getFileName().toString().startsWith("values"));
      if (!t.equals(s)) { Files.writeString(f, t, StandardCharsets.UTF_8); rewritten++; }
    }
    System.out.println("ResLink: " + aarFiles.size() + " AARs, " + libRes.size() + " with res, " + macros.size()
        + " macros inlined, " + rewritten + " files rewritten, R for " + appPkg + " + " + libSymbols.size() + " library packages");

    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "--no-version-vectors",
        "-M", manifest.toString(), "-I", framework, "-S", appResOut.toString()));
    for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
    if (assets != null && Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    cmd.addAll(List.of("-J", out.resolve("gen").toString(), "--output-text-symbols", out.toString(),
        "-F", out.resolve("resources.ap_").toString()));
    Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) die("aapt failed (" + rc + "); command in " + out.resolve("aapt-command.txt"));
    Files.copy(manifest, out.resolve("AndroidManifest.xml"), StandardCopyOption.REPLACE_EXISTING);
    writeLibraryRs(out, libSymbols);
    String appR = read(out.resolve("gen").resolve(appPkg.replace('.', '/')).resolve("R.java"));
    for (String pkg : env("EXTRA_R_PACKAGES", "").split(":")) {
      if (pkg.isEmpty()) continue;
      Path f = out.resolve("gen").resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, appR.replace("package " + appPkg + ";", "package " + pkg + ";"), StandardCharsets.UTF_8);
    }
  }

  // Like AGP: each library package gets an R class holding only the symbols of that AAR's R.txt, with the
  // final ids from the app's R.txt (aapt's --extra-packages would copy the full ~2.8 MB R into every package).
  // Symbols whose resource was dropped (only in -v31+ folders) get id 0 so that library code still links.
  static void writeLibraryRs(Path out, Map<String, Map<String, String>> libSymbols) throws IOException {
    Map<String, String[]> app = new HashMap<>();
    for (String line : Files.readAllLines(out.resolve("R.txt"))) {
      String[] f = line.split("\\s+", 4);
      if (f.length == 4) app.put(f[1] + " " + f[2], f);
    }
    int missing = 0;
    for (Map.Entry<String, Map<String, String>> e : libSymbols.entrySet()) {
      TreeMap<String, StringBuilder> byType = new TreeMap<>();
      for (String sym : e.getValue().keySet()) {
        String[] f = app.get(sym);
        String type = sym.substring(0, sym.indexOf(' ')), name = sym.substring(sym.indexOf(' ') + 1);
        StringBuilder sb = byType.computeIfAbsent(type, k -> new StringBuilder());
        if (f != null) sb.append("    public static final ").append(f[0]).append(' ').append(name).append(" = ")
            .append(f[3].startsWith("{") ? "new int[] " + f[3] : f[3]).append(";\n");
        else { missing++; sb.append("    public static final ").append(e.getValue().get(sym).equals("int[]") ? "int[] " + name + " = new int[0]" : "int " + name + " = 0").append(";\n"); }
      }
      StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n  private R() {}\n");
      byType.forEach((type, body) -> src.append("  public static final class ").append(type).append(" {\n    private ").append(type).append("() {}\n").append(body).append("  }\n"));
      src.append("}\n");
      Path f = out.resolve("gen").resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, src, StandardCharsets.UTF_8);
    }
    System.out.println("ResLink: wrote " + libSymbols.size() + " library R classes (" + missing + " symbols without a resource -> 0)");
  }

  static String rewrite(String s, Map<String, String> macros, boolean values) {
    String t = s;
    if (values) {
      t = MACRO.matcher(t).replaceAll("");                                             // aapt2-only <macro>
      t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");              // <id name=".."/> -> <item type="id" .../>
      t = t.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");                     // API 31 framework attr
      t = dedupeStyleableAttrs(t);                                                      // aapt1 rejects repeated attrs in one styleable
      t = DIMEN_FRACTION.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>"); // <dimen>30%</dimen>
      t = FRAMEWORK_ATTR_FORMAT.matcher(t).replaceAll("<attr name=\"$1\"$2");          // <attr format=".." name="android:x"/> -> reference
      t = FRAMEWORK_ATTR_FORMAT2.matcher(t).replaceAll("<attr name=\"$1\"$2");
    } else {
      t = t.replace("\"@id/", "\"@+id/");                                             // aapt1 has no forward @id references
    }
    t = t.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
    for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
      StringBuilder sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
      m.appendTail(sb); t = sb.toString();
    }
    return t;
  }

  static String dedupeStyleableAttrs(String s) {
    Matcher m = STYLEABLE.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      Set<String> seen = new HashSet<>();
      Matcher am = STYLEABLE_ATTR.matcher(m.group(2));
      StringBuilder body = new StringBuilder();
      while (am.find()) am.appendReplacement(body, Matcher.quoteReplacement(seen.add(am.group(1)) ? am.group(0) : ""));
      am.appendTail(body);
      m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static List<Path> xmlFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) { return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
  }
  static String read(Path p) throws IOException { return Files.readString(p, StandardCharsets.UTF_8); }
  static String match(Pattern p, String s) { Matcher m = p.matcher(s); return m.find() ? m.group(1) : null; }
  static String env(String k, String d) { String v = System.getenv(k); return v == null || v.isEmpty() ? d : v; }
  static void die(String msg) { System.err.println("ResLink: " + msg); System.exit(1); }
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
  }
}
