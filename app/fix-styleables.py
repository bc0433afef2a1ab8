#!/usr/bin/env python3
"""Puts back into the aapt-made R.java files the styleable entries for framework attributes that
Debian's aapt 10 (API 29) doesn't know and patch-res.py dropped (android:lStar and the like), with
the ids of the android-all jar the tests run on, so library code that reads them finds its fields.

usage: fix-styleables.py AARS_DIR R_JAVA_DIR API29_ATTRS_FILE ANDROID_ALL_JAR
"""
import os
import re
import subprocess
import sys

aars_dir, r_dir, attrs_file, android_all = sys.argv[1:5]
api29 = set(open(attrs_file).read().split())

# android.R.attr ids of the runtime the tests use
javap = subprocess.run(['javap', '-constants', '-classpath', android_all, 'android.R$attr'],
                       capture_output=True, text=True, check=True).stdout
attr_ids = {m.group(1): int(m.group(2)) for m in re.finditer(r'public static final int (\w+) = (-?\d+);', javap)}

# the framework attributes each library styleable declares and aapt 10 can't know
DECLARE = re.compile(r'<declare-styleable\s+name="([^"]+)"\s*>(.*?)</declare-styleable>', re.S)
ANDROID_ATTR = re.compile(r'<attr\s+name="android:([A-Za-z0-9_]+)"')
missing = {}
for aar in sorted(os.listdir(aars_dir)):
    values = os.path.join(aars_dir, aar, 'res', 'values', 'values.xml')
    if not os.path.isfile(values):
        continue
    for m in DECLARE.finditer(open(values, encoding='utf-8').read()):
        names = [a for a in ANDROID_ATTR.findall(m.group(2)) if a not in api29 and a in attr_ids]
        if names:
            missing.setdefault(m.group(1).replace('.', '_'), set()).update(names)

ARRAY = re.compile(r'(public static final int\[\] (\w+) = \{)([^}]*)(\};)')
for root, _, files in os.walk(r_dir):
    for f in files:
        if f != 'R.java':
            continue
        path = os.path.join(root, f)
        text = open(path, encoding='utf-8').read()

        def fix(m):
            name = m.group(2)
            if name not in missing:
                return m.group(0)
            ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(3))]
            fields = {}
            for fm in re.finditer(r'public static final int ' + name + r'_(\w+) = (\d+);', text):
                fields[int(fm.group(2))] = fm.group(1)
            entries = [(ids[i], fields.get(i)) for i in range(len(ids))]
            entries += [(attr_ids[a], 'android_' + a) for a in sorted(missing[name])
                        if 'android_' + a not in fields.values()]
            entries.sort(key=lambda e: e[0] & 0xffffffff)
            fix.updates[name] = entries
            return m.group(1) + ', '.join('0x%08x' % (e[0] & 0xffffffff) for e in entries) + m.group(4)

        fix.updates = {}
        text = ARRAY.sub(fix, text)
        for name, entries in fix.updates.items():
            text = re.sub(r'\s*public static final int ' + name + r'_\w+ = \d+;', '', text)
            decl = ''.join('\n        public static final int %s_%s = %d;' % (name, field, i)
                           for i, (_, field) in enumerate(entries) if field)
            text = re.sub(r'(public static final int\[\] ' + name + r' = \{[^}]*\};)', lambda m: m.group(1) + decl, text)
        open(path, 'w', encoding='utf-8').write(text)
