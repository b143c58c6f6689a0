#!/usr/bin/env python3
"""Developer tool: add or remove files of src/main/java in the pom's lists of built sources.
usage: tools/built.py add|rm PATH...   (paths as src/main/java/...)"""
import re, sys

POM = 'pom.xml'
KT, JV = '                <!-- BUILT:kotlin -->', '                <!-- BUILT:java -->'


def main():
    op, paths = sys.argv[1], [p for p in sys.argv[2:] if p.startswith('src/main/java/')]
    pom = open(POM).read()
    kt = re.findall(r'<sourceDir>\$\{project.basedir\}/(src/main/java/[^<]+)</sourceDir>', pom)
    jv = ['src/main/java/' + j for j in re.findall(r'<include>([^<]+\.java)</include>', pom)]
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
