#!/usr/bin/env python3
"""Android steps of the Maven build (generate-sources phase).

1. target/src: src/main/java less the files that pom.xml's excluded.sources lists (hard links).
2. Each AAR copied by maven-dependency-plugin (target/aars/main, target/aars/test) is unzipped; its classes.jar
   and libs/*.jar go into target/classes (test AARs into target/test-classes).
3. aapt2 compiles every AAR's res and src/main/res, then links them (libraries in dependency order, the app last,
   all as overlays) into target/app.apk with target/R.txt, and writes R.java for the app.
4. Each library package gets an R.java with just its own symbols, at the final ids.
"""
import os, re, shutil, subprocess, sys, zipfile, xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
GEN = os.path.join(T, "generated-sources", "r")
APP_PACKAGE = "com.dorralin.pos.v2"


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(" ".join(cmd) + "\n" + r.stdout + r.stderr)
        sys.exit(1)


def filtered_sources(excluded):
    src, dst = os.path.join(ROOT, "src", "main", "java"), os.path.join(T, "src")
    shutil.rmtree(dst, ignore_errors=True)
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel in excluded:
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            os.link(os.path.join(d, f), os.path.join(dst, rel))


def pom_deps(pom):
    root = ET.parse(pom).getroot()
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    return [d.findtext("m:artifactId", namespaces=ns) for d in root.findall("m:dependencies/m:dependency", ns)]


def unpack(kind, classes):
    """Unzips the AARs of one scope; returns {artifactId: folder}, with their POM dependencies."""
    base, libs, deps = os.path.join(T, "aars", kind), {}, {}
    if not os.path.isdir(base):
        return libs, deps
    for f in sorted(os.listdir(base)):
        if not f.endswith(".aar"):
            continue
        name = f[:-4]
        out = os.path.join(T, "aars", "x", name)
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(base, f)) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            libdir = os.path.join(out, "libs")
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith(".jar")]
            for j in jars:
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        z.extractall(classes)
        artifact = re.sub(r"-\d.*$", "", name)
        libs[artifact] = out
        pom = os.path.join(base, name + ".pom")
        deps[artifact] = pom_deps(pom) if os.path.exists(pom) else []
    return libs, deps


def dependency_order(libs, deps):
    done, order = set(), []

    def visit(a):
        if a in done:
            return
        done.add(a)
        for d in deps.get(a, []):
            if d in libs:
                visit(d)
        order.append(a)

    for a in sorted(libs):
        visit(a)
    return order


def expand_macros(res):
    """aapt2 2.19 predates <macro>: replaces each @macro/name by its value and drops the definitions."""
    macros, files = {}, []
    for d, _, fs in os.walk(res):
        for f in fs:
            if f.endswith(".xml"):
                p = os.path.join(d, f)
                text = open(p, encoding="utf-8").read()
                files.append((p, text))
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                    macros[m.group(1)] = m.group(2).strip()
    if not macros:
        return
    for p, text in files:
        new = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
        for _ in range(5):
            new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], new)
        if new != text:
            open(p, "w", encoding="utf-8").write(new)


def compile_res(name, res):
    out = os.path.join(T, "res", name + ".zip")
    if not os.path.exists(out) or name == "app":
        expand_macros(res) if name != "app" else None
        run(["aapt2", "compile", "--dir", res, "-o", out])
    return out


def read_symbols(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    syms = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return syms


def write_r(package, symbols, final):
    by_type = {}
    for (typ, name), (jtype, _) in symbols.items():
        if (typ, name) in final:
            by_type.setdefault(typ, []).append((name, final[(typ, name)]))
    lines = [f"package {package};", "", "public final class R {"]
    for typ in sorted(by_type):
        lines.append(f"  public static final class {typ} {{")
        for name, (jtype, value) in sorted(by_type[typ]):
            lines.append(f"    public static final {jtype} {name} = {value};" if jtype == "int"
                         else f"    public static final int[] {name} = {value};")
        lines.append("  }")
    lines.append("}")
    d = os.path.join(GEN, *package.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w", encoding="utf-8").write("\n".join(lines) + "\n")


def main():
    excluded = set(" ".join(sys.argv[1:]).split())
    filtered_sources(excluded)
    os.makedirs(os.path.join(T, "classes"), exist_ok=True)
    os.makedirs(os.path.join(T, "test-classes"), exist_ok=True)
    os.makedirs(os.path.join(T, "res"), exist_ok=True)
    libs, deps = unpack("main", os.path.join(T, "classes"))
    unpack("test", os.path.join(T, "test-classes"))
    overlays = []
    for a in dependency_order(libs, deps):
        res = os.path.join(libs[a], "res")
        if os.path.isdir(res) and os.listdir(res):
            overlays.append(compile_res(a, res))
    overlays.append(compile_res("app", os.path.join(ROOT, "src", "main", "res")))
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ["aapt2", "link", "-o", os.path.join(T, "app.apk"), "--manifest",
           os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), "-I", os.path.join(T, "android-all-14.jar"),
           "--auto-add-overlay", "--java", GEN, "--output-text-symbols", os.path.join(T, "R.txt")]
    for o in overlays:
        cmd += ["-R", o]
    run(cmd)
    final, packages = read_symbols(os.path.join(T, "R.txt")), {}
    for a in libs:
        manifest, rtxt = os.path.join(libs[a], "AndroidManifest.xml"), os.path.join(libs[a], "R.txt")
        if os.path.exists(manifest) and os.path.exists(rtxt) and os.path.getsize(rtxt):
            package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
            if package != APP_PACKAGE:
                packages.setdefault(package, {}).update(read_symbols(rtxt))
    for package, symbols in packages.items():
        write_r(package, symbols, final)


if __name__ == "__main__":
    main()
