#!/usr/bin/env bash
# Run by Maven (pom.xml) before compiling: Maven puts no AAR on a class path, so this unpacks each
# AAR that the build copied to target/aars, puts its classes on the main (or, for androidx.test,
# the test) class path, and runs aapt once over the app's and the libraries' resources. That makes
# R.java for the app and every library, and target/resources.ap_, which Robolectric loads through
# com/android/tools/test_config.properties.
# Arguments: the build directory, the app's package, the framework-res.apk to link against.
set -eu
base=$(cd "$(dirname "$0")" && pwd)
target=$1 package=$2 framework=$3
cd "$target"
mkdir -p classes test-classes/com/android/tools generated-sources/r
res=() pkgs=()
for aar in aars/*.aar; do
  name=$(basename "$aar" .aar) dir=aars/${name}
  out=classes
  case $name in androidx.test*) out=test-classes ;; esac
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$out"; fi
  done
  if [ $out = classes ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
  -I "$framework" -J generated-sources/r -F resources.ap_ --extra-packages "$extra"
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$package
END
