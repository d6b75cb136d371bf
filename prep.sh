#!/bin/bash
# Unpacks the AARs' classes into target/classes and makes R and the resource apk with Debian's aapt.
set -e
cd "$(dirname "$0")"
rm -rf target/aar target/generated-sources/r; mkdir -p target/aar target/classes target/generated-sources/r target/res
S=""; P=""
for f in target/aars/*.aar; do n=$(basename "$f" .aar); mkdir -p target/aar/$n; (cd target/aar/$n && unzip -o -q ../../../$f)
  [ -f target/aar/$n/classes.jar ] && (cd target/classes && unzip -o -q ../aar/$n/classes.jar -x 'META-INF/*' || [ $? = 11 ])
  if [ -d target/aar/$n/res ]; then S="$S -S target/aar/$n/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/aar/$n/AndroidManifest.xml | head -1)"; fi
done
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $S $A --auto-add-overlay --extra-packages ${P#:} \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/res/resources.ap_
# The first commit's Manifest.java is the only source of that class.
rm -f target/generated-sources/r/com/renvilia/logistics/agent/Manifest.java

mkdir -p target/classes/com/android/tools
cat > target/classes/com/android/tools/test_config.properties <<EOP
android_resource_apk=$(pwd)/target/res/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.renvilia.logistics.agent
EOP
