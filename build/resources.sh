#!/usr/bin/env bash
# Part of the build (pom.xml, generate-sources): puts the AARs' classes where javac and surefire
# see them, makes R and the resource table with Debian's aapt, and writes Robolectric's
# test_config.properties. $1 = Maven's target folder.
set -euo pipefail
T=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar-res"
res=(-S "$ROOT/src/main/res")
pkgs=()
for a in "$T"/aar-files/*.aar; do
  name=$(basename "$a" .aar)
  d="$T/aars/$name"
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qqo "$a" -d "$d"; fi
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$T/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    rm -rf "$T/aar-res/$name"; cp -r "$d/res" "$T/aar-res/$name"
    # aapt 1 does not know <id name="x"/> in res/values
    grep -rl '<id name=' "$T/aar-res/$name" | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' || true
    res+=(-S "$T/aar-res/$name")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" "${res[@]}" \
  $( [ -d "$ROOT/src/main/assets" ] && echo -A "$ROOT/src/main/assets" ) \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$T/resources.ap_" -J "$T/generated-sources/r" --extra-packages "$extra"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.sollabex
PROPS
