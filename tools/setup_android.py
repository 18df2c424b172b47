#!/usr/bin/env python3
"""Puts the Android libraries (AARs) on Maven's class path and lays out their resources.

Maven puts no AAR on a class path. For every coordinate in tools/aars.txt this script has Maven
fetch the .aar, takes classes.jar out of it and stores that as the .jar of the same coordinate in
the local repository (marked as locally installed, as `mvn install:install-file` would), so that
the pom can name it as an ordinary jar. It also copies each AAR's res/ and manifest package to
target/aar-res/, where tools/aapt.sh reads them to build every library's R class.
"""
import os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
repo = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
coords = [l.strip() for l in open(os.path.join(root, "tools", "aars.txt")) if l.strip() and not l.startswith("#")]

def path(g, a, v, ext):
    return os.path.join(repo, *g.split("."), a, v, f"{a}-{v}.{ext}")

missing = [c for c in coords if not os.path.exists(path(*c.split(":"), "aar"))]
if missing:
    work = os.path.join(root, "target", "aar-fetch")
    os.makedirs(work, exist_ok=True)
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type>"
        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v in (c.split(":") for c in missing))
    with open(os.path.join(work, "pom.xml"), "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>local</groupId><artifactId>aar-fetch</artifactId><version>1</version><packaging>pom</packaging>'
                f"<dependencies>{deps}</dependencies></project>")
    subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(work, "pom.xml"), "dependency:resolve"], check=True)

res_root = os.path.join(root, "target", "aar-res")
shutil.rmtree(res_root, ignore_errors=True)
packages = []
for c in coords:
    g, a, v = c.split(":")
    aar = path(g, a, v, "aar")
    jar = path(g, a, v, "jar")
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        if not os.path.exists(jar):
            if "classes.jar" in names:
                with z.open("classes.jar") as src, open(jar, "wb") as dst:
                    shutil.copyfileobj(src, dst)
            else:  # an AAR with no code still needs a jar to resolve
                zipfile.ZipFile(jar, "w").close()
            marks = os.path.join(os.path.dirname(jar), "_remote.repositories")
            with open(marks, "a") as f:
                f.write(f"{a}-{v}.jar>=\n")
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if not res:
            continue
        out = os.path.join(res_root, f"{g}_{a}")
        for n in res:
            target = os.path.join(out, n)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            data = z.read(n)
            if re.match(r"res/values[^/]*/.*\.xml$", n):
                text = data.decode("utf-8")
                # aapt v1 knows no <id> tag and no android:lStar (newer than Debian's framework-res)
                text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<item name="android:lStar">[^<]*</item>', "", text)
                text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
                text = re.sub(r'<attr name="android:lStar"[^>]*/>', "", text)
                data = text.encode("utf-8")
            with open(target, "wb") as f:
                f.write(data)
        packages.append((out, package))

with open(os.path.join(res_root, "packages.txt"), "w") as f:
    for out, package in packages:
        f.write(f"{out} {package}\n")
print(f"{len(coords)} AARs on the class path, {len(packages)} with resources")
