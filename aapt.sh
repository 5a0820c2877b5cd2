#!/usr/bin/env bash
# Unpacks the AAR dependencies into the class folders and makes R with Debian's aapt.
# Run by Maven in generate-sources: aapt.sh <target folder> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
cd "$(dirname "$0")"

unpack() { # unpack <aar folder> <class folder>
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"

res=(-S src/main/res)
packages=com.google.android.gms.base
for dir in "$target"/aar/*/; do
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f | head -1)" ]; then
    res+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  "${res[@]}" -A src/main/assets -J "$target/generated-sources/r" \
  --extra-packages "$packages" -F "$target/resources.ap_"
# Folder entries for the assets: Robolectric lists an asset folder's subfolders only from them.
jar uMf "$(cd "$target" && pwd)/resources.ap_" -C src/main assets
