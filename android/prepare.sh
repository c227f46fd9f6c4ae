#!/usr/bin/env bash
# Makes what Maven can't: unzips the AARs that maven-dependency-plugin copied into target/aars,
# puts their classes on the classpath, runs Debian's aapt for R and the resources apk that
# Robolectric reads, and builds the JNI stand-ins in stubs/jni with gcc.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
aars=$target/aars
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p $target/classes $target/test-classes/com/android/tools $target/generated-sources/r $target/native
res_args=()
packages=()
for aar in $aars/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $target/classes
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I $framework -J $target/generated-sources/r -F $target/resources.ap_ \
    --extra-packages "$extra" 2>&1 | { grep -v 'libpng warning' || true; }

cat > $target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=photo.music.video.memory.photo.maker.callerid
PROPS

java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for c in stubs/jni/*.c; do
    gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
        -o "$target/native/lib$(basename "${c%.c}").so" "$c"
done
