#!/usr/bin/env bash
# Turns the AARs copied by maven-dependency-plugin (target/aars/*.aar) into something javac and
# Robolectric can use:  classes -> target/classes, aapt v1 -> R classes + resources.ap_,
# and the classpath file com/android/tools/test_config.properties that Robolectric reads.
set -euo pipefail
BASE=$1 T=$2
AARS=$T/aars GEN=$T/generated-sources/r FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$GEN" "$T/aar"; mkdir -p "$GEN" "$T/aar" "$T/tmp" "$T/classes" "$T/test-classes/com/android/tools"

RES=(-S "$BASE/src/main/res") PKGS=()
for f in "$AARS"/*.aar; do
  d=$T/aar/$(basename "$f" .aar); rm -rf "$d"; unzip -qo "$f" -d "$d"
  # Maven puts no AAR on a class path: unpack their classes next to ours
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$d/res" ]; then
    # aapt v1 (Debian, API 29) can't read <id name=..> tags and has no android:lStar (API 31).
    # core's <declare-styleable name="ColorStateListItem"> lists android:lStar: turn it into a dummy
    # local attr "android_lStar" so R.styleable.ColorStateListItem_android_lStar (used by
    # ColorStateListInflaterCompat) still exists; drop any other line that uses android:lStar.
    find "$d/res" -name '*.xml' -exec sed -i -e 's|<id name=|<item type="id" name=|g' -e 's|</id>|</item>|g' \
      -e 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|' -e '/android:lStar/d' {} +
    RES+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done

aapt package -f -m -J "$GEN" -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -A "$BASE/src/main/assets" -I "$FW" -F "$T/resources.ap_"
# R classes (app package + one per library package) compiled straight into target/classes
javac -nowarn -d "$T/classes" $(find "$GEN" -name R.java)

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.fendatix.timewrapcam
PROPS
