#!/bin/bash
# Puts the unpacked AARs' classes on the class path, and runs aapt over the app's res and every AAR's res:
# R.java for the app and each AAR package, and the resource apk that Robolectric reads.
set -e
cd "$(dirname "$0")"
T=target; mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
S=""; P="com.android.OpenMtaSDK:com.valsavia.xmb_ae"
for f in $T/aars/*.aar $T/aars-test/*.aar; do
  d=$T/aar/$(basename $f .aar); [ -d $d ] || { mkdir -p $d && unzip -q -o $f -d $d; }
done
for d in $T/aar/*/; do
  case $d in */androidx.test.monitor/) (cd $T/test-classes && unzip -q -o ../../$d/classes.jar); continue;; esac
  if [ -f $d/classes.jar ]; then (cd $T/classes && unzip -q -o ../../$d/classes.jar); fi
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then S="$S -S $d/res"; fi
  P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  --auto-add-overlay --extra-packages $P -I /usr/share/android-framework-res/framework-res.apk -F $T/app.ap_
printf "android_resource_apk=$PWD/$T/app.ap_\nandroid_merged_manifest=$PWD/src/main/AndroidManifest.xml\nandroid_merged_assets=$PWD/src/main/assets\n" \
  > $T/test-classes/com/android/tools/test_config.properties
