"""Build step run by Maven at generate-sources (see pom.xml).

Maven puts no AAR on a class path, so this unpacks each AAR copied to target/aars: its classes go
to target/classes (test AARs to target/test-classes), its res is mended where Debian's aapt (v1)
rejects it, and one `aapt package` links the app's and the libraries' res with the assets into
target/tara.ap_ and writes the libraries' R classes. The app keeps its own R.java. Last, it writes
the test_config.properties through which Robolectric finds the APK, manifest and assets.
"""
import re
import shutil
import subprocess
import zipfile
from pathlib import Path

ROOT = Path(__file__).resolve().parent.parent
T = ROOT / "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(aar, classes):
    d = T / "aar" / aar.stem
    shutil.rmtree(d, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(d)
    jar = d / "classes.jar"
    if jar.exists():
        with zipfile.ZipFile(jar) as z:
            z.extractall(classes, [n for n in z.namelist() if n != "META-INF/MANIFEST.MF"])
    return d


def mend_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        block = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                       lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), m.group(0))
        seen = set()

        def once(a):
            if a.group(1) in seen:
                return ""
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*?/>', once, block)
    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def mend_res(res):
    for f in res.glob("values*/*.xml"):
        f.write_text(mend_values(f.read_text("utf-8")), "utf-8")
    for f in res.glob("layout*/*.xml"):
        f.write_text(f.read_text("utf-8").replace('"@id/', '"@+id/'), "utf-8")


def main():
    (T / "classes").mkdir(parents=True, exist_ok=True)
    libs = []
    for aar in sorted((T / "aars" / "main").glob("*.aar")):
        libs.append(unpack(aar, T / "classes"))
    for aar in sorted((T / "aars" / "test").glob("*.aar")):
        unpack(aar, T / "test-classes")

    res_dirs, packages = [], []
    for d in libs:
        if (d / "res").is_dir():
            mend_res(d / "res")
            res_dirs += ["-S", str(d / "res")]
        rtxt = d / "R.txt"
        if rtxt.exists() and rtxt.stat().st_size > 0:
            packages.append(re.search(r'package="([^"]+)"',
                                      (d / "AndroidManifest.xml").read_text("utf-8")).group(1))

    gen = T / "generated-sources" / "r"
    shutil.rmtree(gen, ignore_errors=True)
    gen.mkdir(parents=True)
    main_dir = ROOT / "src" / "main"
    subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay",
                    "-M", str(main_dir / "AndroidManifest.xml"), "-S", str(main_dir / "res"),
                    *res_dirs, "-I", FRAMEWORK, "-A", str(main_dir / "assets"),
                    "-F", str(T / "tara.ap_"), "-J", str(gen),
                    "--extra-packages", ":".join(packages)], check=True)
    # The first commit's R.java stays the app's R; public.xml gives aapt the same ids.
    (gen / "org" / "draberio" / "tara" / "R.java").unlink()

    conf = T / "test-classes" / "com" / "android" / "tools" / "test_config.properties"
    conf.parent.mkdir(parents=True, exist_ok=True)
    conf.write_text(f"android_resource_apk={T / 'tara.ap_'}\n"
                    f"android_merged_manifest={main_dir / 'AndroidManifest.xml'}\n"
                    f"android_merged_assets={main_dir / 'assets'}\n"
                    "android_custom_package=org.draberio.tara\n", "utf-8")


main()
