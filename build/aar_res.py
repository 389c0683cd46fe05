"""Rewrites the values files of unpacked AARs into the older form that Debian's aapt reads:
<id> tags become <item type="id">, <macro> tags (which aapt does not know) are dropped and
their uses take their values, and an attribute
named twice in one declare-styleable is kept once, a fraction dimen is written as an item,
a framework attribute is not given a format again,
and folders for API levels past the framework's (v30 and up) are dropped. Usage: python3 build/aar_res.py RES_DIR..."""
import glob, os, re, shutil, sys
import xml.etree.ElementTree as ET

ET.register_namespace('android', 'http://schemas.android.com/apk/res/android')
ET.register_namespace('tools', 'http://schemas.android.com/tools')
ET.register_namespace('xliff', 'urn:oasis:names:tc:xliff:document:1.2')

def macros(res):
    found = {}
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for el in ET.parse(path).getroot():
            if el.tag == 'macro':
                found[el.get('name')] = (el.text or '').strip()
    return found

def refs(path, found):
    """@macro/NAME becomes the macro's value; @id/NAME becomes @+id/NAME (aapt wants ids declared first)."""
    with open(path, encoding='utf-8') as f:
        text = f.read()
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: found.get(m.group(1), m.group(0)), text)
    new = re.sub(r'"@id/', '"@+id/', new)
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)

KNOWN = set(open(os.environ['FRAMEWORK_ATTRS']).read().split()) if os.environ.get('FRAMEWORK_ATTRS') else None
DROPPED = os.environ.get('DROPPED_ATTRS')

def fix(path):
    tree = ET.parse(path)
    root = tree.getroot()
    changed = False
    for el in list(root):
        if el.tag == 'macro':
            root.remove(el); changed = True
        elif el.tag == 'dimen' and (el.text or '').strip().endswith('%'):
            el.tag = 'item'; el.set('type', 'dimen'); el.set('format', 'fraction'); changed = True
        elif el.tag == 'id':
            el.tag = 'item'; el.set('type', 'id'); el.text = None; changed = True
        elif el.tag == 'declare-styleable':
            seen = set()
            for attr in list(el):
                name = attr.get('name')
                if name and name.startswith('android:') and attr.get('format'):
                    del attr.attrib['format']; changed = True
                if name in seen:
                    el.remove(attr); changed = True
                elif KNOWN is not None and name and name.startswith('android:') and name[8:] not in KNOWN:
                    # newer than the framework aapt links against: build/r_attrs.py puts it back into R
                    el.remove(attr); changed = True
                    with open(DROPPED, 'a') as f:
                        f.write(f"{el.get('name')} {name[8:]}\n")
                seen.add(name)
    if changed:
        tree.write(path, encoding='utf-8', xml_declaration=True)

for res in sys.argv[1:]:
    for folder in glob.glob(os.path.join(res, '*-v[3-9][0-9]*')):
        shutil.rmtree(folder)
    found = macros(res)
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        refs(path, found)
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        fix(path)
