#!/usr/bin/env bash
# Links the app's resources with Debian's aapt: src/main/res plus each AAR's res.
# Usage: link-resources.sh OUT [AAR_DIR] [CLASSES_DIR]
#   OUT/gen            R.java for com.sollevia.yc_car and for each AAR's package
#   OUT/resources.ap_  the resource apk Robolectric reads
#   CLASSES_DIR        where the AARs' classes.jar are unzipped (skipped when not given)
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
out=$1
aars=${2:-$top/target/aars}
classes=${3:-}
rm -rf "$out/gen" "$out/aar"
mkdir -p "$out/gen" "$out/aar"
res_args=() pkgs=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aar/$name
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -n "$classes" ] && [ -f "$dir/classes.jar" ]; then
        mkdir -p "$classes"
        unzip -qo "$dir/classes.jar" -d "$classes"
    fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m -J "$out/gen" -M "$top/src/main/AndroidManifest.xml" \
    -S "$top/src/main/res" "${res_args[@]}" --auto-add-overlay --extra-packages "$extra" \
    -A "$top/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
