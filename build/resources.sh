#!/usr/bin/env bash
# Generate-sources step of the Maven build: puts the classes of the support library's AARs on the
# class path, makes R for the app and for each library with aapt, and tells Robolectric where the
# app's manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar-x"
res_args=()
packages=()
for aar in "$target"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  out="$target/aar-x/$scope/$(basename "$aar" .aar)"
  rm -rf "$out" && mkdir -p "$out"
  unzip -q -o "$aar" -d "$out"
  classes="$target/classes"
  [ "$scope" = test ] && classes="$target/test-classes"
  [ -f "$out/classes.jar" ] && unzip -q -o "$out/classes.jar" -d "$classes"
  [ "$scope" = test ] && continue
  if [ -d "$out/res" ]; then res_args+=(-S "$out/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zalsario.tradeweb
PROPS
