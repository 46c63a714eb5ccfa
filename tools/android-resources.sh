#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs that Maven copied to
# AARS/main and AARS/test, puts their classes on the class paths (target/classes and
# target/test-classes), and makes R and the resource APK with Debian's aapt from src/main/res
# and the AARs' resources. Last, it tells Robolectric where the resources are.
# Usage: android-resources.sh AARS TARGET FRAMEWORK_RES_APK
set -euo pipefail
aars=$1 target=$2 framework=$3
base=$(cd "$(dirname "$0")/.." && pwd)
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }

res_args=() packages=()
unpack() { # unpack AAR_DIR CLASSES_DIR
    local aar dir
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$aars/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir" "$2"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
        [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    done
}
unpack "$aars/main" "$target/classes"
unpack "$aars/test" "$target/test-classes"

gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
    -A "$base/src/main/assets" \
    -I "$framework" \
    -J "$gen" \
    -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.darksoulapps.bmm
PROPS
