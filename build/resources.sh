#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes into target/classes,
# links src/main/res with the AARs' resources into R.java (aapt) and writes the config that
# Robolectric reads to find the manifest and the resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-unpacked $T/generated-sources/r $T/test-classes/com/android/tools
# packages whose R the code imports (each gets the same fields)
packages=(com.baidu.homework_livecommon com.syronix.airclass com.work.debugplugin com.syronix.design
  com.syronix.airclass.usercenter com.dradenor.lib com.syronix.lib_live_h5plugin com.dradenor.api
  com.syronix.plugin com.syronix.pay com.zhihu.matisse com.syronix.indicator com.syronix.arc
  com.dradenor.communication com.baidu.homeworkcommon com.apm.applog com.syronix.dialogs
  com.syronix.projectc.flutter)
# AARs whose classes alone are wanted (their resources clash with AndroidX's)
classes_only=" support-compat-28.0.0 "
res_args=()
for aar in $T/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
    for lib in "$dir"/libs/*.jar; do [ -e "$lib" ] && unzip -qo "$lib" -d $T/classes; done
    touch "$dir"
  fi
  [[ "$classes_only" == *" $name "* ]] && continue
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FRAMEWORK --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.sybeto.lemoncoffee
PROPS
