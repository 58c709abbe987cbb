#!/usr/bin/env bash
# Called by pom.xml (generate-sources): puts the AARs' classes on the class paths and makes R and
# the resources apk (target/resources.ap_) with Debian's aapt.
set -euo pipefail
t=target
framework=/usr/share/android-framework-res/framework-res.apk
res_dirs=(-S src/main/res)
packages=()
for kind in main test; do
  dest=$t/classes
  [ "$kind" = test ] && dest=$t/test-classes
  mkdir -p "$dest"
  for aar in "$t"/aars/$kind/*.aar; do
    [ -e "$aar" ] || continue
    d=$t/aars/unpacked/$(basename "$aar" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'
    done
    [ "$kind" = main ] || continue
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    if [ -d "$d/res" ]; then
      # aapt v1 takes ids only as items
      find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
      res_dirs+=(-S "$d/res")
    fi
  done
done
# android:attr/lStar (API 31) is missing from the API 29 framework-res that aapt reads
mkdir -p $t/lstar/res/values
echo '<manifest package="android"/>' > $t/lstar/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > $t/lstar/res/values/attrs.xml
aapt package -f -x -M $t/lstar/AndroidManifest.xml -S $t/lstar/res -F $t/lstar.apk
mkdir -p $t/generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
# aapt warns of each use of lStar past the framework's entry count: its log is shown only on failure
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_dirs[@]}" \
  -I $t/lstar.apk -I $framework --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_ \
  > $t/aapt.log 2>&1 || { cat $t/aapt.log; exit 1; }
