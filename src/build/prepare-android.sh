#!/usr/bin/env bash
# Build step for an android.support app without an Android SDK (run by exec-maven-plugin in
# generate-sources; see pom.xml). It
#   1. installs Debian's aapt + android-framework-res (and unzip) if they are missing,
#   2. unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test}:
#      their classes.jar (and libs/*.jar) go into target/classes or target/test-classes,
#   3. runs aapt over src/main/res plus every AAR's res/: R.java for the app and for each
#      library whose classes use their own R (--extra-packages), and a resource APK,
#   4. writes com/android/tools/test_config.properties into target/test-classes, which
#      Robolectric reads to find the manifest, the resource APK and the package.
# Usage: prepare-android.sh BASEDIR BUILD_DIR APP_PACKAGE
set -euo pipefail

BASEDIR=$1
BUILD=$2
APP_PACKAGE=$3
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
GEN=$BUILD/generated-sources/aapt
APK=$BUILD/resources.ap_

# 1. tools
need=()
command -v aapt >/dev/null 2>&1 || need+=(aapt)
[ -f "$FRAMEWORK_RES" ] || need+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
  if [ "$(id -u)" != 0 ]; then
    echo "prepare-android: missing Debian packages: ${need[*]} (apt-get install ${need[*]})" >&2
    exit 1
  fi
  echo "prepare-android: installing ${need[*]}"
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q "${need[@]}"
fi

# 2. AARs
unpack() { # scope (main|test), destination for their classes
  local scope=$1 dest=$2 aar name dir jar
  mkdir -p "$dest"
  for aar in "$BUILD/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$BUILD/aar/$scope/$name
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      touch "$dir/.unpacked"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
    done
  done
}
unpack main "$BUILD/classes"
unpack test "$BUILD/test-classes"

# 3. aapt
res_args=(-S "$RES")
packages=()
for dir in "$BUILD"/aar/main/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # AAR classes.jar files carry no R classes: generate one for each library that uses its own R.
  if [ -n "$pkg" ] && [ -f "$dir/classes.jar" ] \
      && unzip -p "$dir/classes.jar" | grep -ac "${pkg//.//}/R\\$" >/dev/null; then
    packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

out=$BUILD/aapt-out
rm -rf "$out"
mkdir -p "$out" "$GEN"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$out" -F "$APK" \
  --extra-packages "$extra"
{ set +x; } 2>/dev/null
# Touch only the R.java files that changed, so a rebuild does not recompile everything.
(cd "$out" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$out/$f" "$GEN/$f"; then
    mkdir -p "$(dirname "$GEN/$f")"
    cp "$out/$f" "$GEN/$f"
  fi
done
(cd "$GEN" && find . -name '*.java') | while read -r f; do
  [ -f "$out/$f" ] || rm -f "$GEN/$f"
done

# 4. Robolectric's build-system API, read from the test class path. Robolectric 4.18.1
#    (DefaultManifestFactory) reads only these three keys.
mkdir -p "$BUILD/test-classes/com/android/tools"
cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
PROPS
