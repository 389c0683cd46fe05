"""Puts back into each generated R.java the framework attributes that build/aar_res.py took out of declare-styleables
because Debian's framework-res is older than they are (android:lStar): the attribute's id, from the android.R$attr of
the android-all jar, joins the styleable's array in sorted place and the indices after it move up by one.
Usage: python3 build/r_attrs.py DROPPED_FILE FRAMEWORK_IDS_FILE R_DIR"""
import glob, os, re, sys

dropped = sorted(set(tuple(l.split()) for l in open(sys.argv[1]) if l.strip())) if os.path.exists(sys.argv[1]) else []
ids = dict(l.split() for l in open(sys.argv[2]) if l.strip())
for path in glob.glob(os.path.join(sys.argv[3], '**', 'R.java'), recursive=True):
    text = open(path).read()
    for styleable, attr in dropped:
        m = re.search(r'(public static (?:final )?int\[\] %s\s*=\s*\{)([^}]*)(\})' % re.escape(styleable), text)
        if not m or attr not in ids:
            continue
        values = [v.strip() for v in m.group(2).split(',') if v.strip()]
        new_id = int(ids[attr])
        pos = sum(1 for v in values if int(v, 16) < new_id)
        values.insert(pos, '0x%08x' % new_id)
        text = text[:m.start()] + m.group(1) + ' ' + ', '.join(values) + ' ' + m.group(3) + text[m.end():]
        def shift(mm):
            i = int(mm.group(2))
            return mm.group(1) + str(i + 1 if i >= pos else i)
        text = re.sub(r'(public static (?:final )?int %s_\w+\s*=\s*)(\d+)' % re.escape(styleable), shift, text)
        text = text.replace(m.group(1), 'public static final int %s_android_%s = %d;\n        ' % (styleable, attr, pos) + m.group(1), 1)
    open(path, 'w').write(text)
