import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The build's resource step (run by Maven in generate-sources as `java tools/ResourceStep.java BASEDIR FRAMEWORK_RES TARGET_DIR`).
 * Unpacks the AARs that target/aars holds (classes into target/classes, test AARs into target/test-classes),
 * rewrites the app's and the libraries' resources into a form Debian's aapt (v1) accepts, merges the libraries'
 * manifests into the app's, runs aapt, writes R classes for the app and every library, and writes the
 * test_config.properties that Robolectric reads.
 */
public class ResourceStep {
    static Path base, target, work;
    static final String APP_PACKAGE = "com.zentevo.analytics";

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        String frameworkRes = args[1];
        target = Paths.get(args[2]).toAbsolutePath();
        work = target.resolve("android");
        Path stamp = work.resolve("resources.ap_");
        // Skips the step only when the stamp is newer than every input tree, including this tool,
        // and the AAR classes are still unpacked. A missing input counts as time 0.
        if (Files.exists(stamp) && newest(base.resolve("src/main/res")) < Files.getLastModifiedTime(stamp).toMillis()
                && newest(base.resolve("src/main/AndroidManifest.xml")) < Files.getLastModifiedTime(stamp).toMillis()
                && newest(target.resolve("aars")) < Files.getLastModifiedTime(stamp).toMillis()
                && newest(base.resolve("tools")) < Files.getLastModifiedTime(stamp).toMillis()
                && Files.exists(target.resolve("classes/androidx"))) {
            System.out.println("[resources] up to date");
            return;
        }
        // Clears earlier output so files from AARs no longer present do not linger.
        deleteTree(work);
        Files.createDirectories(work);

