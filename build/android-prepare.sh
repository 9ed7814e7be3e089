#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpacks the AARs that the dependency plugin copied
# (classes onto the class paths), runs aapt for R and the resource apk, tells Robolectric where
# they are, and builds the native compare libraries with CMake.
set -euo pipefail
target=target
aars=$target/aar
res_args=()
packages=()

unpack() { # unpack <folder of .aar files> <classes folder>
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
}

unpack "$aars/main" "$target/classes"
main_res=("${res_args[@]}")
main_packages=$(IFS=:; echo "${packages[*]}")
unpack "$aars/test" "$target/test-classes"

mkdir -p "$target/generated-sources/aapt"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${main_res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$main_packages" -J "$target/generated-sources/aapt" -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$config")"
cat > "$config" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.example.changyuan
PROPS

cmake -S src/main/cpp -B "$target/native" -DCMAKE_BUILD_TYPE=Release > /dev/null
cmake --build "$target/native" > /dev/null
