#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path (target/classes),
# makes R and the compiled resources with aapt, and points Robolectric at those resources.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=(-S src/main/res)
packages=()
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$target/classes"; fi
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # The project already holds androidx/cardview/R.java.
    if [ "$package" != androidx.cardview ]; then packages+=("$package"); fi
done
rm -rf "$target/classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
echo "android_resource_apk=$(pwd)/$target/resources.ap_" \
    > "$target/test-classes/com/android/tools/test_config.properties"