        Set<String> mainAars = new TreeSet<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(target.resolve("aars/main"), "*.aar")) {
            for (Path p : ds) mainAars.add(p.getFileName().toString());
        }
        List<Path> allAars = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(target.resolve("aars/all"), "*.aar")) {
            for (Path p : ds) allAars.add(p);
        }
        Collections.sort(allAars);

        // 1. unpack
        List<Lib> libs = new ArrayList<>();
        for (Path aar : allAars) {
            String name = aar.getFileName().toString();
            // An AAR counts as main when a file of the same name sits in aars/main; the rest go to
            // test-classes.
            boolean main = mainAars.contains(name);
            Path dir = work.resolve("aar").resolve(name.replace(".aar", ""));
            unzip(aar, dir);
            Path classesOut = target.resolve(main ? "classes" : "test-classes");
            Files.createDirectories(classesOut);
            if (Files.exists(dir.resolve("classes.jar"))) unzipClasses(dir.resolve("classes.jar"), classesOut);
            Path libsDir = dir.resolve("libs");
            if (Files.isDirectory(libsDir)) {
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(libsDir, "*.jar")) {
                    for (Path j : ds) unzipClasses(j, classesOut);
                }
            }
            Lib lib = new Lib();
            lib.dir = dir;
            lib.main = main;
            lib.pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            libs.add(lib);
        }

        // 2. rewrite resources
        Map<String, String> macros = new HashMap<>();
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(base.resolve("src/main/res"));
        List<Lib> resLibs = new ArrayList<>();
        for (Lib lib : libs) if (lib.main && Files.isDirectory(lib.dir.resolve("res"))) resLibs.add(lib);
        // material first, then appcompat: the first -S wins on a clash
        resLibs.sort(Comparator.comparingInt(l -> l.dir.toString().contains("material") ? 0 : l.dir.toString().contains("appcompat") ? 1 : 2));
        for (Lib lib : resLibs) resDirs.add(lib.dir.resolve("res"));
        // Macros from every directory are collected before any rewrite, so a macro can be used
        // outside the directory that defines it. On a name clash the later directory's definition
        // wins.
        for (Path r : resDirs) collectMacros(r, macros);
        List<Path> outRes = new ArrayList<>();
        int n = 0;
        for (Path r : resDirs) {
            // Each source gets its own numbered output directory, so equal file names in two
            // libraries do not collide. The -S order follows resDirs, with the app first.
            Path out = work.resolve("res/" + (n++));
            rewriteRes(r, out, macros);
            outRes.add(out);
        }

        // 3. manifest
        Path merged = work.resolve("AndroidManifest.xml");
        mergeManifest(base.resolve("src/main/AndroidManifest.xml"), libs, merged);

        // 4. aapt
        Path gen = work.resolve("gen");
        Path sym = work.resolve("sym");
        Files.createDirectories(gen);
        Files.createDirectories(sym);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", merged.toString(), "-I", frameworkRes, "-J", gen.toString(),
                "-F", stamp.toString(), "--output-text-symbols", sym.toString()));
        for (Path o : outRes) { cmd.add("-S"); cmd.add(o.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // 5. R classes
        Path rtxt = sym.resolve("R.txt");
        List<String> symbols = Files.readAllLines(rtxt);
        Path rOut = target.resolve("generated-sources/r");
        deleteTree(rOut);
        // Keys are "type/name"; lines with fewer than four fields are ignored.
        Map<String, String> finalIds = new HashMap<>();
        for (String line : symbols) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) finalIds.put(f[1] + "/" + f[2], line);
        }
        writeR(rOut, APP_PACKAGE, symbols, true);
        Map<String, LinkedHashSet<String>> byPackage = new TreeMap<>();
        for (Lib lib : libs) {
            Path libR = lib.dir.resolve("R.txt");
            // Only main AARs with a package and an R.txt get an R class. Their own R.txt supplies
            // only the type/name pairs; each value comes from the app's final table, and a symbol
            // missing there is dropped.
            if (!lib.main || lib.pkg == null || !Files.exists(libR)) continue;
            // A set, because two AARs can share a package; repeated symbols are written once.
            LinkedHashSet<String> lines = byPackage.computeIfAbsent(lib.pkg, k -> new LinkedHashSet<>());
            for (String line : Files.readAllLines(libR)) {
                String[] f = line.split(" ", 4);
                if (f.length < 3) continue;
                String hit = finalIds.get(f[1] + "/" + f[2]);
                if (hit != null) lines.add(hit);
            }
        }
        for (Map.Entry<String, LinkedHashSet<String>> e : byPackage.entrySet()) {
            // The app package is skipped so its full R is not overwritten by a library subset.
            if (!e.getValue().isEmpty() && !e.getKey().equals(APP_PACKAGE)) writeR(rOut, e.getKey(), new ArrayList<>(e.getValue()), false);
        }

        // 6. Robolectric's config
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + merged + "\nandroid_resource_apk=" + stamp
                + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
        System.out.println("[resources] " + libs.size() + " AARs, R for " + (byPackage.size() + 1) + " packages");
    }

    static class Lib { Path dir; boolean main; String pkg; }

    /**
     * Directory times are included, so removing a file still counts as a change. Unreadable times
     * are ignored.
     */
    static long newest(Path p) throws IOException {
        if (!Files.exists(p)) return 0;
        long[] max = {0};
        try (var s = Files.walk(p)) {
            s.forEach(f -> { try { max[0] = Math.max(max[0], Files.getLastModifiedTime(f).toMillis()); } catch (IOException ignored) { } });
        }
        return max[0];
    }

    /**
     * Reverse order deletes children before their directories. Failed deletions are not reported.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entries whose normalized path leaves dir are skipped.
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // Later AARs in name order overwrite files of earlier ones at the same path.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                // && binds tighter than ||, so directories are always skipped. Of META-INF, only
                // services entries and .kotlin_module files are kept.
                if (e.isDirectory() || name.startsWith("META-INF/") && !name.startsWith("META-INF/services/") && !name.endsWith(".kotlin_module")) continue;
                // Each jar's module descriptor would land at the same path in the shared output,
                // so none is copied.
                if (name.endsWith("module-info.class")) continue;
                Path out = dir.resolve(name).normalize();
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Returns the first package attribute, or null when there is none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /**
     * The body is matched lazily across lines, so adjacent macros stay separate.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (var s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values"))::iterator) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static String inlineMacros(String text, Map<String, String> macros) {
        // Up to five rounds, so a macro whose body uses another macro is also expanded. An unknown
        // name is left as written, and a cycle stops after five rounds with @macro/ text still
        // present.
        for (int round = 0; round < 5 && text.contains("@macro/"); round++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = macros.get(m.group(1));
                // quoteReplacement keeps $ or \ in a macro body literal.
                m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
            }
            m.appendTail(sb);
            text = sb.toString();
        }
        return text;
    }

    static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)$");

    static void rewriteRes(Path res, Path out, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
            for (Path d : dirs) {
                if (!Files.isDirectory(d)) continue;
                String dn = d.getFileName().toString();
                Matcher api = API_QUALIFIER.matcher(dn);
                // Resource directories with an API qualifier above 29 are dropped whole;
                // values-v31 is skipped while values-v29 is kept. The pattern only matches when
                // -vN is the last qualifier.
                if (api.find() && Integer.parseInt(api.group(1)) > 29) continue;
                String outName = dn.startsWith("navigation") ? "xml" + dn.substring("navigation".length()) : dn;
                Path od = out.resolve(outName);
                Files.createDirectories(od);
                try (DirectoryStream<Path> files = Files.newDirectoryStream(d)) {
                    for (Path f : files) {
                        Path of = od.resolve(f.getFileName().toString());
                        // Non-XML files are copied unchanged.
                        if (!f.toString().endsWith(".xml")) { Files.copy(f, of, StandardCopyOption.REPLACE_EXISTING); continue; }
                        String t = Files.readString(f);
                        t = inlineMacros(t, macros);
                        t = t.replace("@navigation/", "@xml/");
                        if (dn.startsWith("values")) {
                            // Macro definitions are removed once their uses are inlined.
                            t = MACRO.matcher(t).replaceAll("");
                            // The next lines rewrite <id> tags and percentage dimens as <item> and
                            // rename android:lStar to a local float attr. They also strip format
                            // from android: attr declarations so aapt v1 accepts them.
                            t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                            t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                            t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                            t = t.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                            t = t.replaceAll("(<attr\\s+name=\"android:[A-Za-z_]+\")\\s+format=\"[^\"]*\"", "$1");
                            t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[A-Za-z_]+\")", "<attr $1");
                        } else if (dn.startsWith("layout") || dn.startsWith("menu") || dn.startsWith("xml") || dn.startsWith("navigation")) {
                            // Turns @id into @+id so an id used before any declaration is still
                            // created.
                            t = t.replace("=\"@id/", "=\"@+id/");
                        }
                        Files.writeString(of, t);
                    }
                }
            }
        }
    }

    static void mergeManifest(Path appManifest, List<Lib> libs, Path out) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        DocumentBuilder b = f.newDocumentBuilder();
        Document app = b.parse(appManifest.toFile());
        Element root = app.getDocumentElement();
        Element application = (Element) root.getElementsByTagName("application").item(0);
        String ns = "http://schemas.android.com/apk/res/android";
        for (Lib lib : libs) {
            Path m = lib.dir.resolve("AndroidManifest.xml");
            if (!lib.main || !Files.exists(m)) continue;
            // The placeholder is replaced before parsing so merged entries carry the app package.
            String text = Files.readString(m).replace("${applicationId}", APP_PACKAGE);
            Document d = b.parse(new ByteArrayInputStream(text.getBytes("UTF-8")));
            for (Node c = d.getDocumentElement().getFirstChild(); c != null; c = c.getNextSibling()) {
                if (!(c instanceof Element)) continue;
                String tag = c.getNodeName();
                if (tag.equals("uses-permission") || tag.equals("permission")) {
                    // Permissions go before <application>, once per android:name.
                    if (!hasNamed(root, tag, ((Element) c).getAttributeNS(ns, "name"))) root.insertBefore(app.importNode(c, true), application);
                } else if (tag.equals("application")) {
                    for (Node a = c.getFirstChild(); a != null; a = a.getNextSibling()) {
                        if (!(a instanceof Element)) continue;
                        String name = ((Element) a).getAttributeNS(ns, "name");
                        // Application children are matched by tag and android:name. New ones are
                        // appended, and for a match only its child elements with new names are
                        // added. An element without android:name reads as empty, so it matches a
                        // same-tag sibling that also lacks one.
                        Element existing = named(application, a.getNodeName(), name);
                        if (existing == null) {
                            application.appendChild(app.importNode(a, true));
                        } else {
                            for (Node x = a.getFirstChild(); x != null; x = x.getNextSibling()) {
                                if (x instanceof Element && named(existing, x.getNodeName(), ((Element) x).getAttributeNS(ns, "name")) == null) {
                                    existing.appendChild(app.importNode(x, true));
                                }
                            }
                        }
                    }
                }
            }
        }
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.transform(new DOMSource(app), new StreamResult(out.toFile()));
    }

    static boolean hasNamed(Element parent, String tag, String name) {
        return named(parent, tag, name) != null;
    }

    /**
     * Searches direct children only.
     */
    static Element named(Element parent, String tag, String name) {
        for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element && c.getNodeName().equals(tag)
                    && name.equals(((Element) c).getAttributeNS("http://schemas.android.com/apk/res/android", "name"))) return (Element) c;
        }
        return null;
    }

    /** Writes R.java for a package from aapt's text symbols ("int type name value" / "int[] styleable name { ... }"). */
    static void writeR(Path root, String pkg, List<String> symbols, boolean app) throws IOException {
        // A TreeMap keeps the nested classes in name order.
        Map<String, StringBuilder> types = new TreeMap<>();
        String mod = "public static final ";
        for (String line : symbols) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            StringBuilder sb = types.computeIfAbsent(f[1], k -> new StringBuilder());
            // Braces are stripped and re-added, so "{0x7f01}" becomes "{ 0x7f01 }".
            String value = f[0].equals("int[]") ? "{ " + f[3].replaceAll("^\\{|\\}$", "").trim() + " }" : f[3];
            // Dots become underscores, e.g. Theme.AppCompat becomes Theme_AppCompat.
            sb.append("    ").append(mod).append(f[0]).append(' ').append(f[2].replace('.', '_')).append(" = ").append(value).append(";\n");
        }
        // Both nested classes share one builder, so R.navigation holds the same fields as R.xml.
        if (app && types.containsKey("xml")) types.put("navigation", types.get("xml"));
        StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
            out.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        }
        out.append("}\n");
        Path file = root.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, out.toString());
    }
}
