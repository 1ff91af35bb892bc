#!/usr/bin/env python3
"""Android resources and AARs without Gradle or the SDK. Run by maven-antrun-plugin at
generate-sources, after dependency:copy-dependencies has put every AAR (transitively) in target/aars.

 1. unpack each AAR; its classes.jar and libs/*.jar go into target/classes, which is on every
    compile and test class path
 2. copy app and AAR res to target/res/, rewriting what aapt v1 with Debian's API 29
    framework-res.apk cannot read (fix_xml, extract_inline, macros)
 3. merge the AARs' manifest entries into the app's (providers such as androidx.startup's)
 4. aapt package -> target/app.ap_ (binary resources + assets + manifest) and R.java; an R class
    per library package from its R.txt; javac puts them all into target/classes
 5. target/test-classes/com/android/tools/test_config.properties, which Robolectric reads
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

FW = '/usr/share/android-framework-res/framework-res.apk'
BASE = os.path.dirname(os.path.abspath(__file__))
T = sys.argv[1] if len(sys.argv) > 1 else os.path.join(BASE, 'target')
AARS, RES, OUT = os.path.join(T, 'aars'), os.path.join(T, 'res'), os.path.join(T, 'classes')
NS = {'android': 'http://schemas.android.com/apk/res/android', 'app': 'http://schemas.android.com/apk/res-auto',
      'aapt': 'http://schemas.android.com/aapt', 'tools': 'http://schemas.android.com/tools'}
A = '{%s}' % NS['android']
for p, u in NS.items():
    ET.register_namespace(p, u)


def aapt_dump(what):
    return subprocess.run(['aapt', 'dump', what, FW], capture_output=True, text=True).stdout


# the framework we compile against: its API level and its public android:attr names
FW_API = int(re.search(r"versionCode='(\d+)'", aapt_dump('badging'))[1])
FW_ATTRS = set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+):', aapt_dump('resources')))
missing = set()  # newer android:X attrs named in declare-styleables


def unzip(src, dest, skip_meta=False):
    with zipfile.ZipFile(src) as z:
        z.extractall(dest, [n for n in z.namelist() if not (skip_meta and n.startswith('META-INF/'))
                            or n.endswith('.kotlin_module')])  # Kotlin finds top-level functions by these


def fix_xml(text):
    text = re.sub(r'<id(\s)', r'<item type="id"\1', text).replace('</id>', '</item>')  # <id> is aapt2-only
    text = text.replace('="@id/', '="@+id/')  # aapt v1 wants an id declared before its use
    text = re.sub(r'<dimen name="(\w+)">([-\d.]+%p?)</dimen>',  # a fraction as a dimen
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    # an android: attr named in a declare-styleable may not carry a format (constraintlayout's do)
    text = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)', r'\1\2', text)
    text = re.sub(r'(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"', r'\1', text)

    # android:X newer than the framework: keep the styleable index fields that library code reads
    # (R.styleable.Foo_android_X) by naming a stand-in attr android_X; drop style items and attributes
    def styleable(m):
        if m[1] in FW_ATTRS:
            return m[0]
        missing.add(m[1])
        return '<attr name="android_%s"' % m[1]
    text = re.sub(r'<attr name="android:(\w+)"', styleable, text)
    text = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>',
                  lambda m: m[0] if m[1] in FW_ATTRS else '', text, flags=re.S)
    return re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: m[0] if m[1] in FW_ATTRS else '', text)


def extract_inline(path, rtype):
    """<aapt:attr name="X"><el/></aapt:attr> -> a file of its own, X="@rtype/file__N", as aapt2 does."""
    tree, base, n = ET.parse(path), os.path.basename(path)[:-4], [0]

    def walk(el):
        for sub in list(el):
            if sub.tag != '{%s}attr' % NS['aapt']:
                walk(sub)
                continue
            pfx, _, local = sub.get('name').rpartition(':')
            new = '%s__%d' % (base, n[0])
            n[0] += 1
            new_path = os.path.join(os.path.dirname(path), new + '.xml')
            ET.ElementTree(next(iter(sub))).write(new_path, encoding='utf-8', xml_declaration=True)
            extract_inline(new_path, rtype)
            el.remove(sub)
            el.set('{%s}%s' % (NS[pfx], local) if pfx else local, '@%s/%s' % (rtype, new))
    walk(tree.getroot())
    tree.write(path, encoding='utf-8', xml_declaration=True)


def copy_res(src, dest, macros):
    for d in sorted(os.listdir(src)):
        v = re.search(r'-v(\d+)$', d)
        if v and int(v[1]) > FW_API:
            continue  # e.g. values-v31: wants attrs and colors that the API 29 framework lacks
        os.makedirs(os.path.join(dest, d))
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dest, d, f)
            if not f.endswith('.xml') or d.startswith('raw'):
                shutil.copyfile(s, t)
                continue
            text = fix_xml(open(s, encoding='utf-8').read())
            for m in re.finditer(r'<macro name="(\w+)">(.*?)</macro>', text, re.S):  # aapt2-only
                macros[m[1]] = m[2].strip()
            text = re.sub(r'<macro name="\w+">.*?</macro>', '', text, flags=re.S)
            open(t, 'w', encoding='utf-8').write(text)
            if 'aapt:attr' in text:
                extract_inline(t, d.split('-')[0])


def merge_manifests(app_manifest, lib_manifests, app_pkg):
    """What AGP's merger does, roughly: library permissions and <application> entries join the
    app's; entries of the same name (androidx.startup's InitializationProvider) pool children."""
    root = ET.parse(app_manifest).getroot()
    app = root.find('application')
    have = {(e.tag, e.get(A + 'name')): e for e in list(root) + list(app)}
    for m in lib_manifests:
        lib = ET.parse(m).getroot()
        for parent, entries in ((root, lib.findall('uses-permission') + lib.findall('permission')),
                                (app, lib.findall('application/*'))):
            for e in entries:
                key = (e.tag, e.get(A + 'name'))
                if key in have:
                    have[key].extend(list(e))
                else:
                    have[key] = e
                    parent.insert(0, e) if parent is root else parent.append(e)
    for e in root.iter():  # tools:node, tools:replace and the like
        for k in [k for k in e.attrib if k.startswith('{%s}' % NS['tools'])]:
            del e.attrib[k]
    return fix_xml(ET.tostring(root, encoding='unicode').replace('${applicationId}', app_pkg))


def write_r(pkg, rtxt, ids):
    """R for a library package: the symbols of its R.txt with the app's ids (aapt's --extra-packages
    would give every package every symbol, ~60 x 2.6 MB of source to compile)."""
    classes = {}
    for line in open(rtxt):
        jt, typ, name, _ = line.rstrip('\n').split(' ', 3)
        val = ids.get((typ, name), '{ }' if jt == 'int[]' else '0')  # 0: only in a dropped -v31 folder
        classes.setdefault(typ, {})[name] = '    public static final %s %s = %s;' % (jt, name, val)
    if classes:
        d = os.path.join(T, 'r', *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w') as f:
            f.write('package %s;\npublic final class R {\n' % pkg)
            for typ, fields in classes.items():
                f.write('  public static final class %s {\n%s\n  }\n' % (typ, '\n'.join(fields.values())))
            f.write('}\n')


def main():
    manifest_src = os.path.join(BASE, 'src/main/AndroidManifest.xml')
    app_pkg = ET.parse(manifest_src).getroot().get('package')
    assets = os.path.join(T, 'assets')
    for d in (RES, os.path.join(T, 'r'), assets):
        shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(T, 'r'))
    os.makedirs(assets)
    os.makedirs(OUT, exist_ok=True)
    macros, libs = {}, []
    res_dirs = [os.path.join(RES, '000-app'), os.path.join(RES, '001-compat')]  # app res wins
    copy_res(os.path.join(BASE, 'src/main/res'), res_dirs[0], macros)
    if os.path.isdir(os.path.join(BASE, 'src/main/assets')):
        shutil.copytree(os.path.join(BASE, 'src/main/assets'), assets, dirs_exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(AARS, '*.aar'))):
        d = aar[:-4]
        shutil.rmtree(d, ignore_errors=True)
        unzip(aar, d)
        for jar in glob.glob(os.path.join(d, 'classes.jar')) + glob.glob(os.path.join(d, 'libs/*.jar')):
            unzip(jar, OUT, skip_meta=True)
        libs.append(d)
        if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
            res_dirs.append(os.path.join(RES, os.path.basename(d)))
            copy_res(os.path.join(d, 'res'), res_dirs[-1], macros)
        if os.path.isdir(os.path.join(d, 'assets')):
            shutil.copytree(os.path.join(d, 'assets'), assets, dirs_exist_ok=True)

    def expand(m):
        return re.sub(r'@macro/(\w+)', expand, macros[m[1]])
    for f in glob.glob(os.path.join(RES, '*/*/*.xml')):
        text = open(f, encoding='utf-8').read()
        if '@macro/' in text:
            open(f, 'w', encoding='utf-8').write(re.sub(r'@macro/(\w+)', expand, text))
    os.makedirs(os.path.join(res_dirs[1], 'values'))
    with open(os.path.join(res_dirs[1], 'values/attrs.xml'), 'w') as f:
        f.write('<resources>\n%s</resources>\n' % ''.join(
            '  <attr name="android_%s" format="reference|string|color|dimension|float|integer|boolean|fraction"/>\n'
            % a for a in sorted(missing)))

    manifest = os.path.join(T, 'AndroidManifest.xml')
    with open(manifest, 'w') as f:
        f.write(merge_manifests(manifest_src, [os.path.join(d, 'AndroidManifest.xml') for d in libs], app_pkg))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FW, '-A', assets,
           '-J', os.path.join(T, 'r'), '--output-text-symbols', os.path.join(T, 'r'), '-F', os.path.join(T, 'app.ap_')]
    subprocess.run(cmd + [a for r in res_dirs for a in ('-S', r)], check=True)

    ids = {}
    for line in open(os.path.join(T, 'r/R.txt')):
        jt, typ, name, val = line.rstrip('\n').split(' ', 3)
        ids[typ, name] = val
    for d in libs:
        pkg = ET.parse(os.path.join(d, 'AndroidManifest.xml')).getroot().get('package')
        if pkg != app_pkg and os.path.exists(os.path.join(d, 'R.txt')):
            write_r(pkg, os.path.join(d, 'R.txt'), ids)
    subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', OUT]
                   + glob.glob(os.path.join(T, 'r/**/R.java'), recursive=True), check=True)

    props = os.path.join(T, 'test-classes/com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n'
                'android_custom_package=%s\n' % (manifest, os.path.join(T, 'app.ap_'), assets, app_pkg))


main()
