// Build step of the Maven build (run by maven-antrun-plugin at generate-sources): unpacks the AARs
// that maven-dependency-plugin copied, puts their classes on the class paths, makes their resources
// readable by Debian's aapt (v1), runs aapt for R.java and the resource apk, and writes the
// configuration that Robolectric reads.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidResources {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path unpacked = target.resolve("aar");
        List<Path> resDirs = new ArrayList<>();
        List<Path> assetDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        // Keyed by package, since several AARs can share one; an AAR without R.txt adds a null,
        // which makes pruneR leave that package's R whole.
        Map<String, List<Path>> symbolLists = new HashMap<>();
        // Holds the names of the main AARs and each app resource, manifest and asset path with its
        // modification time; aapt runs again only when this text changes.
        StringBuilder stamp = new StringBuilder();
        for (String kind : new String[] {"main", "test"}) {
            Path dir = target.resolve("aars-" + kind);
            if (!Files.isDirectory(dir)) continue;
            List<Path> aars = list(dir);
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path out = unpacked.resolve(name);
                // Unpacking, class extraction and resource rewriting happen only when the AAR's
                // directory is absent; an existing directory is reused as it is.
                if (!Files.isDirectory(out)) {
                    unzip(aar, out, null);
                    // classes.jar is extracted before the jars under libs, so on a same-named
                    // entry the later jar's copy stays.
                    Path classes = target.resolve(kind.equals("main") ? "classes" : "test-classes");
                    if (Files.exists(out.resolve("classes.jar"))) unzip(out.resolve("classes.jar"), classes, "classes");
                    Path libs = out.resolve("libs");
                    if (Files.isDirectory(libs)) for (Path jar : list(libs)) if (jar.toString().endsWith(".jar")) unzip(jar, classes, "classes");
                    if (Files.isDirectory(out.resolve("res"))) rewriteRes(out.resolve("res"), out.resolve("res-aapt"));
                }
                // Test AARs add only classes: aapt gets none of their manifests, resources or
                // assets, and their names are not stamped.
                if (!kind.equals("main")) continue;
                Path manifest = out.resolve("AndroidManifest.xml");
                if (Files.exists(manifest)) {
                    // The first package attribute in the raw manifest text is taken; a manifest
                    // without one adds no package.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                    if (m.find()) {
                        packages.add(m.group(1));
                        Path symbols = out.resolve("R.txt");
                        symbolLists.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(Files.exists(symbols) ? symbols : null);
                    }
                }
                if (Files.isDirectory(out.resolve("res-aapt"))) resDirs.add(out.resolve("res-aapt"));
                if (Files.isDirectory(out.resolve("assets"))) assetDirs.add(out.resolve("assets"));
                stamp.append(name).append('\n');
            }
        }
        Path appRes = base.resolve("src/main/res");
        Path appManifest = base.resolve("src/main/AndroidManifest.xml");
        Path appAssets = base.resolve("src/main/assets");
        for (Path p : new Path[] {appRes, appManifest, appAssets}) {
            if (!Files.exists(p)) continue;
            try (var walk = Files.walk(p)) {
                walk.sorted().forEach(f -> stamp.append(f).append(' ').append(f.toFile().lastModified()).append('\n'));
            }
        }
        Path gen = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.ap_");
        Path stampFile = target.resolve("aapt.stamp");
        // The apk and the R sources from the last run are kept when the apk exists and the stamp
        // file holds exactly the current stamp.
        if (!(Files.exists(apk) && Files.exists(stampFile) && Files.readString(stampFile).equals(stamp.toString()))) {
            Path assets = target.resolve("merged-assets");
            // App assets are copied first and each AAR's over them, so a file of the same name
            // ends up as the last AAR's copy.
            deleteTree(assets);
            Files.createDirectories(assets);
            if (Files.isDirectory(appAssets)) copyTree(appAssets, assets);
            for (Path a : assetDirs) copyTree(a, assets);
            deleteTree(gen);
            Files.createDirectories(gen);
            // The package that Robolectric gets as android_custom_package is dropped from the
            // extra packages, so aapt is not asked for a second R under it.
            packages.remove("com.garmevia.dralarix");
            // -m writes each R.java under its package's directory in gen, the path pruneR is given
            // below; --auto-add-overlay lets later -S folders add resources that earlier ones
            // lack.
            List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                    "-M", appManifest.toString(), "-I", FRAMEWORK));
            // aapt gives the leftmost of several -S folders precedence, so app resources win over
            // the AARs', which follow in sorted order.
            if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
            for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
            cmd.addAll(List.of("-A", assets.toString(), "-J", gen.toString(), "-F", apk.toString(),
                    "--extra-packages", String.join(":", packages)));
            Process p = new ProcessBuilder(cmd).inheritIO().start();
            // The stamp is written only after success, so after a failure the next build runs aapt
            // again.
            if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
            for (String pkg : packages) pruneR(gen.resolve(pkg.replace('.', '/')).resolve("R.java"), symbolLists.get(pkg));
            Files.writeString(stampFile, stamp.toString());
        }
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + apk + "\n"
                + "android_merged_manifest=" + appManifest + "\n"
                + "android_merged_assets=" + target.resolve("merged-assets") + "\n"
                + "android_custom_package=com.garmevia.dralarix\n");
    }

    /**
     * Cuts a library package's R class down to the symbols that its AAR's R.txt lists: aapt's
     * --extra-packages writes every resource of the app and all libraries into each of them, which
     * the compilers can't hold. Ids and styleable arrays keep aapt's values. A package of an AAR
     * with no R.txt keeps the whole class; a listed styleable array keeps all its indices.
     */
    static void pruneR(Path r, List<Path> symbolLists) throws IOException {
        // A package with no list, or one with any AAR lacking R.txt, keeps aapt's full class.
        if (!Files.exists(r) || symbolLists == null || symbolLists.contains(null)) return;
        Set<String> keep = new HashSet<>();
        // Each line is split on single spaces: "int string title ..." gives the key "string title"
        // and "int[] styleable Chip ..." gives "styleable Chip"; lines of fewer than three words
        // add nothing.
        for (Path list : symbolLists) for (String line : Files.readAllLines(list)) {
            String[] w = line.split(" ");
            if (w.length > 2) keep.add(w[1] + " " + w[2]);
        }
        // Block comments are removed first so that text inside them can't match the patterns
        // below.
        String src = Files.readString(r).replaceAll("(?s)/\\*.*?\\*/", "");
        Matcher pkg = Pattern.compile("package ([\\w.]+);").matcher(src);
        if (!pkg.find()) return;
        StringBuilder out = new StringBuilder("package " + pkg.group(1) + ";\n\npublic final class R {\n");
        StringBuilder fields = new StringBuilder();
        String type = null;
        // One pattern finds either an inner class header (group 1) or an int or int[] field up to
        // its first semicolon (group 2 is its name), so an array initializer is kept whole.
        Matcher m = Pattern.compile("public static final class (\\w+) \\{|public static final int(?:\\[\\])? (\\w+)\\s*=[^;]*;").matcher(src);
        while (true) {
            boolean found = m.find();
            if (!found || m.group(1) != null) {
                // A class header or the end of input closes the class being gathered; a class with
                // no kept field is left out.
                if (type != null && fields.length() > 0)
                    out.append("    public static final class ").append(type).append(" {\n").append(fields).append("    }\n");
                if (!found) break;
                type = m.group(1);
                fields.setLength(0);
            } else if (type != null && (keep.contains(type + " " + m.group(2)) || type.equals("styleable") && ofArray(m.group(2), keep))) {
                fields.append("        ").append(m.group()).append('\n');
            }
        }
        Files.writeString(r, out.append("}\n").toString());
    }

    /** Whether a styleable index belongs to a listed array: some R.txt files list an array but not its indices. */
    static boolean ofArray(String name, Set<String> keep) {
        // Each prefix ending just before an underscore is tried: "Chip_android_text" checks
        // "Chip", then "Chip_android".
        for (int i = name.indexOf('_'); i > 0; i = name.indexOf('_', i + 1))
            if (keep.contains("styleable " + name.substring(0, i))) return true;
        return false;
    }

    static List<Path> list(Path dir) throws IOException {
        try (var s = Files.list(dir)) { return s.sorted().toList(); }
    }

    /** Unzips a file; for class jars (mode "classes") leaves out the jar's manifest and signatures. */
    static void unzip(Path zip, Path out, String mode) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // In classes mode every jar goes into one shared folder, and the jar manifest,
                // signature files, module-info and multi-release entries are left out.
                if (mode != null && (n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
                        || n.equals("module-info.class") || n.startsWith("META-INF/versions/"))) continue;
                Path f = out.resolve(n).normalize();
                // An entry whose normalized path leaves out, such as one with "..", is skipped.
                if (!f.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(f); continue; }
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Copies an AAR's res folder, rewriting what aapt v1 can't read (see android-build.md). */
    static void rewriteRes(Path res, Path out) throws IOException {
        // Macros are gathered from every XML file before any file is written, so a reference
        // resolves wherever its macro is defined.
        Map<String, String> macros = new HashMap<>();
        List<Path> files = new ArrayList<>();
        try (var walk = Files.walk(res)) { walk.filter(Files::isRegularFile).forEach(files::add); }
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : files) {
            if (!f.toString().endsWith(".xml")) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher v = Pattern.compile("-v(\\d+)(-|$)").matcher(folder);
            // Folders for API levels above 29, such as values-v31, are not copied; the number must
            // end the folder name or be followed by a hyphen.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
            Path o = out.resolve(res.relativize(f));
            Files.createDirectories(o.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING); continue; }
            String s = Files.readString(f);
            // A reference is replaced as element text (followed by "<") and as a whole quoted
            // attribute value; other positions are left alone.
            for (var e : macros.entrySet()) s = s.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                    .replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"");
            s = s.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
            if (folder.startsWith("values")) {
                // In values folders, ids, percent dimens and fonts become generic item elements, a
                // bare android:lStar attr becomes a local float attr named android_lStar, and
                // format is removed from android: attr declarations in either attribute order.
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                s = s.replaceAll("<attr name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                s = s.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
                s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                s = s.replaceAll("<font name=\"([^\"]+)\">([^<]*)</font>", "<item type=\"font\" name=\"$1\">$2</item>");
            } else {
                // Outside values folders, @id/ references become @+id/, so an id that a file uses
                // is created there.
                s = s.replace("\"@id/", "\"@+id/");
            }
            Files.writeString(o, s);
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (var walk = Files.walk(from)) {
            for (Path f : walk.toList()) {
                Path o = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(o);
                else Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var walk = Files.walk(p)) {
            // Reverse order puts every child before its directory, so each directory is empty when
            // deleted.
            for (Path f : walk.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
        }
    }
}
