#!/usr/bin/env bash
# Before the compile: lays the sources of ../src/main/java that are built (all but the excluded
# ones, $1) into target/sources, and runs Debian's aapt on ../src/main/res with the libraries'
# res/ (rewritten by patch-res.py for aapt 10) into target/aapt/resources.ap_ and R.java for the
# app and each library package. Robolectric finds the resources through test_config.properties.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
top=$(dirname "$app")
target=$app/target
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$target/sources" "$target/generated-sources/aapt"
mkdir -p "$target/sources" "$target/generated-sources/aapt" "$target/aapt" "$target/test-classes/com/android/tools"
cp -r "$top/src/main/java/." "$target/sources/"
(cd "$target/sources" && for path in $1; do rm -rf ./$path; done)

aapt dump resources "$framework" | grep -oE 'spec resource 0x0101[0-9a-f]{4} android:attr/[A-Za-z0-9_]+' \
  | sed 's#.*attr/##' | sort -u > "$target/aapt/api29-attrs.txt"
python3 "$app/patch-res.py" "$top/android-deps/target/aars" "$target/aapt/libs" "$target/aapt/api29-attrs.txt" > "$target/aapt/libs.txt"
libs=()
while read -r dir _; do libs+=(-S "$dir"); done < "$target/aapt/libs.txt"
packages=$(awk '{print $2}' "$target/aapt/libs.txt" | sort -u | grep -vx com.ixviZa.myapplication | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${libs[@]}" \
  -I "$framework" -F "$target/aapt/resources.ap_" -J "$target/generated-sources/aapt" --extra-packages "$packages"
python3 "$app/fix-styleables.py" "$top/android-deps/target/aars" "$target/generated-sources/aapt" "$target/aapt/api29-attrs.txt" "$2"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/aapt/resources.ap_
android_custom_package=com.ixviZa.myapplication
PROPS
