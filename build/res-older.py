#!/usr/bin/env python3
"""The older versions' libraries (android.support, ActionBarSherlock, ...) beside the current ones in one
resource table. Called by build/android-res.sh:

  res-older.py N DIR...     DIRs in aapt's -S order; the first N (the app's and the current version's
                            libraries) are only read. In each later dir:
    - an attr that an earlier dir defines becomes a plain reference inside a declare-styleable and is
      dropped at top level (aapt v1 refuses an attr defined twice, enum/flag attrs even when equal), so
      the earlier definition holds;
    - a layout that an earlier dir has (appcompat-v7's abc_*, design's design_*, ...: same names, but
      views of the androidx/material classes) is renamed NAME__old, with the references to it; the
      names go to DIR[N]/../older-layouts;
    - any other resource that an earlier dir has (in any configuration) is dropped, values and files:
      aapt would merge the styles and let a more specific configuration win.
  res-older.py --r RDIR PKG...  after aapt: in each older library's R (PKG), layout.NAME takes the id
                            of NAME__old, so that library's classes inflate their own layouts."""
import re, sys, pathlib

TOKEN = re.compile(r'<!--.*?-->|</?declare-styleable\b[^>]*>|<attr\b[^>]*?/>|<attr\b[^>]*>.*?</attr>', re.S)
NAME = re.compile(r'name="([^"]+)"')


def attrs(path, seen, edit):
    """Names of the attrs a values file defines; with edit, rewrites the duplicates of `seen`."""
    text = path.read_text(encoding='utf-8')
    out, last, inside, names = [], 0, False, set()
    for m in TOKEN.finditer(text):
        t = m.group(0)
        if t.startswith('<!--'):
            continue
        if 'declare-styleable' in t:
            inside = not t.startswith('</') and not t.endswith('/>')
            continue
        name = NAME.search(t).group(1)
        if name.startswith('android:') or not ('format=' in t or not t.endswith('/>') or not inside):
            continue
        if edit and name in seen:
            out += [text[last:m.start()], '<attr name="%s"/>' % name if inside else '']
            last = m.end()
        else:
            names.add(name)
    if edit and last:
        path.write_text(''.join(out) + text[last:], encoding='utf-8')
    return names


VALUE = re.compile(r'<!--.*?-->|<declare-styleable\b.*?</declare-styleable>|<attr\b[^>]*?/>|<attr\b.*?</attr>'
                   r'|<(?!resources\b)([a-z-]+)\b([^>]*?)(?:/>|>.*?</\1>)', re.S)
KIND = {'string-array': 'array', 'integer-array': 'array'}


def values(path, known, edit):
    """(type, name) of the values a file defines; with edit, drops those in `known`."""
    text = path.read_text(encoding='utf-8')
    out, last, names = [], 0, set()
    for m in VALUE.finditer(text):
        if not m.group(1) or m.group(1) in ('eat-comment', 'skip'):
            continue
        kind = re.search(r'type="([^"]+)"', m.group(2)) if m.group(1) == 'item' else None
        kind = kind.group(1) if kind else KIND.get(m.group(1), m.group(1))
        name = NAME.search(m.group(2))
        if kind == 'id' or not name:
            continue
        if edit and (kind, name.group(1)) in known:
            out.append(text[last:m.start()])
            last = m.end()
        else:
            names.add((kind, name.group(1)))
    if edit and last:
        path.write_text(''.join(out) + text[last:], encoding='utf-8')
    return names


def files(d):
    """(type, name), file: the file resources of a res dir."""
    return [((f.parent.name.split('-')[0], f.name.split('.')[0]), f) for f in sorted(pathlib.Path(d).glob('*/*'))
            if not f.parent.name.startswith('values')]


if sys.argv[1] == '--r':
    rdir, pkgs = pathlib.Path(sys.argv[2]), sys.argv[3:]
    names = (rdir.parent.parent / 'aar-res' / 'older-layouts').read_text().split()
    for pkg in pkgs:
        r = rdir / pkg.replace('.', '/') / 'R.java'
        text = r.read_text(encoding='utf-8')
        head, sep, rest = text.partition('public static final class layout {')
        body, end, tail = rest.partition('}')
        ids = dict(re.findall(r'int (\w+)=(\w+);', body))
        body = re.sub(r'int (\w+)=(\w+);', lambda m: 'int %s=%s;' % (m[1], ids.get(m[1] + '__old', m[2])), body)
        r.write_text(head + sep + body + end + tail, encoding='utf-8')
    sys.exit()

n, dirs = int(sys.argv[1]), sys.argv[2:]
seen, known, renamed = set(), set(), set()
for i, d in enumerate(dirs):
    found = set()
    for f in sorted(pathlib.Path(d).glob('values*/*.xml')):
        found |= attrs(f, seen, i >= n)
        if i < n:
            known |= values(f, known, False)
        else:
            values(f, known, True)
    seen |= found
    for key, f in files(d):
        if i < n:
            known.add(key)
        elif key in known and key[0] == 'layout':
            f.rename(f.with_name(f.stem + '__old.xml'))
            renamed.add(f.stem)
        elif key in known:
            f.unlink()
if renamed:
    ref = re.compile(r'@layout/(%s)\b' % '|'.join(sorted(renamed)))
    for d in dirs[n:]:
        for f in pathlib.Path(d).rglob('*.xml'):
            text = f.read_text(encoding='utf-8')
            if ref.search(text):
                f.write_text(ref.sub(r'@layout/\1__old', text), encoding='utf-8')
(pathlib.Path(dirs[n]).parent / 'older-layouts').write_text('\n'.join(sorted(renamed)) + '\n')
