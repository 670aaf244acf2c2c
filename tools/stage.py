#!/usr/bin/env python3
"""Run from a checkout's root. Compiles (clean classes each round); adds each src/main/java file that
fails to staging-excluded.txt; repeats until the build compiles.
  --retry   start from an empty list (every file tried again), then iterate.
  --only-check   one compile, print the errors, change nothing."""
import re, subprocess, sys, os
root = os.getcwd()
excl = 'staging-excluded.txt'
pat = re.compile(r'^\[ERROR\] (?:' + re.escape(root) + r'/target/staged-src/)(\S+?\.(?:java|kt))(?::|\s)')
if '--retry' in sys.argv:
    # what stays out for good (generated anew by the build, extra copies) stays on the list
    open(excl, 'w').write(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'keep-out.txt')).read())
for it in range(60):
    subprocess.run(['rm', '-rf', 'target/classes', 'target/kotlin-ic'])
    r = subprocess.run(['mvn', '-o', '-q', '-B', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    open('target/stage-last.log', 'w').write(out)
    if r.returncode == 0:
        print('compiled after', it, 'rounds'); break
    bad = set()
    for l in out.splitlines():
        m = pat.match(l)
        if m: bad.add(m.group(1))
    if '--only-check' in sys.argv:
        print('\n'.join(l for l in out.splitlines() if l.startswith('[ERROR] /'))); break
    stubs_bad = [b for b in bad if os.path.exists(os.path.join('stubs', b))]
    if stubs_bad or not bad:
        print('errors that the list cannot take (stubs/ or no file):')
        print('\n'.join(l for l in out.splitlines() if 'ERROR' in l)[-6000:]); sys.exit(1)
    cur = [l.strip() for l in open(excl) if l.strip()]
    new = sorted(set(cur) | {b.replace('$', '?') for b in bad})
    open(excl, 'w').write('\n'.join(new) + '\n')
    print('round', it, 'excluded', len(bad), 'now', len(new), flush=True)
