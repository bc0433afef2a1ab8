#!/usr/bin/env python3
"""Copies the res/ of each unpacked AAR aside and rewrites what Debian's aapt 10 (API 29) can't read.

usage: patch-res.py AARS_DIR OUT_DIR API29_ATTRS_FILE
Writes OUT_DIR/<aar>/res and prints one line per AAR with res: "<res dir> <manifest package>".
"""
import os
import re
import shutil
import sys

aars_dir, out_dir, attrs_file = sys.argv[1:4]
api29 = set(open(attrs_file).read().split())

ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>')
ID_TAG_LONG = re.compile(r'<id\s+name="([^"]+)"\s*>\s*</id>')
ANDROID_ATTR_DECL = re.compile(r'<attr\s+([^>]*?)name="android:([A-Za-z0-9_]+)"([^>]*?)(/>|>.*?</attr>)', re.S)
STYLE_ITEM = re.compile(r'\s*<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>', re.S)
ANDROID_XML_ATTR = re.compile(r'\s+android:([A-Za-z0-9_]+)="[^"]*"')
MACRO_DEF = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
FRACTION_DIMEN = re.compile(r'<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%p?)\s*</dimen>')
VERSION_QUALIFIER = re.compile(r'-v(\d+)(?:-|$)')


def patch_values(text, macros):
    text = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
    text = ID_TAG_LONG.sub(r'<item type="id" name="\1"/>', text)

    def attr_decl(m):
        name = m.group(2)
        if name not in api29:
            return ''
        rest = re.sub(r'\s*format="[^"]*"', '', m.group(1) + m.group(3))
        return '<attr %sname="android:%s"%s' % (rest.strip() + ' ' if rest.strip() else '', name, m.group(4))

    text = ANDROID_ATTR_DECL.sub(attr_decl, text)
    text = STYLE_ITEM.sub(lambda m: m.group(0) if m.group(1) in api29 else '', text)
    text = MACRO_DEF.sub('', text)
    text = FRACTION_DIMEN.sub(r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    return text


def patch_xml(text, macros):
    text = ANDROID_XML_ATTR.sub(lambda m: m.group(0) if m.group(1) in api29 else '', text)
    text = text.replace('="@id/', '="@+id/')
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    return text


def main():
    os.makedirs(out_dir, exist_ok=True)
    for aar in sorted(os.listdir(aars_dir)):
        res = os.path.join(aars_dir, aar, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        macros = {}
        for root, _, files in os.walk(res):
            for f in files:
                if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                    for m in MACRO_DEF.finditer(open(os.path.join(root, f), encoding='utf-8').read()):
                        macros[m.group(1)] = m.group(2).strip()
        target = os.path.join(out_dir, aar, 'res')
        shutil.rmtree(target, ignore_errors=True)
        for sub in sorted(os.listdir(res)):
            q = VERSION_QUALIFIER.search(sub)
            if q and int(q.group(1)) > 29:
                continue
            src_dir = os.path.join(res, sub)
            dst_dir = os.path.join(target, sub)
            os.makedirs(dst_dir, exist_ok=True)
            for f in os.listdir(src_dir):
                src, dst = os.path.join(src_dir, f), os.path.join(dst_dir, f)
                if not f.endswith('.xml'):
                    shutil.copyfile(src, dst)
                    continue
                text = open(src, encoding='utf-8').read()
                text = patch_values(text, macros) if sub.startswith('values') else patch_xml(text, macros)
                open(dst, 'w', encoding='utf-8').write(text)
        manifest = open(os.path.join(aars_dir, aar, 'AndroidManifest.xml'), encoding='utf-8').read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        print(target, package)


main()
