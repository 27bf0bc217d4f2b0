// The build's Android resource step (run by Maven in generate-sources with `java build/AndroidResources.java MANIFEST`):
// unpacks the AARs that maven-dependency-plugin copied to target/android/aars (classes.jar into target/classes, the
// test-only androidx.test AARs into target/test-classes), compiles their res and src/main/res with aapt2, links them
// with the ids of the four first-commit R files pinned (--stable-ids), fails if a first-commit id differs from the
// linked table, and writes R classes for the other library packages (names from each AAR's R.txt, values from the
// app's linked R.txt).
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidResources {
    /**
     * Every input and output sits under here: the AARs in aars, unpacked AARs in aar, aapt2 zips
     * in compiled, plus resources.ap_, stable-ids.txt, R.txt and the generated R sources in r.
     */
    static final Path OUT = Path.of("target/android");
    /**
     * These packages already have an R.java under src/main/java. firstCommitIds reads them, and
     * the R-writing loop skips these packages.
     */
    static final List<String> FIRST_COMMIT_R = List.of("com/elletec/text2speech", "androidx/fragment", "androidx/cardview", "androidx/recyclerview");

    public static void main(String[] args) throws Exception {
        String manifest = args[0];
        // -R arguments are appended per compiled AAR and the app's zip is added last. --stable-ids
        // reads the file written just before run, and --output-text-symbols writes the R.txt read
        // afterwards.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", OUT + "/resources.ap_",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "--manifest", manifest, "--auto-add-overlay",
                "--no-version-vectors", "--stable-ids", OUT + "/stable-ids.txt", "--output-text-symbols", OUT + "/R.txt"));
        Map<String, Path> libs = new TreeMap<>();   // package -> the AAR's R.txt
        Files.createDirectories(OUT.resolve("compiled"));
        try (var aars = Files.list(OUT.resolve("aars"))) {
            // Sorting by file name keeps the -R order, and so the overlay precedence, the same on
            // every run.
            for (Path aar : aars.filter(p -> p.toString().endsWith(".aar")).sorted().toList()) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = OUT.resolve("aar").resolve(name);
                unzip(aar, dir);
                Path classes = dir.resolve("classes.jar");
                // AARs named monitor-* or espresso-* go to the test classpath; all other AARs go
                // to the main one.
                if (Files.exists(classes)) unzip(classes, Path.of(name.startsWith("monitor-") || name.startsWith("espresso-") ? "target/test-classes" : "target/classes"));
                Path zip = OUT.resolve("compiled").resolve(name + ".zip");
                // compile returns false when there are no res files, and that AAR then adds no -R.
                if (compile(dir.resolve("res"), zip)) link.addAll(List.of("-R", zip.toString()));
                // The library package comes from the manifest's package attribute. An AAR without
                // a package or an R.txt gets no generated R.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find() && Files.exists(dir.resolve("R.txt"))) libs.put(m.group(1), dir.resolve("R.txt"));
            }
        }
        Path appZip = OUT.resolve("compiled/app.zip");
        // compile reuses an existing zip, so the app zip is deleted to force src/main/res to
        // compile again on each run while AAR zips stay cached.
        Files.deleteIfExists(appZip);
        if (compile(Path.of("src/main/res"), appZip)) link.addAll(List.of("-R", appZip.toString()));   // last: the app's overlays win

        Map<String, String> fixed = firstCommitIds();
        StringBuilder stable = new StringBuilder();
        fixed.forEach((k, v) -> {
            String[] tn = k.split(" ");
            // Writes lines like "<app package>:type/name = id". R field names use '_' where style
            // names use '.', so the key "style A_B" becomes style/A.B.
            stable.append("com.elletec.text2speech:").append(tn[0]).append('/')
                    .append(tn[0].equals("style") ? tn[1].replace('_', '.') : tn[1]).append(" = ").append(v).append('\n');
        });
        Files.writeString(OUT.resolve("stable-ids.txt"), stable);
        run(link);

        Map<String, String> linked = readRTxt(OUT.resolve("R.txt"));
        List<String> differ = new ArrayList<>(), missing = new ArrayList<>();
        fixed.forEach((k, v) -> {
            // The map keys carry no "int " prefix, but the linked R.txt keys do.
            String got = linked.get("int " + k);
            if (got == null) missing.add(k);
            else if (Integer.decode(got).intValue() != Integer.decode(v).intValue()) differ.add(k + ": first commit " + v + ", linked " + got);
        });
        // A missing id only prints a warning; a differing id stops the build.
        if (!missing.isEmpty()) System.out.println("[resources] not in the linked table (" + missing.size() + "): " + missing);
        if (!differ.isEmpty()) throw new IllegalStateException("resource ids differ from the first commit:\n" + String.join("\n", differ));
        System.out.println("[resources] " + (fixed.size() - missing.size()) + " first-commit ids match the linked table");

        Path rDir = OUT.resolve("r");
        for (Map.Entry<String, Path> lib : libs.entrySet()) {
            String pkg = lib.getKey();
            if (FIRST_COMMIT_R.contains(pkg.replace('.', '/'))) continue;
            Map<String, StringBuilder> types = new TreeMap<>();
            // Field names come from the library's R.txt and values from the app's linked R.txt;
            // names the app table lacks are dropped. An "int[] styleable X" key yields an int[]
            // field whose "{ ... }" value is valid Java.
            for (String key : readRTxt(lib.getValue()).keySet()) {
                String value = linked.get(key);
                if (value == null) continue;
                String[] f = key.split(" ");
                // The TreeMap sorts the nested classes by type name, and fields keep R.txt order
                // within each class.
                types.computeIfAbsent(f[1], t -> new StringBuilder()).append("    public static final ").append(f[0]).append(' ')
                        .append(f[2]).append(" = ").append(value).append(";\n");
            }
            // A library with no linked names gets no R.java.
            if (types.isEmpty()) continue;
            StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            types.forEach((t, body) -> src.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
            Path file = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            src.append("}\n");
            if (!Files.exists(file) || !Files.readString(file).contentEquals(src)) Files.writeString(file, src);   // unchanged: no recompile
        }
    }

    /** "type name" -> id of every resource that the four first-commit R files name, with the attrs that only a styleable names. */
    static Map<String, String> firstCommitIds() throws IOException {
        Map<String, String> ids = new TreeMap<>();
        // Matches a nested "class X" line, an "int name = 0x.. or decimal;" field, and an "int[]
        // name = {..}" array with or without "new int[]". Each declaration must sit on one line.
        Pattern cls = Pattern.compile("class (\\w+)"), field = Pattern.compile("int (\\w+) = (0x\\p{XDigit}+|\\d+);"),
                array = Pattern.compile("int\\[\\] (\\w+) = (?:new int\\[\\] ?)?\\{([^}]*)\\}");
        for (String r : FIRST_COMMIT_R) {
            Map<String, String[]> arrays = new HashMap<>();
            Map<String, Integer> indexes = new HashMap<>();
            String type = null;
            for (String line : Files.readAllLines(Path.of("src/main/java", r, "R.java"))) {
                Matcher m;
                // The outer "class R " line is skipped, so type is always the nested class name,
                // for example attr or style.
                if ((m = cls.matcher(line)).find() && !line.contains("class R ")) type = m.group(1);
                else if ((m = array.matcher(line)).find()) arrays.put(m.group(1), m.group(2).trim().split("\\s*,\\s*"));
                else if ((m = field.matcher(line)).find()) {
                    // styleable int fields are indexes into their arrays, not ids, so they are
                    // resolved afterwards.
                    if (type.equals("styleable")) indexes.put(m.group(1), Integer.decode(m.group(2)));
                    else ids.put(type + " " + m.group(1), "0x" + Integer.toHexString(Integer.decode(m.group(2))));
                }
            }
            indexes.forEach((name, i) -> {
                // The owner is the longest array name that prefixes the field name plus '_'. With
                // arrays A and A_B, the field A_B_c belongs to A_B and names attr c.
                String owner = arrays.keySet().stream().filter(a -> name.startsWith(a + "_")).max(Comparator.comparingInt(String::length)).orElse(null);
                if (owner == null) return;
                String value = "0x" + Integer.toHexString(Integer.decode(arrays.get(owner)[i]));
                // Only ids beginning 0x7f are kept. putIfAbsent keeps any id already recorded for
                // that attr.
                if (value.startsWith("0x7f")) ids.putIfAbsent("attr " + name.substring(owner.length() + 1), value);
            });
        }
        return ids;
    }

    /** R.txt lines "int type name value" / "int[] styleable name { ... }" as "int type name" -> value. */
    static Map<String, String> readRTxt(Path file) throws IOException {
        // Insertion order follows the file, which fixes the field order of the generated R
        // classes.
        Map<String, String> map = new LinkedHashMap<>();
        for (String line : Files.readAllLines(file)) {
            // The limit of 4 keeps a "{ 0x.., 0x.. }" value with spaces as one field. Lines with
            // fewer than four fields are skipped.
            String[] f = line.split(" ", 4);
            if (f.length == 4) map.put(f[0] + " " + f[1] + " " + f[2], f[3]);
        }
        return map;
    }

    static boolean compile(Path res, Path zip) throws Exception {
        // Returns false, with nothing compiled, when res is missing or holds no regular file.
        if (!Files.isDirectory(res)) return false;
        try (var s = Files.walk(res)) { if (s.noneMatch(Files::isRegularFile)) return false; }
        // An existing zip is reused without recompiling, which is why main deletes the app's zip
        // first.
        if (!Files.exists(zip)) run(List.of("aapt2", "compile", "--dir", res.toString(), "-o", zip.toString()));
        return true;
    }

    static void run(List<String> cmd) throws Exception {
        // inheritIO sends aapt2's output to the build log, and a nonzero exit code stops the build
        // with the full command.
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd));
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entries overwrite existing files, and only file entries are written; their
                // parent directories are created as needed.
                Path p = to.resolve(e.getName()).normalize();
                if (e.isDirectory()) continue;
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
