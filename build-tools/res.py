#!/usr/bin/env python3
"""Maven's generate-sources step (run from the project root, after dependency:copy put the AARs
in target/aars): puts the AARs' classes on the class paths, mends their res/ for Debian's aapt v1,
pins every id of the committed R.java files with a public.xml, runs aapt into target/app.apk and
the R sources of the libraries, then swaps type ids 0x01 and 0x03 (aapt v1 wants attr first; the
committed ids have anim at 0x7f01 and attr at 0x7f03) in the apk and those sources."""
import io, os, re, shutil, struct, subprocess, zipfile

T, RES, SRC = 'target', 'src/main/res', 'src/main/java'
COMMITTED = ['com/ixletro/pingpang/R.java', 'androidx/recyclerview/R.java']
GEN = T + '/generated-sources/r'
for d in ('aar-res', 'pin', GEN, 'kapt-src'):
    shutil.rmtree(os.path.join(T, d) if d != GEN else d, ignore_errors=True)

# Room's kapt reads the sources without the committed AppDatabase_Impl.java (it makes its own)
shutil.copytree(SRC, T + '/kapt-src', ignore=lambda d, names: [n for n in names if n == 'AppDatabase_Impl.java'])


def fix(path, s):
    """Mends one AAR res XML for aapt v1."""
    if '/values' not in path:
        return s.replace('="@id/', '="@+id/')
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
    s = re.sub(r'<attr format="[^"]*"\s+(name="android:)', r'<attr \1', s)
    return re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)


libs, rpkgs = [], set()
for aar in sorted(os.listdir(T + '/aars')):
    z, name = zipfile.ZipFile(f'{T}/aars/{aar}'), aar[:-4]
    outs = [T + '/test-classes'] if aar.startswith('monitor-') else [T + '/aar-classes', T + '/classes']
    for n in z.namelist():
        if n == 'classes.jar' or re.match(r'libs/.*\.jar$', n):
            j = zipfile.ZipFile(io.BytesIO(z.read(n)))
            for d in outs:
                j.extractall(d)
            for c in j.namelist():  # packages whose R the library's code reads
                rpkgs.update(m.decode().replace('/', '.') for m in re.findall(rb'([a-z][\w/]*)/R\$', j.read(c)))
        elif n.startswith('res/') and not n.endswith('/'):
            v = re.search(r'-v(\d+)\b', n.split('/')[1])
            if v and int(v.group(1)) >= 31:
                continue
            p = f'{T}/aar-res/{name}/{n}'
            os.makedirs(os.path.dirname(p), exist_ok=True)
            data = z.read(n)
            if n.endswith('.xml'):
                data = fix(n, data.decode('utf-8')).encode('utf-8')
            open(p, 'wb').write(data)
    if os.path.isdir(f'{T}/aar-res/{name}/res'):
        libs.append(f'{T}/aar-res/{name}/res')

# What the res folders define, by type: R field name -> resource name
have = {}
for res in [RES] + libs:
    for root, _, files in os.walk(res):
        kind = os.path.basename(root).split('-')[0]
        for f in files:
            text = open(os.path.join(root, f), encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
            found = [('id', i) for i in re.findall(r'"@\+id/([\w.]+)"', text)]
            if kind != 'values':
                found.append((kind, f.split('.')[0]))
            else:
                for tag, attrs in re.findall(r'<([\w-]+)(\s[^>]*?)/?>', text):
                    m = re.search(r'\bname="([^"]+)"', attrs)
                    t = re.search(r'\btype="([^"]+)"', attrs)
                    if not m or m.group(1).startswith('android:') or tag in ('declare-styleable', 'public', 'skip'):
                        continue
                    tag = {'string-array': 'array', 'integer-array': 'array', 'enum': 'id', 'flag': 'id'}.get(tag, tag)
                    found.append((t.group(1) if tag == 'item' and t else tag, m.group(1)))
            for k, n in found:
                have.setdefault(k, {})[re.sub(r'[.:-]', '_', n)] = n


def swap(v):
    return v ^ 0x20000 if v >> 24 == 0x7f and (v >> 16 & 0xff) in (1, 3) else v


pins = []
for f in COMMITTED:
    for kind, body in re.findall(r'class (\w+) \{(.*?)\}', open(f'{SRC}/{f}').read(), re.S):
        for field, num in re.findall(r'int (\w+) = (\d+);', body):
            if kind != 'styleable' and field in have.get(kind, {}):
                pins.append(f'  <public type="{kind}" name="{have[kind][field]}" id="0x{swap(int(num)):08x}"/>')
                if kind == 'id':  # aapt v1 checks public ids before it reads the layouts' @+id
                    pins.append(f'  <item type="id" name="{have[kind][field]}"/>')
os.makedirs(T + '/pin/values')
open(T + '/pin/values/public.xml', 'w').write('<resources>\n' + '\n'.join(sorted(set(pins))) + '\n</resources>\n')

rpkgs -= {'android', 'com.ixletro.pingpang', 'androidx.recyclerview'}
os.makedirs(GEN)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
       '-I', '/usr/share/android-framework-res/framework-res.apk', '-F', T + '/app.apk', '-J', GEN,
       '--extra-packages', ':'.join(sorted(rpkgs))]
