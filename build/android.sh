#!/usr/bin/env bash
# Unpacks the Android libraries (target/aar-files/*.aar into target/aar/NAME/, the tests' into target/test-aar/),
# then makes R.java (the app's and each Android library's) and the resources APK that Robolectric reads, with Debian's aapt against Debian's framework-res.apk (API 29). Called by the build: build/android.sh TARGET_DIR
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
res="$target/aar-res"
for file in "$target"/aar-files/*.aar "$target"/test-aar-files/*.aar; do
  dir="$target/$(basename "$(dirname "$file")" -files)/$(basename "$file" .aar)"
  if [ ! -d "$dir" ] || [ "$file" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$file")
  fi
done
rm -rf "$res" && mkdir -p "$res" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
args=() packages=()
for aar in "$target"/aar/*/; do
  name=$(basename "$aar")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # aapt knows the framework of API 29: leave out the libraries' resources for later APIs, but their layouts (Glance
    # picks its API 31+ layouts by R name on the newer framework)
    mkdir -p "$res/$name"
    for dir in "$aar"/res/*/; do
      case $(basename "$dir") in layout-v3[0-9]*) ;; *-v3[0-9]*|*-v[4-9][0-9]*) continue ;; esac
      cp -r "$dir" "$res/$name/"
    done
    python3 "$base/build/aar-res.py" "$res/$name"
    args+=(-S "$res/$name")
  fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages+=("$package")
done
# the in-tree Glance template library reads its resources through R classes of its own
packages+=(androidx.glance.oneui.template androidx.glance.oneui.common)
extra=$(IFS=:; echo "${packages[*]}")
# API 29's foregroundServiceType has no camera flag (API 30): aapt gets a copy of the manifest without it (Robolectric
# reads the manifest itself, android_merged_manifest below)
sed -E 's/(android:foregroundServiceType="[^"]*)(\|camera\b|\bcamera\|)/\1/g' "$base/src/main/AndroidManifest.xml" > "$target/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$target/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -A "$base/src/main/assets" -0 pb -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.samsung.android.app.galaxyraw
PROPS
# android:lStar (API 31) is left out above: its index in the libraries' R is that of their own lStar attribute
find "$target/generated-sources/r" -name R.java -print0 | xargs -0 sed -i \
  's/^\( *\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'
