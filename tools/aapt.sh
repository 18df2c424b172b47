#!/bin/sh
# Compiles src/main/res and every AAR's resources (laid out by tools/setup_android.py) with Debian's aapt
# into com.turboflix.music.R, each library's R, and the resource package Robolectric loads.
set -e
cd "$(dirname "$0")/.."
out=target/generated-sources/r
rm -rf "$out" && mkdir -p "$out" target/test-classes/com/android/tools
set --
packages=""
while read -r dir package; do
  set -- "$@" -S "$dir/res"
  packages="$packages:$package"
done < target/aar-res/packages.txt
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$out" -M src/main/AndroidManifest.xml \
  -S src/main/res -A src/main/assets "$@" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${packages#:}" -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/target/resources.ap_
android_custom_package=com.turboflix.music
PROPS
