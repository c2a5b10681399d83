#!/usr/bin/env bash
# Makes the AARs that maven-dependency-plugin copied to target/aar/{main,test} usable by a plain javac + Robolectric build:
#  - classes.jar (+ libs/*.jar) of each compile-scope AAR -> target/classes, of each test-only AAR -> target/test-classes
#  - aapt: R.java for the app and for every AAR package whose R.txt is non-empty, plus target/android/resources.ap_
#  - target/test-classes/com/android/tools/test_config.properties, which tells Robolectric where the manifest and resources are
# Usage: android-prep.sh BASEDIR TARGETDIR [CLASSES_ONLY_REGEX]
#   CLASSES_ONLY_REGEX: AAR file names (groupId.artifactId-version) whose res/ and R are skipped, e.g. '^(androidx|pub\.devrel)\.'
# Needs the Debian packages aapt, android-framework-res and unzip.
set -euo pipefail
base=$1; target=$2; classes_only=${3:-}
fw=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "need: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/android"

extract() { # DIR-with-*.aar DEST: unzip each AAR to DIR/NAME/, then its jars into DEST
  local f aar j
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    aar=${f%.aar}
    rm -rf "$aar"; unzip -qo "$f" -d "$aar"
    for j in "$aar"/classes.jar "$aar"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
extract "$target/aar/main" "$target/classes"
extract "$target/aar/test" "$target/test-classes"

# -S order = precedence: the app's res first, then each AAR's; R classes for each AAR package that has resources
res_args=(-S "$base/src/main/res")
pkgs=()
for aar in "$target"/aar/main/*/; do
  if [ -n "$classes_only" ] && [[ $(basename "$aar") =~ $classes_only ]]; then continue; fi
  if [ -n "$(ls -A "$aar/res" 2>/dev/null)" ]; then res_args+=(-S "$aar/res"); fi
  if [ -s "$aar/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)"); fi
done
assets_args=()
if [ -d "$base/src/main/assets" ]; then assets_args=(-A "$base/src/main/assets"); fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
  -M "$manifest" "${res_args[@]}" "${assets_args[@]}" -I "$fw" \
  -J "$target/generated-sources/r" -F "$target/android/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/android/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
PROPS
