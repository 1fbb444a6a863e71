"""Writes an Android library's resources in the forms that Debian's aapt reads (aapt2 reads more):
<id> items as <item type="id">, a
percentage <dimen> as an item, <macro> references replaced by their values, each attribute once a
styleable and the framework's without a format, ids referred to before they are declared as @+id,
no android:lStar (API 31). Called by build/android.sh with the library's res folder, rewritten in place."""
import pathlib
import re
import sys
import xml.etree.ElementTree as ET

ET.register_namespace('android', 'http://schemas.android.com/apk/res/android')
ET.register_namespace('app', 'http://schemas.android.com/apk/res-auto')
ET.register_namespace('tools', 'http://schemas.android.com/tools')
ET.register_namespace('aapt', 'http://schemas.android.com/aapt')
res = pathlib.Path(sys.argv[1])
macros = {}
for path in res.glob('values*/*.xml'):
    tree = ET.parse(path)
    root = tree.getroot()
    for m in root.findall('macro'):
        macros[m.get('name')] = (m.text or '').strip()
        root.remove(m)
    for element in root.iter():
        if element.tag == 'id':
            element.tag = 'item'
            element.set('type', 'id')
        if element.tag == 'dimen' and (element.text or '').endswith('%'):
            element.tag = 'item'
            element.set('type', 'dimen')
            element.set('format', 'fraction')
        if element.tag == 'declare-styleable':
            seen = set()
            for attr in list(element):
                if attr.get('name') in seen or attr.get('name') == 'android:lStar':
                    element.remove(attr)
                seen.add(attr.get('name'))
                if attr.get('name', '').startswith('android:'):
                    attr.attrib.pop('format', None)
    tree.write(path, encoding='utf-8', xml_declaration=True)
for path in res.glob('*/*.xml'):
    text = path.read_text(encoding='utf-8')
    fixed = re.sub(r'@macro/(\w+)', lambda x: macros[x.group(1)], text)
    fixed = re.sub(r'\s*android:lStar="[^"]*"', '', fixed)
    if not path.parent.name.startswith('values'):
        fixed = fixed.replace('"@id/', '"@+id/')
    if fixed != text:
        path.write_text(fixed, encoding='utf-8')
