#!/usr/bin/env bash
# Puts the AARs' classes into the build's classes folder and links every resource folder (the parts', the app's
# and the AARs') with aapt, writing R for the app and each part's package, and Robolectric's test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
mkdir -p "$out/classes" "$out/aar-x" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
packages=com.alteto.module.classproduct:com.alteto.module.common:com.alteto.module.liveplay:com.alteto.module.mall:com.alteto.module.singleposter
res=()
for r in "$root"/app/src/main/res "$root"/0*/src/main/res; do
    [ -d "$r" ] && res+=(-S "$r")
done
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    x="$out/aar-x/$name"
    rm -rf "$x"; mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$out/classes"
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
        find "$x/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$x/res")
        pkg=$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        packages="$packages:$pkg"
    fi
done
aapt package -f -m --auto-add-overlay -M "$root/app/src/main/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$packages"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/app/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.alteto.app
PROPS
