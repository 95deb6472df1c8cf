#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt: R.java (app and library packages), the resource
# package resources.ap_ and Robolectric's test_config.properties. Run by Maven in `initialize`.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
target="$app/target"
aars="$root/deps/target/aars"
framework=/usr/share/android-framework-res/framework-res.apk
gen="$target/generated-sources/r"
work="$target/aapt"
rm -rf "$gen" "$work"
mkdir -p "$gen" "$work/res" "$work/extra/res/values" "$target/generated-test-resources/com/android/tools"

# 1. Each library's res, minus the folders aapt 29 can't read, with its XML made readable for it.
libs=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] || continue
  mkdir -p "$work/res/$name"
  (cd "$dir/res" && find . -mindepth 1 -maxdepth 1 -type d ! -name '*-v3?' ! -name '*-v3?-*' -exec cp -r {} "$work/res/$name/" \;)
  libs+=("$work/res/$name")
done
python3 "$app/fix_res.py" "$work/res"

# 2. A second "android" package with the framework attributes newer than API 29 that libraries use.
cat > "$work/extra/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cp "$app/framework-extra.xml" "$work/extra/res/values/public.xml"
aapt package -f -x -M "$work/extra/AndroidManifest.xml" -S "$work/extra/res" -F "$work/extra.apk"

# 3. The app's resources linked with every library's.
args=()
for lib in "${libs[@]}"; do args+=(-S "$lib"); done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" -I "$work/extra.apk" \
  -S "$root/src/main/res" "${args[@]}" "${assets[@]}" -J "$gen" -F "$target/resources.ap_"

# 4. R: the app's nested classes open, and one R per library package whose classes extend them.
app_r=$(find "$gen" -name R.java)
app_pkg=$(sed -n 's/^package \(.*\);/\1/p' "$app_r")
sed -i 's/public static final class/public static class/' "$app_r"
kinds=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' "$app_r")
for manifest in "$aars"/*/AndroidManifest.xml; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] || continue
  out="$gen/${pkg//.//}/R.java"
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  { echo "package $pkg;"; echo "public final class R {"
    for kind in $kinds; do echo "  public static class $kind extends $app_pkg.R.$kind {}"; done
    echo "}"; } > "$out"
done

# 5. Robolectric's view of the build.
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=$app_pkg
PROPS
