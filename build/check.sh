#!/usr/bin/env bash
# Helpers' compile check (not part of the build): aapt + javac over the whole tree into a private folder.
out="${1:?usage: check.sh OUTDIR}"
root=/work/main
mkdir -p "$out"
[ -d "$out/aars" ] || cp -r /work/brief/aars "$out/aars"
bash "$root/build/aapt.sh" "$out" >/dev/null || { echo "AAPT FAILED (see above)"; exit 1; }
rm -rf "$out/bin"; mkdir -p "$out/bin"
javac -nowarn -Xmaxerrs 10000 -encoding UTF-8 -source 8 -target 8 -d "$out/bin" \
  -cp "$(cat /work/brief/cp.txt):$out/classes" \
  $(find "$root/src/main/java" "$root/stubs/src/main/java" "$out/generated-sources/r" -name '*.java') 2>&1 | grep -v "^Note:\|warning: \[options\]\|^1 warning\|^[0-9]* warnings"
echo "check done"
