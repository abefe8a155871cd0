#!/usr/bin/env bash
# Unpacks each AAR's classes onto the class path and makes R and the resource package with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aar; out=target/aar-x; mkdir -p "$out" target/classes target/generated-sources/r
resargs=()
for a in "$aars"/*.aar; do
    n=$(basename "$a" .aar); d="$out/$n"
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
        rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    fi
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes -x 'META-INF/*' >/dev/null 2>&1 || true
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && resargs+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:in.srain.cube.views.ptr:com.fenneza.appstore.res \
    -J target/generated-sources/r -F target/resources.ap_
