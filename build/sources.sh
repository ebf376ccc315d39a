#!/usr/bin/env bash
# Links the app's sources (src/main/java and the stand-ins in stubs/sdk) into target/src, less the
# first commit's files that do not compile yet: build/excluded-sources.txt, one path a line.
set -euo pipefail
BASEDIR=${BASEDIR:?}; OUT=$BASEDIR/target/src
# classes compiled before from files now left out must not satisfy the compiler: start target/classes anew
# (android-res.sh puts the AARs' classes back in)
rm -rf "$OUT" "$BASEDIR/target/classes"; mkdir -p "$OUT"
cp -rs "$BASEDIR/src/main/java/." "$OUT/"
[ -d "$BASEDIR/stubs/sdk" ] && cp -rs "$BASEDIR/stubs/sdk/." "$OUT/"
n=0
while IFS= read -r f; do
  case "$f" in ''|'#'*) continue ;; esac
  rm -f "$OUT/${f#src/main/java/}"; n=$((n+1))
done < "$BASEDIR/build/excluded-sources.txt"
echo "sources: $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) files linked, $n excluded"