for s in [RES, T + '/pin'] + libs:
    if os.path.isdir(s):
        cmd += ['-S', s]
if os.path.isdir('src/main/assets'):
    cmd += ['-A', 'src/main/assets']
subprocess.run(cmd, check=True)
for f in COMMITTED:  # the committed R.java files are the ones compiled
    if os.path.exists(f'{GEN}/{f}'):
        os.remove(f'{GEN}/{f}')


# The swap of type ids 0x01 (attr) and 0x03 (anim) in the built package
def value(b, o):  # Res_value at o: a reference or attribute gets its type swapped
    if b[o + 3] in (1, 2, 7, 8):
        struct.pack_into('<I', b, o + 4, swap(struct.unpack_from('<I', b, o + 4)[0]))


def word(b, o):
    struct.pack_into('<I', b, o, swap(struct.unpack_from('<I', b, o)[0]))


def chunks(b, start, end):
    while start < end:
        typ, hs, size = struct.unpack_from('<HHI', b, start)
        yield typ, hs, start
        start += size


def pool_str(b, o, i):
    flags, strings = struct.unpack_from('<II', b, o + 16)
    s = o + strings + struct.unpack_from('<I', b, o + 28 + 4 * i)[0]
    return b[s + 2:s + 10].decode('utf-16le') if not flags & 0x100 else b[s + 2:s + 6].decode()


def arsc(b):
    for typ, hs, p in chunks(b, 12, len(b)):
        if typ != 0x200:
            continue
        ts = p + struct.unpack_from('<I', b, p + 268)[0]
        if (pool_str(b, ts, 0), pool_str(b, ts, 2)) != ('attr', 'anim'):
            return False
        a, c = ts + 28, ts + 36  # the type names change places with their ids
        b[a:a + 4], b[c:c + 4] = b[c:c + 4], b[a:a + 4]
        for t, h, o in chunks(b, p + hs, p + struct.unpack_from('<I', b, p + 4)[0]):
            if t in (0x201, 0x202) and b[o + 8] in (1, 3):
                b[o + 8] ^= 2
            if t != 0x201:
                continue
            count, start = struct.unpack_from('<II', b, o + 12)
            for i in range(count):
                e = struct.unpack_from('<I', b, o + h + 4 * i)[0]
                if e == 0xffffffff:
                    continue
                e += o + start
                size, flags = struct.unpack_from('<HH', b, e)
                if not flags & 1:
                    value(b, e + size)
                    continue
                word(b, e + 8)
                for m in range(struct.unpack_from('<I', b, e + 12)[0]):
                    word(b, e + size + 12 * m)
                    value(b, e + size + 12 * m + 4)
    return True


def xml(b):
    for typ, hs, o in chunks(b, 8, len(b)):
        size = struct.unpack_from('<I', b, o + 4)[0]
        if typ == 0x180:
            for w in range(o + hs, o + size, 4):
                word(b, w)
        elif typ == 0x102:
            x = o + hs
            at, asize, n = struct.unpack_from('<HHH', b, x + 8)
            for k in range(n):
                value(b, x + at + asize * k + 12)
        elif typ == 0x104:
            value(b, o + hs + 4)


src = zipfile.ZipFile(T + '/app.apk')
items = [(i, bytearray(src.read(i))) for i in src.infolist()]
if arsc(next(d for i, d in items if i.filename == 'resources.arsc')):
    for i, d in items:
        if d[:4] == b'\x03\x00\x08\x00':
            xml(d)
    with zipfile.ZipFile(T + '/app.apk.tmp', 'w') as out:
        for i, d in items:
            out.writestr(i, bytes(d))
    os.replace(T + '/app.apk.tmp', T + '/app.apk')
    for root, _, files in os.walk(GEN):
        for f in files:
            p = os.path.join(root, f)
            s = open(p).read()
            open(p, 'w').write(re.sub(r'0x7f0([13])', lambda m: '0x7f0' + '31'[m.group(1) == '3'], s))
