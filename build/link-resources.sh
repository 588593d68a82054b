#!/usr/bin/env bash
# Links src/main/res with every unpacked AAR's res/ through Debian's aapt and writes R.java for the
# app and for each library package (ids not final), resources.ap_ and the manifest Robolectric reads.
# Usage: link-resources.sh TARGET_DIR FRAMEWORK_RES_APK
# The AARs come from TARGET_DIR/aar-files (maven-dependency-plugin copies them there); each is
# unpacked into TARGET_DIR/aars/NAME, and its classes.jar (and libs/*.jar) into TARGET_DIR/classes,
# which is on every class path of the build. With AARS_DIR set, unpacked AARs are read from there.
set -euo pipefail
target=$1
framework=$2
project=$(cd "$(dirname "$0")/.." && pwd)
aars=${AARS_DIR:-$target/aars}
if [ -z "${AARS_DIR:-}" ]; then
    mkdir -p "$aars" "$target/classes"
    for file in "$target"/aar-files/*.aar; do
        dir=$aars/$(basename "$file" .aar)
        [ -d "$dir" ] && [ "$dir" -nt "$file" ] && continue
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$file" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF'
        done
        touch "$dir"
    done
fi
fixed=$target/aar-res
gen=$target/generated-sources/r
mkdir -p "$fixed" "$gen" "$target/assets"

# The app's manifest, with the placeholders a Gradle merge would fill.
sed 's/\${applicationId}/cn.weltetro.app/g' "$project/src/main/AndroidManifest.xml" > "$target/AndroidManifest.xml"

# Each AAR's res/, rewritten where this aapt (Android 10) can't read newer constructs.
res_args=()
packages=()
for aar in "$aars"/*/; do
    name=$(basename "$aar")
    [ -f "$aar/AndroidManifest.xml" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
    [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
    out=$fixed/$name
    if [ ! -f "$out/.done" ] || [ "$aar/res" -nt "$out/.done" ]; then
        rm -rf "$out" && mkdir -p "$out" && cp -r "$aar/res" "$out/res"
        find "$out/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
            -e '/<attr name="android:lStar"\s*\/>/d' {} +
        find "$out/res" -name '*.xml' -exec sed -i -E 's# android:lStar="[^"]*"##g' {} +
        find "$out/res" -name '*.xml' -path '*/layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
        touch "$out/.done"
    fi
    res_args+=(-S "$out/res")
done

extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'cn.weltetro.app' | sort -u | paste -sd: -)
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --non-constant-id \
    --extra-packages "$extra" \
    -M "$target/AndroidManifest.xml" \
    -S "$project/src/main/res" "${res_args[@]}" \
    -A "$project/src/main/assets" \
    -I "$framework" \
    -J "$gen" \
    -F "$target/resources.ap_"

# android:lStar was dropped above, so R.styleable has no ColorStateListItem_android_lStar, which
# core's ColorStateListInflaterCompat reads on API 31+ (NoSuchFieldError when a colour state list
# is inflated). It gets the index of the library's own lStar attribute: the value the inflater
# falls back to when android:lStar is absent, as it always is once dropped.
grep -rl 'public static int ColorStateListItem_lStar = ' "$gen" | xargs -r sed -i -E \
    's#^(\s*)public static int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static int ColorStateListItem_android_lStar = \2;#'
