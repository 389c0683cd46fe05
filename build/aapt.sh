#!/bin/bash
# Unpacks each AAR that maven-dependency-plugin copied into target/aar-files: its classes go into target/classes
# (Maven puts no AAR on a class path), its res and manifest into target/aar/NAME. Then makes R.java for com.zaltalix.app and for each AAR's package, and the resource APK that Robolectric loads,
# from src/main/res and the res of the AARs that maven-dependency-plugin unpacked into target/aar.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target; aar=$out/aar; rdir=$out/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
android_all=$(find ~/.m2/repository/org/robolectric/android-all -name 'android-all-*.jar' | head -1)
export FRAMEWORK_ATTRS=$out/framework-attrs.txt DROPPED_ATTRS=$out/dropped-attrs.txt
[ -s "$FRAMEWORK_ATTRS" ] || aapt dump resources "$framework" | grep -oE 'android:attr/\w+' | sed 's|android:attr/||' | sort -u > "$FRAMEWORK_ATTRS"
[ -s "$out/android-attr-ids.txt" ] || javap -constants -cp "$android_all" 'android.R$attr' | grep -oE 'int \w+ = [0-9]+' | awk '{print $2, $4}' > "$out/android-attr-ids.txt"
mkdir -p "$rdir" "$out/test-classes/com/android/tools" "$out/assets" "$out/classes"
for f in "$out"/aar-files/*.aar; do
  d="$aar/$(basename "$f" .aar)"
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$OLDPWD/$f" classes.jar AndroidManifest.xml res 2>/dev/null || true)
  [ -f "$d/classes.jar" ] && (cd "$out/classes" && jar xf "$OLDPWD/$d/classes.jar")
  rm -rf "$out/classes/META-INF/MANIFEST.MF"
  [ -d "$d/res" ] && python3 build/aar_res.py "$d/res"
done
res_args=(-S src/main/res); pkgs=()
for d in "$aar"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
# the app's own library packages that read its resources through an R of their own
pkgs+=(com.ebay.kr.mage)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$rdir" -M src/main/AndroidManifest.xml \
  "${res_args[@]}" -I "$framework" --extra-packages "$extra" -F "$out/resources.ap_"
python3 build/r_attrs.py "$DROPPED_ATTRS" "$out/android-attr-ids.txt" "$rdir"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$out/assets
android_custom_package=com.zaltalix.app
PROPS
