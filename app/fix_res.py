#!/usr/bin/env python3
"""Rewrites the libraries' res so that Debian's aapt (API 29) reads it: <id> and <macro> entries,
percent dimens, `format` on android: attrs and forward @id/ references."""
import pathlib, re, sys

root = pathlib.Path(sys.argv[1])
macros = {}
for f in root.glob('*/values*/*.xml'):
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read_text(encoding='utf-8')):
        macros[name] = value.strip()

for f in root.glob('*/*/*.xml'):
    text = original = f.read_text(encoding='utf-8')
    if f.parent.name.startswith('values'):
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
        text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    else:
        text = text.replace('"@id/', '"@+id/')
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    if text != original:
        f.write_text(text, encoding='utf-8')
