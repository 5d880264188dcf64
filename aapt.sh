#!/bin/sh
# Unpacks the AARs that Maven copied to target/aars: their classes go on the class path through
# target/classes (androidx.test's, which only tests use, through target/test-classes), and their
# res/ beside the app's to aapt, which writes every R class and the resources apk that Robolectric
# reads.
set -e
cd "$(dirname "$0")"
T=target
RES=""
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
for aar in $T/aars/*.aar; do
    d=${aar%.aar}
    rm -rf $d
    unzip -q -o $aar -d $d
    case $aar in */androidx.test.*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    if [ -f $d/classes.jar ]; then unzip -q -o $d/classes.jar -d $out; fi
    if [ -n "$(ls $d/res 2>/dev/null)" ]; then RES="$RES -S $d/res"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages \
    android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:com.android.databinding.library
