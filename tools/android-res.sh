#!/bin/bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources).
# usage: android-res.sh BASEDIR ANDROID_ALL_JAR APP_PACKAGE
# Needs: Debian aapt2 (apt-get install -y aapt android-framework-res), python3, unzip, javap.
set -euo pipefail
B=$1; AA=$2; PKG=$3
T=$B/target; W=$T/res-work; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $W/flat
# 0. unpack AARs copied by maven-dependency-plugin (it has no 'aar' unarchiver)
for kind in aar test-aar; do
  for f in $T/$kind-files/*.aar; do [ -f "$f" ] || continue; d=$T/${kind}s/$(basename $f .aar)
    [ -d $d ] || { mkdir -p $d; unzip -q -o $f -d $d; }
  done
done
# 1. fake "android" package with API 30-35 public attrs/colors missing from API-29 framework-res (lStar, system_neutral1_*...)
[ -f $W/fwextra.apk ] || bash $B/tools/mkfwextra.sh $AA $W >/dev/null
# 2. expand <macro> resources (material >= 1.8) that Android-10 aapt2 does not know
python3 $B/tools/expand_macros.py $T/aars/*/res
# 3. compile library res (cached per AAR) then the app res
R=(); PK=(); A=()
for d in $T/aars/*/; do n=$(basename $d)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -d $d/assets ] && A+=(-A $d/assets)
  [ -d $d/res ] || continue
  [ -n "$(ls -A $d/res)" ] || continue
  [ -f $W/flat/$n.zip ] || aapt2 compile --dir $d/res -o $W/flat/$n.zip
  R+=(-R $W/flat/$n.zip); PK+=($p)
done
rm -f $W/app.zip; aapt2 compile --dir $B/src/main/res -o $W/app.zip
[ -d $B/src/main/assets ] && A=(-A $B/src/main/assets "${A[@]}")
# 4. link: R.java for app + every library package, and the resource apk for Robolectric
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt2 link -o $T/app.ap_ -I $FW -I $W/fwextra.apk --manifest $B/src/main/AndroidManifest.xml \
  --auto-add-overlay --min-sdk-version 21 --target-sdk-version 34 "${A[@]}" \
  --java $T/generated-sources/r --custom-package $PKG --extra-packages $(IFS=:; echo "${PK[*]}") "${R[@]}" -R $W/app.zip
# 5. AAR classes onto the class path: main AARs -> target/classes, test-only AARs -> target/test-classes
if [ ! -f $W/classes.stamp ]; then
  mkdir -p $T/classes $T/test-classes
  for j in $T/aars/*/classes.jar $T/aars/*/libs/*.jar; do [ -f $j ] && unzip -qq -o $j -d $T/classes; done
  for j in $T/test-aars/*/classes.jar; do [ -f $j ] && unzip -qq -o $j -d $T/test-classes; done
  rm -f $T/classes/module-info.class $T/classes/META-INF/MANIFEST.MF $T/test-classes/module-info.class
  touch $W/classes.stamp
fi
# 6. tell Robolectric where the binary resources are
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$PKG
P
echo "android-res: ${#PK[@]} library packages, apk $(stat -c %s $T/app.ap_) bytes"
