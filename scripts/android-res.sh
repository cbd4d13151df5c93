#!/usr/bin/env bash
# Build step (generate-sources): puts AAR classes on the class paths, and runs Debian's aapt to make R and
# the resource package (.ap_) that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "aapt missing: apt-get update && apt-get install -y aapt android-framework-res" >&2; exit 1; }

# 1. AARs: unzip each next to itself; its classes go to target/classes (test AARs to target/test-classes).
unpack() { # dir-of-aars output-dir
  mkdir -p "$2"
  find "$1" -name '*.aar' 2>/dev/null | while read -r aar; do
    d="${aar%.aar}"
    if [ ! -d "$d" ]; then
      unzip -qo "$aar" -d "$d"
      # aapt v1 rejects a few aapt2-only forms in library resources.
      if [ -d "$d/res" ]; then
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
          -e 's#<attr format="[a-z|]+" name="android:#<attr name="android:#g' \
          -e 's#<attr name="(android:[A-Za-z]+)" format="[a-z|]+"#<attr name="\1"#g' \
          -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
        find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      fi
    fi
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    true
  done
}
unpack $T/aar/main $T/classes
unpack $T/aar/test $T/test-classes

# 2. Resources: the app's res first (it wins), then each library's, with an R for each library package.
args=(-S src/main/res)
[ -d stubs/res ] && args+=(-S stubs/res)
pkgs=()
for m in $(find $T/aar/main -name AndroidManifest.xml | sort); do
  d=$(dirname "$m")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  case "$d" in */com/android/support/*) continue ;; esac
  args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)")
done
mkdir -p $T/generated-sources/r
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${args[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" "${assets[@]}" \
  -J $T/generated-sources/r -F $T/app.ap_

# 3. Where Robolectric finds the resources and the manifest.
mkdir -p $T/test-classes/com/android/tools
{
  echo "android_resource_apk=$PWD/$T/app.ap_"
  echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
  echo "android_custom_package=com.ixberia.saler"
  if [ -d src/main/assets ]; then echo "android_merged_assets=$PWD/src/main/assets"; fi
} > $T/test-classes/com/android/tools/test_config.properties
