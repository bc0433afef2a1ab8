#!/usr/bin/env bash
# Unpacks every AAR of target/aar-files: each into target/aars/<name>/ (res/ and manifest for aapt),
# and its classes.jar and libs/*.jar into target/classes, the jar that the app compiles against.
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p aars classes
for aar in aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=aars/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.done"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then
      unzip -qq -o "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' -d classes
    fi
  done
done
