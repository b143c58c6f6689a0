#!/usr/bin/env python3
"""Developer tool: add or remove files of src/main/java in the pom's lists of built sources.
usage: tools/built.py [--pom FILE] add|rm PATH...   (paths as src/main/java/...)"""
import fcntl, re, sys

POM = 'pom.xml'
KT, JV = '                <!-- BUILT:kotlin -->', '                <!-- BUILT:java -->'


def main():
    global POM
    args = sys.argv[1:]
    if args[0] == '--pom':
        POM, args = args[1], args[2:]
    op, paths = args[0], [p for p in args[1:] if p.startswith('src/main/java/')]
    lock = open(POM + '.lock', 'w')
    fcntl.flock(lock, fcntl.LOCK_EX)
    pom = open(POM).read()
    kt = re.findall(r'<sourceDir>\$\{project.basedir\}/(src/main/java/[^<]+)</sourceDir>', pom)
    cur = set(kt)
    cur = cur | set(paths) if op == 'add' else cur - set(paths)
    files = sorted(cur)
    pom = re.sub(r'\n *<sourceDir>\$\{project.basedir\}/src/main/java/[^<]+</sourceDir>', '', pom)
    pom = re.sub(r'\n *<include>[^<]+\.java</include>', '', pom)
    pom = pom.replace(KT, KT + ''.join(f'\n                <sourceDir>${{project.basedir}}/{f}</sourceDir>' for f in files))
    pom = pom.replace(JV, JV + ''.join(f'\n                <include>{f[len("src/main/java/"):]}</include>' for f in files if f.endswith('.java')))
    open(POM, 'w').write(pom)
    print(f'{len(files)} files built')


if __name__ == '__main__':
    main()
